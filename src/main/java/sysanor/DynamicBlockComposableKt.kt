/*
 * Draws a centered card for a dynamic block in which the image, title, subtitle and button are all
 * optional. Each nullable field decides on its own whether its element appears, and the spacer
 * tied to it sits inside the same let, so a missing field leaves no gap behind. When a button is
 * shown, a tap passes the whole block to the caller's onAction as an OnDynamicBlockCTA.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.models.lansavex.DynamicLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import norvitra.WhiteMediumButton
import components.NetworkImage
import theme.AppTheme

@Composable
fun DynamicBlockComposable(block: DynamicLansaVexBlock, onAction: (LansaVexAction) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.medium)
            .padding(AppTheme.dimens.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is capped at 91 dp high and 151 dp wide. Its spacer is drawn only with the
        // image, so a block without an image starts directly with the title.
        block.imageUrl?.let {
            NetworkImage(
                it,
                modifier = Modifier
                    .heightIn(max = 91.dp)
                    .widthIn(max = 151.dp)
                    .clip(AppTheme.shapes.gradient)
            )
            Spacer(Modifier.height(AppTheme.dimens.spacingMedium))
        }
        block.title?.let {
            Text(it, style = AppTheme.typography.heading, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        }
        // The large spacer is drawn only when there is a subtitle. If the title is null but both
        // image and subtitle are present, the image's medium spacer and this large one stack.
        block.subtitle?.let {
            Spacer(Modifier.height(AppTheme.dimens.spacingLarge))
            Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        }
        block.buttonText?.let {
            Spacer(Modifier.height(AppTheme.dimens.spacingMedium))
            // With no buttonText, no button is drawn and the block offers no action. The leading
            // icon is null when the block has no button icon, so the button then shows text only.
            WhiteMediumButton(text = it, leadingIcon = block.buttonIcon?.iconRes?.let { res -> painterResource(res) }) {
                onAction(LansaVexAction.OnDynamicBlockCTA(block))
            }
        }
    }
}
