/*
 * Renders one clickable row of a recent-search list: single-line text that is cut off with an
 * ellipsis, plus an optional trailing icon. The row reads its press state from the same
 * interaction source its clickable reports to. Because indication is null and no ripple is drawn,
 * that press state is the only press feedback: it tints the background and dims the content.
 * Callers may pass their own interaction source to observe or share the press state, and otherwise
 * one is remembered for the row.
 */
package listitems

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import theme.HallowTheme

@Suppress("LongParameterList")
@Composable
fun RecentSearchListItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @DrawableRes trailingIcon: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // collectIsPressedAsState recomposes the row each time a press starts or ends on this source.
    val isPressed by interactionSource.collectIsPressedAsState()
    val background = if (isPressed) HallowTheme.colors.pressedBackground() else Color.Unspecified
    // The pressed case is checked first. An enabled row goes from alpha 1 to 0.7 while it is held,
    // and a disabled row stays at 0.5.
    val contentAlpha = when {
        isPressed -> 0.7f
        !enabled -> 0.5f
        else -> 1f
    }
    // Background is applied before alpha, so the pressed tint is drawn at full strength while only
    // the content inside the padding is dimmed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = background, shape = HallowTheme.shapes.itemShape())
            .padding(HallowTheme.dimens.contentPadding())
            .alpha(contentAlpha)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text whatever width the icon leaves free, so a long query is cut
        // off with an ellipsis instead of pushing the icon out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = HallowTheme.typography.body(),
            color = HallowTheme.colors.textPrimary(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // With no icon the row holds only the text, so spacedBy adds no trailing gap.
        trailingIcon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                tint = HallowTheme.colors.textPrimary(),
            )
        }
    }
}
