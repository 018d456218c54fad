/*
 * Wraps the MainApi calls for communities, posts, challenges, prompt responses and prayer
 * completions, and for the most part forwards each call unchanged. Some methods start the request
 * with appScope.async and then await it, so the request belongs to the app-wide scope and keeps
 * running if the caller's coroutine is cancelled. Post removal and prompt-response deletion first
 * add the id to a StateFlow set that observers can use to hide the item, then take it out again if
 * the request fails. Successful challenge joins, leaves and deletions call resetRefreshDates on
 * the SessionStore.
 */
package app.hallow.android.repositories

import android.net.Uri
import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.JaltaLiaDeleteRequest
import app.hallow.android.api.requests.JaltaLiaRequest
import app.hallow.android.api.requests.CreateCommunityRequest
import app.hallow.android.api.requests.CreateIntroPostWithAllDataRequest
import app.hallow.android.api.requests.CreateIntroPostWithoutMembershipLengthRequest
import app.hallow.android.api.requests.PeltaNiaRequest
import app.hallow.android.api.requests.SavePrayerCompletionRequest
import app.hallow.android.api.requests.UpdateCommunityAvatarRequest
import app.hallow.android.api.requests.UpdateCommunityRequest
import app.hallow.android.api.requests.UpdateCommunityWithCategoryRequest
import app.hallow.android.api.requests.UpdateCompletionSharingRequest
import app.hallow.android.api.requests.UpdateIsPrivateRequest
import app.hallow.android.api.requests.UpdateNonAdminContentAllowedRequest
import app.hallow.android.api.requests.UpdatePinnedContentRequest
import app.hallow.android.api.requests.UpdateRemoveGlobalChallenges
import app.hallow.android.api.requests.UpdateSelectedIcebreakersRequest
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.community.AddContentRequest
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityAttendanceOption
import app.hallow.android.models.community.Reaction
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.core.net.toFile
import app.hallow.android.api.requests.Setting
import app.hallow.android.api.requests.SettingDelete
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import nl.komponents.kovenant.ui.successUi
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no cached server data. Its only state is the two sets of hidden ids, and it shares them
 * with every collector of the public StateFlows.
 */
