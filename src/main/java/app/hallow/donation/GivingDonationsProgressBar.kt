/*
 * Draws a fundraising card built around a two-segment progress bar that animates up from zero.
 * GivingDonationsDetails reads amounts and prepared text from a Giving and lays out a thank-you
 * line, the raised and goal labels, a legend and a description. It passes the raised total and the
 * match amount to DonationsProgressBar as its primary and secondary values. The bar scales both
 * against the larger of the goal and their sum, waits 300 ms, then animates the primary segment
 * and, once that ends, the secondary one. OfferingText draws one legend entry whose dot color
 * matches a bar segment.
 */
package app.hallow.donation

import adapters.addDays
import adapters.formatInt
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.Giving
import app.hallow.android.models.community.HallowMatch
import app.hallow.android.models.community.TransactionFeeMetadata
import kotlinx.coroutines.delay
import modifiers.dropShadow
import theme.HallowTheme
import java.math.BigDecimal
import java.util.Date
import kotlin.math.max

private val previewGiving = Giving(
    0,
    Date().addDays(-7),
    1500000,
    HallowMatch(
        500000,
        500000
    ),
    500000,
    1_000_000,
    emptyList(),
    1,
    TransactionFeeMetadata(
        BigDecimal("0.029"),
        BigDecimal("30"),
        ""
    ),
    "Make a donation to your Parish \u2014 Brightpath will match 100% of total donations up to $5,000!",
    "$1,000,000",
    "$500,000",
    "$500,000",
    "$1,500,000"
)

/**
 * Animated bar whose segments keep their proportions to the scale even when the raised amounts
 * pass the goal.
 */
@Composable
fun DonationsProgressBar(
    primaryValue: Float,
    secondaryValue: Float,
    goalValue: Float,
    modifier: Modifier = Modifier,
    primaryColor: Color = HallowTheme.colors.progressPrimary,
    secondaryColor: Color = HallowTheme.colors.progressSecondary,
) {
    // Using the larger of the goal and the total keeps both segments inside the track when
    // donations exceed the goal; for example, a goal of 1,000 with 900 + 300 raised gives a scale
    // of 1,200 and fractions 0.75 and 0.25.
    val maxValue = max(goalValue, primaryValue + secondaryValue)
    // Each segment's duration in ms is its share of the track times 2500, so a full track takes
    // 2.5 s, and 500,000 of 1,000,000 gives 1250 ms. When maxValue is 0 the division yields NaN,
    // and toInt turns that into 0.
    val primaryWidthRounded = ((primaryValue / maxValue) * 2500).toInt()
    // The animation target starts at 0, so the first frame draws an empty segment and the effect
    // below moves it to its share.
    val primaryAnim = remember { mutableFloatStateOf(0f) }

    val secondaryWidthRounded = ((secondaryValue / maxValue) * 2500).toInt()
    val secondaryAnim = remember { mutableFloatStateOf(0f) }

    val primaryAnimated by animateFloatAsState(
        targetValue = primaryAnim.floatValue,
        animationSpec = tween(durationMillis = primaryWidthRounded, easing = FastOutLinearInEasing),
        label = "primary-anim",
    )
    // The secondary animation starts once the primary one has finished.
    val secondaryAnimated by animateFloatAsState(
        targetValue = secondaryAnim.floatValue,
        animationSpec = tween(
            durationMillis = secondaryWidthRounded,
            delayMillis = primaryWidthRounded,
            easing = LinearOutSlowInEasing,
        ),
        label = "secondary-given",
    )

    // Keyed on the two amounts only, so a new goal with the same amounts does not restart it; the
    // 300 ms pause comes before either target moves.
    LaunchedEffect(primaryValue, secondaryValue) {
        delay(300)

        primaryAnim.floatValue = if (maxValue > 0f) primaryValue / maxValue else 0f
        // The secondary fraction is relative to the width left after the primary bar.
        val secondaryMaxProgress = 1f - primaryAnim.floatValue
        // When the primary bar already fills the track, or nothing is given towards a zero goal,
        // this guard skips the division by zero and leaves the secondary target unchanged.
        if (secondaryMaxProgress > 0f && maxValue > 0f) {
            // Example: a primary share of 0.5 and a secondary share of 0.25 give 0.25 / 0.5 = 0.5
            // of the width that is left, which is 0.25 of the whole track.
            secondaryAnim.floatValue = secondaryValue / maxValue / secondaryMaxProgress
        }
    }

    // The track is painted in primaryColor. The first Box paints the primary segment in
    // secondaryColor and the second Box paints the match segment, each taking its animated
    // fraction of the width still free in the Row. The primary segment is clipped to a pill only
    // when there is no secondary value, so its rounded end shows. Otherwise its square end meets
    // the match segment, whose start corners are zeroed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .clip(HallowTheme.shapes.pill)
            .background(primaryColor)
    ) {
        // Primary progress bar
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(primaryAnimated)
                .then(if (secondaryValue <= 0f) Modifier.clip(HallowTheme.shapes.pill) else Modifier)
                .background(secondaryColor)
        )

        // Secondary progress bar
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(secondaryAnimated)
                .background(
                    HallowTheme.colors.progressMatch,
                    HallowTheme.shapes.pill.copy(
                        topStart = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp),
                    ),
                )
        )
    }
}

