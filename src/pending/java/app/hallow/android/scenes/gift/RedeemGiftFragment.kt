package app.hallow.android.scenes.gift

import androidx.compose.runtime.Composable

import app.hallow.android.deeplink.Deeplink

import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

import app.hallow.android.extensions.handleDeeplink
import extensions.shareLink

import app.gift.RedeemGiftScreen

/**
 * Only the menu bar is hidden here, unlike the fully hidden bar in GiftFragment.
 */
class RedeemGiftFragment : BaseComposeFragment(NavigationBarVisibility.MENU_BAR_HIDDEN) {

    @Composable
    override fun Compose() {
        // The screen gets only callbacks, so every navigation leaves through this fragment.
        RedeemGiftScreen(
            onClickedShareCurrentLink = this::shareLink,
            navigateHome = ::navigateHome,
            onClickedManageSubscription = ::navigateSubscriptionSettings,
            popBackStack = ::popBackStack
        )
    }

    /**
     * Home is opened by deeplink rather than by popping the back stack.
     */
    private fun navigateHome() {
        handleDeeplink(Deeplink.homeDeeplink)
    }

    private fun navigateSubscriptionSettings() {
        handleDeeplink(Deeplink.subscriptionSettingsDeeplink)
    }

}
