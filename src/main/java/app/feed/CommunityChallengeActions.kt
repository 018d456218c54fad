/*
 * Drives community challenge interactions from a scene fragment. An options dialog's events fan
 * out into joining, leaving, deleting or sharing a challenge, and each repository call is launched
 * in a fragment coroutine scope. Joining logs a tap event before the network call. On success it
 * hands the refreshed detail model to the caller, then may open a follow-up dialog if the join
 * changed the user's membership. Membership flags are read from the passed-in challenge before the
 * call, so callers should pass the challenge as last loaded. The repository and logger are Lazy
 * and resolved only when an action runs, and the companion helpers navigate by deeplink.
 */
package app.feed

import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.scenes.community.addcontent.CommunityJoinedInvitePromptDialog
import app.hallow.android.scenes.community.profiles.community.melmevio.MelmeVioDialog
import app.hallow.android.scenes.communitychallenge.DeleteCommunityChallengeConfirmDialog
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.CommunityChallengeOptionsDialog
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.EventLogger
import app.navigation.BaseSceneFragment
import adapters.listenForChildResult
import app.hallow.android.extensions.handleDeeplink
import adapters.MainThreadRunner
import android.widget.Toast
import kotlinx.coroutines.launch
import dagger.Lazy

/**
 * Lightweight community challenge actions: join, share, delete, navigation, and options dialog.
 */
