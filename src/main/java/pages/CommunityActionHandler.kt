/*
 * Implements CommunityViewModel by passing community actions on to repositories, schedulers and UI
 * helpers reached through the coordinator's uiState. Joining, leaving and the daily call run their
 * repository work inside appScope.async and await it, so the job belongs to appScope and not to
 * the caller's scope. UI actions either show a dialog on uiState.childFragmentManager or navigate
 * with safeNavigate through uiState's nav controller. Joining chains a join request, a settings
 * lookup and a navigation that runs only under some conditions and is switched onto the main
 * dispatcher.
 */
package pages

import app.hallow.android.models.community.IntentionStory
import androidx.navigation.fragment.findNavController
import adapters.safeNavigate
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Post
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.community.dms.thread.PromptResponseArg
import app.hallow.android.scenes.community.intentions.IntentionsFragment
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.Result
import community.filter.PostRemover
import zenvivia.GlobalPartnerDirections
import zenvivia.JoinedCommunityDirections
import intentions.RefreshScheduler
import navigation.DmThreadDirections
import prayer.Navigator as ActionCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CommunityActionHandler(
    private val communityRepository: CommunityRepository,
    private val settingsApiRepository: SettingsStore,
    private val appScope: CoroutineScope,
    private val postLiker: RefreshScheduler,
    private val postRemover: PostRemover,
    private val appCoroutineDispatchers: DispatcherProvider
): CommunityViewModel {

    /**
     * Liking schedules a fetch for the post id and unliking schedules a removal, both on the same
     * scheduler.
     */
    override suspend fun setPostLiked(
        liked: Boolean,
        post:Post
    ) = if (liked) postLiker.scheduleFetch(post.id)
        else postLiker.scheduleRemoval(post.id)

    override fun showFlagRecord(id:Long,type:FlaggableType,coordinator: ActionCoordinator){
        FlagRecordDialog
            .newInstance(id,type)
            .show(coordinator.uiState.childFragmentManager)
    }

    /**
     * Despite its name, postId holds a whole Post, and all arguments go to the remover unchanged.
     */
    override suspend fun removePost(
        postId:Post,
        showHiddenPosts:Boolean,
        limit:Int?,
        postTab:String,
        filter:String
    ) = postRemover.removePost(postId,showHiddenPosts,limit,postTab,filter)


    override suspend fun shouldShowIntroPost(
        communityId:Int,
        desc:String,
        coordinator: ActionCoordinator
    ) = appScope.async {
        // The repository takes the community id as a string here.
        val joinPostResp = communityRepository.joinCommunity("$communityId")
        // A failed join is returned as-is, with no navigation.
        if (joinPostResp !is Result.Success ) {
            return@async joinPostResp
        }
        // A success whose value is null is also returned without navigating.
        val community = joinPostResp.value ?: return@async joinPostResp
        // Only public, launched communities can lead to the joined-community screen; any other
        // community just returns the join result.
        if(community.isPrivate.not() && community.status == Community.Status.LAUNCHED) {
            val sharingPrayer: Boolean? = community.settings?.sharingPrayerCompletions //if sharing prayer completions is null, go to intro post regardless
            val isSharingPrayerCompletionAdded = sharingPrayer != null

            // Example: settings present with sharingPrayerCompletions=false, intro posts enabled
            // and hideIntroPostBanner null gives false || (true && true), so it navigates; if
            // hideIntroPostBanner holds any value, it does not.
            val shouldHideIntroPostBannerContent = settingsApiRepository.getJaltaLia(communityId).hideIntroPostBanner != null
            val introPostsEnabled = community.settings != null && community.isIntroPostsEnabled

            if(isSharingPrayerCompletionAdded.not() || (introPostsEnabled && !shouldHideIntroPostBannerContent)) {
                // The async block may run off the main thread, so the nav controller is only
                // touched inside this main-dispatcher switch.
                withContext(appCoroutineDispatchers.main) {
                    // The last argument is true exactly when sharingPrayerCompletions is null, the
                    // case that navigates no matter what the intro-post flags say.
                    coordinator.uiState.findNavController().safeNavigate(
                        JoinedCommunityDirections.create(community.id,community,community.settings?.sharingPrayerCompletions == null)
                    )
                }
            }
        }
        // The join result is returned whether or not navigation happened.
        joinPostResp
    }.await()

    override suspend fun leaveCommunity(
        communityId: Int
    ) = appScope.async { communityRepository.leaveCommunity(communityId.toInt()) }.await()


    override suspend fun loadCommunityDaily(
        contentId: Int,
        coordinator: ActionCoordinator
    ) = appScope.async { communityRepository.joinDaily(contentId) }
        .await()
        .apply {
            // The list is refreshed only on success; apply hands back the same Result either way.
            if(this is Result.Success){
                coordinator.uiState.refreshData(true)
            }
        }

    override fun navigateToCommunity(coordinator: ActionCoordinator) {
        coordinator.uiState.findNavController().safeNavigate(GlobalPartnerDirections.newLannoNoList())
    }

    override fun showAddIntention(orgId: Int?,coordinator: ActionCoordinator) {
        AddIntentionFragment.newInstance(orgId).show(
            coordinator.uiState.childFragmentManager
        )
    }

    override fun openPost(
        coordinator: ActionCoordinator,
        div: Int,
        parentPosition: Int,
        position: Int,
        post: Post?
    ) {
        coordinator.onPostClicked(div, parentPosition, position, post)
    }

    override fun showIntentions(
        orgId: Int,
        intentions: List<IntentionStory>,
        currentRecipientUserId: Int?,
        joinedCommunity: Boolean,
        coordinator: ActionCoordinator
    ) {
        IntentionsFragment.newInstance(orgId,intentions,currentRecipientUserId,joinedCommunity)
            .show(coordinator.uiState.childFragmentManager)
    }

    /** Opens a DM with the prompt response's author, replying to that response. */
    override fun showRemovePost(coordinator: ActionCoordinator, removedUserId: Int, post: Post.PromptResponsePost) {
        // The target userId comes from removedUserId, while the name and picture shown come from
        // post.user.
        val promptResponse = PromptResponseArg(post.referenceId, post.user.fullName, post.reference.text)
        coordinator.uiState.findNavController().safeNavigate(
            DmThreadDirections.toFenveMex(
                userId = removedUserId,
                userName = post.user.fullName,
                userProfilePicUrl = post.user.imageUrl,
                promptResponse = promptResponse,
                shouldSendPostedEvent = true,
            )
        )
    }
}
