/*
 * Wraps one intention text as the only field.
 */
package app.hallow.android.api.requests

data class IntentionRequest(
    val text: String
)
