/*
 * Draws a currency code as small body text inside a thin rounded outline, with text and outline
 * colours supplied by the caller so it can match the amount field beside it.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.HallowTheme

/** A currency code in a thin rounded outline, drawn beside an amount field. */
@Composable
fun CurrencyLabel(text: String, textColor: Color, borderColor: Color, modifier: Modifier = Modifier) {
    // Border comes before padding, so the 1dp outline with 4dp corners encloses the 6dp by 2dp
    // inner space; the caller's modifier comes first and so sizes or places the whole label.
    Text(
        text = text,
        modifier = modifier.border(1.dp, borderColor, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = textColor,
        style = HallowTheme.typography.bodySmall,
    )
}
