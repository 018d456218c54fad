/*
 * Draws a centered card for a content block that shows the prayer's title, its shareable quote and
 * a share button. The composable holds no state and never shares anything itself; a tap only hands
 * the block to the caller's onAction as an OnShareContentCTA.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.lansavex.ContentLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import norvitra.WhiteFullButton
import theme.AppTheme

@Composable
fun ContentBlockComposable(block: ContentLansaVexBlock, onAction: (LansaVexAction) -> Unit, modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the padded margin is filled with the
    // surface color inside the medium shape; swapping the two would leave the padding uncolored.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.medium)
            .padding(AppTheme.dimens.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(block.prayer.title, style = AppTheme.typography.title, color = AppTheme.colors.textTitle, textAlign = TextAlign.Center)
        Spacer(Modifier.height(AppTheme.dimens.spacingLarge))
        Text(block.prayer.getShareableQuoteNonNull(), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Spacer(Modifier.height(AppTheme.dimens.spacingMedium))
        // The label comes from a string resource, so it follows the device locale.
        WhiteFullButton(text = stringResource(R.string.general_word_share)) {
            onAction(LansaVexAction.OnShareContentCTA(block))
        }
    }
}
