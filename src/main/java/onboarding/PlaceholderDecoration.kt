/*
 * Wraps a text field's inner content in a full-size centered Box and shows a centered hint over it
 * while the field is empty.
 */
package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

/**
 * Reads the field's state during composition, so the hint check follows each edit. An empty label
 * never shows a hint.
 */
internal class PlaceholderDecoration(
    private val textField: TextFieldState,
    private val label: String
) : TextFieldDecorator {
    @Composable
    override fun Decoration(
        innerTextField: @Composable () -> Unit
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The hint shows only while the text has zero characters, so typing a single space
            // hides it.
            if (textField.text.isEmpty() && label.isNotEmpty()) {
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }

            // Drawn after the hint, so the cursor and the typed text sit on top of it.
            innerTextField.invoke()
        }
    }
}
