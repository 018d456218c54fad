package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import theme.HallowTheme

/**
 * Decorates the inner text field with a search icon, a hint when no text is entered, and the end content.
 *
 * @param endContent Content shown after the text field.
 * @param isActive Whether the SearchBar is currently focused.
 * @param query The current state of the text field.
 * @param hint The hint text to display when no text is entered.
 */
internal class SearchBarDecorator(
    private val endContent: @Composable () -> Unit,
    private val isActive: MutableState<Boolean>,
    private val query: TextFieldState,
    private val hint: String,
) : TextFieldDecorator {
    /**
     * Reads isActive and query.text during composition, so the tint and hint update when either
     * changes.
     */
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(AppIcons.search),
                null,
                tint = if (isActive.value) HallowTheme.colors.primaryText else HallowTheme.colors.inactiveIcon,
            )
            Spacer(Modifier.width(HallowTheme.dimensions.spacingTiny))
            // Takes the remaining width, pushing endContent to the far end.
            Box(Modifier.weight(1.0f), contentAlignment = Alignment.CenterStart) {
                // True exactly when the text is empty, which is when the hint is shown.
                val hidePlaceholder = query.text.isEmpty()

                if (hidePlaceholder) {
                    // Shown in the same Box as the field, aligned to the same start, limited to
                    // one line and ellipsized.
                    Text(
                        hint,
                        color = HallowTheme.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.body,
                    )
                }
                // Placed after the hint so the field is drawn on top of it.
                innerTextField()
            }
            endContent()
        }
    }
}
