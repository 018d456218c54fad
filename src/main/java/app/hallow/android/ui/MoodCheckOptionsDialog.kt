/*
 * Offers edit and delete options for one mood check; choosing one posts that same moodCheck to
 * editEvents or deleteEvents for observers, then hands the option to the base dialog.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.MoodCheck
import app.hallow.android.models.view.OptionDialogModel

class MoodCheckOptionsDialog(private val moodCheck: MoodCheck) : OptionsDialog() {

    /**
     * Kept private so only this dialog emits; observers get the read-only views below.
     */
    private val editEvent: MutableLiveData<MoodCheck> = MutableLiveData<MoodCheck>()
    private val deleteEvent: MutableLiveData<MoodCheck> = MutableLiveData<MoodCheck>()

    val editEvents: LiveData<MoodCheck>
        get() = editEvent

    val deleteEvents: LiveData<MoodCheck>
        get() = deleteEvent

    override fun getOptions(): List<OptionDialogModel> =
        listOf(
            OptionDialogModel.getEditModel(context, R.string.editOption),
            OptionDialogModel.getDeleteModel(context, R.string.deleteOption)
        )

    override fun onOptionSelected(option: OptionDialogModel) {
        // 4 is the edit option's id, 5 the delete option's id
        when (option.id) {
            // Any other id posts nothing but still reaches the base handler.
            4 -> editEvent.setValue(moodCheck)
            5 -> deleteEvent.setValue(moodCheck)
        }

        super.onOptionSelected(option)
    }
}
