/*
 * Hosts the Compose ProgressScreen for prayer progress and supplies its callbacks. Adding minutes
 * and editing the time goal share one throttled action that opens GoalEditDialog. Back pops the
 * stack, and daily history navigates through ProgressDirections.actionBack. Progress is synced in
 * a lifecycleScope coroutine on each resume and again whenever a "result_goal_updated" result
 * arrives.
 */
package app.hallow.android.scenes.profile.activity

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.profile.GoalEditDialog
import app.hallow.android.utilities.throttleAction
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import dagger.hilt.android.AndroidEntryPoint
import adapters.listenForResults
import adapters.safeNavigate
import kotlinx.coroutines.launch
import app.prayer.progress.PrayerProgressViewModel
import progress.ProgressScreen

@AndroidEntryPoint
class PrayerProgressFragment : BaseComposeFragment(SceneVisibility.VISIBLE) {
  private val viewModel: PrayerProgressViewModel by viewModels()

  /**
   * One throttled instance serves both openAddMinutes and onEditTimeGoal, so the dialog is shown
   * through childFragmentManager.
   */
  private val showGoalEditDialogAction: () -> Unit = throttleAction(this) {
    val fragment = GoalEditDialog()
    fragment.show(childFragmentManager)
  }

  private val navigateAway: () -> Unit = throttleAction(this) {
    findNavController().safeNavigate(ProgressDirections.actionBack())
  }

  @Composable
  override fun Compose() {
    ProgressScreen(
      openAddMinutes = showGoalEditDialogAction,
      onBack = ::popBackStack,
      onEditTimeGoal = showGoalEditDialogAction,
      onOpenDailyHistory = navigateAway
    )
  }

  override fun onResume() {
    super.onResume()

    // lifecycleScope cancels this sync if the fragment is destroyed.
    lifecycleScope.launch { viewModel.syncProgress() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Refresh progress once the goal editor reports a change
    listenForResults("result_goal_updated") { _: Boolean ->
      lifecycleScope.launch { viewModel.syncProgress() }
    }
  }
}
