/*
 * Shows delete and share options for one journal entry. Delete only hands the journal to observers
 * through events, while share builds a text message and opens a share sheet. Every selection is
 * then logged to analytics and passed on to the base dialog's handling.
 */
package app.hallow.android.ui

import adapters.getFormattedString
import app.hallow.android.extensions.shareText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Journal
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.utilities.EntityAndContent

class JournalOptionsDialog(
    private val journal: Journal,
    private val referrerName: String?
) : OptionsDialog() {

    /**
     * Emits the journal when delete is chosen; this dialog removes nothing itself, so whoever
     * observes events must do the deletion.
     */
    private val mutableEvents = MutableLiveData<Journal>()
    val events: LiveData<Journal> = mutableEvents

    override fun getOptions(): List<OptionDialogModel> =
        listOf(
            OptionDialogModel.getDeleteModel(context, R.string.delete_reflection),
            OptionDialogModel.getShareModel(context)
        )

    override fun onOptionSelected(option: OptionDialogModel) {
        // Only ids 5 and 3 trigger an action; any other id falls through to logging "none".
        when (option.id) {
            // delete
            5 -> mutableEvents.setValue(journal)
            // share
            3 -> {
                analyticsTracker.get().trackEventWithValues(
                    "Tapped Share Journal",
                    "prayer" to (journal.prayer?.id ?: "none")
                )
                // With a prayer, the message puts the formatted prayer line and link above the
                // title and entry, separated by blank lines, and trimIndent removes the shared
                // indentation. Without a prayer, a single format string takes the title and entry.
                val message = if (journal.prayer != null) {
                    val prayerLink = EntityAndContent.shareJournal(
                        requireContext(),
                        journal.syncUuid,
                        journal.prayer.id,
                        referrerName
                    )
                    val branchedMessage = String.getFormattedString(
                        requireContext(),
                        R.string.journal_share_with_prayer_message_branch,
                        journal.prayer.title,
                        prayerLink
                    )
                    """
                        $branchedMessage

                        ${journal.title}

                        ${journal.entry}
                    """.trimIndent()
                } else {
                    String.getFormattedString(requireContext(), R.string.journal_share, journal.title, journal.entry)
                }
                shareText(text = message, title = getString(R.string.dialog_journal_options_share_journal))
            }
        }
        // Runs after either branch, so every selection logs this event, and a share logs two
        // events in total.
        analyticsTracker.get().trackEventWithValues(
            "Tapped Journal Option",
            "option" to when (option.id) {
                3 -> "share"
                5 -> "delete_journal"
                else -> "none"
            }
        )
        super.onOptionSelected(option)
    }

}
