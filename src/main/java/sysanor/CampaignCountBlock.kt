/*
 * Shows a campaign's prayed-session count that animates up by one shortly after it appears, with a
 * pluralised subtitle and a button that reports a campaign action to the caller. The displayed
 * number lives in remembered state, and a one-time effect bumps it so that the animated content
 * swaps in the new value.
 */
package sysanor

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import norvitra.WhiteSmallButton
import kotlinx.coroutines.delay
import theme.HallowTheme

@Composable
fun CampaignCountBlock(
    block: CampaignCountLansaVexBlock,
    onAction: (LansaVexAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts one below the real count so the increment animates in
    var count by remember {
        // For example, with sessionsPrayed of 120 the card first shows 119 and then 120. The value
        // is remembered without a key, so a new block passed in later does not reset it.
        mutableLongStateOf(block.campaign.sessionsPrayed - 1)
    }

    // The Unit key makes this effect run once each time the card enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Waits 1300 ms before the bump. If the card leaves composition sooner, the coroutine is
        // cancelled and the number is never incremented.
        delay(1300)
        count += 1
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = HallowTheme.colors.background, shape = HallowTheme.shapes.medium)
            .padding(HallowTheme.dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The incoming number scales up from 0.1 on a soft, under-damped spring, so it overshoots
        // before settling. The old number has no exit animation and disappears at once. Setting
        // clip to false lets the overshoot draw outside the content bounds.
        AnimatedContent(
            targetState = count,
            label = "animated_count",
            transitionSpec = {
                scaleIn(
                    animationSpec = spring(
                        dampingRatio = 0.45f,
                        stiffness = 30f,
                    ),
                    initialScale = 0.1f,
                ) + fadeIn(initialAlpha = 0.3f) togetherWith ExitTransition.None using SizeTransform(clip = false)
            },
        ) {
            Text(
                text = it.toString(),
                style = HallowTheme.typography.timerLarge,
            )
        }

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))

        // Uses the real sessionsPrayed rather than the animated count. The Long is narrowed to Int
        // only to pick the plural form and is passed unchanged as the format argument.
        Text(
            text = pluralStringResource(
                R.plurals.post_prayer_block_campaign_count_subtitle,
                block.campaign.sessionsPrayed.toInt(),
                block.campaign.sessionsPrayed,
            ),
            style = HallowTheme.typography.title,
            color = HallowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

        val cta = stringResource(R.string.post_prayer_block_campaign_count_cta)

        WhiteSmallButton(
            text = cta,
            onClick = { onAction(LansaVexAction.OnCampaignCountCTA(block)) },
        )
    }
}
