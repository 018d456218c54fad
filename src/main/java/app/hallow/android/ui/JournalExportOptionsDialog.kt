/*
 * Offers journal export as CSV or TXT and reports the choice through formatSelectionData: true for
 * CSV, false for TXT.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.view.OptionDialogModel

class JournalExportOptionsDialog : OptionsDialog() {

    private val formatSelection = MutableLiveData<Boolean>()
    val formatSelectionData: LiveData<Boolean> = formatSelection

    override fun getOptions(): List<OptionDialogModel> {
        return listOf(
            OptionDialogModel.getExportJournalsCsvModel(context),
            OptionDialogModel.getExportJournalsTxtModel(context)
        )
    }

    override fun selectOption(option: OptionDialogModel) {
        // 10 is the CSV export option, 11 the TXT export option
        when (option.id) {
            10 -> {
                tracker.get().logMessage("Tapped Export CSV")
                formatSelection.setValue(true)
            }
            11 -> {
                tracker.get().logMessage("Tapped Export TXT")
                formatSelection.setValue(false)
            }
        }
        // Runs for every option, including ids other than 10 and 11; those ids emit nothing but
        // still reach the base handling.
        super.selectOption(option)
    }

}
