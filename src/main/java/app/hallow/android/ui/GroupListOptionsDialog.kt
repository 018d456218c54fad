package app.hallow.android.ui

import androidx.lifecycle.I_2
import androidx.lifecycle.N_2
import app.hallow.android.models.view.OptionDialogModel

class GroupListOptionsDialog: OptionsDialog() {
    private val _createGroupEvents = N_2<Unit>()
    val createGroupEvents: I_2<Unit> = _createGroupEvents

    private val _joinGroupEvents = N_2<Unit>()
    val joinGroupEvents: I_2<Unit> = _joinGroupEvents

    override fun buildOptions(): List<OptionDialogModel> {
        return listOf(
            OptionDialogModel.getCreateGroupModel(context),
            OptionDialogModel.getJoinGroupModel(context),
        )
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        when (option.id) {
            // Option ids the base dialog doesn't cover here fall straight through to it.
            16 -> {
                _createGroupEvents.n(Unit)
            }
            17 -> {
                _joinGroupEvents.n(Unit)
            }
        }

        // The base handling always runs after any event has been emitted.
        super.onOptionSelected(option)
    }
}
