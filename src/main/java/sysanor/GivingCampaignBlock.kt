/*
 * Draws a giving-campaign card in Compose with the campaign name, a subtitle, a panel with an
 * image and fundraising progress, and one or two buttons. Whether the user has donated, read from
 * the campaign's giving data, sets the subtitle text, the main button's label and width, and
 * whether a Share button appears. Button clicks become LansaVexAction values through two private
 * extension functions on the onAction callback, so the caller decides what each click does.
 */
package sysanor

import adapters.formatInt
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.GivingCampaignLansaVexBlock
import app.hallow.android.scenes.lansavex.LansaVexAction
import app.hallow.donation.DonationsProgressBar
import components.NetworkImage
import norvitra.HallowPrimaryButton as Button
import androidx.compose.material.Text
import theme.HallowTheme

@Composable
fun GivingCampaignBlock(
    block: GivingCampaignLansaVexBlock,
    onAction: (LansaVexAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = HallowTheme.dimens
    val typography = HallowTheme.typography
    val colors = HallowTheme.colors
    val shapes = HallowTheme.shapes
    val giving = block.campaignDetail.campaign.giving
    // A null giving object counts as not donated, because comparing with true turns a null Boolean
    // into false.
    val hasDonated: Boolean = giving?.hasDonations == true
    val subtitle: String
    // Holds a string resource id, which is resolved only when the main button is drawn.
    val ctaRes: Int
    if (hasDonated) {
        // hasDonated is true only when giving was non-null, and the !! on the amount below relies
        // on that.
        subtitle = stringResource(
            R.string.post_prayer_block_giving_campaign_donated_subtitle,
            block.campaignDetail.campaign.giving!!.myDonationsAmount.formatInt(),
        )
        ctaRes = R.string.general_word_donate
    } else {
        subtitle = stringResource(R.string.post_prayer_block_giving_campaign_subtitle)
        ctaRes = R.string.post_prayer_block_giving_campaign_primary_cta
    }

    // The background is applied before the padding, so the extraLarge padding sits inside the
    // rounded card fill.
    Column(
        modifier = modifier.fillMaxWidth().background(colors.cardBackground, shapes.large).padding(dimens.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = block.campaignDetail.campaign.name, color = colors.primaryText, style = typography.title)
        Spacer(Modifier.height(dimens.small))
        Text(text = subtitle, color = colors.secondaryText, style = typography.body)
        Spacer(Modifier.height(dimens.large))
        Row(
            modifier = Modifier.background(colors.cardBackground, shapes.medium)
                .border(dimens.borderWidth, colors.cardBackground, shapes.medium)
                .padding(dimens.medium),
            horizontalArrangement = Arrangement.spacedBy(dimens.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NetworkImage(
                url = block.campaignDetail.campaign.image?.medium,
                modifier = Modifier.size(48.dp).clip(shapes.small),
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(dimens.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When giving is null, the amounts and the bar are all skipped and the panel shows
                // only the image.
                block.campaignDetail.campaign.giving?.let { campaignGiving ->
                    Row {
                        // The raised and goal labels each take weight 1f, so they split the row in
                        // half. The goal label is right-aligned so the two read as the left and
                        // right ends of the bar.
                        Text(
                            text =
                                stringResource(
                                    R.string.giving_campaign_progress_raised,
                                    campaignGiving.currentTotalRaisedIncludingMatchRounded.formatInt(),
                                ),
                            modifier = Modifier.weight(1f),
                            color = colors.primaryText,
                            style = typography.caption,
                        )
                        Text(
                            text = stringResource(R.string.giving_campaign_progress_goal, campaignGiving.goalAmountRounded.formatInt()),
                            modifier = Modifier.weight(1f),
                            color = colors.tertiaryText,
                            textAlign = TextAlign.End,
                            style = typography.caption,
                        )
                    }

                    // The bar is filled from successful plus pending payments, while the label
                    // above shows the total including the match. The two figures can therefore
                    // differ. The goal uses the same rounded amount as the goal label.
                    DonationsProgressBar(
                        primaryValue = campaignGiving.currentAmountOfAllSuccessfulAndPendingPaymentsRounded.toFloat(),
                        secondaryValue = 0f,
                        goalValue = campaignGiving.goalAmountRounded.toFloat(),
                        secondaryColor = colors.progressBackground,
                        primaryColor = colors.primaryText,
                    )
                }
            }
        }
        Spacer(Modifier.height(dimens.large))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimens.small, Alignment.CenterHorizontally),
        ) {
            // After a donation this button takes weight 1f and shares the row equally with Share.
            // Otherwise it keeps its own width and is centred by the row's arrangement.
            Button(
                text = stringResource(ctaRes),
                modifier =
                    Modifier.then(
                        if (hasDonated) {
                            Modifier.weight(1f)
                        } else {
                            Modifier
                        },
                    ),
                onClick = { onAction.dispatchDonateClick(block) },
            )

            // The Share button appears only after the user has donated.
            if (hasDonated) {
                Button(
                    text = stringResource(R.string.general_word_share),
                    modifier = Modifier.weight(1f),
                    onClick = { onAction.dispatchShareClick(block) },
                )
            }
        }
    }
}

/**
 * Wraps the block in OnGivingCampaignCTA and passes it to the callback. Both buttons go through
 * helpers like this one, so every click carries the whole block.
 */
private fun ((LansaVexAction) -> Unit).dispatchDonateClick(block: GivingCampaignLansaVexBlock) {
    invoke(LansaVexAction.OnGivingCampaignCTA(block))
}

/**
 * The secondary CTA action is used only for Share, so a handler tells share apart from donate by
 * the action type.
 */
private fun ((LansaVexAction) -> Unit).dispatchShareClick(block: GivingCampaignLansaVexBlock) {
    invoke(LansaVexAction.OnGivingCampaignSecondaryCTA(block))
}
