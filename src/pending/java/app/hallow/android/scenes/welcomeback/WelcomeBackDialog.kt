/*
 * Shows a full-screen welcome-back offer for a collection. newInstance stores the collection's
 * title, short description and medium image URL as arguments, onCreate passes them to the view
 * model, and DialogContent renders the view model's state with callbacks for actions, purchase and
 * close. The dialog dismisses itself when the user taps close or when screenState emits a user
 * with a subscription product, logging an analytics event in either case.
 */
package app.hallow.android.scenes.welcomeback

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.models.Collection
import app.hallow.android.models.Offer
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.ui.FullScreenComposeDialog
import adapters.applyDialogBackground
import adapters.observeWithOwner
import adapters.trackEvent
import adapters.trackFragmentProductEvent
import welcomeback.WelcomeBackDialogContent
import welcomeback.WelcomeBackViewModel

class WelcomeBackDialog : FullScreenComposeDialog() {

    /**
     * Created lazily by viewModelFactory and scoped to this fragment; onCreate is its first
     * access.
     */
    private val viewModel: WelcomeBackViewModel by viewModels { viewModelFactory }

    /**
     * Runs after every dismissal, whatever its cause.
     */
    private var onDismissCallback: () -> Unit = {}

    companion object {
        private const val ARG_CONTENT_TITLE = "ARG_CONTENT_TITLE"
        private const val ARG_CONTENT_SUBTITLE_TITLE = "ARG_CONTENT_SUBTITLE_TITLE"
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"

        fun newInstance(
            collection: Collection
        ): WelcomeBackDialog {
            val fragment = WelcomeBackDialog()
            fragment.arguments = bundleOf(
                ARG_CONTENT_TITLE to collection.title,
                ARG_CONTENT_SUBTITLE_TITLE to collection.shortDesc,
                ARG_IMAGE_URL to collection.images.medium
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys fall back to empty strings, while requireArguments throws if no arguments
        // bundle was set at all.
        viewModel.setContentInfo(
            contentTitle = requireArguments().getString(ARG_CONTENT_TITLE, ""),
            contentSubtitle = requireArguments().getString(ARG_CONTENT_SUBTITLE_TITLE, ""),
            imageUrl = requireArguments().getString(ARG_IMAGE_URL, "")
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume as well as in setWindowTransitions.
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation is tied to the view's lifecycle rather than the fragment's.
        viewModel.screenState.observeWithOwner(viewLifecycleOwner) { user ->
            onUserLoaded(user)
        }

    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    @Composable
    override fun DialogContent() {
        WelcomeBackDialogContent(
            screenState = viewModel.state,
            onAction = viewModel::onAction,
            onSubscribeClicked = { subscriptionOption, offer -> purchase(subscriptionOption, offer) },
            onCloseClicked = { onCloseTapped() },
        )
    }

    private fun onUserLoaded(user: User) {
        // A user without a subscription product returns early, so the dialog stays open until an
        // emission carries one.
        val product = user.subscription?.product ?: return
        trackFragmentProductEvent("Welcome Back View", product)
        // Allowing state loss avoids an exception if the emission arrives after state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseTapped() {
        trackEvent("Tapped Close Welcome Back View")
        dismissAllowingStateLoss()
    }

    private fun purchase(subscriptionOption: SubscriptionOption, offer: Offer?) {
        // requireActivity throws if the fragment is not attached to an activity when purchase is
        // tapped.
        viewModel.purchase(requireActivity(), subscriptionOption, offer)
    }

}
