/*
 * Draws a celebration card for a day count: CelebrationBlockConfig.forDays picks the card height
 * and the animation's vertical offset. A Box stacks the day-count animation in the centre and a
 * column with the optional title and subtitle at the bottom. The column is declared after the
 * animation, so it draws over it. Clipping keeps the shifted animation inside the card's
 * background.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.models.lansavex.CelebrationLansaVexBlock
import app.hallow.android.scenes.lansavex.CelebrationAnimation
import theme.HallowTheme

/**
 * Caps the square animation at 300dp, so on the 200dp small card the animation can be taller than
 * the card and clipToBounds cuts it off.
 */
private val MaxAnimationWidth = 300.dp

@Composable
fun CelebrationBlockComposable(
    block: CelebrationLansaVexBlock,
    modifier: Modifier = Modifier,
) {
    // For example, 20 days falls in 15..29 and gives a 250dp card with the animation moved 24dp
    // up. Zero, negative counts and 30 or more all get the large 300dp layout.
    val config = CelebrationBlockConfig.forDays(block.days)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(config.cardHeight)
            .background(color = HallowTheme.colors.cardBackground, shape = HallowTheme.shapes.card)
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        // The width is capped before aspectRatio, so the animation is a square of at most 300dp.
        // The Box centres it, then the negative offset lifts it above the text.
        CelebrationAnimation(
            block.days,
            Modifier
                .widthIn(max = MaxAnimationWidth)
                .aspectRatio(1f)
                .offset(y = config.animationOffset),
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(HallowTheme.spacing.blockPadding)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null title or subtitle is skipped, and spacedBy only puts spacing between the
            // children that are emitted. The title is clamped to one ellipsized line, while the
            // subtitle may wrap.
            block.title?.let { title ->
                Text(
                    text = title,
                    color = HallowTheme.colors.primaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.headline,
                )
            }
            block.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = HallowTheme.colors.secondaryText,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.body,
                )
            }
        }
    }
}
