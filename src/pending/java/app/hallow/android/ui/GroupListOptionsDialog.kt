/*
 * Options dialog with create-group and join-group choices. Each selection is turned into a Unit
 * event on one of two LiveData streams that callers observe.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.view.OptionDialogModel

class GroupListOptionsDialog: OptionsDialog() {
    private val _createGroupEvents = MutableLiveData<Unit>()
    val createGroupEvents: LiveData<Unit> = _createGroupEvents

    private val _joinGroupEvents = MutableLiveData<Unit>()
    val joinGroupEvents: LiveData<Unit> = _joinGroupEvents

    override fun buildOptions(): List<OptionDialogModel> {
        return listOf(
            OptionDialogModel.getCreateGroupModel(context),
            OptionDialogModel.getJoinGroupModel(context),
        )
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // An id other than 16 or 17 emits nothing but is still passed on to the superclass.
        when (option.id) {
            16 -> {
                // `setValue` posts synchronously, so it has to run on the main thread.
                _createGroupEvents.setValue(Unit)
            }
            17 -> {
                _joinGroupEvents.setValue(Unit)
            }
        }

        super.onOptionSelected(option)
    }
}
