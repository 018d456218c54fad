/*
 * Token counts for the prompt, the completion and the total, as plain integers.
 */
package app.hallow.android.models.welnetor

data class WelnetorUsage(
    val completionTokens: Int,
    val totalTokens: Int,
    val promptTokens: Int
)
