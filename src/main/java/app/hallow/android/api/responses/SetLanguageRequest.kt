/*
 * Wraps one non-null language string; no format check happens here.
 */
package app.hallow.android.api.responses

data class SetLanguageRequest(
    val language: String,
)
