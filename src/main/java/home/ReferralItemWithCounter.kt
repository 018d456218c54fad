/*
 * Draws a home screen block with a prayer counter above a row of one or two buttons, and logs
 * analytics events from the buttons' onVisible callbacks. The tracker comes from a composition
 * local, and the EventLogger returned by its get() receives this file's private logging
 * extensions. Clicks go straight to the caller's lambdas, and the block keeps no state of its own.
 */
package home

import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.utilities.EventLogger
import components.ColorTokens
import components.SlotMachineCounter
import components.onVisible
import norvitra.NeutralMediumButton
import theme.HallowTheme

/**
 * Home screen item showing the prayer counter, the share button and,
 * when [showGiftHallow] is set, the gift button.
 */
@Composable
fun ReferralItemWithCounter(
    count: Int,
    showGiftHallow: Boolean,
    onShareButtonClick: () -> Unit,
    onGiftButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The tracker is read here in composable scope because a composition local can only be read
    // during composition, not inside the onVisible lambdas below.
    val analyticsTracker = LocalAnalyticsProvider.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The counter and its label sit in an inner full-width padded column. They are separated
        // from the button row by itemSpacing.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(HallowTheme.dimens.counterPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SlotMachineCounter(count)
            Spacer(modifier = Modifier.height(HallowTheme.dimens.counterLabelSpacing))
            Text(
                text = stringResource(R.string.prayers_prayed_with_hallow),
                color = HallowTheme.colors.counterLabel,
                style = HallowTheme.typography.counterLabel
            )
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))
        Row(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons use weight 1f, so when the gift button is present the two split the
            // row's width equally.
            if (showGiftHallow) {
                NeutralMediumButton(
                    text = stringResource(R.string.gift_hallow_title),
                    modifier = Modifier.weight(1f)
                        .onVisible {
                            analyticsTracker.get().trackGiftHallowViewed()
                        },
                    startIconId = painterResource(id = R.drawable.ic_gift),
                    onClick = onGiftButtonClick
                )
            }
            NeutralMediumButton(
                text = stringResource(R.string.referral_item_button_text),
                modifier = Modifier.weight(1f)
                    .onVisible {
                        analyticsTracker.get().trackGiftHallowButtonViewed()
                    },
                startIconId = painterResource(id = ColorTokens.shareIcon),
                onClick = onShareButtonClick
            )
        }
    }
}

/**
 * This is a private EventLogger extension so the call reads naturally on the tracker. It passes
 * the event name, the value 30, a description and a screen_name pair to logEventWithSource.
 */
private fun EventLogger.trackGiftHallowViewed(){
    logEventWithSource(
        "gift_hallow_item",
        30,
        "Viewed Gift Lumina on Home",
        "screen_name" to "home"
    )
}
/**
 * The share button calls this extension. Its arguments match trackGiftHallowViewed exactly, so
 * both buttons produce the same logged event.
 */
private fun EventLogger.trackGiftHallowButtonViewed(){
    logEventWithSource(
        "gift_hallow_item",
        30,
        "Viewed Gift Lumina on Home",
        "screen_name" to "home"
    )
}
