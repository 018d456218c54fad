/*
 * Asks the user to confirm deleting a community challenge, with two options and a header made from
 * fixed strings. Picking the option with id 5 publishes the challenge passed to the constructor
 * through deleteRequestLiveData. Whoever shows the dialog must observe that LiveData to carry out
 * the delete, since the dialog does not delete anything itself. Every selection is also logged
 * with a label for its id and then passed to the base dialog.
 */
package app.hallow.android.scenes.communitychallenge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.ui.OptionsDialog
import databinding.DialogOptionsConfirmBinding

class DeleteCommunityChallengeConfirmDialog(private val communityChallenge: CommunityChallenge) : OptionsDialog() {

    /**
     * Mutable only inside this dialog; callers get the read-only view declared below.
     */
    private val deleteRequest = MutableLiveData<CommunityChallenge>()
    val deleteRequestLiveData: LiveData<CommunityChallenge> = deleteRequest

    override fun getOptions(): List<OptionDialogModel> {
        val options = listOf(
            OptionDialogModel.getKeepModel(context, R.string.challenge_end_validation_keep_action),
            OptionDialogModel.getDeleteModel(context, R.string.community_challenge_delete_challenge)
        )
        return options
    }

    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        // Passing true attaches the inflated header to viewGroup straight away.
        val binding = DataBindingUtil.inflate<DialogOptionsConfirmBinding>(
            inflater,
            R.layout.dialog_options_confirm,
            viewGroup,
            true
        ).apply {
            secondaryTextView.setText(R.string.community_challenge_delete_challenge)
            primaryTextView.setText(R.string.community_challenge_delete_validation_subtitle)
        }
        return binding
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Option ids: 5 confirms the deletion, 32 keeps the challenge
        if (option.id == 5) deleteRequest.value = communityChallenge

        // Ids other than 5 and 32 are still logged, with the label "none".
        tracker.get().trackEventWithValues("Tapped Delete Challenge Option", "option" to when(option.id) {
            5 -> "confirm"
            32 -> "keep"
            else -> "none"
        })

        // Runs last, so active observers have already received the challenge, because setValue
        // delivers synchronously, and the event has been logged.
        super.onOptionSelected(option)
    }
}
