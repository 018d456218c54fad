/*
 * Supplies a suspend press handler that ignores its scope and offset and only resets the shared
 * id.
 */
package directmessages.inbox

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ResetStateSuspendLambda(
    private val state: MutableState<Int?>,
) {
    suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // After this, any row compared against this id sees no pending channel.
        state.value = null
    }
}
