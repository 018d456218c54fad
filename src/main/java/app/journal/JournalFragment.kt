/*
 * Hosts the Compose journal editor in a fragment and turns its callbacks into dialogs, prayer
 * navigation, analytics and leaving the screen. JournalScreen gets only callbacks, and each one
 * except exit is wrapped by debouncedValue or debounceAction. Deleting takes two steps: the
 * options dialog emits, a confirmation dialog asks, and only then is syncJournal called. Exit,
 * confirmed exit and delete all end in postResultAndPopBackStack.
 */
package app.journal

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.ui.JournalOptionsDialog
import app.hallow.android.utilities.debouncedAction
import app.hallow.android.utilities.debouncedValue
import app.navigation.NavigationBarVisibility
import app.navigation.BaseComposeFragment
import adapters.disableEdgeToEdge
import app.hallow.android.extensions.getNavigationActivity
import adapters.getFormattedString
import app.hallow.android.extensions.hideSoftKeyboard
import adapters.resetScene
import adapters.showConfirmDialogFromResource
import adapters.trackEvent
import adapters.trackScreenSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.utilities.debounceAction

class JournalFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Scoped to this fragment by viewModels(), created lazily on first use and kept across
     * configuration changes.
     */
    private val viewModel: JournalEditorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires once per fragment creation rather than on each resume.
        trackEvent("Viewed Journal Entry")
    }

    override fun onResume() {
        super.onResume()
        disableEdgeToEdge()
        resetScene()
    }

    @Composable
    override fun Compose() {
        JournalScreen(
            exit = ::postResultAndPopBackStack,
            prayerDetails = prayerSelected,
            titleLengthError = titleLengthErrorAction,
            bodyLengthError = bodyLengthErrorAction,
            saveJournalError = networkErrorAction,
            journalOptions = { journal, name -> optionsResultCallback(journal to name) },
            exitWithOutSaving = exitDialogAction
        )
    }

    /**
     * These properties are set at construction in declaration order, so they exist before Compose
     * first runs even though they are written below it.
     */
    private val prayerSelected = debouncedValue<Prayer> { prayer ->
        navigateToPrayerDetail(prayer)
    }

    private val optionsResultCallback = debouncedValue<Pair<Journal, String?>> { event ->
        showJournalOptions(event)
    }

    private val titleLengthErrorAction = debounceAction(this) {
        showTitleLengthError()
    }

    private val bodyLengthErrorAction = debouncedValue<Int> { charDifference ->
        showBodyLengthWarning(charDifference)
    }

    private val networkErrorAction = debounceAction(this) {
        showNetworkError()
    }

    private fun showBodyLengthWarning(charDifference: Int) {
        val message = String.getFormattedString(
            requireContext(),
            R.string.dialog_journals_max_length_warning_message,
            charDifference
        )
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_journals_max_length_warning_title)
            .setMessage(message)
            .setPositiveButton(R.string.general_word_ok) { _, _ ->
                // Do nothing
            }
            .show()
    }

    private val exitDialogAction = debounceAction(this) {
        showExitConfirmation()
    }

    private fun showExitConfirmation() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.reflect_just_checking)
            .setMessage(R.string.reflect_check_message)
            .setPositiveButton(R.string.general_word_yes) { _, _ -> postResultAndPopBackStack() }
            .setNegativeButton(R.string.general_word_cancel, null)
            .show()
    }

    /**
     * Deletion is reached only through this confirmation's callback, never straight from the
     * options dialog.
     */
    private fun showDeleteConfirmation() {
        showConfirmDialogFromResource(
            titleRes = R.string.journal_details_deletion_confirmation_message,
            callback = { deleteJournal() }
        )
    }

    /**
     * syncJournal runs first and its result is returned; also then pops the screen, so the view
     * model call is made before the fragment leaves.
     */
    private fun deleteJournal() = viewModel.syncJournal().also { postResultAndPopBackStack() }

    private fun navigateToPrayerDetail(prayer: Prayer) {
        // Hides the keyboard before handing off so it does not stay open over the prayer screen.
        hideSoftKeyboard()
        sceneInjector.onPrayerSelected(prayer, AutoPlayCommand.NONE, null)
        trackScreenSource("Journal")
    }

    private fun showJournalOptions(journalArg: Pair<Journal, String?>) {
        val (journal, title) = journalArg
        hideSoftKeyboard()
        trackEvent("Viewed Journal Options")
        JournalOptionsDialog(journal, title).apply {
            // Any journal emitted by the options dialog asks for deletion
            events.observe(this@JournalFragment.viewLifecycleOwner) {
                showDeleteConfirmation()
            }
        }.show(childFragmentManager)
    }

    private fun postResultAndPopBackStack() {
        // When no navigation activity is found the call is skipped, but the back stack is still
        // popped.
        getNavigationActivity()?.showLansaVexIfAvailable()
        popBackStack()
    }

    private fun showNetworkError() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_generic_network_error_title)
            .setMessage(R.string.general_phrase_unknown_error)
            .setPositiveButton(R.string.general_word_ok) { _, _ -> }
            .show()
    }

    private fun showTitleLengthError() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_journals_max_length_warning_title)
            .setMessage(R.string.dialog_journals_title_max_length)
            .setPositiveButton(R.string.general_word_ok) { _, _ -> }
            .show()
    }
}
