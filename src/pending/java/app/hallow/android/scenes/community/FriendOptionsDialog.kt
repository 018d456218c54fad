/*
 * Shows an options sheet for one community friend. The header inflates a layout bound to the given
 * user, and the single option offered is remove-friend. Selecting it runs the callback set through
 * setOnRemoveAction, then passes the selection on to the base class.
 */
package app.hallow.android.scenes.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import app.hallow.android.databinding.FriendOptionsBinding
import app.hallow.android.models.community.CommunityUser
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.ui.OptionsDialog

class FriendOptionsDialog(private val communityUser: CommunityUser) : OptionsDialog() {

    /**
     * Defaults to a no-op, so selecting remove before a callback is set only does the base
     * handling.
     */
    private var onRemoveAction: () -> Unit = {}

    override fun getOptions(): List<OptionDialogModel> {
        return listOf(OptionDialogModel.getRemoveFriendModel(context))
    }

    override fun onCreateHeader(inflater: LayoutInflater, viewGroup: ViewGroup) {
        val binding =
            DataBindingUtil.inflate<FriendOptionsBinding>(
                inflater,
                R.layout.friend_options,
                viewGroup,
                true
            )
        binding.communityUser = communityUser
    }

    override fun onOptionSelected(model: OptionDialogModel) {
        when(model.id) {
            // Remove-friend option
            23 -> {
                onRemoveAction.invoke()
            }
        }
        super.onOptionSelected(model)
    }

    fun setOnRemoveAction(onRemoveAction: () -> Unit) {
        this.onRemoveAction = onRemoveAction
    }
}
