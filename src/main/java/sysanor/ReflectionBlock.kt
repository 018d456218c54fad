/*
 * Draws a reflection card with a fixed heading, the session's prompt, an optional community
 * summary row, and a box holding the user's reflection or a placeholder. The caller passes the
 * reflection text, and both the card's click behavior and the box's text depend on whether that
 * text is null or empty. While it is null or empty, the card shows the placeholder, and tapping it
 * sends OnReflectionCTA with the block to onAction. Once text exists, it is shown in place of the
 * placeholder, cut to five lines with an ellipsis, and the card stops responding to taps.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.lansavex.ReflectionLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import components.OverlappingImages
import theme.HallowTheme

@Composable
fun ReflectionBlockComposable(
    block: ReflectionLansaVexBlock,
    onAction: (LansaVexAction) -> Unit,
    modifier: Modifier = Modifier,
    reflection: String? = null
) {
    val colors = HallowTheme.colors
    val dimens = HallowTheme.dimens
    val shapes = HallowTheme.shapes
    val typography = HallowTheme.typography

    // The clickable modifier is added after the padding, so the tappable region is the content
    // area inside dimens.padding, not the full card background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background(), shapes.card())
            .padding(dimens.padding)
            .run {
                // Only clickable while no reflection has been written yet
                if (reflection.isNullOrEmpty()) {
                    // The else branch returns the chain unchanged, so a reflection such as "Hello"
                    // leaves no click handler at all rather than a disabled one.
                    this.then(Modifier.clickable { onReflectionPromptClicked(onAction, block) })
                } else this
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.post_prayer_prompt_reflection_question),
            color = colors.primaryText(),
            textAlign = TextAlign.Center,
            style = typography.title()
        )
        Spacer(Modifier.height(dimens.spacingSmall()))
        // If the session has no prompt (null), a default question string is shown instead.
        Text(
            text = block.session.prompt ?: stringResource(R.string.post_prayer_reflection_question),
            color = colors.promptText(),
            textAlign = TextAlign.Center,
            style = typography.headline
        )
        Spacer(Modifier.height(dimens.spacingLarge))
        // The summary row and the spacer after it are both inside let, so a null communitySummary
        // removes that gap as well and the reflection box sits directly below the prompt's spacer.
        block.communitySummary?.let { communitySummary ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // firstOrNull and getOrNull(1) cope with short lists: an empty list passes two
                // nulls, and a single image passes a null overlay. Any images past the second are
                // not shown.
                OverlappingImages(
                    image = communitySummary.images.firstOrNull(),
                    overlayImage = communitySummary.images.getOrNull(1),
                    size = 24.dp,
                    modifier = Modifier.size(45.dp, 24.dp)
                )
                Text(
                    text = communitySummary.title,
                    color = colors.tertiaryText(),
                    style = typography.caption()
                )
            }
            Spacer(Modifier.height(dimens.spacingMedium()))
        }
        // takeUnless treats "" the same as null, so the placeholder appears under exactly the same
        // condition that makes the card clickable.
        Text(
            text = reflection.takeUnless { it.isNullOrEmpty() }
                ?: stringResource(R.string.post_prayer_prompt_add_a_reflection),
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background(), shapes.card())
                .padding(horizontal = dimens.spacingLarge, vertical = dimens.spacingMedium()),
            color = colors.tertiaryText(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
            style = typography.body()
        )
    }
}

/**
 * Wraps the block in OnReflectionCTA and hands it to the caller; this is the only action the card
 * emits.
 */
private fun onReflectionPromptClicked(onAction: (LansaVexAction) -> Unit, block: ReflectionLansaVexBlock) {
    onAction(LansaVexAction.OnReflectionCTA(block))
}
