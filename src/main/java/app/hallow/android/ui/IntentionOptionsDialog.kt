/*
 * Options dialog for one intention that offers edit and delete, where picking either pushes the
 * intention into a matching LiveData stream for observers.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Intention
import app.hallow.android.models.view.OptionDialogModel

class IntentionOptionsDialog constructor(private val intention: Intention) : OptionsDialog() {
    /**
     * The writable sources stay private, so callers can only observe the read-only editEvents and
     * deleteEvents views.
     */
    private val editRequests = MutableLiveData<Intention>()
    private val _editEvents: LiveData<Intention> = editRequests
    val editEvents get() = _editEvents

    private val deleteRequests = MutableLiveData<Intention>()
    private val _deleteEvents: LiveData<Intention> = deleteRequests
    val deleteEvents get() = _deleteEvents

    override fun getOptions(): List<OptionDialogModel> {
        return listOf(
            OptionDialogModel.getEditModel(context, R.string.common_edit),
            OptionDialogModel.getDeleteModel(context, R.string.delete_space)
        )
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Ids of the edit and delete options
        when (option.id) {
            4 -> editRequests.value = intention
            5 -> deleteRequests.value = intention
        }
        // The event is emitted before the base class handles the selection, and any id other than
        // 4 or 5 emits nothing.
        super.onOptionSelected(option)
    }
}
