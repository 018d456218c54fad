/*
 * Draws a recommendation card with a heading, then a row holding the block's image, title and
 * subtitle, and an icon button. Taps become LansaVexAction values passed to the caller's onAction
 * callback. A tap anywhere on the card sends the primary action, and the icon button sends the
 * secondary one. The composable keeps no state of its own, and all its content comes from the
 * block.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import components.ColorTokens
import components.NetworkImage
import norvitra.IconButtonSize
import norvitra.WhiteIconButton
import theme.AppTheme

@Composable
fun RecommendationBlockComposable(
    block: RecommendationLansaVexBlock,
    onAction: (LansaVexAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: background and clickable come before padding, so the coloured
    // shape and the touch area cover the whole card, padding included, while the content sits
    // inside the padding.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, shape = AppTheme.shapes.medium)
                .clickable { onPrimaryClick(onAction, block) }
                .padding(AppTheme.dimens.paddingLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.post_prayer_block_recommendation_title),
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.headline,
        )
        Spacer(Modifier.height(AppTheme.dimens.paddingSmall))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shows a fixed 50dp square thumbnail from the medium-size image URL, clipped to the
            // small theme shape.
            NetworkImage(
                url = block.images.medium,
                modifier = Modifier.size(50.dp).clip(AppTheme.shapes.small),
            )
            Spacer(Modifier.width(AppTheme.dimens.paddingSmall))
            // weight(1f) gives the text column only the space left after the image and button, so
            // a long title or subtitle is cut to one line with an ellipsis instead of pushing the
            // button off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.paddingXSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = block.title,
                    color = AppTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title,
                )
                Text(
                    text = block.subtitle,
                    color = AppTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body,
                )
            }
            Spacer(Modifier.width(AppTheme.dimens.paddingMedium))
            // The button handles its own click, so tapping it sends the secondary action rather
            // than the card's primary one.
            WhiteIconButton(
                icon = ColorTokens.secondaryActionIcon,
                size = IconButtonSize.Medium,
            ) { onSecondaryClick(onAction, block) }
        }
    }
}

/**
 * Wraps the whole block in OnRecommendationBlockCTA, so the handler gets all of the block's data
 * and not just an identifier.
 */
private fun onPrimaryClick(onAction: (LansaVexAction) -> Unit, block: RecommendationLansaVexBlock) {
    onAction.invoke(LansaVexAction.OnRecommendationBlockCTA(block))
}

private fun onSecondaryClick(onAction: (LansaVexAction) -> Unit, block: RecommendationLansaVexBlock) {
    onAction.invoke(LansaVexAction.OnRecommendationBlockSecondaryCTA(block))
}
