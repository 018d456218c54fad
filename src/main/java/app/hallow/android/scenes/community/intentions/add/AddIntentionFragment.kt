/*
 * Hosts the add-intention Compose screen in a full-screen dialog, rendering the view model's
 * current state and forwarding screen actions to the view model's onAction. Events from the view
 * model return through handleEvent, and a saved result is published under a fragment-result key
 * before the dialog closes. Both closing paths run the onDismiss callback first and then dismiss,
 * allowing state loss.
 */
package app.hallow.android.scenes.community.intentions.add

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.hallow.android.ui.FullScreenComposeDialog
import adapters.observeWithOwner
import app.hallow.android.extensions.setFragmentResult

class AddIntentionFragment : FullScreenComposeDialog() {

    private val viewModel: IntentionAddViewModel by viewModels { providerFactory }
    /**
     * Defaults to a no-op, so closing still works when setOnIntentionAdded was never called; the
     * callback lives only in this field, not in the arguments.
     */
    private var onDismiss: () -> Unit = {}

    fun setOnIntentionAdded(action: () -> Unit) {
        onDismiss = action
    }

    private fun handleClose() {
        onDismiss()
        dismissAllowingStateLoss()
    }

    private fun handleEvent(event: AddIntentionEvent) {
        when (event) {
            is AddIntentionEvent.SavedResult -> {
                setFragmentResult("add_intention_result", event.intention)
                onDismiss()
                dismissAllowingStateLoss()
            }
        }
    }

    @Composable
    override fun DialogContent() {
        val state = viewModel.currentState
        val close = ::handleClose
        AddIntentionScreen(
            viewState = state,
            onAction = viewModel::onAction,
            onClose = close,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.events.observeWithOwner(this, ::handleEvent)
        tracker.get().trackScreenViewed("create_intention")
    }

    companion object {
        private const val ARG_ID = "community_id"
        private const val ARG_BACKGROUND_COLOR = "background_color"

        /**
         * Both keys are always written to the bundle, holding null when an argument is omitted.
         */
        fun newInstance(communityId: Int? = null, backgroundColor: String? = null): AddIntentionFragment {
            return AddIntentionFragment().apply {
                arguments = bundleOf(
                    ARG_ID to communityId,
                    ARG_BACKGROUND_COLOR to backgroundColor
                )
            }
        }
    }
}
