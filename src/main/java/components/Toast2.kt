/*
 * Shows a pill-shaped toast with optional leading icon and text that fades in and out over one
 * second whenever visible changes. The caller owns visibility and timing, because nothing here
 * hides the toast on its own. The start padding depends on whether an icon is given, so the icon
 * sits closer to the edge than bare text would.
 */
package components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.HallowTheme

@Composable
fun Toast(
    text: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
) {
    // Without an icon, the start padding matches the spacingMedium end padding. With an icon, it
    // drops to spacingSmall because the icon and its gap fill the rest of that space.
    val startPadding = if (iconRes == null) {
        HallowTheme.dimens.spacingMedium()
    } else {
        HallowTheme.dimens.spacingSmall()
    }

    // During the exit fade the content stays composed until the animation ends. The caller's
    // modifier goes on this animated container, not on the Row.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(durationMillis = 1000)),
        exit = fadeOut(tween(durationMillis = 1000)),
        modifier = modifier
    ) {

        // The shadow comes first so it is drawn beneath the background and border, which share the
        // toast shape so their corners line up. The padding is applied before height, so 24dp is
        // the inner content height. For example, if spacingSmall were 8dp, the pill would be 40dp
        // tall.
        Row (
            modifier = Modifier
                .shadow(
                    elevation = 8.dp,
                    shape = HallowTheme.shapes.toast()
                )
                .background(HallowTheme.colors.toastBackground(), HallowTheme.shapes.toast())
                .border(
                    width = HallowTheme.dimens.borderWidth(),
                    color = HallowTheme.colors.toastBorder(),
                    shape = HallowTheme.shapes.toast()
                )
                .padding(vertical = HallowTheme.dimens.spacingSmall())
                .padding(end = HallowTheme.dimens.spacingMedium())
                .padding(start = startPadding)
                .height(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with a null contentDescription, so accessibility services
            // read only the text. It is tinted to match the text color.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = HallowTheme.colors.textPrimary(),
                )

                Spacer(
                    modifier = Modifier
                        .width(HallowTheme.dimens.spacingSmall())
                )
            }

            Text(
                text = text,
                color = HallowTheme.colors.textPrimary(),
                style = HallowTheme.typography.toastText(),
            )
        }
    }
}
