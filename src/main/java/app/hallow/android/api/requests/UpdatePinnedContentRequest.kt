/*
 * Carries an ordered list of string ids, which keeps any duplicates.
 */
package app.hallow.android.api.requests

data class UpdatePinnedContentRequest(
    val ids: List<String>
)
