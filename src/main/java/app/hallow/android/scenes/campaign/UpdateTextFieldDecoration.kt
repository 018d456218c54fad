/*
 * Decorates the update text field: it shows a grey hint while the text is empty, and it adds fixed
 * blank space below the typed text.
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

class UpdateTextFieldDecoration(
    private val noteTextFieldState: TextFieldState,
    private val inputHint: String,
) : TextFieldDecorator {
    /**
     * The hint is checked against the shared state on each call, so it disappears as soon as any
     * character, even a space, is entered.
     */
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // Hint is shown while the field is empty
        if (noteTextFieldState.text.isEmpty()) {
            Text(
                text = inputHint,
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.body
            )
        }

        Column {
            innerTextField()

            // The 50.dp matches the fadingEdge on the scrolling Box, and it adds empty space below
            // the last line inside the scrolled content.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
