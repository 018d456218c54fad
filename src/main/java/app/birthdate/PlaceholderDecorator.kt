/*
 * Decorates a date piece's text field with its hint, drawn in the secondary text color while the
 * piece is empty. The hint and the inner field share one start-aligned Box, so the hint sits where
 * typed text will appear. The inner field is always composed, so input and the cursor keep working
 * under the hint.
 */
package app.birthdate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.HallowTheme

internal class PlaceholderDecorator(
    val fieldInfo: BirthdateScreenState.DateFieldInfo
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart,
        ) {
            if (fieldInfo.textFieldState.text.isEmpty()) {
                Text(
                    text = fieldInfo.hint,
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.body
                )
            }
            innerTextField()
        }
    }
}
