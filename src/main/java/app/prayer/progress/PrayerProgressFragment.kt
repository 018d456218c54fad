/*
 * Hosts the prayer progress screen as a compose fragment and wires its callbacks to a goal edit
 * dialog, a back-stack pop and navigation to the streak destination. The view model refetches
 * streak data on each resume. It fetches again whenever a child fragment posts the
 * "result_goal_updated" result, whose listener onViewCreated registers. Both action lambdas are
 * wrapped with debounceAction tied to this fragment.
 */
package app.prayer.progress

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import adapters.listenForChildResult
import adapters.safeNavigate
import app.hallow.android.scenes.profile.GoalEditDialog
import app.hallow.android.utilities.debounceAction
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.StreakDirections
import kotlinx.coroutines.launch

class PrayerProgressFragment: BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    private val viewModel: PrayerProgressViewModel by viewModels()

    /**
     * The same lambda is passed as onEditGoal and onCreateGoal, so editing and creating a goal
     * open the same dialog.
     */
    private val onEditGoal = debounceAction(this) { showGoalEditDialog() }

    private val onNavigateToPrayers = debounceAction(this) { navigateToPrayers() }

    override fun onResume() {
        super.onResume()
        // fetchStreak suspends, so it runs in lifecycleScope and is cancelled with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            viewModel.fetchStreak()
        }
    }

    @Composable
    override fun Compose() {
        MelvaFenScreen(
            onEditGoal = onEditGoal,
            onBack = ::popBackStack,
            onCreateGoal = onEditGoal,
            onViewMelvaFen = onNavigateToPrayers
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is shown on childFragmentManager, so this child-result listener is where its
        // update arrives.
        listenForChildResult(
            "result_goal_updated",
            ::onGoalUpdated
        )
    }

    private fun showGoalEditDialog() {
        GoalEditDialog().show(
            manager = childFragmentManager
        )
    }

    /**
     * The updated flag is ignored: any result, true or false, triggers a refetch.
     */
    private fun onGoalUpdated(updated: Boolean) {
        lifecycleScope.launch {
            viewModel.fetchStreak()
        }
    }

    private fun navigateToPrayers() {
        findNavController().safeNavigate(
            StreakDirections.actionStreak()
        )

    }

}
