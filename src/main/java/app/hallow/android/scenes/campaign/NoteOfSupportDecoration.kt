/*
 * Decorates the note text field, drawing a hint while the text is empty and placing the field
 * above a block of blank space.
 */
package app.hallow.android.scenes.campaign

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.HallowTheme

internal class NoteOfSupportDecoration(val textState: TextFieldState, val hint: String): TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // Checked on each recomposition, so the hint goes away with the first character and comes
        // back when the text is cleared.
        if (textState.text.isEmpty()) {
            Text(
                text = hint,
                style = HallowTheme.typography.body,
                color = HallowTheme.colors.textSecondary,
            )
        }
        Column(Modifier) {
            innerTextField()

            // The 50 dp gap equals the fading-edge height of the scrolling box, so the last line
            // can scroll clear of the faded band.
            Spacer(
                modifier = Modifier.height(50.dp)
            )
        }
    }
}
