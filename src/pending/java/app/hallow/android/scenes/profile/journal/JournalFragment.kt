/*
 * Hosts the journal entry screen with the bottom navigation hidden. It supplies callbacks that
 * open prayers, show the options, discard, count and delete dialogs, and leave the screen. Every
 * exit goes through postResultAndPopBackStack, which posts a result on the navigation activity
 * before popping. The previous screen is therefore notified whenever this one closes through those
 * paths. Deletion asks the view model to delete and then leaves the same way.
 */
package app.hallow.android.scenes.profile.journal

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.ui.JournalOptionsDialog
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttleValue
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.clearHidden
import app.hallow.android.extensions.hideSoftKeyboard
import extensions.hideBottomNavigation
import extensions.logPrayerSource
import app.hallow.android.extensions.getNavigationActivity
import extensions.showPrayerCountText
import extensions.showUndoSnackbar
import adapters.trackEvent
import app.journal.JournalScreen
import app.journal.ui.JournalViewModel

class JournalFragment : BaseFragment(SceneVisibility.HIDDEN) {

    private val viewModel: JournalViewModel by viewModels()

    @Composable
    override fun Compose() {
        JournalScreen(
            onPostResultAndPopBackStack = ::postResultAndPopBackStack,
            onPrayerClick = onPrayerClick,
            onShowDiscardDialog = onDiscardRequest,
            onCountClick = onCountClick,
            onOptionsClick = { journal, header -> onOptionsClick(journal to header) },
            onShowDeleteDialog = onDeleteRequest,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate rather than onResume, so returning from a pushed screen does not log
        // it again.
        trackEvent("Viewed Journal Entry")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the prayer screen hides the navigation again.
        hideBottomNavigation()
        clearHidden()
    }

    private val onPrayerClick: (Prayer) -> Unit = throttleValue(this) { prayer ->
        hideSoftKeyboard()
        prayerNavigator.open(prayer)
        logPrayerSource("Journal")
    }

    private val onOptionsClick: (Pair<Journal, String?>) -> Unit = throttleValue(this) { (journal, header) ->
        hideSoftKeyboard()
        trackEvent("Viewed Journal Options")

        // Every emission from the dialog's liveData is treated as a deletion. Observing with the
        // view lifecycle stops delivery once the view is gone.
        JournalOptionsDialog(journal, header)
            .apply { liveData.observe(this@JournalFragment.viewLifecycleOwner) { handleJournalDeleted() } }
            .show(childFragmentManager)
    }

    private val onDiscardRequest = throttleAction(this) { showDiscardDialog() }

    private fun showDiscardDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.discard)
            .setMessage(R.string.dialog_discard_message)
            .setPositiveButton(R.string.ok) { _, _ -> postResultAndPopBackStack() }
            .show()
    }

    private val onCountClick: (Int) -> Unit = throttleValue(this) { count -> showPrayerCountDialog(count) }

    private fun showPrayerCountDialog(count: Int) {
        // The count is formatted into the message by showPrayerCountText; the OK button only
        // dismisses the dialog.
        val message = String.showPrayerCountText(requireContext(), R.string.dialog_count_message, count)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.discard)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()
    }

    private val onDeleteRequest = throttleAction(this) { showDeleteDialog() }

    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_journal_title)
            .setMessage(R.string.dialog_delete_journal_message)
            .setPositiveButton(R.string.delete) { _, _ -> onDeleteConfirmClick() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun onDeleteConfirmClick() {
        deleteJournalAndExit()
    }

    private fun postResultAndPopBackStack() {
        // If getNavigationActivity returns null, the result is skipped but the screen still pops.
        getNavigationActivity()?.postResult()
        popScreen()
    }

    private fun handleJournalDeleted() {
        showUndoSnackbar(R.string.dialog_message_journal_deleted) { deleteJournalAndExit() }
    }

    private fun deleteJournalAndExit() {
        // The delete is issued before leaving, so the view model acts while this fragment is still
        // on the stack.
        viewModel.delete()
        postResultAndPopBackStack()
    }
}
