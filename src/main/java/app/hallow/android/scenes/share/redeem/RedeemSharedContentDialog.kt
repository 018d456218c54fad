/*
 * Shows a full-screen dialog where a user can redeem a shared prayer or subscribe instead.
 * newInstance packs the prayer, the redemption count and the referrer name into the arguments, and
 * onCreate unpacks them into the view model. The Compose content sends user actions to the view
 * model and to this dialog. A redemption comes either from the content or from a user update that
 * carries a subscription product; either way it reports an event, fires onRedeemedCallback and
 * dismisses the dialog.
 */
package app.hallow.android.scenes.share.redeem

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import adapters.addStringValues
import adapters.applyDialogBackground
import adapters.isAtLeastTiramisu
import adapters.observeWithOwner
import adapters.trackFragmentProductEvent
import app.hallow.android.extensions.runIfViewAttached
import app.hallow.android.models.Prayer
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.ui.FullScreenComposeDialog
import redeem.RedeemSharedContentDialogContent
import redeem.RedeemSharedContentViewModel

class RedeemSharedContentDialog : FullScreenComposeDialog() {

    companion object {
        /**
         * These keys must match the ones read in onCreate, and a null referrerName is passed on as
         * null.
         */
        fun newInstance(prayer: Prayer, redemptionsUsed: Int, referrerName: String?) =
            RedeemSharedContentDialog().apply {
                arguments = bundleOf(
                    "ARG_PRAYER" to prayer,
                    "ARG_REDEMPTIONS_USED" to redemptionsUsed,
                    "ARG_REFERRER_NAME" to referrerName
                )
            }
    }

    private val viewModel: RedeemSharedContentViewModel by viewModels { providerFactory }

    /**
     * The caller sets these after creating the dialog. They are not stored in the arguments, so a
     * recreated fragment falls back to the empty lambdas.
     */
    var onDismissCallback: () -> Unit = {}
    var onRedeemedCallback: () -> Unit = {}


    // region Event handling
    private fun onPrayerRedeemed() {
        runIfViewAttached {
            // The count includes this redemption, so if 2 sessions were already used, 3 is
            // reported.
            addStringValues(
                "Redeem Gift",
                "number_of_redeemed_prayers" to viewModel.state.numSessionsUsed + 1,
                "prayer_id" to viewModel.prayer?.id
            )

            onRedeemedCallback()
            dismissAllowingStateLoss()
        }
    }
    // endregion

    // region Lifecycle
    @Composable
    override fun DialogContent() {
        RedeemSharedContentDialogContent(
            screenState = viewModel.state,
            onAction = viewModel::onAction,
            onSubscribeClicked = ::subscribeUser,
            onPrayerRedeemed = ::onPrayerRedeemed,
            onCloseClicked = {
                addStringValues("Tapped Close Gift View")
                dismissAllowingStateLoss()
            }
        )
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and up this uses the typed getParcelable; older versions use the deprecated
        // untyped call with a safe cast, which is why DEPRECATION is suppressed. Missing arguments
        // leave prayer null.
        val prayer: Prayer? = arguments?.let {
            if (isAtLeastTiramisu()) {
                it.getParcelable("ARG_PRAYER", Prayer::class.java)
            } else {
                it.getParcelable("ARG_PRAYER") as? Prayer
            }
        }

        viewModel.prayer = prayer
        // Falls back to 0 when there are no arguments.
        viewModel.setProgress(arguments?.getInt("ARG_REDEMPTIONS_USED") ?: 0)
        viewModel.setMessage(arguments?.getString("ARG_REFERRER_NAME"))
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()

        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes on only when the emitted user has a subscription with a product, and then treats
        // the update as a redemption.
        viewModel.liveData.observeWithOwner(viewLifecycleOwner) { user ->
            val subscription = user.subscription ?: return@observeWithOwner
            val product = subscription.product ?: return@observeWithOwner

            trackFragmentProductEvent("Redeem Shared Content", product)
            onPrayerRedeemed()
            dismissAllowingStateLoss()
        }
    }
    // endregion

    // region Subscription
    private fun subscribeUser(subscriptionOption: SubscriptionOption) {
        // requireActivity throws if the dialog is not attached to an activity.
        viewModel.purchaseSubscription(requireActivity(), subscriptionOption)
    }
    // endregion
}
