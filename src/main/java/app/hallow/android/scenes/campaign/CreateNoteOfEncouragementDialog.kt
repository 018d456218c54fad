/*
 * Shows a full-screen Compose dialog for writing a note of encouragement on a campaign, optionally
 * tied to an existing CampaignPost. newInstance packs both objects into the arguments.
 * onViewCreated reads them back, closes the dialog if there is no campaign, and otherwise sends
 * SetCampaign with the campaign and the possibly-null post. It then registers observers on the
 * view model's LiveData streams, all bound to the view lifecycle. The Compose screen draws the
 * view-model state, forwards actions to onAction and reports analytics through trackEvent. Callers
 * may set onSaved and onDismiss, and both do nothing by default.
 */
package app.hallow.android.scenes.campaign

import adapters.SdkVersion
import adapters.applyDialogBackground
import adapters.observeWithOwner
import adapters.showNetworkErrorDialog
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.ui.CreationExtrasSupplier
import app.hallow.android.ui.FragmentManagerProvider
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.ui.FullScreenViewModelProvider
import app.hallow.android.ui.OwnerViewModelStore
import app.hallow.android.ui.ViewModelStoreSupplier
import app.hallow.android.utilities.EventTracker

class CreateNoteOfEncouragementDialog : FullScreenComposeDialog() {
    // default event handler does nothing
    var onSaved: (CampaignDetailModel) -> Unit = ::onModelIgnored
    /**
     * Assign this before showing the dialog. It runs only on the getDismissed path, and the
     * default does nothing.
     */
    var onDismiss: () -> Unit = ::onNoOp

    companion object {
        /**
         * When post is omitted, bundleOf stores null under "ARG_CAMPAIGN_POST", so reading that
         * key later yields null and the dialog runs without a post.
         */
        fun newInstance(campaign: Campaign, post: CampaignPost? = null): CreateNoteOfEncouragementDialog =
            CreateNoteOfEncouragementDialog().apply {
                arguments = bundleOf(
                    "ARG_CAMPAIGN" to campaign,
                    "ARG_CAMPAIGN_POST" to post,
                )
            }
    }

    /**
     * The view model is resolved the same way as in the update dialog: one shared lazy store
     * supplier feeds both the store owner and the creation extras, with no locking.
     */
    private val viewModel by run {
        val factoryProducer = FullScreenViewModelProvider(this)
        val viewModelStoreSupplier = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelStoreSupplier(FragmentManagerProvider(this))
        )
        createViewModelLazy(
            CreateNoteOfEncouragementViewModel::class,
            OwnerViewModelStore(viewModelStoreSupplier),
            CreationExtrasSupplier(null, viewModelStoreSupplier),
            factoryProducer
        )
    }

    @Composable
    override fun DialogContent() {
        // Reading the state inside the composable makes each new state trigger a recomposition of
        // the screen.
        val state = viewModel.getState()
        CreateNoteOfEncouragementScreen(
            screenState = state,
            onAction = viewModel::onAction,
            trackEvent = ::trackEvent,
        )
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The version check picks the typed getParcelable on API 33 and later. Older versions use
        // the deprecated call with a safe cast that turns a mismatched type into null.
        val campaign = arguments?.let {
            if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable("ARG_CAMPAIGN", Campaign::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ARG_CAMPAIGN") as? Campaign
            }
        }

        // The post is decoded the same way. A missing or mismatched value becomes null and is
        // allowed.
        val post = arguments?.let {
            if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable("ARG_CAMPAIGN_POST", CampaignPost::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ARG_CAMPAIGN_POST") as? CampaignPost
            }
        }

        // Only the campaign is required. Without one, the dialog closes before any action is sent
        // or any observer is registered.
        if (campaign == null) {
            dismissAllowingStateLoss()
            return
        }

        // Sending the campaign and post first means the view model has them before any observed
        // stream can deliver a value.
        viewModel.onAction(EncouragementAction.SetCampaign(campaign, post))

        // Each model emitted by getLoadingState is passed to onSaved, and then the dialog closes.
        viewModel.getLoadingState().observeWithOwner(viewLifecycleOwner, ::onModelSaved)

        // getDismissed emits Unit, and onDismissAction calls the caller's onDismiss before
        // closing.
        viewModel.getDismissed().observeWithOwner(viewLifecycleOwner, ::onDismissAction)

        viewModel.getErrorState().observeWithOwner(viewLifecycleOwner, ::onDismissRequested)

        viewModel.getSavedState().observeWithOwner(viewLifecycleOwner, ::onLoadError)

        viewModel.getClosedState().observeWithOwner(viewLifecycleOwner, ::openLink)
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    private fun onModelIgnored(model: CampaignDetailModel) {}

    private fun onNoOp() {}

    /**
     * The caller sees the model while the fragment is still attached.
     */
    private fun onModelSaved(model: CampaignDetailModel) {
        onSaved(model)

        dismissAllowingStateLoss()
    }

    /**
     * The order matters: the caller's hook runs first, then the dialog closes, even if the state
     * is already saved.
     */
    private fun onDismissAction(@Suppress("UNUSED_PARAMETER") it: Unit) {
        onDismiss()
        dismissAllowingStateLoss()
    }

    private fun onDismissRequested(@Suppress("UNUSED_PARAMETER") it: Boolean) {
        dismissAllowingStateLoss()
    }

    /**
     * The cast throws ClassCastException if tracker holds something other than an
     * EventTracker.
     */
    private fun trackEvent(event: String, properties: Map<String, Any>) {
        (tracker.get() as EventTracker).logEventWithProperties(
            event,
            properties
        )
    }

    /**
     * A null or non-Exception Throwable is dropped. An Exception opens a dialog whose retry
     * resends the note.
     */
    private fun onLoadError(it: Throwable?) {
        (it as? Exception)?.let {
            it.showNetworkErrorDialog(requireContext()) { onRetry() }
        }
    }

    /**
     * A retry re-sends PostNote instead of rebuilding the note.
     */
    private fun onRetry() {
        viewModel.onAction(EncouragementAction.PostNote)
    }

    /**
     * The string is parsed with Uri.parse, which does not validate it, and opened in a Custom Tab
     * using the fragment's context.
     */
    private fun openLink(it: String) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(it))
    }
}
