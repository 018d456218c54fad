/*
 * Shows a full-screen Compose dialog for writing an update to a campaign. newInstance puts the
 * Campaign into the arguments, and onViewCreated reads it back and hands it to the view model as
 * SetCampaign. The screen draws the view model's state and sends user actions to onAction.
 * Observers tied to the view lifecycle react to the view model: an emitted model goes to the
 * caller's onSaved callback, a dismiss request closes the dialog, and an error opens a
 * network-error dialog whose retry sends PostAction.
 */
package app.hallow.android.scenes.campaign

import adapters.SdkVersion
import adapters.applyDialogBackground
import adapters.observeWithOwner
import adapters.showNetworkErrorDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.ui.CreationExtrasSupplier
import app.hallow.android.ui.FragmentManagerProvider
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.ui.FullScreenViewModelProvider
import app.hallow.android.ui.OwnerViewModelStore
import app.hallow.android.ui.ViewModelStoreSupplier

class CreateCampaignUpdateDialog : FullScreenComposeDialog() {
    // default event handler does nothing
    var onSaved: (CampaignDetailModel) -> Unit = ::onModelIgnored

    companion object {
        /**
         * The "ARG_CAMPAIGN" key must match the key read in onViewCreated, or the dialog closes as
         * soon as its view is created.
         */
        fun newInstance(campaign: Campaign): CreateCampaignUpdateDialog =
            CreateCampaignUpdateDialog().apply {
                arguments = bundleOf(
                    "ARG_CAMPAIGN" to campaign,
                )
            }
    }

    /**
     * One lazy store supplier backs both the store owner and the creation extras, so both resolve
     * the same ViewModelStore. LazyThreadSafetyMode.NONE adds no locking, so the first access must
     * happen on a single thread.
     */
    private val viewModel by run {
        val factoryProducer = FullScreenViewModelProvider(this)
        val viewModelStoreSupplier = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelStoreSupplier(FragmentManagerProvider(this))
        )
        createViewModelLazy(
            CreateCampaignUpdateViewModel::class,
            OwnerViewModelStore(viewModelStoreSupplier),
            CreationExtrasSupplier(null, viewModelStoreSupplier),
            factoryProducer
        )
    }

    @Composable
    override fun DialogContent() {
        // This is read on every recomposition, so the screen follows each new state.
        val state = viewModel.getState()
        CreateCampaignUpdateScreen(
            screenState = state,
            onAction = viewModel::onAction,
        )
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on resume so the dialog background is restored when the dialog returns to the
        // foreground.
        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed getParcelable. Older versions use the untyped call with a
        // safe cast, so a value of another type becomes null instead of throwing.
        val campaign = arguments?.let {
            if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable("ARG_CAMPAIGN", Campaign::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ARG_CAMPAIGN") as? Campaign
            }
        }

        // Missing arguments or a missing campaign close the dialog and skip observer setup.
        if (campaign == null) {
            dismissAllowingStateLoss()
            return
        }

        // The campaign is handed over before any observer is registered.
        viewModel.onAction(CreateCampaignUpdateAction.SetCampaign(campaign))

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // rather than when the fragment is.
        viewModel.getLoadingState().observeWithOwner(viewLifecycleOwner, ::onModelSaved)

        viewModel.getDismissed().observeWithOwner(viewLifecycleOwner, ::onDismissRequested)

        viewModel.getErrorState().observeWithOwner(viewLifecycleOwner, ::onLoadError)
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

    private fun onModelIgnored(model: CampaignDetailModel) {}

    /**
     * The callback runs before dismissal, while the dialog is still attached.
     */
    private fun onModelSaved(model: CampaignDetailModel) {
        onSaved(model)

        dismissAllowingStateLoss()
    }

    private fun onDismissRequested(@Suppress("UNUSED_PARAMETER") it: Boolean?) {
        dismissAllowingStateLoss()
    }

    /**
     * Only Exception instances show the dialog. A null or any other Throwable is ignored.
     */
    private fun onLoadError(it: Throwable?) {
        (it as? Exception)?.let {
            it.showNetworkErrorDialog(requireContext()) { onRetry() }
        }
    }

    /**
     * A retry sends PostAction to the view model again.
     */
    private fun onRetry() {
        viewModel.onAction(CreateCampaignUpdateAction.PostAction)
    }
}
