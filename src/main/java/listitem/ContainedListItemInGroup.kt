/*
 * Draws one row of a stacked group of list items as a bordered button without elevation, with a
 * single line of text and an optional chevron. The isFirst and isLast flags choose which corners
 * are rounded, so adjacent rows join into one outlined block.
 */
package listitem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import components.HallowIcons
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import norvitra.transparentNeutralsButtonColors
import theme.AppTheme

/**
 * A contained list item that is one of a stacked group: only the group's first item rounds its top
 * corners and only the last its bottom corners.
 */
@Composable
fun containedListItem(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    isFirst: Boolean = true,
    isLast: Boolean = true,
    showArrow: Boolean = false,
    onClick: () -> Unit,
) {
    val theme = AppTheme
    // Remembered across recompositions and shared by the button and its colors, so the colors
    // follow the button's own pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // For a group of three, the first row gets 12 on top and 0 below, the middle row 0 and 0, and
    // the last row 0 on top and 12 below; the defaults give a lone, fully rounded item.
    val top = if (isFirst) 12.dp else 0.dp
    val bottom = if (isLast) 12.dp else 0.dp
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 52.dp).fillMaxWidth(),
        interactionSource = interactionSource,
        elevation = null,
        shape = RoundedCornerShape(topStart = top, topEnd = top, bottomStart = bottom, bottomEnd = bottom),
        border = BorderStroke(theme.dimens.borderWidth, theme.colors.border),
        colors = transparentNeutralsButtonColors(interactionSource),
        contentPadding = PaddingValues(horizontal = theme.dimens.horizontalPadding, vertical = theme.dimens.verticalPadding),
    ) {
        // With the arrow, weight(1f) lets the text take the remaining width and ellipsize, which
        // keeps the chevron at the end.
        Text(text = text, style = theme.typography.body, color = theme.colors.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1,
            modifier = if (showArrow) Modifier.weight(1f) else Modifier)
        // A trailing chevron tells that the item opens a choice.
        if (showArrow) Icon(painterResource(HallowIcons.chevronRight), contentDescription = null, tint = theme.colors.textPrimary)
    }
}
