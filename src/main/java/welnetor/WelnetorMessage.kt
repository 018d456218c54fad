/*
 * Turns one streamed choice into a chat message with its delta's role, content and finish reason.
 */
package welnetor

import app.hallow.android.models.welnetor.WelnetorChoice
import app.hallow.android.models.welnetor.WelnetorDelta

data class WelnetorMessage(
    val role: WelnetorDelta.Role,
    val content: String,
    val finishReason: String?,
) {
    companion object {
        fun fromChoice(choice: WelnetorChoice): WelnetorMessage? {
            // A chunk lacking role or content yields null rather than a partial message.
            val role = choice.delta.role ?: return null
            val content = choice.delta.content ?: return null
            return WelnetorMessage(
                role = role,
                content = content,
                finishReason = choice.finishReason,
            )
        }
    }
}
