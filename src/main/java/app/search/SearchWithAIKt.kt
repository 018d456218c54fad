/*
 * Composable row inviting the user to search with AI. It shows a leading icon, a title, either a
 * fixed description or the current query, and a trailing chevron. Press state is collected from
 * the interaction source and drives both a highlight background and a lower alpha. When not
 * expanded, the row is dimmed and clicks are disabled. The default source is remembered across
 * recompositions, and callers can pass their own to observe presses.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.Edge
import components.HallowIcons
import components.drawSeparator
import theme.HallowShapes
import theme.HallowTheme

@Composable
fun SearchWithAILayout(
    searchText: String,
    onSelected: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Recomposes whenever the press state changes. It only reflects taps because the same source
    // is passed to clickable below.
    val isPressed by interactionSource.collectIsPressedAsState()

    val backgroundColor = if (isPressed) {
        HallowTheme.colors.surfaceHighlight
    } else {
        Color.Transparent
    }

    // Dimmed while pressed, and further when the cell is not expanded
    val containerAlpha = if (isPressed) {
        // Pressed is checked first, so a pressed row shows 0.7 even when it is not expanded,
        // rather than 0.5.
        0.7f
    } else if (!expanded) {
        0.5f
    } else {
        1f
    }

    // Modifier order matters here. drawSeparator sees the full bounds, including the bottom
    // padding that keeps the separator clear of the highlight. The background sits outside the
    // alpha layer, so it is never dimmed. clickable comes after both paddings, so only the inner
    // content area responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawSeparator(
                HallowTheme.colors.surfaceHighlight,
                HallowTheme.dimens.separatorThickness,
                Edge.BOTTOM,
                HallowTheme.dimens.spacingSmall,
            )
            .padding(bottom = HallowTheme.dimens.spacingLarge)
            .background(backgroundColor, HallowTheme.shapes.medium)
            .padding(
                horizontal = HallowTheme.dimens.spacingSmall,
                vertical = HallowTheme.dimens.spacingMedium
            )
            .alpha(containerAlpha)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = expanded,
                onClick = onSelected,
            ),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because size comes after padding, the glyph area is fixed at 32dp and the tinted
        // background box is 32dp plus small spacing on each side.
        Icon(
            painter = painterResource(HallowIcons.aiSearch),
            contentDescription = null,
            tint = HallowTheme.colors.iconTint,
            modifier = Modifier
                .background(
                    HallowTheme.colors.iconBackground,
                    // Only the bottom-end corner gets the custom radius
                    HallowTheme.shapes.small.copy(bottomEnd = CornerSize(HallowShapes.xxsSize))
                )
                .padding(HallowTheme.dimens.spacingSmall)
                .size(32.dp),
        )

        // Weight 1 gives the text column the remaining width, so the chevron stays at the end and
        // the title ellipsizes instead of pushing it out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing),
        ) {
            Text(
                text = stringResource(id = R.string.hallow_ai_search_cell_title),
                style = HallowTheme.typography.titleSmall,
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // An empty query shows the secondary-colored prompt. Any other text is shown as-is in
            // primary color and cut to one line.
            if (searchText.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.hallow_ai_search_cell_description),
                    style = HallowTheme.typography.bodySmall,
                    color = HallowTheme.colors.textSecondary,
                    maxLines = 1,
                )
            } else {
                Text(
                    text = searchText,
                    style = HallowTheme.typography.bodySmall,
                    color = HallowTheme.colors.textPrimary,
                    maxLines = 1,
                )
            }
        }

        // Like the leading icon, the chevron has no content description, so accessibility relies
        // on the text.
        Icon(
            painter = painterResource(HallowIcons.chevronRight),
            contentDescription = null,
            tint = HallowTheme.colors.textPrimary,
        )
    }
}
