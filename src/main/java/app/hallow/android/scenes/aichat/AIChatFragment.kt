/*
 * Hosts the AI chat Compose screen in a fragment with the navigation bar hidden. It wires the
 * screen's callbacks to back navigation, the Intercom messenger, in-app deeplink handling and a
 * rename dialog. Navigation arguments held in viewModel decide commute-tool mode and the context
 * name reported by the exit analytics event. On first view creation a disclaimer dialog is shown
 * once, guarded by a flag in the injected SessionStore.
 */
package app.hallow.android.scenes.aichat

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.hallow.android.extensions.handleDeeplink
import adapters.resetScene
import adapters.trackEventWithValues
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.welnetor.AIDisclaimerDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import aichat2.AIChatFragmentArgs
import aichat2.AIChatScreen
import aichat2.RenameChatDialogParams
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.input.input
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import dagger.Lazy

class AIChatFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Despite its name this holds navigation arguments; only showKeyboard and searchMode are read
     * from it.
     */
    private val viewModel: AIChatFragmentArgs by navArgs()

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var intercom: Lazy<Intercom>

    /**
     * Intercom is injected through dagger.Lazy, so the SDK instance is only obtained when this
     * action first runs.
     */
    private val openIntercom = debounceAction(this) {
        intercom.get().present()
    }

    /**
     * Opens a dialog prefilled with the current title; OK passes the entered text to onRename.
     * onDismiss runs on every dismissal, so cancel() is also reached after OK and after the Cancel
     * button. Callers must therefore tolerate cancel following onRename.
     */
    private val showRenameDialog = debounceValue(this) { dialogParams: RenameChatDialogParams ->
        MaterialDialog(requireContext()).run {
            title(R.string.hallow_ai_rename_chat)
            input(
                prefill = dialogParams.title,
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            ) { _, result ->
                dialogParams.onRename(result.toString())
            }
            cancelable(true)
            positiveButton(R.string.general_word_ok)
            negativeButton(R.string.general_word_cancel) {
                dialogParams.cancel()
            }
            onDismiss {
                dialogParams.cancel()
            }
            show()
        }
    }

    /**
     * Every route is accepted except PRAYERS and COLLECTIONS, for which this fragment returns
     * false and declines the link.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.PRAYERS && deeplink.route != Route.COLLECTIONS
    }

    @Composable
    override fun Compose() {
        // The showKeyboard argument is passed on as isForCommuteTool.
        AIChatScreen(
            onRequestClose = ::popBackStack,
            onRequestIntercom = openIntercom,
            onHandleDeeplink = { handleDeeplink(it) },
            onRequestRenameDialog = showRenameDialog,
            isForCommuteTool = viewModel.showKeyboard,
        )
    }

    /**
     * This one-argument overload lets the Compose callback reach the extension handleDeeplink,
     * which is always called with false.
     */
    private fun handleDeeplink(deeplink: Deeplink) {
        handleDeeplink(deeplink, false)
    }

    override fun onDestroy() {
        // Sent before super.onDestroy, with a context of "search" or "chat" from getContextName.
        trackEventWithValues(
            "Exited Screen",
            "screen_name" to "ai_chat",
            "ai" to "hallow",
            "context" to getContextName(),
        )
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The AI disclaimer is shown only once; the flag is stored before showing it
        if (!settingsRepository.hasShownInitialHallowAIDialog) {
            settingsRepository.hasShownInitialHallowAIDialog = true
            // Uses childFragmentManager, so the dialog is tied to this fragment.
            AIDisclaimerDialog.create().show(childFragmentManager)
        }
    }

    private fun getContextName(): String {
        return if (viewModel.searchMode) "search" else "chat"
    }
}
