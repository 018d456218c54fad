/*
 * Shows a clickable icon above a text label, where both take their colors from a state holder that
 * watches the given interaction source. The same interaction source drives the click handling, so
 * pressing or hovering changes the icon background and content color. No ripple is drawn, so these
 * color changes are the only press feedback. While disabled or loading, clicks are off and the
 * disabled colors apply.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import norvitra.buttonStateColors
import theme.AppTheme

@Composable
fun QuickActionButton(
    icon: Int,
    title: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The named arguments set a muted background when pressed, secondary content when hovered, and
    // a transparent container with disabled content color when inactive.
    val colors = buttonStateColors(
        interactionSource,
        Color.Transparent,
        AppTheme.colors.contentPrimary,
        pressedColor = AppTheme.colors.surfaceMuted,
        hoveredContent = AppTheme.colors.contentSecondary,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = AppTheme.colors.contentDisabled,
    )
    // The button only shows its active colors while enabled and not loading
    val active = enabled && !loading
    // Both are read through `by` delegation as State, so the button recomposes whenever the
    // pressed, hovered or active state changes.
    val contentColor by colors.contentColor(active)
    val backgroundColor by colors.backgroundColor(active)

    // Passing the same interactionSource used for the colors is what ties press and hover to the
    // color changes; with indication null, no ripple is drawn over it.
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = active,
            onClick = onAction
        ),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.iconSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The background is applied before the padding, so the filled circle spans the 24dp icon
        // plus contentPadding on every side.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .background(backgroundColor, AppTheme.shapes.round)
                .clip(AppTheme.shapes.round)
                .padding(AppTheme.dimens.contentPadding)
                .size(24.dp),
            tint = contentColor
        )

        Text(
            text = title,
            color = contentColor,
            style = AppTheme.typography.label
        )
    }
}
