/*
 * Shows community intentions in a full-screen Compose dialog and connects the screen's callbacks
 * to the view model or to fragment handlers that navigate, open dialogs or log events. The
 * factories put the initial values into the arguments bundle, and the handlers read the current
 * community id back from that bundle. Intention lists and the current page always come from the
 * view model's state, read at the moment of the tap. View model events and child-fragment results
 * feed back into the same handlers. Every pause reports results to the parent.
 */
package app.hallow.android.scenes.community.intentions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import adapters.addStringValues
import adapters.BundleUtils
import adapters.listenForChildResult
import adapters.safeNavigate
import adapters.observeWithOwner
import app.hallow.android.extensions.setFragmentResult
import zenvivia.PrayerNavDirections
import zenvivia.AlviZaDirections
import zenvivia.UserProfileDirections
import intentions.IntentionsScreen
import intentions.IntentionsViewModel

/**
 * A dialog rather than a plain fragment, so the child dialogs it opens are shown through its own
 * childFragmentManager.
 */
class IntentionsFragment: FullScreenComposeDialog() {

    private val viewModel by viewModels<IntentionsViewModel>()

    companion object {

        // Fills all four argument keys, and nullable ids are stored as nulls. Of these keys, only
        // the community id is read back in this class.
        fun newInstance(
            scrollToIntentionId: Int?,
            partialIntentions: List<IntentionStory>,
            currentlySelectedCommunityId: Int?,
            isAdminForCurrentCommunity: Boolean,
        ): IntentionsFragment {
            return IntentionsFragment().apply {
                arguments = bundleOf(
                    "selected_intention_id" to scrollToIntentionId,
                    "partial_intentions" to partialIntentions,
                    "currently_selected_community_id" to currentlySelectedCommunityId,
                    "is_admin_for_current_community" to isAdminForCurrentCommunity,
                )
            }
        }

        // Sets only the community id, so the other three keys are absent from the bundle.
        fun newInstanceForCommunity(communityId: Int?): IntentionsFragment {
            return IntentionsFragment().apply {
                arguments = bundleOf(
                    "currently_selected_community_id" to communityId,
                )
            }
        }

        // Sets only the intention id, so lookups of the community id key find no value and the
        // pray handlers log the "friends" label.
        fun newInstanceForIntention(intentionId: Int): IntentionsFragment {
            return IntentionsFragment().apply {
                arguments = bundleOf(
                    "selected_intention_id" to intentionId,
                )
            }
        }
    }


    /**
     * The screen receives these wrappers rather than the handler methods. Each wrapper is built
     * once per fragment instance and is tied to this fragment through the owner argument.
     */
    private val prayForAllAction = debounceAction(this) { onPrayForAllClick() }
    private val prayForIntentionAction = debounceValue<IntentionStory>(this) { onPrayForIntentionClick(it) }
    private val itemIdAction = debounceValue<Int>(this) { openIntentionById(it) }
    private val reportIntentionAction = debounceAction(this) { onReportIntentionClick() }
    private val userProfileAction = debounceValue<UserProfile>(this) { onUserProfileClick(it) }

