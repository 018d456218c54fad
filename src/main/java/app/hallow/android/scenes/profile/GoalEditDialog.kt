/*
 * A full-screen dialog for picking a weekly goal from seven image buttons and saving it through
 * the shared StreakGoalViewModel. The view model's goal LiveData drives which buttons look
 * selected, and the save button starts a debounced, network-checked update. The button list is
 * built in onViewCreated before the observer is attached, so updateGoalButtons never reads it
 * uninitialized. A "result_goal_updated" fragment result is sent whenever the dialog is dismissed.
 */
package app.hallow.android.scenes.profile

import adapters.alwaysOnFragmentUi
import adapters.applyDialogBackground
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.runIfNetworkAvailable
import app.hallow.android.extensions.setFragmentResult
import adapters.setThrottledClickListener
import adapters.showErrorDialog
import adapters.successOnFragmentUi
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.hallow.android.R
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.utilities.debounceAction
import databinding.FragmentGoalEditBinding
import app.journal.ui.StreakGoalViewModel
import androidx.lifecycle.ViewModelLazy

class GoalEditDialog : FullScreenViewModelDialog(R.layout.fragment_goal_edit) {

    companion object {}

    private val binding by lazyViewLifecycle(FragmentGoalEditBinding::bindToView)
    /**
     * Taken from appViewModelStore rather than the fragment's own store, so this dialog works on
     * the same instance as any other screen that uses that store.
     */
    private val viewModel by ViewModelLazy(StreakGoalViewModel::class, { appViewModelStore }, { providerFactory })

    /**
     * Repeated taps collapse into one run, and nothing runs offline (a dialog is shown instead).
     * The loading state ends on success and on failure alike; only success closes the dialog.
     */
    private val saveClickAction = debounceAction(this) {
        runIfNetworkAvailable(networkStateManager, showDialogOnFailure = true) {
            binding.saveButton.startLoading()
            viewModel.updateWeeklyGoal()
                .alwaysOnFragmentUi(this) {
                    binding.saveButton.stopLoading()
                }
                .successOnFragmentUi(this) {
                    dismissAllowingStateLoss()
                }
                .failOnFragmentUi(this) {
                    showErrorDialog(it)
                }
        }
    }

    /**
     * Assigned in onViewCreated and read only by updateGoalButtons.
     */
    private lateinit var buttons: List<ImageButton>

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Sent as true on every dismissal, including the close button and a failed save, not only
        // after a successful update.
        setFragmentResult("result_goal_updated", true)
    }

    override fun onResume() {
        super.onResume()

        applyDialogBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        buttons = listOf(
            binding.goal1,
            binding.goal2,
            binding.goal3,
            binding.goal4,
            binding.goal5,
            binding.goal6,
            binding.goal7
        )

        viewModel.goalLive.observe(viewLifecycleOwner) {
            updateGoalButtons(it)
        }

        binding.saveButton.setOnClickListener {
            saveClickAction.invoke()
        }

        binding.closeButton.setThrottledClickListener {
            dismissAllowingStateLoss()
        }
    }

    // Every button whose tag value is not above the goal is shown as selected.
    private fun updateGoalButtons(goal: Int) {
        buttons.forEach { view ->
            val tagValue = view.tag.parseGoalTag()

            view.isSelected = tagValue <= goal
        }
    }

    /**
     * A non-String tag counts as 0, so its button is selected for any goal of 0 or more. With goal
     * 3, tags "1" to "3" are selected and "4" to "7" are not.
     */
    private fun Any.parseGoalTag(): Int {
        return if (this is String) {
            this.toInt()
        } else {
            0
        }
    }
}
