/*
 * Shows a confirmation sheet for ending or deleting a campaign, whose header text and last option
 * label depend on the Action passed in. A tap on an option pushes the campaign into confirmEvent
 * or endEvent for the host to observe. It then records a tracking event and hands the option on to
 * the base dialog.
 */
package app.hallow.android.scenes.campaign

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.ui.OptionsDialog
import databinding.TextPairBinding

class EndCampaignConfirmDialog(
    private val campaign: Campaign,
    private val action: Action
) : OptionsDialog() {

    private val confirmTrigger = MutableLiveData<Campaign>()
    private val endTrigger = MutableLiveData<Campaign>()

    val confirmEvent: LiveData<Campaign> = confirmTrigger
    val endEvent: LiveData<Campaign> = endTrigger

    /**
     * Options appear in this fixed order: post update, keep, then the end-or-delete choice. Only
     * the last label changes with action.
     */
    override fun getOptions() = listOf(
        OptionDialogModel.getPostUpdateModel(context),
        OptionDialogModel.getKeepModel(context, R.string.campaigns_end_validation_keep_action),
        when (action) {
            Action.DELETE -> OptionDialogModel.getEndModel(context, R.string.campaigns_delete_validation_delete_action)
            Action.END -> OptionDialogModel.getEndModel(context, R.string.campaigns_end_validation_yes_end)
        }
    )

    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.dialog_options_confirm, viewGroup, true
        ) as TextPairBinding

        val (titleResId, subtitleResId) = when (action) {
            Action.DELETE -> R.string.campaigns_delete_campaign to R.string.campaigns_delete_validation_subtitle
            Action.END -> R.string.campaigns_end_validation_title to R.string.campaign_updates_instead_of_delete
        }

        // The title resource is set on secondaryTextView and the subtitle on primaryTextView.
        binding.secondaryTextView.setText(titleResId)
        binding.primaryTextView.setText(subtitleResId)

        return binding
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Option ids: 31 confirms, 32 keeps, 36 posts an update
        when (option.id) {
            // Each tap sets the value anew, and LiveData replays its current value, so an observer
            // attached later still receives the last campaign.
            31 -> confirmTrigger.setValue(campaign)
            36 -> endTrigger.setValue(campaign)
        }
        tracker.get().trackEventWithValues(
            "Tapped End Campaign Option",
            "option" to when (option.id) {
                32 -> "keep"
                36 -> "post_update"
                31 -> "confirm"
                else -> "none"
            }
        )

        super.onOptionSelected(option)
    }

    enum class Action {
        END, DELETE
    }
}