    @Composable
    override fun DialogContent() {
        IntentionsScreen(
            state = viewModel.state,
            onGoToPreviousIntention = viewModel::onPreviousClicked,
            onGoToNextIntention = viewModel::onNextClicked,
            onPageChanged = viewModel::selectPage,
            onCloseClick = ::dismissAllowingStateLoss,
            onMoreClick = viewModel::markLoadingComplete,
            onPrayForClick = prayForIntentionAction,
            onViewPrayedFor = viewModel::onIntentionOpened,
            onDismissDialog = viewModel::onDismissDialog,
            onReportOptionClick = reportIntentionAction,
            onDeleteOptionClick = viewModel::onDeleteClicked,
            onRemoveOptionClick = viewModel::onLoadingStarted,
            onRemoveConfirmed = viewModel::removeAndReport,
            onLikeClick = { viewModel.onLikeClicked(!it.likeSummary.userHasLiked) },
            onDirectMessageClick = viewModel::onAdminMenuOpened,
            onPostInformationClick = { userProfileAction(it.user) },
            onPrayForAllIntentions = prayForAllAction,
            onTutorialPageTap = viewModel::markTutorialSeen,
            onSendReplyClick = viewModel::onReplyClicked,
            onDismissReplyOverlay = viewModel::onMenuDismissed,
            onPrayerClick = itemIdAction,
            onRetryClick = viewModel::onRetryClick,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stops the soft keyboard from resizing or panning the dialog window. If there is no
        // dialog or window yet, the call is skipped.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not just on close, so the parent can get these results more than
        // once. The deleted flag is set before the closed flag.
        if (viewModel.state.hasDeletedAtLeastOneIntention) {
            setFragmentResult("result_deleted_intention", true)
        }

        setFragmentResult("result_intentions_closed", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A removal event opens the flag dialog for the intention id it carries. An empty event
        // opens the selector dialog.
        viewModel.removedEvents.observeWithOwner(this) { this.onReportClickById(it) }
        viewModel.emptyEvents.observeWithOwner(this) { this.onSelectorClick() }
        // Both listeners wait for results from child fragments, such as the flag and selector
        // dialogs opened here.
        listenForChildResult<Boolean>("report_screen_closed") { onReportScreenClosed() }
        listenForChildResult<List<IntentionStory>>("intentions_refreshed_result") { onIntentionsRefreshed(it) }
    }

    private fun onIntentionsRefreshed(intentions: List<IntentionStory>) {
        // A refreshed list with no items closes the whole dialog instead of handing an empty list
        // to the view model.
        if (intentions.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        viewModel.onIntentionsUpdated(intentions)
    }

    private fun onReportScreenClosed() {
        // Triggered when the child report screen reports that it has closed.
        viewModel.applyPendingRemoval()
    }

    private fun onReportClickById(intentionId: Int) {
        val dialog = FlagRecordDialog.newInstance(intentionId.toLong(), FlaggableType.INTENTION)
        dialog.show(childFragmentManager)
    }

    private fun onSelectorClick() {
        // The id is read back from the arguments each time, so it stays the value the fragment was
        // created with.
        val communityId = BundleUtils.getIntOrNull(requireArguments(), "currently_selected_community_id")
        val intentions = viewModel.state.intentions
        val dialog = IntentionsSelectorDialog.newInstance(intentions = intentions, communityId = communityId)
        dialog.show(childFragmentManager)
    }

    private fun onReportIntentionClick() {
        // Dismisses the open dialog state first, then flags the intention shown on the current
        // page.
        viewModel.onDismissDialog()

        // Assumes currentPage is a valid index into intentions, which fails if the list is empty
        // or shorter than the page number.
        val intention = viewModel.state.intentions[viewModel.state.currentPage]
        val dialog = FlagRecordDialog.newInstance(intention.id.toLong(), FlaggableType.INTENTION)
        dialog.show(childFragmentManager)
    }

    private fun onUserProfileClick(profile: UserProfile) {
        // Tapping your own profile does nothing.
        if (profile.isSelf) {
            return
        }

        val action = UserProfileDirections.create(userProfile = profile, userId = profile.id)
        findNavController().safeNavigate(action)
    }

    private fun onPrayForIntentionClick(intentionStory: IntentionStory) {
        val communityId = BundleUtils.getIntOrNull(requireArguments(), "currently_selected_community_id")

        tracker.get().trackEvent(
            "Tapped Community Intention Pray For",
            "screen_name" to "intentions",
            "intention_id" to intentionStory.id,
            "community_id" to communityId,
            "community" to (if (communityId == null) "friends" else "not_friends"),
            "is_pray_for_all" to false,
        )

        val intentions = viewModel.state.intentions

        // With exactly one intention, it goes straight to prayer with a one-element array. With
        // three intentions, for example, it opens the selector with the tapped story preselected
        // instead.
        if (intentions.size == 1) {
            val selected = intentions.first()
            val action = AlviZaDirections.create(arrayOf(selected.asIntentionPost))
            findNavController().safeNavigate(action)
        } else {
            val dialog = IntentionsSelectorDialog.newInstance(intentions = intentions, selectedIntentionStory = intentionStory, communityId = communityId)
            dialog.show(childFragmentManager)
        }
    }

    private fun openIntentionById(id: Int) {
        // The id is passed on as the prayer id.
        val action = PrayerNavDirections.actionGlobalPrayer(prayerId = id)
        findNavController().safeNavigate(action)
    }

    private fun onPrayForAllClick() {
        val intentions = viewModel.state.intentions
        val communityId = BundleUtils.getIntOrNull(requireArguments(), "currently_selected_community_id")

        addStringValues(
            "Tapped Community Intention Pray For",
            "screen_name" to "intentions",
            "is_pray_for_all" to "true",
            "intentions_count" to intentions.size,
            "community_id" to communityId,
            "community" to (if (communityId == null) "friends" else "not_friends")
        )

        // Passes every intention in the state, in list order, converted to posts.
        val action = AlviZaDirections.create(intentions.map { it.asIntentionPost }.toTypedArray())
        findNavController().safeNavigate(action)
    }
}
