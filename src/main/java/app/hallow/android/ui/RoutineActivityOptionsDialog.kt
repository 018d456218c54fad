package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.view.OptionDialogModel

/** The options of a game in the routine: sharing it sends the game back through [selectedItem]. */
class RoutineActivityOptionsDialog(private val activityItem: ActivityItem) : OptionsDialog() {

    private val selectedItemSource = MutableLiveData<ActivityItem>()

    val selectedItem: LiveData<ActivityItem>
        get() = selectedItemSource

    override fun getOptions(): List<OptionDialogModel> = listOf(OptionDialogModel.getShareModel(context))

    override fun onOptionSelected(option: OptionDialogModel) {
        if (option.id == OptionDialogModel.OPTION_SHARE_ID) selectedItemSource.value = activityItem
        super.onOptionSelected(option)
    }
}
