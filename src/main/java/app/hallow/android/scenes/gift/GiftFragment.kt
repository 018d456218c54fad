/*
 * Hosts the Compose gift screen, passing GiftViewModel's state and action handler to it, and turns
 * the view model's four event streams into fragment side effects. These events lead to leaving the
 * screen, opening a URL through a debounced wrapper, starting a purchase with the host activity,
 * or sharing a promo-code link built from a GiftHistory. A screen-view analytics event is sent
 * each time the view is created.
 */
package app.hallow.android.scenes.gift

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import app.hallow.android.models.GiftHistory
import app.hallow.android.utilities.LinkUtils
import app.hallow.android.utilities.debounceValue

import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

import adapters.observeWithOwner
import adapters.openUrl
import adapters.setSceneLightTheme
import app.hallow.android.R
import app.hallow.android.extensions.shareText
import adapters.trackEventWithValues

import app.gift.GiftScreen
import app.gift.GiftViewModel

class GiftFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: GiftViewModel by viewModels()

    /**
     * Opens the given string as a URL through the debounceValue wrapper owned by this fragment;
     * messageEvent values reach it via copyPromoCode.
     */
    private val promoCodeAction = debounceValue(this) { url: String ->
        openUrl(url)
    }

    override fun onSceneResumed() {
        setSceneLightTheme(resources.getBoolean(R.bool.isLightTheme))
    }

    @Composable
    override fun Compose() {
        GiftScreen(
            state = viewModel.getState(),
            onAction = viewModel::onAction
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEventWithValues("Viewed Screen", "screen_name" to "gift_select")

        // All four observers are bound to viewLifecycleOwner, so they are set up again each time
        // onViewCreated runs.
        viewModel.finishEvent.observeWithOwner(viewLifecycleOwner) {
            handleBack(it)
        }

        viewModel.messageEvent.observeWithOwner(viewLifecycleOwner) {
            copyPromoCode(it)
        }

        viewModel.changeEmailEvent.observeWithOwner(viewLifecycleOwner) {
            shareGift(it)
        }

        viewModel.shareEvent.observeWithOwner(viewLifecycleOwner) {
            sharePromoCode(it)
        }
    }

    private fun handleBack(marked: Boolean) {
        popBackStack()
    }

    private fun copyPromoCode(marked: String) {
        promoCodeAction.invoke(marked)
    }

    /**
     * The event's Boolean is not used; the purchase needs the host activity, so this must run
     * while the fragment is attached.
     */
    private fun shareGift(marked: Boolean) {
        viewModel.purchase(requireActivity())
    }

    private fun sharePromoCode(giftHistory: GiftHistory) {
        shareText(text = LinkUtils.getPromoCodeLink(requireContext(), giftHistory.promoCode))
    }

    private fun openUrl(s: String) {
        requireContext().openUrl(s)
    }

}
