/*
 * Private composables that show redeemGiftContent once for each GiftState value, each with a
 * hand-built RedeemGiftScreenState, plus one that draws a small rounded icon box. The state-based
 * ones share the same subscription text, user name, empty image string and login method. They
 * differ in giftState, trialDays and showCurrentUser, and any field left out takes its
 * RedeemGiftScreenState default.
 */
package app.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.gift.RedeemGiftScreenState.GiftState
import components.ColorTokens
import theme.HallowTheme

@Composable
private fun showAlreadyRedeemedPreview() {
    // This already-redeemed case leaves trialDays at its default of 0 and showCurrentUser at
    // false.
    redeemGiftContent(
        state = RedeemGiftScreenState(
            giftState = GiftState.ALREADY_REDEEMED,
            subscriptionText = "3-Year Subscription",
            currentUserName = "Sam Taylor",
            currentUserImage = "",
            currentUserLoginMethod = "sam@mail.example",
        )
    )
}

@Composable
private fun showCanRedeemPreview() {
    // This redeemable case has 365 trial days and hides the current user.
    redeemGiftContent(
        state = RedeemGiftScreenState(
            giftState = GiftState.CAN_REDEEM,
            subscriptionText = "3-Year Subscription",
            currentUserName = "Sam Taylor",
            currentUserImage = "",
            currentUserLoginMethod = "sam@mail.example",
            trialDays = 365,
            showCurrentUser = false
        )
    )
}

@Composable
private fun showRedeemGiftScreenPreview() {
    // Draws a box 40 dp tall, clipped to the theme's medium shape and filled with the background
    // color, with the icon centered. It uses no RedeemGiftScreenState.
    Box(
        modifier = Modifier
            .height(40.dp)
            .clip(HallowTheme.shapes.medium)
            .background(HallowTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // The drawable comes from ColorTokens.iconDrawable(), tinted with the theme's primary
        // color and given no content description.
        Icon(
            painter = painterResource(id = ColorTokens.iconDrawable()),
            contentDescription = null,
            tint = HallowTheme.colors.primary
        )
    }
}

@Composable
private fun showRedeemedSuccessPreview() {
    // Matches showCanRedeemPreview except for giftState.
    redeemGiftContent(
        state = RedeemGiftScreenState(
            giftState = GiftState.REDEEMED_SUCCESSFUL,
            subscriptionText = "3-Year Subscription",
            currentUserName = "Sam Taylor",
            currentUserImage = "",
            currentUserLoginMethod = "sam@mail.example",
            trialDays = 365,
            showCurrentUser = false
        )
    )
}

@Composable
private fun showCanRedeemUserPreview() {
    // Matches showCanRedeemPreview except that showCurrentUser is true.
    redeemGiftContent(
        state = RedeemGiftScreenState(
            giftState = GiftState.CAN_REDEEM,
            subscriptionText = "3-Year Subscription",
            currentUserName = "Sam Taylor",
            currentUserImage = "",
            currentUserLoginMethod = "sam@mail.example",
            trialDays = 365,
            showCurrentUser = true
        )
    )
}

@Composable
private fun showLoadingPreview() {
    // The other fields stay filled, so only giftState marks this case as loading.
    redeemGiftContent(
        state = RedeemGiftScreenState(
            giftState = GiftState.LOADING,
            subscriptionText = "3-Year Subscription",
            currentUserName = "Sam Taylor",
            currentUserImage = "",
            currentUserLoginMethod = "sam@mail.example",
            trialDays = 365,
            showCurrentUser = false
        )
    )
}

@Composable
private fun showNotRedeemablePreview() {
    // Shows the current user and, like the already-redeemed case, leaves trialDays at 0.
    redeemGiftContent(
        state = RedeemGiftScreenState(
            giftState = GiftState.NOT_REDEEMABLE_BY_USER,
            subscriptionText = "3-Year Subscription",
            currentUserName = "Sam Taylor",
            currentUserImage = "",
            currentUserLoginMethod = "sam@mail.example",
            showCurrentUser = true
        )
    )
}
