/*
 * Shows a full-screen Compose dialog with a title, subtitle and image, and lets the user buy a
 * subscription through WelcomeBackViewModel. newInstance packs the three strings into the
 * arguments, and onCreate reads them back and hands them to the view model with the "upgrade"
 * source. The Compose content sends screen actions to the view model, subscription picks to
 * purchase and close taps to a tracked dismiss. After the view is created, emitted users are
 * observed, and a user who already has a subscription product closes the dialog. onDismissCallback
 * runs after every dismissal.
 */
package app.hallow.android.scenes.subscription.unlock

import adapters.addStringValues
import adapters.applyDialogBackground
import adapters.observeWithOwner
import adapters.trackFragmentProductEvent
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.models.Offer
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.ui.FullScreenComposeDialog
import unlock.UnlockForFreeDialogContent
import welcomeback.WelcomeBackViewModel

class UnlockForFreeDialog : FullScreenComposeDialog() {

    companion object {
        private const val ARG_CONTENT_TITLE = "ARG_CONTENT_TITLE"
        private const val ARG_CONTENT_SUBTITLE_TITLE = "ARG_CONTENT_SUBTITLE_TITLE"
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

        fun newInstance(
            contentTitle: String,
            contentSubtitle: String,
            imageUrl: String,
        ): UnlockForFreeDialog {
            val dialog = UnlockForFreeDialog()
            // Values live in the arguments bundle so they survive fragment recreation and are read
            // back in onCreate.
            dialog.arguments = bundleOf(
                ARG_CONTENT_TITLE to contentTitle,
                ARG_CONTENT_SUBTITLE_TITLE to contentSubtitle,
                ARG_IMAGE_URL to imageUrl
            )
            return dialog
        }
    }

    private val viewModel: WelcomeBackViewModel by viewModels()

    /**
     * Starts as a no-op so onDismiss can call it unconditionally; it is not in the arguments, so a
     * recreated dialog falls back to the no-op.
     */
    var onDismissCallback: () -> Unit = ::doNothing

    private fun doNothing() {
        // no-op
    }

    private fun onSubscriptionSelected(subscriptionOption: SubscriptionOption, offer: Offer?) {
        launchPurchase(subscriptionOption, offer)
    }

    private fun onCloseTapped() {
        addStringValues("Tapped Close Unlock For Free View")
        // Allowing state loss lets the close tap dismiss even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun onUserLoaded(user: User) {
        // Only a user whose subscription has a product triggers tracking and dismissal; a null
        // subscription or product leaves the dialog open.
        user.subscription?.product?.also {
            trackFragmentProductEvent("Unlock For Free View", it)
            dismissAllowingStateLoss()
        }
    }

    private fun launchPurchase(subscriptionOption: SubscriptionOption, offer: Offer?) {
        // requireActivity throws if the dialog is no longer attached, so purchases can start only
        // while it is shown.
        viewModel.purchase(requireActivity(), subscriptionOption, offer)
    }

    @Composable
    override fun DialogContent() {
        UnlockForFreeDialogContent(
            screenState = viewModel.state,
            onAction = viewModel::onAction,
            onSubscribeClicked = ::onSubscriptionSelected,
            onCloseClicked = ::onCloseTapped
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.source = "upgrade"

        // requireArguments throws when the dialog was built without arguments, so instances must
        // come from newInstance.
        val contentTitle = requireArguments().getString(ARG_CONTENT_TITLE, "")
        val contentSubtitle = requireArguments().getString(ARG_CONTENT_SUBTITLE_TITLE, "")
        val imageUrl = requireArguments().getString(ARG_IMAGE_URL, "")

        viewModel.setContentInfo(contentTitle, contentSubtitle, imageUrl)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        // The background is applied when window transitions are set up and again on every resume.
        applyDialogBackground()
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so emissions stop reaching onUserLoaded once the dialog's
        // view is destroyed.
        viewModel.screenState.observeWithOwner(viewLifecycleOwner, ::onUserLoaded)
    }
}
