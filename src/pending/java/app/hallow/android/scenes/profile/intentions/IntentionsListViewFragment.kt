/*
 * Shows the intention list screen by feeding it the view model's state and sending user actions
 * back to the view model. The view model replies with events. The fragment observes these once its
 * view exists and routes each one to navigation or to a dialog through throttled handlers. The
 * list reloads on every resume and whenever a child fragment posts the "add_intention_result"
 * result, so changes made in the add dialog appear without reopening the screen.
 */
package app.hallow.android.scenes.profile.intentions

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.models.Intention
import app.hallow.android.models.community.Post
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttleValue
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import adapters.observeNonNull

class IntentionsListViewFragment : BaseFragment(SceneVisibility.VISIBLE) {
    private val viewModel: IntentionsListViewModel by viewModels()

    @Composable
    override fun Compose() {
        val state = viewModel.state()

        IntentionsListScreen(
            state = state,
            onAction = viewModel::onAction,
            onClose = this::closeFragment
        )
    }

    /**
     * Reloads on each resume so that changes made on screens pushed on top, such as the details
     * screen, show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val addIntentionResultListener = FragmentResultListener { _, _ ->
            refreshAfterEdit()
        }

        // Bound to viewLifecycleOwner, so events stop being handled once the view is destroyed and
        // no navigation runs against a torn-down view.
        viewModel.events().observeNonNull(viewLifecycleOwner, ::handleAction)

        // The key must match the one the add dialog posts its result under, and the listener is
        // tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "add_intention_result",
            this,
            addIntentionResultListener
        )
        childFragmentManager.setFragmentResultListener("add_intention_result", this) { _, _ ->
            refreshAfterEdit()
        }
    }

    private fun refreshAfterEdit() {
        viewModel.refresh()
    }

    private fun handleAction(action: IntentionListEvent) {
        when (action) {
            is IntentionListEvent.OpenAddIntention -> onAddIntentionClick(action)
            is IntentionListEvent.IntentionClicked -> onIntentionClick(action.intention)
            is IntentionListEvent.IntentionPostClicked -> onIntentionPostClick(action.post)
            IntentionListEvent.ShowIntentionDialog -> showIntentionDialog()
        }
    }

    private val showIntentionDialog = throttleAction(this) { showIntentionDialogFragment() }

    /**
     * A post opens the same details destination with intentionId -1 and no intention, so the
     * details screen has only the post to work from.
     */
    private val onIntentionPostClick: (Post.IntentionPost) -> Unit = throttleValue(this) { intentionPost ->
        val intentionPostDirections = IntentionDetailsFragmentDirections
            .actionIntention(
                intentionId = -1L,
                intention = null,
                intentionPost = intentionPost
            )

        findNavController().navigate(intentionPostDirections)
    }

    /**
     * A plain intention passes both its id and the object itself and omits the post argument, so
     * that argument takes its default.
     */
    private val onIntentionClick: (Intention) -> Unit = throttleValue(this) { intention ->
        val intentionDirections = IntentionDetailsFragmentDirections
            .actionIntention(
                intentionId = intention.id,
                intention = intention
            )

        findNavController().navigate(intentionDirections)
    }

    private fun closeFragment() {
        popScreen()
    }

    /**
     * The dialog is shown through childFragmentManager so that its result reaches the listener
     * registered there in onViewCreated.
     */
    private fun showAddIntentionDialog(action: IntentionListEvent.OpenAddIntention) {
        AddIntentionFragment
            .newInstance()
            .show(childFragmentManager)
    }

    private fun showIntentionDialogFragment() {
        IntentionDialog
            .newInstance(getString(R.string.intention_tooltip_text), null)
            .show(childFragmentManager)
    }

    /**
     * Property initializers run at construction, before onViewCreated subscribes to events, so
     * this handler exists by the time handleAction uses it, even though it is declared last.
     */
    private val onAddIntentionClick: (IntentionListEvent.OpenAddIntention) -> Unit = throttleValue(this) { action ->
        showAddIntentionDialog(action)
    }
}
