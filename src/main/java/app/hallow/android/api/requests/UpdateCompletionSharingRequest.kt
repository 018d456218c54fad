/*
 * Wraps a single boolean under the field name value, with data-class equality.
 */
package app.hallow.android.api.requests

data class UpdateCompletionSharingRequest(
    val value: Boolean,
)