/**
 * Builds the card from a Giving; isDescriptionHidden drops both the thank-you line and the
 * description, and isFundraiserClosed adds a footer note.
 */
@Composable
fun GivingDonationsDetails(
    giving: Giving,
    modifier: Modifier = Modifier,
    isDescriptionHidden: Boolean = false,
    isFundraiserClosed: Boolean = false,
) {
    // The outer column carries the shadow and the card background, so the closed note drawn below
    // the inner surface sits on that background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow(HallowTheme.dimens.shadowSize, HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
    ) {
        Column(
            modifier = Modifier
                .background(HallowTheme.colors.cardSurface, HallowTheme.shapes.card)
                .padding(HallowTheme.dimens.paddingLarge),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingMedium),
        ) {
            // Only a positive personal donation total shows the thank-you line, formatted into the
            // string resource.
            if (giving.myDonationsAmount > 0 && !isDescriptionHidden) {
                Text(
                    text = stringResource(
                        R.string.giving_campaign_progress_thank_you_for_donation,
                        giving.myDonationsAmount.formatInt(),
                    ),
                    color = HallowTheme.colors.textHighlight,
                    style = HallowTheme.typography.labelMedium,
                )
            }

            // Null or blank labels are skipped; when both are present, each takes half the row
            // through equal weights.
            Row {
                giving.amountRaisedDescription?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.titleMedium,
                    )
                }

                giving.goalAmountDescription?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        color = HallowTheme.colors.textPrimary,
                        textAlign = TextAlign.End,
                        style = HallowTheme.typography.bodyMedium,
                    )
                }
            }

            // A Giving with no match passes 0 as the secondary value, which leaves the match
            // segment empty and rounds the primary segment's end.
            DonationsProgressBar(
                primaryValue = giving.currentAmountOfAllSuccessfulAndPendingPaymentsRounded.toFloat(),
                secondaryValue = giving.hallowMatch?.currentAmountRounded?.toFloat() ?: 0f,
                goalValue = giving.goalAmountRounded.toFloat(),
            )

            val thankYouText = giving.offeringsDescription
            val hallowMatchText = giving.contributionsDescription
            // The legend row is added only when at least one of the two texts has content.
            if (!thankYouText.isNullOrBlank() || !hallowMatchText.isNullOrBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    if (!thankYouText.isNullOrBlank()) {
                        // This dot uses progressSecondary, the same default color the primary bar
                        // segment is painted in.
                        OfferingText(
                            text = thankYouText,
                            color = HallowTheme.colors.progressSecondary,
                            modifier = Modifier.weight(1f),
                        )
                    }

                    // The spacer is placed even when one legend entry is missing, so a lone entry
                    // still keeps this small gap.
                    Spacer(Modifier.width(HallowTheme.dimens.spacingSmall))

                    if (!hallowMatchText.isNullOrBlank()) {
                        // This dot uses progressMatch, the color of the match segment, and the
                        // entry is pushed to the row's end.
                        OfferingText(
                            text = hallowMatchText,
                            color = HallowTheme.colors.progressMatch,
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.End,
                        )
                    }
                }
            }

            // The description shows only when it is not hidden and has non-blank content.
            giving.description?.takeIf { !isDescriptionHidden && it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.bodySmall,
                )
            }
        }

        if (isFundraiserClosed) {
            Text(
                text = stringResource(R.string.giving_campaign_fundraiser_closed),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = HallowTheme.dimens.paddingHorizontal,
                        vertical = HallowTheme.dimens.paddingVertical,
                    ),
                color = HallowTheme.colors.textTertiary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * One legend entry: a 12 dp pill-shaped color dot followed by the text.
 */
@Composable
private fun OfferingText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // spacedBy with an alignment both spaces the dot and the text and packs them toward that side,
    // so Alignment.End moves the entry to the right edge of its weighted slot.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall, horizontalAlignment),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .background(color, HallowTheme.shapes.pill)
                .size(12.dp)
        )
        Text(
            text = text,
            color = HallowTheme.colors.textSecondary,
            style = HallowTheme.typography.bodySmall,
        )
    }
}