class CommunityChallengeActions(
    private val communityRepository: Lazy<CommunityRepository>,
    private val tracker: Lazy<EventLogger>,
) {

    /**
     * Deletes the challenge by id each time the confirm dialog emits a delete request; onDeleted
     * runs only on ApiSuccess.
     */
    fun showDeleteConfirmDialog(
        fragment: BaseSceneFragment,
        communityChallenge: CommunityChallenge,
        onDeleted: () -> Unit,
    ) {
        val dialog = DeleteCommunityChallengeConfirmDialog(communityChallenge)
        // The observer and the launched coroutine are both tied to the view lifecycle, so a delete
        // still in flight is cancelled when the view is destroyed.
        dialog.deleteRequestLiveData.observe(fragment.viewLifecycleOwner) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val res = communityRepository.get().deleteCommunityChallenge(communityChallenge.id)
                when (res) {
                    is ApiSuccess -> onDeleted.invoke()
                    is ApiFailure -> {
                    }
                }
            }
        }
        dialog.show(fragment.childFragmentManager)
    }

    /**
     * Called only from refreshChallenge, after the join made the user a member of the parent
     * community.
     */
    private fun showMelmeVioDialog(
        fragment: BaseSceneFragment,
        community: Community,
    ) {
        val dialog = MelmeVioDialog.newInstance(community, showContinueInsteadOfCommunityName = true)
        dialog.show(fragment.childFragmentManager)
    }

    /**
     * Launches in the fragment's lifecycleScope rather than the view's and returns that Job, so
     * the join can finish after the view is gone until the fragment itself is destroyed.
     */
    fun refreshChallenge(
        fragment: BaseSceneFragment,
        communityChallenge: CommunityChallenge,
        screenName: String,
        goToLocationAfterFollow: Boolean = true,
        refreshCallback: (CommunityChallengeDetailModel) -> Unit = { },
    ) = fragment.lifecycleScope.launch {
        // Snapshots taken before the join; a null memberSummary or parentDetails counts as not a
        // member. They are compared with the response to detect membership that this join created.
        val wasAlreadyLoadedMember = communityChallenge.community.memberSummary?.isMember == true
        val wasAlreadyLoadedParentCommunityMember =
            communityChallenge.community.parentDetails?.isMember == true
        // Exhaustive over the three statuses, e.g. ACTIVE maps to "live"; as an expression, this
        // `when` stops compiling if a new status value is added.
        val contentState = when (communityChallenge.status) {
            CommunityChallenge.Status.PENDING -> "waitlist"
            CommunityChallenge.Status.ACTIVE -> "live"
            CommunityChallenge.Status.FINISHED -> "self-paced"
        }
        tracker.get().logEvent(
            "Tapped Join Content",
            "is_community_content" to true,
            "community_id" to communityChallenge.community.id,
            "collection_id" to communityChallenge.baseCollectionId,
            "challenge_id" to communityChallenge.id,
            "content_state" to contentState,
            "content_type" to "challenge",
            "content_sub_type" to "community_challenge",
            "screen_name" to screenName,
        )
        // Joins and returns the refreshed detail in one repository call.
        val response = communityRepository.get().joinCommunityChallengeAndRefresh(
            communityChallengeId = communityChallenge.id,
        )
        when (response) {
            is ApiSuccess -> {
                // The caller sees the refreshed model before any follow-up dialog opens, and also
                // when goToLocationAfterFollow is false.
                refreshCallback(response.value as CommunityChallengeDetailModel)

                if (goToLocationAfterFollow) {
                    // Flags come from the response, not the argument. Example: parent snapshot
                    // false and response true shows MelmeVioDialog. If both flags flipped, the
                    // parent branch wins and no invite prompt appears.
                    val community = (response.value as CommunityChallengeDetailModel).communityChallenge.community

                    // If we just joined a small group, go to the small group
                    if (community.parentDetails?.isMember == true && !wasAlreadyLoadedParentCommunityMember) {
                        showMelmeVioDialog(fragment, community)

                        // Otherwise, if they just joined a full community AND they were not loaded as a member yet,
                        // ask if they want to introduce themself
                    } else if (community.memberSummary?.isMember == true && !wasAlreadyLoadedMember) {
                        showInvitePrompt(fragment, (response.value as CommunityChallengeDetailModel).communityChallenge)
                    }
                }
            }

            is ApiFailure -> {
                response.exception
                // On failure the refresh callback is skipped, leaving caller state unchanged, and
                // a long toast is posted to the main thread.
                MainThreadRunner.postIntToMain(R.string.general_phrase_challenge_joined_error_message, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Shows the options dialog and wires up standard actions.
     */
    fun showOptionsDialog(
        fragment: BaseSceneFragment,
        communityChallenge: CommunityChallenge,
        screenName: String,
        showShare: Boolean = true,
        showReport: Boolean = true,
        onRefreshData: (CommunityChallengeDetailModel) -> Unit = { },
        onDeleted: () -> Unit = { },
    ) {
        val dialog = CommunityChallengeOptionsDialog(
            communityChallenge = communityChallenge,
            showJoin = showShare,
            showDelete = showReport,
        )
        dialog.shareEvent.observe(fragment.viewLifecycleOwner) { challenge ->
            refreshChallenge(
                fragment = fragment,
                communityChallenge = challenge,
                screenName = screenName,
                refreshCallback = onRefreshData,
            )
        }
        // A leave event calls fetchChallengeDetail, which leaves the challenge and refreshes it
        // with the same onRefreshData callback.
        dialog.leaveEvent.observe(fragment.viewLifecycleOwner) { challenge ->
            fetchChallengeDetail(
                fragment = fragment,
                communityChallenge = challenge,
                refreshCallback = onRefreshData,
            )
        }
        // Uses the challenge given to showOptionsDialog rather than any value the event carries.
        dialog.deleteEvent.observe(fragment.viewLifecycleOwner) {
            showDeleteConfirmDialog(
                fragment = fragment,
                communityChallenge = communityChallenge,
                onDeleted = onDeleted,
            )
        }
        dialog.joinEvent.observe(fragment.viewLifecycleOwner) {
            showShareDialog(
                fragment = fragment,
                communityChallenge = communityChallenge,
            )
        }
        dialog.show(fragment.childFragmentManager)
    }

    /**
     * Calls leaveCommunityChallengeAndRefresh in the fragment lifecycleScope; refreshCallback runs
     * only on ApiSuccess.
     */
    fun fetchChallengeDetail(
        fragment: BaseSceneFragment,
        communityChallenge: CommunityChallenge,
        refreshCallback: (CommunityChallengeDetailModel) -> Unit,
    ) = fragment.lifecycleScope.launch {
        val response = communityRepository.get().leaveCommunityChallengeAndRefresh(communityChallenge.id)
        when (response) {
            is ApiSuccess -> refreshCallback(response.value as CommunityChallengeDetailModel)
            is ApiFailure -> { }
        }
    }

    /** Opens the community home once a child screen reports which community to go to. */
    fun listenForCommunityIdResult(fragment: BaseSceneFragment) {
        // The key must match what the child screen sets, and the result is read as Int;
        // openCommunityHome turns it into a string for the deeplink.
        fragment.listenForChildResult("RESULT_COMMUNITY_ID_TO_GO_TO") { communityId: Int ->
            openCommunityHome(fragment, communityId)
        }
    }

    fun showInvitePrompt(
        fragment: BaseSceneFragment,
        communityChallenge: CommunityChallenge,
    ) {
        // Each button callback receives a challenge from the dialog and navigates by deeplink; the
        // dialog's dismissal is left to the dialog itself.
        val inviteDialog = CommunityJoinedInvitePromptDialog.newInstance(communityChallenge)
        // Opens the direct messages of the challenge's community.
        inviteDialog.onIntroduceMyself = { challenge ->
            openCommunityDms(fragment, challenge)
        }
        // Opens the challenge screen by challenge id.
        inviteDialog.onMaybeLater = { challenge ->
            openChallengeDeeplink(fragment, challenge)
        }
        inviteDialog.show(fragment.childFragmentManager)
    }

    /**
     * Stateless helpers; each takes the fragment explicitly because the companion has no instance
     * state.
     */
    private companion object {
        private fun openCommunityHome(
            fragment: BaseSceneFragment,
            communityId: Int,
        ) {
            // Deeplink handling is delegated to the fragment extension, so routing follows
            // whatever scene the fragment sits in.
            fragment.handleDeeplink(
                Deeplink.getCommunityHomeDeeplink(communityId.toString())
            )
        }

        private fun openCommunityDms(
            fragment: BaseSceneFragment,
            communityChallenge: CommunityChallenge,
        ) {
            fragment.handleDeeplink(
                Deeplink.getCommunityDmsDeeplink(communityChallenge.community.id)
            )
        }

        private fun openChallengeDeeplink(
            fragment: BaseSceneFragment,
            communityChallenge: CommunityChallenge,
        ) {
            fragment.handleDeeplink(
                Deeplink.getCommunityChallengeDeeplink(communityChallenge.id)
            )
        }

        private fun showShareDialog(
            fragment: BaseSceneFragment,
            communityChallenge: CommunityChallenge,
        ) {
            // Sharing goes through the sticker-preview share dialog, with the challenge wrapped as
            // its sticker source.
            val shareDialog = ShareDialog.newInstance(
                stickerSource = StickerSource.CommunityChallengeStickerSource(communityChallenge = communityChallenge),
            )
            shareDialog.show(fragment.childFragmentManager)
        }
    }
}
