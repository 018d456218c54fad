/*
 * Presents the options sheet for one community challenge. It builds the option list from the
 * challenge's join and ownership state plus the caller's flags, and shows a challenge cell as the
 * header. A tapped option is turned into a value on one of four LiveData streams that the host
 * observes. Each tap, and each creation of the view, is reported to the tracker, and a tap
 * schedules a rebuild before the base class handles it.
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
import databinding.CommunityChallengeItemBinding
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.view.OptionDialogModel

/**
 * showJoin and showDelete only permit those options; the challenge's own state still decides
 * whether they appear.
 */
class CommunityChallengeOptionsDialog(
    private val communityChallenge: CommunityChallenge,
    private val showJoin: Boolean,
    private val showDelete: Boolean,
): OptionsDialog() {

    /**
     * Each event is a private mutable LiveData exposed as a read-only one, so only
     * onOptionSelected can post a value; observers receive the challenge each time it is set.
     */
    private val mutableShareEvent = MutableLiveData<CommunityChallenge>()
    val shareEvent: LiveData<CommunityChallenge> = mutableShareEvent

    private val mutableLeaveEvent = MutableLiveData<CommunityChallenge>()
    val leaveEvent: LiveData<CommunityChallenge> = mutableLeaveEvent

    private val mutableDeleteEvent = MutableLiveData<CommunityChallenge>()
    val deleteEvent: LiveData<CommunityChallenge> = mutableDeleteEvent

    private val mutableJoinEvent = MutableLiveData<CommunityChallenge>()
    val joinEvent: LiveData<CommunityChallenge> = mutableJoinEvent

    /**
     * With no attached context the sheet gets no options. listOfNotNull drops every option whose
     * takeIf fails. For example, a joined challenge with showJoin true yields share and leave.
     * Delete is added only if showDelete is true and the user is the organizer or a community
     * admin.
     */
    override fun getOptions(): List<OptionDialogModel> {
        val context = context ?: return listOf()
        return listOfNotNull(
            OptionDialogModel.getShareModel(context),
            OptionDialogModel.getJoinModel(context, R.string.general_word_join).takeIf { showJoin && !communityChallenge.hasJoined },
            OptionDialogModel.getLeaveChallengeModel(context).takeIf { communityChallenge.hasJoined },
            OptionDialogModel.getDeleteModel(context, R.string.community_challenge_option_delete)
                .takeIf { showDelete && (communityChallenge.organizer.isSelf || communityChallenge.community.isAdmin) },
        )
    }

    /**
     * Passing true attaches the header to viewGroup right away, and the binding gets the challenge
     * for its layout expressions.
     */
    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        return DataBindingUtil.inflate<CommunityChallengeItemBinding>(
            inflater,
            R.layout.dialog_options_community_challenge_cell,
            viewGroup,
            true
        ).apply { challenge = communityChallenge }
    }

    /**
     * The option id selects which event fires. An id matching none of the four cases fires no
     * event but is still tracked as "none".
     */
    override fun onOptionSelected(option: OptionDialogModel) {
        when (option.id) {
            3 -> mutableJoinEvent.value = communityChallenge
            33 -> mutableShareEvent.value = communityChallenge
            5 -> mutableDeleteEvent.value = communityChallenge
            6 -> mutableLeaveEvent.value = communityChallenge
        }

        val selectedOption = when (option.id) {
            3 -> "share"
            33 -> "join"
            5 -> "delete"
            6 -> "leave"
            else -> "none"
        }
        tracker.get().trackEventWithValues(
            "Tapped Community Challenge Option",
            "campaign" to communityChallenge.id,
            "option" to selectedOption
        )
        scheduleRebuild()
        super.onOptionSelected(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.get().trackEventWithValues(
            "Viewed Community Challenge Options",
            "campaign" to communityChallenge.id
        )
    }

}
