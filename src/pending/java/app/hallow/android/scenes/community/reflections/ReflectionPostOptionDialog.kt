/*
 * Shows a one-option menu for a reflection post, offering deletion on the viewer's own post and
 * reporting on anyone else's, and fires the caller's callback for the picked option.
 */
package app.hallow.android.scenes.community.reflections

import app.hallow.android.R
import app.hallow.android.models.feed.UserPost
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.ui.OptionsDialog

class ReflectionPostOptionDialog(private val promptResponse: UserPost) : OptionsDialog() {

    var onDeleteClick: () -> Unit = {}
    var onReportClick: () -> Unit = {}

    override fun createOptions(): List<OptionDialogModel> {
        return listOf(
            if (promptResponse.user.isSelf == true) {
                OptionDialogModel.getDeleteModel(context, R.string.label_reflection)
            } else {
                OptionDialogModel.getReportPostModel(context)
            }
        )
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        if (option.id == 5) {
            onDeleteClick()
        }
        if (option.id == 24) {
            onReportClick()
        }
        super.onOptionSelected(option)
    }

}
