/*
 * Renders a subscription prompt card with a title, a subtitle and a white button stacked and
 * centred on the card background. Title and subtitle fall back to string resources when null. A
 * tap hands the block to the caller's action handler, wrapped as OnSubscribeCTA. The composable
 * keeps no state of its own, and enabled is passed straight to the button.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.lansavex.SubscriptionLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import norvitra.WhiteButton
import theme.HallowTheme

@Composable
fun SubscriptionBlockComposable(
    buttonText: String,
    block: SubscriptionLansaVexBlock,
    enabled: Boolean,
    onAction: (LansaVexAction) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = HallowTheme.colors.cardBackground, shape = HallowTheme.shapes.card)
            .padding(HallowTheme.spacing.blockPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only null triggers the resource fallback; any non-null title, whatever its content, is
        // shown as given.
        Text(
            text = title ?: stringResource(R.string.post_prayer_block_subscription_title),
            color = HallowTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.itemSpacing))
        Text(
            text = subtitle ?: stringResource(R.string.post_prayer_block_subscription_subtitle),
            color = HallowTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )
        // The larger section spacing sets the button apart from the text, while item spacing
        // separates title from subtitle.
        Spacer(modifier = Modifier.height(HallowTheme.spacing.sectionSpacing))
        WhiteButton(
            titleText = buttonText,
            enabled = enabled,
            onClick = {
                dispatchSubscriptionAction(onAction, block)
            },
        )
    }
}

/**
 * Builds a new OnSubscribeCTA around the block on each tap and passes it to onAction, so the
 * handler learns which block was tapped.
 */
private fun dispatchSubscriptionAction(
    onAction: (LansaVexAction) -> Unit,
    block: SubscriptionLansaVexBlock,
) {
    onAction(LansaVexAction.OnSubscribeCTA(block))
}
