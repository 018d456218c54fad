/*
 * Builds a giving step for a campaign flow and also holds three top-level sample objects: a
 * community, a giving record, and a campaign that embeds that giving record. The composable passes
 * the background, bottom padding and modifier to LansaVexStepLayout. It then fills that layout's
 * content with three aligned regions: a title at the top, a centered block, and a donation count
 * with a button at the bottom. The centered block and the button label both switch on the giving
 * record's hasDonations flag, while the count line depends only on numberOfDonations.
 */
package lansavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.Images
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Giving
import app.hallow.android.models.community.GivingCampaignLansaVexStepModel
import app.hallow.android.models.community.HallowMatch
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.TransactionFeeMetadata
import app.hallow.android.models.community.UserProfile
import norvitra.WhiteFullButton
import app.hallow.donation.GivingDonationsDetails
import adapters.DateUtils2.addDays
import adapters.formatInt
import components.AppIcons
import java.math.BigDecimal
import java.util.Date
import java.time.ZonedDateTime
import theme.AppTheme

/**
 * Fixed sample values are passed by position, so their meaning follows the Community constructor's
 * parameter order. Both timestamps come from ZonedDateTime.now() and are taken once, when this
 * file's top-level values are first initialized.
 */
val sampleCommunity = Community(
	0,
	"St. John Parish",
	Community.Status.ACTIVE,
	Community.Type.PARISH,
	"",
	null,
	"#000000",
	"This is a parish",
	MemberSummary(
		28,
		listOf(
			"https://cdn.example/avatars/1.png",
			"https://cdn.example/avatars/2.png"
		),
		MemberSummary.MembershipStatus.JOINED
	),
	Community.Settings(
		true,
	),
	true,
	ZonedDateTime.now(),
	ZonedDateTime.now(),
	false,
	"",
	"Archdiocese of Chicago",
	true,
	null,
)

/**
 * The date is set to seven days before the moment of initialization, so it moves with each run.
 * The BigDecimal values are built from strings, which keeps them exactly 0.029 and 30 rather than
 * the nearest binary double.
 */
val sampleGiving = Giving(
    0,
    addDays(Date(), -7),
    1_500_000,
    HallowMatch(
        500_000,
        500_000,
    ),
    500_000,
    1_000_000,
    emptyList(),
    0,
    TransactionFeeMetadata(
        BigDecimal("0.029"),
        BigDecimal("30"),
        "",
    ),
    "Make a donation to your Parish \u2014 Lumen will match 100% of total donations up to \$5,000!",
    "\$1,000,000",
    "\$500,000",
    "\$500,000",
    "\$1,500,000",
)

/**
 * Must stay below sampleGiving, because top-level properties in one file are initialized in
 * textual order; placed first, this would read sampleGiving before it is assigned. The first image
 * is the collection-1722 image with only its colorHex replaced through copy. The two dates fall
 * two days before and five days after initialization.
 */
val sampleCampaign = Campaign(
	207L,
	"For the Community Pod",
	"""Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.
Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur.""",
	"Daily Psalms",
	Images.fromCollectionId(1722).copy(colorHex = "#04312E"),
	Images(
		small = "https://images.example/raw_campaign_204",
		medium = "https://images.example/raw_campaign_204",
		large = "https://images.example/raw_campaign_204",
		"#000000",
	),
	true,
	true,
    Campaign.Status.ACTIVE,
	listOf("1 joined", "Day 1 of 28"),
	addDays(Date(), -2),
	addDays(Date(), 5),
	10L,
	UserProfile(
		67506,
		"Sam",
		"Taylor",
		"samtaylor",
		"Hello! This is supposed to be a very long bio to test character length. Add me as a friend and lets prsy and go through community challenges together! Bless you",
		"https://images.example/profile.webp",
		false,
        RelationshipState.SELF
	),
    14L,
	false,
	true,
    sampleGiving
)

/**
 * Shows the donation step for one campaign. showBackground becomes the step layout's isActive
 * flag, and isLastStep turns on its bottom padding; onDonate runs when the button is pressed.
 * Children are placed with align, so the three regions below share the same area instead of
 * stacking one after another.
 */
@Composable
fun LansaVexGivingCampaignLayout(
    step: GivingCampaignLansaVexStepModel,
    showBackground: Boolean,
    backgroundImageUrl: String,
    onDonate: () -> Unit,
    isLastStep: Boolean,
    modifier: Modifier = Modifier,
) = LansaVexStepLayout(
    isActive = showBackground,
    backgroundImageUrl = backgroundImageUrl,
    padBottom = isLastStep,
    modifier = modifier
) {
    // Nothing is shown for a campaign without giving.
    val giving = step.campaignDetail.campaign.giving ?: return@LansaVexStepLayout
    // Read once, so the centered block and the button label below use the same value.
    val hasDonations = giving.hasDonations

    // Pinned to the top center and pushed down by contentSpacing.
    Text(
        text = stringResource(id = R.string.general_word_donate),
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = AppTheme.dimens.contentSpacing),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.headline,
    )

    // Centered in the step and spaced by sectionSpacing, so the branch block and the donation
    // details always keep the same gap.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing),
    ) {
        // When hasDonations is true, the block shows an illustration, a thank-you and the user's
        // total; otherwise it shows an icon, a prompt and the community name.
        if (hasDonations) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Decorative only, hence the null contentDescription; its height is fixed at 104
                // dp.
                Image(
                    painter = painterResource(id = R.drawable.no_activity_illo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(104.dp)
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.contentSpacing))
                Text(
                    text = stringResource(id = R.string.giving_donation_thank_you),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headline,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
                // The dollar sign is a literal prefix, so this expects formatInt() to return only the
                // number.
                Text(
                    text = "$" + giving.myDonationsAmount.formatInt(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.display,
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(id = AppIcons.giving),
                    contentDescription = null,
                    tint = AppTheme.colors.textPrimary,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
                Text(
                    text = stringResource(id = R.string.giving_post_prayer_give_back),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.headerSpacing))
                // Falls back to an empty string when the campaign detail has no community, so the
                // Text and the spacer above it are still composed.
                Text(
                    text = step.campaignDetail.community?.name ?: "",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headline,
                )
            }
        }

        // Shown in both branches, without its own thank-you line: the block above shows the
        // user's donations.
        GivingDonationsDetails(
            giving = giving,
            isDescriptionHidden = true,
        )
    }

    // This Column has no fillMaxWidth, so its children are centered within the width of the widest
    // of them, and the whole group sits at the bottom center.
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Gated on numberOfDonations rather than hasDonations, so the count line can appear under
        // either branch. With 3 donations, the value 3 is passed as the format argument of the
        // string resource; with 0, both the line and its spacer are left out.
        if (giving.numberOfDonations > 0) {
            Text(
                text = stringResource(
                    id = R.string.giving_post_prayer_donations_amount,
                    giving.numberOfDonations
                ),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.contentSpacing))
        }

        // The label follows the same hasDonations flag as the centered block, and the onClick
        // lambda only forwards to onDonate.
        WhiteFullButton(
            text = if (hasDonations) {
                stringResource(id = R.string.giving_campaign_donate_again)
            } else {
                stringResource(id = R.string.general_word_donate)
            },
            onClick = { onDonate() },
        )
    }
}