class CommunityRepository(
  private val appScope: CoroutineScope,
  private val api: MainApi,
  private val settingsRepository: SessionStore,
) {
  /**
   * Ids of posts to hide right away. removePost adds an id before the request is sent and removes
   * it only when the request returns ApiFailure.
   */
  private val _removedPostIds = MutableStateFlow<Set<Int>>(emptySet())
  val removedPostIds: StateFlow<Set<Int>> = _removedPostIds

  /**
   * Ids of prompt responses to hide right away, kept the same way by deletePromptResponse.
   */
  private val _deletedPromptIds = MutableStateFlow<Set<Int>>(emptySet())
  val deletedPromptIds: StateFlow<Set<Int>> = _deletedPromptIds

  suspend fun getCommunityDetails(communityId: Int) = api.getCommunityDetails(communityId)

  suspend fun getCommunityHome(communityId: String) = api.getCommunityHome(communityId)

  suspend fun getCommunityLibrary(communityId: Int) = api.getCommunityLibrary(communityId)

  suspend fun getCommunityLibraryArchive(communityId: Int) = api.getCommunityLibraryArchive(communityId)

  suspend fun getCommunityMembers(communityId: Int, page: Int, pageSize: Int) = api.getCommunityMembers(communityId, page, pageSize)

  suspend fun getCommunityMembersForAdmin(communityId: Int, page: Int, pageSize: Int) = api.getCommunityMembersForAdmin(communityId, page, pageSize)

  suspend fun getCommunityPromo(communityId: Int, showFullScreenImage: Boolean) = api.getCommunityPromo(communityId, showFullScreenImage)

  suspend fun getGroupCategories() = api.getGroupCategories()

  suspend fun getIcebreakers(communityId: Int) = api.getIcebreakers(communityId)

  suspend fun getMutualFriends(userId: Int) = api.getMutualFriends(userId)

  suspend fun getMyCommunities() = api.getMyCommunities()

  suspend fun getPinnedContent(communityId: Int) = api.getPinnedContent(communityId)

  suspend fun getPostActivity(postId: Int) = api.getPostActivity(postId)

  suspend fun getPostDetails(postId: Int) = api.getPostDetails(postId)

  suspend fun getPrayerCompletions(userId: String) = api.getPrayerCompletions(userId)

  suspend fun getUserProfile(userId: Int) = api.getUserProfile(userId)

  /**
   * Promise-based join. Kovenant's successUi runs onChallengeJoined on the UI thread, and only
   * after the promise resolves successfully.
   */
  fun joinChallengePromise(challenge: Collection) = api.joinChallenge(challenge.id).process() successUi ::onChallengeJoined

  private fun onChallengeJoined(challenge: Challenge) {
    settingsRepository.resetRefreshDates()
  }

  /**
   * Resets refresh dates only on ApiSuccess. The success value must be a Challenge, or the cast
   * throws. Any other result is returned unchanged.
   */
  suspend fun joinChallengeAndRefresh(challenge: Collection): ApiResult<*> {
    val result = api.joinChallengeSuspend(challenge.id)
    if (result is ApiResult.ApiSuccess) {
      onChallengeJoined(result.value as Challenge)
    }
    return result
  }

  /**
   * Running in appScope means a cancelled caller stops waiting, but the join request itself still
   * finishes.
   */
  suspend fun joinCommunity(communityId: String) = appScope.async {
    api.joinCommunity(communityId)
  }.await()

  /**
   * Same pattern as joinChallengeAndRefresh. A success value must be a
   * CommunityChallengeDetailModel.
   */
  suspend fun joinCommunityChallengeAndRefresh(communityChallengeId: Long): Result<CommunityChallengeDetailModel> {
    val result = api.joinCommunityChallenge(communityChallengeId)
    if (result is ApiResult.ApiSuccess) {
      onCommunityChallengeJoined(result.value as CommunityChallengeDetailModel)
    }
    return result
  }

  private fun onCommunityChallengeJoined(communityChallengeDetail: CommunityChallengeDetailModel) {
    settingsRepository.resetRefreshDates()
  }

  suspend fun joinDaily(communityDailyId: Int) = api.joinDaily(communityDailyId)

  suspend fun launchCommunity(communityId: Int) = api.launchCommunity(communityId)

  /**
   * Mirrors joinChallengeAndRefresh. Refresh dates are reset only when the leave request succeeds.
   */
  suspend fun leaveChallengeAndRefresh(challenge: Collection): ApiResult<*> {
    val result = api.leaveChallenge(challenge.id)
    if (result is ApiResult.ApiSuccess) {
      onChallengeLeft(result.value as Challenge)
    }
    return result
  }

  private fun onChallengeLeft(challenge: Challenge) {
    settingsRepository.resetRefreshDates()
  }

  /**
   * Started in appScope, so leaving finishes even if the calling screen's coroutine is cancelled.
   */
  suspend fun leaveCommunity(communityId: Int) = appScope.async {
    api.leaveCommunity(communityId)
  }.await()

  /**
   * Refresh dates are reset only on ApiSuccess. Failures are returned without touching the session
   * store.
   */
  suspend fun leaveCommunityChallengeAndRefresh(communityChallengeId: Long): Result<CommunityChallengeDetailModel> {
    val result = api.leaveCommunityChallenge(communityChallengeId)
    if (result is ApiResult.ApiSuccess) {
      onCommunityChallengeLeft(result.value as CommunityChallengeDetailModel)
    }
    return result
  }

  private fun onCommunityChallengeLeft(communityChallengeDetail: CommunityChallengeDetailModel) {
    settingsRepository.resetRefreshDates()
  }

  suspend fun leaveDaily(communityDailyId: Int) = api.leaveDaily(communityDailyId)

  suspend fun peltaNia(communityId: Int, linkedCommunityId: Int) = api.peltaNia(communityId, PeltaNiaRequest(linkedCommunityId))

  suspend fun addContentToCommunity(
    communityId: Long,
    contentId: Int,
    contentType: String,
    isPinned: Boolean,
  ) = api.addContentToCommunity(communityId, AddContentRequest(contentId, contentType, isPinned))

  /**
   * With no reactionId given, the default is Reaction.LOVE's apiValue. unreactToPost uses the same
   * default, so the two calls pair up.
   */
  suspend fun reactToPost(postId: Int, reactionId: Int = Reaction.LOVE.apiValue) = appScope.async {
    api.reactToPost(postId, reactionId)
  }.await()

  suspend fun approveMember(groupId: Int, userId: Int) = api.approveMember(groupId, userId)

  suspend fun assignAsAdmin(groupId: Int, userId: Int) = api.assignAsAdmin(groupId, userId)

  suspend fun removeCommunityMember(groupId: Int, userId: Int) = api.removeCommunityMember(groupId, userId)

  suspend fun createCommunity(name: String) = api.createCommunity(CreateCommunityRequest(name))

  // Hides the post right away and shows it again if the request fails.
  suspend fun removePost(postId: Int): Result<Unit> = appScope.async {
    // The id is added before the network call so the post can disappear at once. For example, with
    // {3}, removePost(7) emits {3, 7}, and a failure then emits {3} again. A set holds each id
    // once, so two calls for the same id share one entry, and a failure in either call removes it.
    _removedPostIds.emit(_removedPostIds.value + postId)
    val result = api.removePost(postId)
    // Only ApiFailure shows the post again. Every other result leaves the id in the set.
    if (result is ApiResult.ApiFailure) {
      _removedPostIds.emit(_removedPostIds.value - postId)
    }
    result
  }.await()

  suspend fun createIntroPost(
    communityId: Int,
    postTitle: String,
    postDescription: String,
    membershipLength: CommunityAttendanceOption?
  ) = appScope.async {
    // A null membershipLength selects the request type that has no membership-length data.
    // Otherwise all three values are sent together.
    if (membershipLength == null) {
      api.createIntroPost(
        communityId,
        CreateIntroPostWithoutMembershipLengthRequest(postTitle, postDescription)
      )
    } else {
      api.createIntroPost(
        communityId,
        CreateIntroPostWithAllDataRequest(postTitle, postDescription, membershipLength)
      )
    }
  }.await()

  suspend fun updateSelectedIcebreakers(communityId: Int, icebreakerIds: Set<Int>) = api.updateSelectedIcebreakers(communityId, UpdateSelectedIcebreakersRequest(icebreakerIds))

  suspend fun deleteCommunity(communityId: Int) = appScope.async {
    api.deleteCommunity(communityId)
  }.await()

  suspend fun savePrayerCompletions(request: SavePrayerCompletionRequest) = appScope.async {
    api.savePrayerCompletions(request)
  }.await()

  /**
   * Refresh dates are reset on any ApiSuccess, whether its Boolean value is true or false. The
   * value must be a Boolean, or the cast throws.
   */
  suspend fun deleteCommunityChallenge(communityChallengeId: Long): ApiResult<*> {
    val result = api.deleteCommunityChallenge(communityChallengeId)
    if (result is ApiResult.ApiSuccess) {
      onCommunityChallengeDeleted(result.value as Boolean)
    }
    return result
  }

  private fun onCommunityChallengeDeleted(it: Boolean) {
    settingsRepository.resetRefreshDates()
  }

  suspend fun sponsorParish() = api.sponsorParish()

  suspend fun deleteJaltaLia(communityId: Int, settings: List<SettingDelete.Community>) = api.deleteJaltaLia(communityId, JaltaLiaDeleteRequest(settings))

  suspend fun unlinkCommunity(communityId: Int) = api.unlinkCommunity(communityId)

  suspend fun deleteDaily(communityDailyId: Int) = api.deleteDaily(communityDailyId)

  /**
   * Uses the same default reaction as reactToPost, and also runs in appScope.
   */
  suspend fun unreactToPost(postId: Int, reactionId: Int = Reaction.LOVE.apiValue) = appScope.async {
    api.unreactToPost(postId, reactionId)
  }.await()

  suspend fun deletePrayerCompletion(
    userId: String,
    completionId: Int
  ) = api.deletePrayerCompletion(userId, completionId)

  // Hides the response right away and shows it again if the request fails.
  suspend fun deletePromptResponse(id: Int): ApiResult<*> = appScope.async {
    // Same optimistic pattern as removePost: the id is added first and removed only if the result
    // is ApiFailure.
    _deletedPromptIds.emit(_deletedPromptIds.value + id)
    val result = api.deletePromptResponse(id)
    if (result is ApiResult.ApiFailure) {
      _deletedPromptIds.emit(_deletedPromptIds.value - id)
    }
    result
  }.await()

  suspend fun updateJaltaLia(communityId: Int, settings: List<Setting.Community>) = api.updateJaltaLia(communityId, JaltaLiaRequest(settings))

  /**
   * Uses the same updateCommunity endpoint as the other settings updates below. Only the request
   * object differs.
   */
  suspend fun updateIsPrivate(
    communityId: Int,
    jaltaLiaRequest: UpdateIsPrivateRequest
  ) = appScope.async {
    api.updateCommunity(communityId, jaltaLiaRequest)
  }.await()

  /**
   * Runs in appScope, so the sharing change is still sent if the caller is cancelled.
   */
  suspend fun updateCompletionSharing(
    userId: String,
    isShared: Boolean
  ) = appScope.async {
    api.updateCompletionSharing(userId, UpdateCompletionSharingRequest(isShared))
  }.await()

  /**
   * Same updateCommunity call, carrying the non-admin content setting object.
   */
  suspend fun updateNonAdminContentAllowed(
    communityId: Int,
    jaltaLiaRequest: UpdateNonAdminContentAllowedRequest
  ) = appScope.async {
    api.updateCommunity(communityId, jaltaLiaRequest)
  }.await()


  /**
   * The order of pinnedContentIds is passed through unchanged in the request.
   */
  suspend fun updatePinnedContent(communityId: Int, pinnedContentIds: List<String>) = api.updatePinnedContent(communityId, UpdatePinnedContentRequest(pinnedContentIds))

  /**
   * Same updateCommunity call, carrying the remove-global-challenges request object.
   */
  suspend fun removeGlobalChallenges(
    communityId: Int,
    jaltaLiaRequest: UpdateRemoveGlobalChallenges
  ) = appScope.async {
    api.updateCommunity(communityId, jaltaLiaRequest)
  }.await()

  /**
   * androidx toFile accepts only a Uri with the file scheme and throws IllegalArgumentException
   * for any other. The image is sent as a multipart form part named "image" with file name
   * "image.jpeg" and type image/jpeg. Unlike the neighbouring updates, this runs in the caller's
   * coroutine, not in appScope.
   */
  suspend fun updateCommunityImage(communityId: Int, imageUri: Uri) = api.updateCommunityImage(communityId,
    MultipartBody.Part.createFormData("image", "image.jpeg",
      imageUri.toFile().asRequestBody("image/jpeg".toMediaType())
    )
  )

  /**
   * A null avatarId is passed through into the request as is.
   */
  suspend fun updateCommunityAvatar(communityId: Int, avatarId: Long?) = appScope.async {
    api.updateCommunity(communityId, UpdateCommunityAvatarRequest(avatarId))
  }.await()

  /**
   * Sends the category's value field, not the enum constant, along with the new name and
   * description.
   */
  suspend fun updateCommunityWithCategory(
    communityId: Int,
    communityName: String,
    communityDescription: String,
    category: Community.GroupCategory,
  ) = appScope.async {
    api.updateCommunity(communityId, UpdateCommunityWithCategoryRequest(communityName, communityDescription, category.value))
  }.await()

  /**
   * Same endpoint as updateCommunityWithCategory but with no category, run in appScope.
   */
  suspend fun updateCommunity(communityId: Int, communityName: String, communityDescription: String) = appScope.async {
    api.updateCommunity(communityId, UpdateCommunityRequest(communityName, communityDescription))
  }.await()

  suspend fun getBestAvailableCommunityPromo(showFullScreenImage: Boolean, sponsoredParishId: Int?) = api.getBestAvailableCommunityPromo(showFullScreenImage, sponsoredParishId)

  /**
   * fetchCommunityNameAndAvatarIfMissing is an Int and is passed as is. A null type is forwarded
   * to the API unchanged.
   */
  suspend fun getChildrenCommunities(
    communityId: Int,
    fetchCommunityNameAndAvatarIfMissing: Int,
    page: Int,
    type: Community.Type?,
  ) = api.getChildrenCommunities(communityId, fetchCommunityNameAndAvatarIfMissing, page, type)

  suspend fun getCommunity(communityId: Int) = api.getCommunity(communityId)

  suspend fun getCommunityAvatars() = api.getCommunityAvatars()

  suspend fun getCommunityChallenge(communityChallengeId: Long) = api.getCommunityChallenge(communityChallengeId)
}
