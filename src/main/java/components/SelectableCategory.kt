/*
 * Draws one option of a category list as full-width text. Its shape, outline and tap area all use
 * the theme's medium shape.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** One row of a single-choice category list: its label, outlined in the primary colour while selected. */
@Composable
fun SelectableCategory(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The modifier order matters. clip comes before clickable, so the press ripple stays inside
    // the rounded shape. padding comes last, so the 16 dp inset sits inside the border and still
    // counts as tap area. A selected row gets a 2 dp primary border and an unselected one a 1 dp
    // outline border.
    Text(
        text = label,
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.medium)
            .border(if (selected) 2.dp else 1.dp, if (selected) AppTheme.colors.primary else AppTheme.colors.outline, AppTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(16.dp),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
    )
}
