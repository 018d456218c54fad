/*
 * Presents an options sheet for one campaign, with a header cell bound to that campaign and a list
 * of actions filtered by the campaign's uiOptions flags. Picking an option sets the campaign on
 * the matching LiveData event and tracks which option was picked. It then schedules a rebuild and
 * passes the selection to the base dialog. Callers observe the read-only event streams to act on
 * the choice. A separate tracking event is sent when the view is created.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Campaign
import app.hallow.android.models.view.OptionDialogModel
import databinding.DialogOptionsCampaignCellBinding

/**
 * The campaign comes in as a constructor parameter, not through the fragment arguments.
 */
class CampaignOptionsDialog(
    private val campaign: Campaign
) : OptionsDialog() {

    /**
     * Each pair exposes only a read-only LiveData, and only onOptionSelected writes to the mutable
     * side. Because LiveData keeps its last value, an observer that subscribes later still
     * receives the campaign.
     */
    private val mutableReportEvent = MutableLiveData<Campaign>()
    val reportEvent: LiveData<Campaign> = mutableReportEvent
    private val mutableJoinEvent = MutableLiveData<Campaign>()
    val joinEvent: LiveData<Campaign> = mutableJoinEvent
    private val mutableLeaveEvent = MutableLiveData<Campaign>()
    val leaveEvent: LiveData<Campaign> = mutableLeaveEvent
    private val mutableEndEvent = MutableLiveData<Campaign>()
    val endEvent: LiveData<Campaign> = mutableEndEvent
    private val mutableDeleteEvent = MutableLiveData<Campaign>()
    val deleteEvent: LiveData<Campaign> = mutableDeleteEvent
    private val mutableEditEvent = MutableLiveData<Campaign>()
    val editEvent: LiveData<Campaign> = mutableEditEvent
    private val mutableShareEvent = MutableLiveData<Campaign>()
    val shareEvent: LiveData<Campaign> = mutableShareEvent
    private val mutablePostUpdateEvent = MutableLiveData<Campaign>()
    val postUpdateEvent: LiveData<Campaign> = mutablePostUpdateEvent

    override fun getOptions(): List<OptionDialogModel> {
            // With no attached context there is nothing to build labels from, so no options are
            // shown.
            val ctx = context ?: return emptyList()
            // listOfNotNull drops every model whose takeIf check fails, so share is always listed
            // and the others appear only when their flag is true. For example, a campaign with
            // only showLeave set yields share and leave.
            return listOfNotNull(
                OptionDialogModel.getShareModel(ctx),
                OptionDialogModel.getJoinModel(ctx, R.string.action_join_campaign)
                    .takeIf { campaign.uiOptions.showJoin },
                OptionDialogModel.getLeaveCampaignModel(ctx)
                    .takeIf { campaign.uiOptions.showLeave },
                OptionDialogModel.getReportModel(
                    ctx,
                    R.string.dialog_option_report_campaign
                ).takeIf { campaign.uiOptions.showReport },
                OptionDialogModel.getPostUpdateModel(ctx)
                    .takeIf { campaign.uiOptions.showUpdate },
                OptionDialogModel.getEndModel(
                    ctx,
                    R.string.dialog_option_end_campaign
                ).takeIf { campaign.uiOptions.showEnd },
                OptionDialogModel.getDeleteModel(
                    ctx,
                    R.string.campaigns_delete_campaign
                ).takeIf { campaign.uiOptions.showDelete },
            )
        }

    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        return DataBindingUtil.inflate<DialogOptionsCampaignCellBinding>(
            inflater,
            R.layout.dialog_options_campaign_cell,
            viewGroup,
            true
        ).apply {
            // The labelled this picks the dialog's campaign rather than anything named campaign on
            // the binding.
            setCampaign(this@CampaignOptionsDialog.campaign)
        }
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // An id with no case here sets no event but is still tracked, with the option "none".
        when (option.id) {
            // Setting value delivers the campaign at once to active observers, and it must be done
            // on the main thread.
            30 -> mutableReportEvent.value = campaign
            33 -> mutableJoinEvent.value = campaign
            7 -> mutableLeaveEvent.value = campaign
            31 -> mutableEndEvent.value = campaign
            5 -> mutableDeleteEvent.value = campaign
            4 -> mutableEditEvent.value = campaign
            3 -> mutableShareEvent.value = campaign
            36 -> mutablePostUpdateEvent.value = campaign
        }

        tracker.get().trackEventWithValues(
            "Tapped Campaign Option",
            "campaign" to campaign.id,
            "campaign_name" to campaign.name,
            "option" to when (option.id) {
                30 -> "report"
                33 -> "join"
                7 -> "leave"
                31 -> "end"
                5 -> "delete"
                4 -> "edit"
                3 -> "share"
                36 -> "post_update"
                else -> "none"
            }
        )

        // The rebuild is scheduled before the base class handles the selection.
        scheduleRebuild()
        super.onOptionSelected(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.get().trackEventWithValues(
            "Viewed Campaign Options",
            "campaign" to campaign.id,
            "campaign_name" to campaign.name
        )
    }
}
