/*
 * Reads the latest text layout from shared state on each tap, converts the tap position to a
 * character offset and passes that offset, the text and the callback to findFirstUrl. The layout
 * is read at tap time, not captured when the handler is built, so it follows relayouts.
 */
package communitydetails

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.hallow.android.utilities.findFirstUrl

// Maps a tap on the laid-out text to a character offset and hands it to the link lookup.
internal class LinkTapHandler(
    private val textLayoutResultState: MutableState<TextLayoutResult?>,
    private val text: AnnotatedString,
    private val onUrlClick: (String) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { position ->
                val textLayoutResult = readTextLayoutResult(textLayoutResultState)

                textLayoutResult?.let { _textLayoutResult ->
                    val textOffset = _textLayoutResult
                        .getOffsetForPosition(position)

                    // Taps that arrive while the state still holds null, before the text is laid
                    // out, are ignored; the offset is the character nearest the tap, so a tap past
                    // a line's end still maps to a character.
                    findFirstUrl(
                        text,
                        textOffset,
                        onUrlClick,
                    )
                }
            },
        )
    }
}
