/*
 * Draws a flat button with a leading icon and one line of centered text. While pressed, it shrinks
 * slightly instead of showing a ripple. The caller may pass its own interaction source. That one
 * source drives both the press scale and the colors, so both effects follow the same pressed
 * state.
 */
package home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import norvitra.secondaryButtonColors as pressableButtonColors
import theme.HallowTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuickAccessButton(
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonState: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Reading .value subscribes to the pressed state, so each press and release recomposes and
    // retargets the animation below.
    val isPressed = buttonState.collectIsPressedAsState().value
    // Animates between 1 and 0.975, so a 200dp-wide button shrinks to 195dp while held and returns
    // to full size on release.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.975f else 1f,
        label = "scale"
    )

    // Gets the same interaction source that Button receives, so the colors see exactly the presses
    // that drive the scale.
    val colors = pressableButtonColors(buttonState)
    // No ripple: the press feedback is the scale animation.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        Button(
            onClick = onClick,
            modifier = modifier
                .scale(scale),
            interactionSource = buttonState,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            shape = HallowTheme.shapes.button,
            colors = colors,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        tint = colors.contentColor(true).value
                    )
                }
                Spacer(modifier = Modifier.width(HallowTheme.dimensions.iconSpacing))
                Text(
                    text = text,
                    color = colors.contentColor(true).value,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = HallowTheme.typography.button,
                )
            }
        }
    }
}
