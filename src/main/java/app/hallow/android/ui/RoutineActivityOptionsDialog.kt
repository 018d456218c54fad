package app.hallow.android.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.view.OptionDialogModel
import extensions.getCompat

/** The options of a game in the routine: sharing it sends the game back through [selectedItem]. The game is kept in the arguments, so the dialog is recreated with it. */
class RoutineActivityOptionsDialog() : OptionsDialog() {

    constructor(activityItem: ActivityItem) : this() {
        arguments = bundleOf(ARG_ACTIVITY_ITEM to activityItem)
    }

    private val activityItem: ActivityItem?
        get() = arguments?.getCompat(ARG_ACTIVITY_ITEM)

    private val selectedItemSource = MutableLiveData<ActivityItem>()

    val selectedItem: LiveData<ActivityItem>
        get() = selectedItemSource

    override fun getOptions(): List<OptionDialogModel> = listOf(OptionDialogModel.getShareModel(context))

    override fun onOptionSelected(option: OptionDialogModel) {
        if (option.id == OptionDialogModel.OPTION_SHARE_ID) selectedItemSource.value = activityItem
        super.onOptionSelected(option)
    }

    private companion object {
        const val ARG_ACTIVITY_ITEM = "arg_activity_item"
    }
}
