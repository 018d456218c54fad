/*
 * Options dialog offering a single leave-parish option, and choosing it invokes onLeaveListener.
 */
package app.hallow.android.scenes.community

import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.ui.OptionsDialog

class ParishDetailsDialog : OptionsDialog() {

    /**
     * Defaults to an empty lambda, so leaving does nothing here unless assigned.
     */
    var onLeaveListener: () -> Unit = {}

    override fun getOptions(): List<OptionDialogModel> {
        return listOf(
            OptionDialogModel.getLeaveParishModel(context)
        )
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        when (option.id) {
            // id of the leave parish option
            22 -> {
                onLeaveListener()
            }
        }
        // The base handling runs after the listener, for every option.
        super.onOptionSelected(option)
    }
}
