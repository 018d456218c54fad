/*
 * Renders a disclaimer string resource as text in which selected annotated ranges become
 * underlined, tappable links. The resource's `<annotation id="...">` spans are matched against
 * `linkUrls`, and each match is marked with a "URL" string annotation. `Text` reports every layout
 * through `onTextLayout` into a remembered state holder. The tap handler reads that layout back to
 * turn a touch position into a character offset, then hands the offset and `onUrlClick` to
 * `findFirstUrl`.
 */
package components

import android.text.Annotation
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.hallow.android.utilities.findFirstUrl
import theme.HallowTheme

/**
 * One shared instance used as the default click handler, so callers that don't care about links
 * pass nothing.
 */
private val noopStringHandler: (String) -> Unit = {}

private fun readLinkState(state: MutableState<TextLayoutResult?>): TextLayoutResult? = state.value

private fun writeLinkState(state: MutableState<TextLayoutResult?>, value: TextLayoutResult?) {
    state.value = value
}

/**
 * Called from `onTextLayout` after each layout pass, so the state always holds the most recent
 * layout.
 */
private fun onLinkStateChanged(
    state: MutableState<TextLayoutResult?>,
    it: TextLayoutResult,
) {
    writeLinkState(state, it)
}

private fun getLinkState(state: MutableState<TextLayoutResult?>): TextLayoutResult? = readLinkState(state)

@Composable
fun DisclaimerText(
    @StringRes
    text: Int,
    modifier: Modifier = Modifier,
    color: Color = HallowTheme.colors.disclaimerText,
    style: TextStyle = HallowTheme.typography.disclaimer,
    textAlign: TextAlign = TextAlign.Center,
    linkUrls: Map<String, String> = emptyMap(),
    onUrlClick: (String) -> Unit = noopStringHandler,
) {
    val context = LocalContext.current
    val annotatedText =
        remember(text, linkUrls) {
            // `getText` keeps the resource's styling spans, including `<annotation>` tags, which a
            // plain `String` would drop.
            val sp = context.getText(text) as SpannedString
            AnnotatedString.Builder().apply {
                // The plain text is appended first, so span offsets read from `sp` map one-to-one
                // onto positions in the builder.
                append(sp.toString())
                val spans = sp.getSpans(0, sp.length, Annotation::class.java)
                spans.forEach { annotation ->
                    if (annotation.key == "id") {
                        val link = annotation.value
                        val start = sp.getSpanStart(annotation)
                        val end = sp.getSpanEnd(annotation)
                        // Only ids present in `linkUrls` become links; for example, id "terms"
                        // over chars 10–20 with `linkUrls["terms"]` set underlines 10–20, while
                        // unknown ids stay plain.
                        linkUrls[link]?.let {
                            addStyle(
                                SpanStyle(textDecoration = TextDecoration.Underline),
                                start,
                                end,
                            )
                            addStringAnnotation("URL", it, start, end)
                        }
                    }
                }
            }.toAnnotatedString()
        }
    // Holds null until the first layout, so taps arriving before then are ignored by the null
    // check below.
    val linkState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Reading the state during composition makes each new layout trigger recomposition, and as the
    // `pointerInput` key it restarts the tap detector.
    val layout = getLinkState(linkState)
    val modifierWithPointerInput =
        modifier.then(
            Modifier.pointerInput(layout) {
                detectTapGestures(
                    onTap = { pos ->
                        val clickedLayout = getLinkState(linkState)
                        if (clickedLayout != null) {
                            annotatedText.findFirstUrl(clickedLayout.getOffsetForPosition(pos),
                                onUrlClick,)
                        }
                    },
                )
            },
        )
    Text(
        text = annotatedText,
        modifier = modifierWithPointerInput,
        color = color,
        style = style,
        textAlign = textAlign,
        onTextLayout = { onLinkStateChanged(linkState, it) },
    )
}
