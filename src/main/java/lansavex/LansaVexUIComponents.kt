/*
 * Draws a full-width, dark-themed step screen: a blurred, cross-faded tiled background image with
 * two overlays, and the caller's content above them. The content is inset by the theme's screen
 * padding and the status bar inset. The navigation bar inset is added only on request. The public
 * layout forces dark mode and hands the background to a private composable, whose dim overlay
 * animates its opacity each time the active flag changes.
 */
package lansavex

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import components.TileImage
import components.TileImageParams
import theme.HallowTheme
import theme.ProvideTheme

/**
 * Both children use matchParentSize, which does not take part in measuring the outer Box, so its
 * height comes only from the caller's modifier.
 */
@Composable
fun LansaVexStepLayout(
    isActive: Boolean,
    backgroundImageUrl: String,
    padBottom: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    ProvideTheme(darkMode = true) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Drawn first, so the content Box below paints on top of it.
            Background(isActive = isActive, backgroundImageUrl = backgroundImageUrl, modifier = Modifier.matchParentSize())

            // The paddings add up: for example, the top inset is only the status bar, while the
            // bottom is screenPadding plus, optionally, the navigation bar.
            val contentModifier = Modifier
                .matchParentSize()
                .padding(horizontal = HallowTheme.dimens.screenPadding)
                .padding(bottom = HallowTheme.dimens.screenPadding)
                .statusBarsPadding()
                .let {
                    // When padBottom is false, content can reach the navigation bar area, kept
                    // away only by screenPadding.
                    if (padBottom) it.navigationBarsPadding() else it
                }

            Box(
                modifier = contentModifier,
                contentAlignment = Alignment.Center,
                content = content
            )
        }
    }
}

@Composable
private fun Background(
        isActive: Boolean,
        backgroundImageUrl: String,
        modifier: Modifier = Modifier
) {
    Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
    ) {
        val params = TileImageParams(
                imageUrl = backgroundImageUrl,
                blur = true,
                crossFade = true
        )

        TileImage(
                params = params,
                modifier = Modifier.matchParentSize()
        )

        // This overlay is always drawn at full strength, whatever isActive is.
        Box(
                modifier = Modifier
                        .background(color = HallowTheme.colors.backgroundOverlay)
                        .matchParentSize()
        )

        // Fully dims the image while active, partially otherwise.
        val dimAlpha by animateFloatAsState(
                targetValue = if (isActive) 1.0f else 0.4f,
                label = "overlay_anim"
        )

        // Alpha comes before background, so it fades the dim colour itself, for example moving
        // from 1.0 to 0.4 when isActive turns false.
        Box(
                modifier = Modifier
                        .alpha(dimAlpha)
                        .background(color = HallowTheme.colors.dimOverlay)
                        .matchParentSize()
        )
    }
}
