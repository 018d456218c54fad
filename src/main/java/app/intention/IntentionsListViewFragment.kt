/*
 * Hosts the intention list as a Compose screen and turns view-model navigation events into
 * dialogs, sheets and navigation. The screen sends user actions to the view model through
 * onAction. The view model answers with IntentionsNavigation events, which the observer set up in
 * onViewCreated routes to one of four wrapped handlers. The list is reloaded on every resume and
 * whenever a child fragment posts a result under "add_intention_result".
 */
package app.intention

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import adapters.observeWithOwner
import app.hallow.android.R
import app.hallow.android.models.Intention
import app.hallow.android.models.community.Post
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.ui.IntentionDialog
import app.hallow.android.utilities.CoroutineHelpers
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import navigation2.navigateToIntentionDetails

class IntentionsListViewFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    private val viewModel by viewModels<IntentionsListViewModel>()

    /**
     * Refreshing here, not only at creation, reloads the list after returning from details or any
     * other screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so the observer is dropped with the view and re-added if the
        // view is recreated.
        viewModel.events.observeWithOwner(viewLifecycleOwner) { event ->
            when (event) {
                IntentionsNavigation.CreatePersonalIntention -> showIntentionDialogAction()
                is IntentionsNavigation.CreateCommunityIntention -> onAddIntentionAction(event)
                is IntentionsNavigation.OpenIntention -> onIntentionAction(event.intention)
                is IntentionsNavigation.OpenPost -> onIntentionPostAction(event.post)
            }
        }
        // Any result posted to the child fragment manager under this key, whatever its bundle
        // holds, reloads the list.
        childFragmentManager.setFragmentResultListener(
            "add_intention_result",
            this,
        ) { _, _ ->
            viewModel.refresh()
        }

        childFragmentManager.setFragmentResultListener(
            "add_intention_result",
            this,
        ) { _, _ ->
            viewModel.refresh()
        }
    }

    @Composable
    override fun Compose() {
        IntentionListScreen(
            screenState = viewModel.state,
            onAction = viewModel::onAction,
            onBack = { popBackStack() }
        )
    }

    private val showIntentionDialogAction = CoroutineHelpers.singleAction(this) {
        val intentionDialog = IntentionDialog.newInstance(getString(R.string.pray_for_an_intention), null)
        intentionDialog.showFragment(childFragmentManager)
    }

    private val onAddIntentionAction = CoroutineHelpers.singleValue<IntentionsNavigation.CreateCommunityIntention>(this) {
        AddIntentionFragment.newInstance().show(childFragmentManager)
    }

    private val onIntentionAction = CoroutineHelpers.singleValue<Intention>(this) { intention ->
        findNavController().navigateToIntentionDetails(intention.id, intention = intention)
    }

    /**
     * A post has no intention id here, so -1L fills the id slot and the post itself goes as
     * communityIntention.
     */
    private val onIntentionPostAction = CoroutineHelpers.singleValue<Post.IntentionPost>(this) { post ->
        findNavController().navigateToIntentionDetails(-1L, communityIntention = post)
    }
}
