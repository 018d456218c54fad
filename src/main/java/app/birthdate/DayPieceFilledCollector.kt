/*
 * Moves focus to the next field once the day piece's text reaches its maxLength, but only while
 * the shared day flag says that piece is focused. It receives the piece's text through a
 * snapshotFlow collection.
 */
package app.birthdate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

internal class DayPieceFilledCollector(
    val fieldInfo: BirthdateScreenState.DateFieldInfo,
    val focusManager: FocusManager,
    val dayFlag: MutableState<Boolean>
) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        onTextChanged(value)
    }

    suspend fun onTextChanged(text: CharSequence) {
        if (text.length == fieldInfo.maxLength && dayFlag.value) {
            focusManager.moveFocus(FocusDirection.Next)
        }
    }
}
