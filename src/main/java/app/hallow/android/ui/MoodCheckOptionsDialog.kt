package app.hallow.android.ui

import androidx.lifecycle.J_2
import androidx.lifecycle.O_2
import app.hallow.android.R
import app.hallow.android.models.MoodCheck
import app.hallow.android.models.view.OptionDialogModel

class MoodCheckOptionsDialog(private val moodCheck: MoodCheck) : OptionsDialog() {

    private val editEvent: O_2<MoodCheck> = O_2<MoodCheck>()
    private val deleteEvent: O_2<MoodCheck> = O_2<MoodCheck>()

    val editEvents: J_2<MoodCheck>
        get() = editEvent

    val deleteEvents: J_2<MoodCheck>
        get() = deleteEvent

    /**
     * A getter, so the list is rebuilt on each read.
     */
    override val options: List<OptionDialogModel>
        get() = listOf(
            OptionDialogModel.getEditModel(context, R.string.editOption),
            OptionDialogModel.getDeleteModel(context, R.string.deleteOption)
        )

    override fun onOptionSelected(option: OptionDialogModel) {
        // 4 is the edit option's id, 5 the delete option's id
        when (option.id) {
            // Both events carry the constructor's mood check.
            4 -> editEvent.n(moodCheck)
            5 -> deleteEvent.n(moodCheck)
        }

        // Other ids send no event but still reach the base handler.
        super.onOptionSelected(option)
    }
}
