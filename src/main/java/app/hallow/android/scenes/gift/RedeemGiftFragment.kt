/*
 * Hosts the Compose redeem-gift screen with the menu bar hidden and supplies its callbacks:
 * sharing text, going back, and routing to home or subscription settings by handing a deeplink to
 * handleDeeplink.
 */
package app.hallow.android.scenes.gift

import androidx.compose.runtime.Composable

import app.hallow.android.deeplink.Deeplink

import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.shareText

import app.gift.RedeemGiftScreen

class RedeemGiftFragment : BaseComposeFragment(NavigationBarVisibility.MENU_BAR_HIDDEN) {

    @Composable
    override fun Compose() {
        RedeemGiftScreen(
            shareLink = { shareText(text = it) },
            goToExplorePrayers = ::navigateHome,
            goToSubscriptionSettings = ::navigateSubscriptionSettings,
            onClose = ::popBackStack
        )
    }

    /**
     * Both navigation callbacks route through deeplinks instead of direct navigation calls.
     */
    private fun navigateHome() {
        handleDeeplink(Deeplink.getHomeDeeplink())
    }

    private fun navigateSubscriptionSettings() {
        handleDeeplink(Deeplink.getSubscriptionSettingsDeeplink())
    }

}
