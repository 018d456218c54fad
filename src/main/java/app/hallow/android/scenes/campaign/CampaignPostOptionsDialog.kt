/*
 * Builds the option sheet for one note of support on a campaign and reports the chosen option as
 * an event. getOptions decides which entries appear from the post's text, donation detail,
 * ownership and the viewer's delete rights. onOptionSelected writes the post into the matching
 * MutableLiveData, which the host observes through its read-only LiveData view. It then logs a
 * tracking event and hands the option to OptionsDialog. Opening the dialog logs a separate viewed
 * event.
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.view.View
import adapters.addStringValues
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.ui.OptionsDialog

class CampaignPostOptionsDialog(
    private val campaignDetailModel: CampaignDetailModel,
    private val post: CampaignPost,
) : OptionsDialog() {
    /**
     * Each private MutableLiveData is written only by onOptionSelected and exposed as LiveData, so
     * observers can listen but cannot emit.
     */
    private val addNoteEvents = MutableLiveData<CampaignPost>()
    val addNoteLiveData: LiveData<CampaignPost> = addNoteEvents

    private val editEvents = MutableLiveData<CampaignPost>()
    val editLiveData: LiveData<CampaignPost> = editEvents

    private val deleteEvents = MutableLiveData<CampaignPost>()
    val deleteLiveData: LiveData<CampaignPost> = deleteEvents

    private val makeAnonymousEvents = MutableLiveData<CampaignPost>()
    val makeAnonymousLiveData: LiveData<CampaignPost> = makeAnonymousEvents

    private val makePublicEvents = MutableLiveData<CampaignPost>()
    val makePublicLiveData: LiveData<CampaignPost> = makePublicEvents

    private val reportEvents = MutableLiveData<CampaignPost>()
    val reportLiveData: LiveData<CampaignPost> = reportEvents

    override fun getOptions(): List<OptionDialogModel> = buildList {
        // The community admin flag and organizer status are the viewer-side inputs to canDelete; a
        // missing community counts as not admin.
        val canDelete = post.canDelete(
            campaignDetailModel.community?.isAdmin == true,
            campaignDetailModel.campaign.organizer.isSelf
        )

        // Add note is offered only for the viewer's own donation that has no text yet; once text
        // exists, edit takes its place.
        if (post.donationDetail != null && post.text == null && post.isMine) {
            add(OptionDialogModel.getAddNoteModel(context))
        }

        if (post.text != null && post.isMine) {
            add(
                OptionDialogModel.getEditModel(
                    context,
                    R.string.giving_campaign_edit_note_of_support
                )
            )
        }

        // An own donation gets exactly one name toggle: with no user attached it offers Display my
        // name, with a user it offers Hide my name; non-donation posts get neither.
        if (post.donationDetail != null && post.user == null && post.isMine) {
            add(OptionDialogModel.getDisplayMyName(context))
        } else if (post.donationDetail != null && post.isMine) {
            add(OptionDialogModel.getHideMyName(context))
        }

        // Delete and report both require text, so a donation without a note offers neither.
        if (post.text != null && canDelete) {
            add(
                OptionDialogModel.getDeleteModel(
                    context,
                    R.string.giving_campaign_remove_note_of_support
                )
            )
        }

        // A null user with isMine true makes both sides false, so the viewer's own anonymous note
        // is never reportable; any other user, or a post not marked mine, shows report.
        if ((post.user?.isSelf == false || !post.isMine) && post.text != null) {
            add(
                OptionDialogModel.getReportModel(
                    context,
                    textRes = R.string.report_note_dialog_option_title
                )
            )
        }
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Ids match the numbers in the tracking label mapping below, e.g. 4 is "edit" and 30 is
        // "report"; an unmatched id emits no event but is still tracked as "none".
        when (option.id) {
            4 -> editEvents.value = post
            37 -> addNoteEvents.value = post
            5 -> deleteEvents.value = post
            39 -> {
                addStringValues("Tapped Donate Publicly", "screen_name" to "campaign_detail")
                makePublicEvents.value = post
            }
            38 -> {
                addStringValues("Tapped Donate Anonymously", "screen_name" to "campaign_detail")
                makeAnonymousEvents.value = post
            }
            30 -> reportEvents.value = post
        }

        // Tracking runs for every selection after the event is emitted; campaign_type is "giving"
        // when the post has donation detail, otherwise "prayer".
        tracker.get().trackEventWithValues(
            "Tapped Note of Support Option",
            "campaign" to campaignDetailModel.campaign.id,
            "campaign_name" to campaignDetailModel.campaign.name,
            "note" to post.id,
            "campaign_type" to if (post.donationDetail != null) "giving" else "prayer",
            "option" to when (option.id) {
                4 -> "edit"
                37 -> "add"
                5 -> "delete"
                39 -> "make_public"
                38 -> "make_anonymous"
                30 -> "report"
                else -> "none"
            },
        )

        super.scheduleRebuild()
        super.onOptionSelected(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.get().trackEventWithValues(
            "Viewed Notes of Support Options",
            "campaign" to campaignDetailModel.campaign.id,
            "campaign_name" to campaignDetailModel.campaign.name,
        )
    }
}
