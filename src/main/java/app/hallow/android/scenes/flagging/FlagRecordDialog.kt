/*
 * Hosts the flag-record Compose screen as a full-screen dialog. It reads the item id and type from
 * the arguments set by newInstance, seeds the view model with SetRecord, and forwards both screen
 * actions and back presses to it. The view model's close, error and URL events make the dialog
 * dismiss, offer a network-error retry or open a custom tab. When the dialog is destroyed for
 * good, it reports "report_screen_closed" as a fragment result.
 */
package app.hallow.android.scenes.flagging

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.FlaggableType
import app.hallow.android.ui.FullScreenComposeDialog
import adapters.SdkVersion
import app.hallow.android.extensions.addBackPressHandler
import adapters.applyDialogBackground
import adapters.observeWithOwner
import adapters.setAdjustPan
import app.hallow.android.extensions.setFragmentResult
import adapters.setTransparentSystemBars
import adapters.showNetworkErrorDialog

class FlagRecordDialog : FullScreenComposeDialog() {

    /**
     * Belongs to this fragment, so it outlives configuration changes, while onCreate sends
     * SetRecord again on each recreation.
     */
    private val viewModel: FlagRecordViewModel by viewModels()

    @Composable
    override fun DialogContent() {
        val state = viewModel.getState()

        FlagRecordScreen(state, onAction = {
            viewModel.onAction(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong returns 0 when the key is absent.
        val flaggableId = requireArguments().getLong("ARG_FLAGGABLE_ID")
        // From API 33 the typed getParcelable is used. Older versions use the untyped overload
        // with a safe cast, so a value of another type becomes null.
        val flaggableType = when {
            SdkVersion.isAtLeastTiramisu() -> requireArguments().getParcelable("ARG_FLAGGABLE_TYPE", FlaggableType::class.java)
            else -> requireArguments().getParcelable<Parcelable>("ARG_FLAGGABLE_TYPE") as? FlaggableType
        }
        // Returns before SetRecord is sent or the back handler is registered.
        if (flaggableType == null) {
            dismissAllowingStateLoss()
            return
        }

        viewModel.onAction(FlagRecordAction.SetRecord(flaggableId, flaggableType))

        // Back presses reach the view model as Back, and within this class the dialog closes only
        // on closeEvent or a missing type.
        addBackPressHandler {
            viewModel.onAction(FlagRecordAction.Back)
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All three observers are registered against the view's lifecycle, not the fragment's.
        viewModel.closeEvent.observeWithOwner(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        viewModel.errorEvent.observeWithOwner(viewLifecycleOwner) {
            // Only Exception errors show a dialog, and other Throwables are ignored; the dialog's
            // retry callback sends Continue.
            if (it is Exception) {
                it.showNetworkErrorDialog(requireContext()) {
                    viewModel.onAction(FlagRecordAction.Continue)
                }
            }
        }

        // Each URL string is parsed and opened in a custom tab with default settings.
        viewModel.urlEvent.observeWithOwner(viewLifecycleOwner) {
            CustomTabsIntent.Builder()
                .build()
                .launchUrl(requireContext(), Uri.parse(it))
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Sent on every destroy except a configuration change, including the early dismiss when the type is missing.
        if (activity?.isChangingConfigurations != true) {
            setFragmentResult("report_screen_closed", true)
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The background is applied again on every resume, not only once.
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()

        dialog?.window?.apply {
            // The isLightTheme resource value is passed to the system-bar setup.
            setTransparentSystemBars(resources.getBoolean(R.bool.isLightTheme))
            setAdjustPan()
        }
    }

    companion object {
        /**
         * The keys stored here are the ones onCreate reads, and the type is stored as a
         * Parcelable.
         */
        fun newInstance(flaggableId: Long, flaggableType: FlaggableType): FlagRecordDialog {
            return FlagRecordDialog().apply {
                arguments = bundleOf(
                    "ARG_FLAGGABLE_ID" to flaggableId,
                    "ARG_FLAGGABLE_TYPE" to flaggableType
                )
            }
        }
    }
}
