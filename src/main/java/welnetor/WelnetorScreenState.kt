/*
 * Holds one immutable snapshot of the conversation screen; each new state gets a random
 * conversation UUID and starts with no responses, no error and LoadingState.NONE.
 */
package welnetor

import androidx.compose.foundation.text.input.TextFieldState
import app.hallow.android.api.responses.WelnetorResponse
import app.hallow.android.models.User
import java.util.UUID

data class WelnetorScreenState(
    val conversationUuid: String = UUID.randomUUID().toString(),
    val messageText: TextFieldState = TextFieldState(),
    val loadingState: LoadingState = LoadingState.NONE,
    val error: Throwable? = null,
    val welnetorResponses: List<WelnetorResponse> = emptyList(),
    val user: User? = null,
    val enterTime: Long = (-1L),
    val isHallowAI: Boolean = false,
    val selectedMessage: String? = null
) {

    enum class LoadingState {
        NONE,
        SENDING,
        STREAMING
    }

    /**
     * Recomputed on every read from each response's first choice; first() throws on an empty
     * choices list, and mapNotNull drops choices that fromChoice turns into null.
     */
    val choices: List<WelnetorMessage>
        get() = welnetorResponses.mapNotNull { WelnetorMessage.fromChoice(it.choices.first()) }
}
