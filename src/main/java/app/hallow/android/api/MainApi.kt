/*
 * Declares the backend HTTP routes as a Retrofit interface, from which Retrofit generates the
 * client. Each method's annotation supplies the verb and path, its parameters fill path segments,
 * query values and headers, and the @Body object becomes the request body. Two calling styles
 * coexist: plain functions returning NetworkPromise, and suspend functions returning Result. Many
 * routes are declared in both styles or as several overloads that differ only in body class, so
 * the argument type picks the fields sent. Most reads of pages, sections, collections and readings
 * come in pairs tagged Actually-Cache or Force-Cache, so a caller picks the header by picking the
 * method.
 */
package app.hallow.android.api

import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.requests.AIConversationRequest
import app.hallow.android.api.requests.AdoptSuggestedRoutineRequest
import app.hallow.android.api.requests.CampaignDonationRequest
import app.hallow.android.api.requests.CodeRequest
import app.hallow.android.api.requests.JaltaLiaDeleteRequest
import app.hallow.android.api.requests.JaltaLiaRequest
import app.hallow.android.api.requests.CreateCampaignNoteRequest
import app.hallow.android.api.requests.CreateCampaignRequest
import app.hallow.android.api.requests.CreateChannelRequest
import app.hallow.android.api.requests.CreateCommunityRequest
import app.hallow.android.api.requests.CreateIntroPostWithAllDataRequest
import app.hallow.android.api.requests.CreateIntroPostWithoutMembershipLengthRequest
import app.hallow.android.api.requests.CreateQueueItemRequest
import app.hallow.android.api.requests.EmailRequest
import app.hallow.android.api.requests.FeedbackOptions
import app.hallow.android.api.requests.FeedbackRequest
import app.hallow.android.api.requests.FlagRecordRequest
import app.hallow.android.api.requests.ForgotPasswordRequest
import app.hallow.android.api.requests.GiftRequest
import app.hallow.android.api.requests.IlloPurchaseRequest
import app.hallow.android.api.requests.IntentionRequest
import app.hallow.android.api.requests.PeltaNiaRequest
import app.hallow.android.api.requests.NotificationRequest
import app.hallow.android.api.requests.OTTRequest
import app.hallow.android.api.requests.PhoneRequest
import app.hallow.android.api.requests.PollRequest
import app.hallow.android.api.requests.RedeemPromoCodeRequest
import app.hallow.android.api.requests.RoutineGroupAndItemCreationRequest
import app.hallow.android.api.requests.RoutineGroupCreationRequest
import app.hallow.android.api.requests.RoutineItemCreationRequest
import app.hallow.android.api.requests.RoutineItemMoveRequest
import app.hallow.android.api.requests.SavePrayerCompletionRequest
import app.hallow.android.api.requests.SessionIntentionsRequest
import app.hallow.android.api.requests.SetAvatarRequest
import app.hallow.android.api.requests.SetUserLocationRequest
import app.hallow.android.api.requests.SubscriptionRequest
import app.hallow.android.api.requests.UpdateCampaignNoteAnonymityRequest
import app.hallow.android.api.requests.UpdateCampaignNoteTextRequest
import app.hallow.android.api.requests.UpdateCommunityAvatarRequest
import app.hallow.android.api.requests.UpdateCommunityRequest
import app.hallow.android.api.requests.UpdateCommunityWithCategoryRequest
import app.hallow.android.api.requests.UpdateCompletionSharingRequest
import app.hallow.android.api.requests.UpdateIsPrivateRequest
import app.hallow.android.api.requests.UpdateNonAdminContentAllowedRequest
import app.hallow.android.api.requests.UpdatePinnedContentRequest
import app.hallow.android.api.requests.UpdateQueueIndexRequest
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.api.requests.UpdateRemoveGlobalChallenges
import app.hallow.android.api.requests.UpdateSelectedIcebreakersRequest
import app.hallow.android.api.requests.UserSettingsDeleteRequest
import app.hallow.android.api.requests.UserSettingsRequest
import app.hallow.android.api.requests.UsernameRequest
import app.hallow.android.api.responses.BackgroundTrackRequest
import app.hallow.android.api.responses.BibleContentResponse
import app.hallow.android.api.responses.BibleTranslations
import app.hallow.android.api.responses.CampaignDonationResponse
import app.hallow.android.api.responses.CommunityCompletionsResponse
import app.hallow.android.api.responses.CommunityContentResponse
import app.hallow.android.api.responses.CommunityPromoResponse
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.api.responses.GeneratedUsernameResponse
import app.hallow.android.api.responses.GiftHistoryResponse
import app.hallow.android.api.responses.GroupCategoriesResponse
import app.hallow.android.api.responses.GuideRequest
import app.hallow.android.api.responses.IcebreakersResponse
import app.hallow.android.api.responses.IlloPurchaseResponse
import app.hallow.android.api.responses.IntentionsResponse
import app.hallow.android.api.responses.IntroPostCreatedResponse
import app.hallow.android.api.responses.MergeAccountResponse
import app.hallow.android.api.responses.OTTResponse
import app.hallow.android.api.responses.PromoCodeDetailsResponse
import app.hallow.android.api.responses.PromoResponse
import app.hallow.android.api.responses.RedeemPrayerResponse
import app.hallow.android.api.responses.RoutinesResponse
import app.hallow.android.api.responses.S3SignedUrlResponse
import app.hallow.android.api.responses.SetAllNotificationsRequest
import app.hallow.android.api.responses.SetBirthdateRequest
import app.hallow.android.api.responses.SetCampaignNotificationsRequest
import app.hallow.android.api.responses.SetCommunityNotificationsRequest
import app.hallow.android.api.responses.SetConsentLevelRequest
import app.hallow.android.api.responses.SetDailyQuoteNotificationsRequest
import app.hallow.android.api.responses.SetEmailRequest
import app.hallow.android.api.responses.SetIsDiscoverableByCommunityRequest
import app.hallow.android.api.responses.SetLanguageRequest
import app.hallow.android.api.responses.SetLocationRequest
import app.hallow.android.api.responses.SetNameAndBioRequest
import app.hallow.android.api.responses.SetNameRequest
import app.hallow.android.api.responses.SetNameWithOnboardingRequest
import app.hallow.android.api.responses.SetNotificationsRequest
import app.hallow.android.api.responses.SetPhoneRequest
import app.hallow.android.api.responses.SetProfileRequest
import app.hallow.android.api.responses.SetProfileWithOnBoardingRequest
import app.hallow.android.api.responses.SetUsernameWithOnboardingRequest
import app.hallow.android.api.responses.SettingsResponse
import app.hallow.android.api.responses.StreakResponse
import app.hallow.android.api.responses.TokenResponse
import app.hallow.android.api.responses.TriviaLeaderboardResponse
import app.hallow.android.models.AudioFile
import app.hallow.android.models.Avatar
import app.hallow.android.models.BackendSubscriptionModel
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.DownloadRequestModel
import app.hallow.android.models.EventJson
import app.hallow.android.models.Goal
import app.hallow.android.models.Guide
import app.hallow.android.models.IlloPrint
import app.hallow.android.models.Intention
import app.hallow.android.models.Journal
import app.hallow.android.models.ManualPrayerSessionJson
import app.hallow.android.models.NextUpResponse
import app.hallow.android.models.Page
import app.hallow.android.models.PlayerHistory
import app.hallow.android.models.PlayerQueue
import app.hallow.android.models.Prayer
import app.hallow.android.models.PrayerDetailModel
import app.hallow.android.models.PrayerGoal
import app.hallow.android.models.PrayerSessionJson
import app.hallow.android.models.QueueItem
import app.hallow.android.models.QueueSkips
import app.hallow.android.models.RadioStationDetailModel
import app.hallow.android.models.SessionCountResponse
import app.hallow.android.models.Subscription
import app.hallow.android.models.User
import app.hallow.android.models.calendar.Day
import app.hallow.android.models.community.AddContentRequest
import app.hallow.android.models.community.AddContentResponse
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityDaily
import app.hallow.android.models.community.CommunityDetailModel
import app.hallow.android.models.community.CommunityMemberProfile
import app.hallow.android.models.community.FriendsResult
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.IntentionStoryRequest
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.PostActivity
import app.hallow.android.models.community.PrayForPrayersResult
import app.hallow.android.models.community.PrayerReflectionResponsePost
import app.hallow.android.models.community.PromptResponseRequestBody
import app.hallow.android.models.community.PromptResponsesResult
import app.hallow.android.models.community.Relationship
import app.hallow.android.models.community.SuggestedRelationshipsRequest
import app.hallow.android.models.community.UserIntentions
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.community.ViewedIntentionsRequest
import app.hallow.android.models.directmessages.AcceptChannelRequest
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.ChannelActivity
import app.hallow.android.models.directmessages.ChannelMessages
import app.hallow.android.models.directmessages.ChannelsResponse
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.SendMessageRequest
import app.hallow.android.models.directmessages.SendMessageWithNoTextRequest
import app.hallow.android.models.directmessages.SetAdminOnlyMessagesRequest
import app.hallow.android.models.directmessages.UpdateChannelNotificationsRequest
import app.hallow.android.models.directmessages.UserSearchResponse
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.notification.Notification
import app.hallow.android.models.onboarding.OnBoardingStepsResponse
import app.hallow.android.models.poll.PollQuestion
import app.hallow.android.models.lansavex.LansaVexModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.routine.Routine
import app.hallow.android.models.routine.SuggestedRoutine
import app.hallow.android.models.search.SearchSuggestedModel
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionPage
import app.hallow.android.utilities.Result
import java.time.ZonedDateTime
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the Hallow backend API.
 */
interface MainApi {
    // region Auth

    @POST("password/forgot")
    fun forgotPassword(@Body body: ForgotPasswordRequest): NetworkPromise<Boolean>

    // endregion
    // region User

    @GET("me")
    fun getMe(): NetworkPromise<User?>

    /**
     * Retrofit percent-encodes the search text into ?query=, so spaces and symbols in it are
     * escaped rather than breaking the URL.
     */
    @GET("me/users/search")
    suspend fun searchUsers(@Query("query") searchQuery: String): Result<UserSearchResponse>

    /**
     * Shares the notifications path with getNotifications, but uses POST with a
     * NotificationRequest body; only the verb keeps the two routes apart.
     */
    @POST("notifications")
    fun setNotificationToken(@Body request: NotificationRequest): NetworkPromise<TokenResponse>

    /**
     * PUT me is declared by many updateUser overloads, and Kotlin picks one by the request class
     * passed. The body class alone therefore decides which user fields are sent. This form and the
     * ones in the Processing region return NetworkPromise<User?>, while the suspend forms below
     * return Result<User>.
     */
    @PUT("me")
    fun updateUser(@Body request: SetNotificationsRequest): NetworkPromise<User?>

    /**
     * Suspend overload of the same PUT me route; the only thing that differs from its neighbours
     * is the body class, which carries the birthdate fields.
     */
    @PUT("me")
    suspend fun updateUser(@Body request: SetBirthdateRequest): Result<User>

    @PUT("me")
    suspend fun updateUser(@Body request: SetIsDiscoverableByCommunityRequest): Result<User>

    @PUT("me")
    suspend fun updateUser(@Body request: SetNameAndBioRequest): Result<User>

    @PUT("me")
    suspend fun updateUser(@Body request: SetNameRequest): Result<User>

    @PUT("me")
    suspend fun updateUser(@Body request: SetNameWithOnboardingRequest): Result<User>

    @PUT("me")
    suspend fun updateUser(@Body request: SetProfileRequest): Result<User>

    @PUT("me")
    suspend fun updateUser(@Body request: SetProfileWithOnBoardingRequest): Result<User>

    /**
     * Last suspend updateUser overload; adding another body class here adds another overload to
     * the same route.
     */
    @PUT("me")
    suspend fun updateUser(@Body request: SetUsernameWithOnboardingRequest): Result<User>

    /**
     * Kotlin cannot overload on return type or on suspend alone. This NetworkPromise version of
     * the SetNameRequest update therefore needs a name distinct from the suspend
     * updateUser(SetNameRequest).
     */
    @PUT("me")
    fun updateUserPromise(@Body request: SetNameRequest): NetworkPromise<User>

    /**
     * Sends SetEmailRequest to me/email and returns only a Boolean, whereas
     * updateEmailWithoutVerification sends the same body class to PUT me and returns the updated
     * User.
     */
    @PUT("me/email")
    fun updateEmail(@Body request: SetEmailRequest): NetworkPromise<Boolean>

    /**
     * Same body class as updateEmail, but it goes to the general me route, so the caller receives
     * the full User instead of a Boolean.
     */
    @PUT("me")
    suspend fun updateEmailWithoutVerification(@Body request: SetEmailRequest): Result<User>

    /**
     * Dedicated me/phone route returning a Boolean. Compare mergePhoneCheck, which posts a
     * PhoneRequest rather than a SetPhoneRequest.
     */
    @PUT("me/phone")
    fun updatePhone(@Body request: SetPhoneRequest): NetworkPromise<Boolean>

    /**
     * Uses its own me/city-location path and SetUserLocationRequest body. It is a different route
     * from updateUser(SetLocationRequest), which puts to me.
     */
    @PUT("me/city-location")
    fun setUserLocation(@Body request: SetUserLocationRequest): NetworkPromise<User>

    /**
     * Reads the settings that updateUserSettings and deleteUserSettings change on the same
     * users/me/settings path.
     */
    @GET("users/me/settings")
    suspend fun getUserSettings(): Result<SettingsResponse>

    @PUT("users/me/settings")
    suspend fun updateUserSettings(@Body request: UserSettingsRequest): Result<Unit>

    @HTTP(method = "DELETE", path = "users/me/settings", hasBody = true)
    suspend fun deleteUserSettings(@Body request: UserSettingsDeleteRequest): Result<Unit>

    @GET("me/username/generate")
    suspend fun generateUsername(): Result<GeneratedUsernameResponse>

    /**
     * The Boolean? result lets the reply carry no answer, so callers must handle null separately
     * from true and false.
     */
    @POST("exists")
    suspend fun doesUsernameExist(@Body request: UsernameRequest): Result<Boolean?>

    @GET("me/activity")
    fun getActivity(): NetworkPromise<List<Day>>

    /**
     * Blocking and unblocking are two POST routes with distinct suffixes rather than one path
     * toggled by verb. The id is the user to act on, not the caller.
     */
    @POST("me/users/{id}/block")
    suspend fun blockUser(@Path("id") userIdToBlock: Int): Result<Unit>

    @POST("me/users/{id}/unblock")
    suspend fun unblockUser(@Path("id") userIdToUnblock: Int): Result<Unit>

    /**
     * Offset-style paging: page picks the page and per_page its size, both always sent. For
     * example, page 2 with pageSize 20 yields ?page=2&per_page=20.
     */
    @GET("me/users/blocked")
    suspend fun getBlockedUsers(
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
    ): Result<Page<UserProfile>>

    /**
     * Muting and unmuting share this path and differ only by verb, PUT to set the config and
     * DELETE to clear it.
     */
    @PUT("me/users/{userId}/configs/mute-intention-notifications")
    suspend fun muteUser(@Path("userId") userId: Int): Result<Unit>

    @DELETE("me/users/{userId}/configs/mute-intention-notifications")
    suspend fun unmuteUser(@Path("userId") userId: Int): Result<Unit>

    /**
     * Posts a CodeRequest and returns MergeAccountResponse; the two check routes below share a
     * path with each other but not with this one.
     */
    @POST("me/account-merge/merge")
    fun mergeAccount(@Body request: CodeRequest): NetworkPromise<MergeAccountResponse>

    /**
     * mergeEmailCheck and mergePhoneCheck post to the same check path. Only the body class
     * differs, EmailRequest here and PhoneRequest below.
     */
    @POST("me/account-merge/check")
    fun mergeEmailCheck(@Body request: EmailRequest): NetworkPromise<Boolean>

    @POST("me/account-merge/check")
    fun mergePhoneCheck(@Body request: PhoneRequest): NetworkPromise<Boolean>

    /**
     * A null communityId leaves community_id out of the URL entirely; it is not sent as an empty
     * value.
     */
    @GET("onboarding")
    suspend fun getOnboardingSteps(@Query("community_id") communityId: Int?): Result<OnBoardingStepsResponse>

    // endregion
    // region Games

    @GET("trivia")
    suspend fun getTriviaData(): Result<TriviaData?>

    /**
     * Takes the community id as a String, unlike the Int ids used by most community routes in this
     * interface.
     */
    @GET("me/communities/{communityId}/trivia-leaderboard")
    suspend fun getTriviaLeaderboard(@Path("communityId") communityId: String): Result<TriviaLeaderboardResponse>

    // endregion
    // region Communities

    @POST("me/communities")
    suspend fun createCommunity(@Body request: CreateCommunityRequest): Result<Community>

    /**
     * The path accepts an id or a code as a String. Retrofit percent-encodes path values, so a
     * slash or space in a code is escaped rather than splitting the path.
     */
    @POST("me/communities/{idOrCode}/members")
    suspend fun joinCommunity(@Path("idOrCode") communityIdOrCode: String): Result<Community>

    /**
     * Same members suffix as joinCommunity, but DELETE with a numeric id, so leaving needs the id
     * and not an invite code.
     */
    @DELETE("me/communities/{id}/members")
    suspend fun leaveCommunity(@Path("id") communityId: Int): Result<Unit>

    /**
     * updateCommunity has six overloads on PUT me/communities/{id}, here and further down. Kotlin
     * chooses one by the body class, and each body class carries a different subset of community
     * fields.
     */
    @PUT("me/communities/{id}")
    suspend fun updateCommunity(
        @Path("id") communityId: Int,
        @Body request: UpdateCommunityRequest,
    ): Result<Community>

    @PUT("me/communities/{id}")
    suspend fun updateCommunity(
        @Path("id") communityId: Int,
        @Body request: UpdateCommunityAvatarRequest,
    ): Result<Community>

    @PUT("me/communities/{id}")
    suspend fun updateCommunity(
        @Path("id") communityId: Int,
        @Body updateRemoveGlobalChallenges: UpdateRemoveGlobalChallenges,
    ): Result<Community>

    @Multipart
    @PUT("me/communities/{id}/image")
    suspend fun updateCommunityImage(
        @Path("id") id: Int,
        @Part filePart: MultipartBody.Part,
    ): Result<Community>

    @DELETE("me/communities/{id}")
    suspend fun deleteCommunity(@Path("id") communityId: Int): Result<Unit>

    /**
     * Takes no body; the community id in the path is the only input.
     */
    @POST("me/communities/{community_id}/launch")
    suspend fun launchCommunity(@Path("community_id") communityId: Int): Result<Unit>

    @GET("me/communities")
    suspend fun getMyCommunities(): Result<Page<Community>>

    /**
     * Returns Community from communities/{id}, whereas getCommunityDetails returns the separate
     * CommunityDetailModel from community-details/{id}.
     */
    @GET("communities/{id}")
    suspend fun getCommunity(@Path("id") communityId: Int): Result<Community>

    @GET("community-details/{id}")
    suspend fun getCommunityDetails(@Path("id") communityId: Int): Result<CommunityDetailModel>

    /**
     * Uses page_size, not the per_page used by getCommunityMembers. A null type is left off the
     * query, so no type filter is sent.
     */
    @GET("communities/{id}/children")
    suspend fun getChildrenCommunities(
        @Path("id") parentCommunityId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("type") type: Community.Type?,
    ): Result<Page<Community>>

    /**
     * Puts a PeltaNiaRequest body to communities/{id}/link. Its counterpart unlinkCommunity sends
     * no body and names its id childCommunityId.
     */
    @PUT("communities/{id}/link")
    suspend fun peltaNia(
        @Path("id") communityId: Int,
        @Body peltaNiaRequest: PeltaNiaRequest,
    ): Result<Unit>

    @PUT("communities/{id}/unlink")
    suspend fun unlinkCommunity(@Path("id") childCommunityId: Int): Result<Unit>

    @GET("communities/group-categories")
    suspend fun getGroupCategories(): Result<GroupCategoriesResponse>

    /**
     * Updates JaltaLia settings on a community; deleteJaltaLia below removes them on the same
     * path.
     */
    @PUT("communities/{communityId}/settings")
    suspend fun updateJaltaLia(
        @Path("communityId") communityId: Int,
        @Body body: JaltaLiaRequest,
    ): Result<Unit>

    @HTTP(method = "DELETE", path = "communities/{communityId}/settings", hasBody = true)
    suspend fun deleteJaltaLia(
        @Path("communityId") communityId: Int,
        @Body request: JaltaLiaDeleteRequest,
    ): Result<Unit>

    /**
     * Takes a Long community id, while the neighbouring community routes take Int. Callers holding
     * an Int must widen it.
     */
    @POST("communities/{communityId}/content")
    suspend fun addContentToCommunity(
        @Path("communityId") communityId: Long,
        @Body request: AddContentRequest,
    ): Result<AddContentResponse>

    @GET("me/communities/{id}/content")
    suspend fun getCommunityContent(@Path("id") communityId: Int): Result<CommunityContentResponse>

    /**
     * Leaving lastDate at its default null drops last_date from the URL. Passing a value adds it
     * as a plain string for the server to read.
     */
    @GET("me/communities/{id}/content/archived")
    suspend fun getArchivedCommunityContent(
        @Path("id") communityId: Int,
        @Query("last_date") lastDate: String? = null,
    ): Result<CommunityContentResponse>

    @GET("community-avatars")
    suspend fun getCommunityAvatars(): Result<List<Avatar>>

    /**
     * has_had_trial is always sent because it is non-null, while a null communityId omits
     * community_id. Both the promo and the Result value may be null.
     */
    @GET("me/communities/best-promo")
    suspend fun getBestAvailableCommunityPromo(
        @Query("has_had_trial") hasHadTrial: Boolean,
        @Query("community_id") communityId: Int?,
    ): Result<PromoResponse?>

    /**
     * Same has_had_trial flag as getBestAvailableCommunityPromo, but the community id moves into
     * the path and is required.
     */
    @GET("me/communities/{community_id}/promo")
    suspend fun getCommunityPromo(
        @Path("community_id") communityId: Int,
        @Query("has_had_trial") hasHadTrial: Boolean,
    ): Result<CommunityPromoResponse?>

    @GET("me/communities/all/users/{id}/intentions")
    suspend fun getUserIntentions(@Path("id") userId: Int): Result<UserIntentions>

    /**
     * A null communityId omits community_id, so the request goes to me/prayer-requests/all with no
     * query string.
     */
    @GET("me/prayer-requests/all")
    suspend fun getAllIntentions(
        @Query("community_id") communityId: Int?,
    ): Result<Page<IntentionStory>>

    /**
     * Cursor paging: lastId defaults to null and is then omitted, while perPage has no default and
     * is always sent. For example, lastId 90 with perPage 10 yields ?last_id=90&per_page=10.
     */
    @GET("me/intentions/all")
    suspend fun getAllMyIntentions(
        @Query("last_id") lastId: Long? = null,
        @Query("per_page") perPage: Int,
    ): Result<Page<Post>>

    /**
     * The filter default "all" yields me/communities/all/intentions when no argument is given.
     */
    @GET("me/communities/{filter}/intentions")
    suspend fun getUserIntentionsStories(@Path("filter") filter: String = "all"): Result<Page<UserIntentions>>

    @GET("community/intentions/{id}")
    suspend fun getIntentionStory(@Path("id") intentionId: Int): Result<IntentionStory>

    /**
     * Returns Retrofit's raw Response rather than Result, so the caller sees the status code
     * directly. The caller also owns the OkHttp ResponseBody, which should be closed after use.
     */
    @POST("me/communities/intentions/viewed")
    suspend fun viewedIntention(@Body viewedIntentionsRequest: ViewedIntentionsRequest): Response<ResponseBody>

    @POST("me/intentions")
    suspend fun postIntention(@Body intentionRequest: IntentionStoryRequest): Result<IntentionStory>

    @GET("me/intentions")
    suspend fun getMyIntentions(): Result<UserIntentions?>

    @GET("me/intentions/by-id")
    suspend fun getMyIntentionsById(@Query("ids[]") ids: IntArray): Result<IntentionsResponse?>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths around it.
     */
    @POST("/me/session-intentions")
    suspend fun postSessionIntentions(@Body request: SessionIntentionsRequest): Result<ResponseBody>

    /**
     * Kotlin defaults apply at the call site. A bare call sends per_page=20 and private_only=true
     * and omits last_id because it is null.
     */
    @GET("intentions")
    suspend fun getLegacyIntentions(
        @Query("last_id") lastId: Long? = null,
        @Query("per_page") perPage: Int = 20,
        @Query("private_only") privateOnly: Boolean = true,
    ): Result<List<Intention>>

    /**
     * The promise-style creator on intentions. getIntention and deleteIntention below use the same
     * path with a Long id and Result return.
     */
    @POST("intentions")
    fun createIntention(@Body request: IntentionRequest): NetworkPromise<Intention>

    @GET("intentions/{id}")
    suspend fun getIntention(@Path("id") id: Long): Result<Intention>

    /**
     * Reports the outcome as Result<Boolean>, while most delete routes in this interface return
     * Result<Unit>.
     */
    @DELETE("intentions/{id}")
    suspend fun deleteIntention(@Path("id") id: Long): Result<Boolean>

    /**
     * The argument named page is sent as last_id, so it works as a cursor and not as a page
     * number. The path keeps its trailing slash as written.
     */
    @GET("me/communities/{filter}/activity-feed/")
    suspend fun getCommunityActivityFeed(
        @Path("filter") filter: String,
        @Query("last_id") page: Long? = null,
        @Query("per_page") perPage: Int,
    ): Result<Page<Post>>

    @GET("me/communities/posts/{id}")
    suspend fun getPostDetails(@Path("id") postId: Int): Result<Post>

    /**
     * Removes the caller's own post by id. removePostAsAdmin below needs the community id too and
     * uses the moderation path.
     */
    @DELETE("me/communities/posts/{postId}")
    suspend fun removePost(@Path("postId") postId: Int): Result<Unit>

    /**
     * Moderation route for deleting another member's post; both ids go in the path.
     */
    @DELETE("moderation/communities/{communityId}/posts/{postId}")
    suspend fun removePostAsAdmin(
        @Path("communityId") communityId: Int,
        @Path("postId") postId: Int,
    ): Result<Unit>

    /**
     * Adding and removing a reaction share this path and differ only by verb, PUT to add and
     * DELETE to remove.
     */
    @PUT("me/communities/posts/{postId}/reactions/{reactionId}")
    suspend fun reactToPost(
        @Path("postId") postId: Int,
        @Path("reactionId") reactionId: Int,
    ): Result<Unit>

    @DELETE("me/communities/posts/{postId}/reactions/{reactionId}")
    suspend fun unreactToPost(
        @Path("postId") postId: Int,
        @Path("reactionId") reactionId: Int,
    ): Result<Unit>

    /**
     * The profile result is nullable, so callers must handle a null UserProfile alongside a failed
     * Result.
     */
    @GET("community/users/{id}")
    suspend fun getUserProfile(@Path("id") userId: Int): Result<UserProfile?>

    @DELETE("me/intentions/{id}")
    suspend fun deleteCommunityIntention(@Path("id") intentionId: Int): Result<Unit>

    /**
     * Granting admin posts to a me-scoped path, while approveMember and removeCommunityMember
     * below use community paths without the me prefix.
     */
    @POST("me/communities/{id}/admin/{userId}/grant")
    suspend fun assignAsAdmin(
        @Path("id") communityId: Int,
        @Path("userId") userId: Int,
    ): Result<Unit>

    @POST("communities/{id}/members/{userId}/approve")
    suspend fun approveMember(
        @Path("id") communityId: Int,
        @Path("userId") userId: Int,
    ): Result<Unit>

    @DELETE("communities/{communityId}/members/{userId}")
    suspend fun removeCommunityMember(
        @Path("communityId") communityId: Int,
        @Path("userId") userId: Int,
    ): Result<Unit>

    /**
     * Sends no body and no parameters; the trailing slash in the path is sent as written.
     */
    @PUT("me/profile-image/")
    suspend fun putProfileImage(): Result<Unit>

    /**
     * Fetches an S3SignedUrlResponse, the signed-URL data returned by the backend for a
     * profile-image upload.
     */
    @GET("me/profile-image/signed-upload-url")
    suspend fun getProfileImageSignedUploadUrl(): Result<S3SignedUrlResponse>

    @GET("avatars")
    suspend fun getAvatars(): Result<List<Avatar>>

    /**
     * Same route as getAvatars. Kotlin cannot overload on return type alone, hence the Promise
     * suffix.
     */
    @GET("avatars")
    fun getAvatarsPromise(): NetworkPromise<List<Avatar>>

    @PUT("me/avatar")
    suspend fun updateAvatar(@Body setAvatarRequest: SetAvatarRequest): Result<User>

    /**
     * Promise twin of updateAvatar with the same body class. It needs the distinct name and
     * returns a nullable User.
     */
    @PUT("me/avatar")
    fun updateAvatarPromise(@Body setAvatarRequest: SetAvatarRequest): NetworkPromise<User?>

    /**
     * Reuses SetAvatarRequest but targets me/prayer-goals/avatar, a different route from
     * updateAvatar.
     */
    @PUT("me/prayer-goals/avatar")
    fun updateAvatarToPrayerGoal(@Body setAvatarRequest: SetAvatarRequest): NetworkPromise<User>

    @GET("me/streaks")
    suspend fun getStreaks(): Result<StreakResponse>

    /**
     * Two createIntroPost overloads share this route. The body class decides whether the
     * membership length is sent: the Without form omits it, the AllData form includes it.
     */
    @POST("me/communities/{communityId}/icebreaker-responses")
    suspend fun createIntroPost(
        @Path("communityId") communityId: Int,
        @Body request: CreateIntroPostWithoutMembershipLengthRequest,
    ): Result<IntroPostCreatedResponse>

    @POST("me/communities/{communityId}/icebreaker-responses")
    suspend fun createIntroPost(
        @Path("communityId") communityId: Int,
        @Body request: CreateIntroPostWithAllDataRequest,
    ): Result<IntroPostCreatedResponse>

    @GET("me/communities/{communityId}/icebreakers")
    suspend fun getIcebreakers(@Path("communityId") communityId: Int): Result<IcebreakersResponse>

    /**
     * Puts the chosen icebreakers to the same path that getIcebreakers reads.
     */
    @PUT("me/communities/{communityId}/icebreakers")
    suspend fun updateSelectedIcebreakers(
        @Path("communityId") communityId: Int,
        @Body body: UpdateSelectedIcebreakersRequest,
    ): Result<Unit>

    @GET("me/communities/{communityId}/library")
    suspend fun getCommunityLibrary(@Path("communityId") communityId: Int): Result<CommunityContentResponse>

    /**
     * Archive counterpart of getCommunityLibrary; both return the same CommunityContentResponse
     * shape.
     */
    @GET("me/communities/{communityId}/library/archived")
    suspend fun getCommunityLibraryArchive(@Path("communityId") communityId: Int): Result<CommunityContentResponse>

    @GET("me/communities/{communityId}/pinned-content")
    suspend fun getPinnedContent(@Path("communityId") communityId: Int): Result<CommunityContentResponse>

    /**
     * Takes a Long daily id, while joinDaily, leaveDaily and deleteDaily below take Int ids for
     * the same kind of resource.
     */
    @GET("community-daily-details/{communityDailyId}")
    suspend fun getDaily(@Path("communityDailyId") dailyId: Long): Result<CommunityDaily?>

    /**
     * Joining and leaving share this path, POST to join and DELETE to leave, and each returns the
     * updated CommunityDaily.
     */
    @POST("community-dailies/{communityDailyId}/users")
    suspend fun joinDaily(@Path("communityDailyId") dailyId: Int): Result<CommunityDaily>

    @DELETE("community-dailies/{communityDailyId}/users")
    suspend fun leaveDaily(@Path("communityDailyId") dailyId: Int): Result<CommunityDaily>

    @DELETE("community-dailies/{communityDailyId}")
    suspend fun deleteDaily(@Path("communityDailyId") dailyId: Int): Result<Unit>

    /**
     * The path ends with a slash that the join and leave routes lack; each path is sent exactly as
     * written.
     */
    @GET("community-challenge-details/{id}/")
    suspend fun getCommunityChallenge(@Path("id") id: Long): Result<CommunityChallengeDetailModel>

    @POST("community-challenges/{id}/users")
    suspend fun joinCommunityChallenge(@Path("id") id: Long): Result<CommunityChallengeDetailModel>

    @DELETE("community-challenges/{id}/users")
    suspend fun leaveCommunityChallenge(@Path("id") id: Long): Result<CommunityChallengeDetailModel>

    /**
     * Deleting a community challenge yields Result<Boolean>, not the updated model that join and
     * leave return.
     */
    @DELETE("community-challenges/{id}")
    suspend fun deleteCommunityChallenge(@Path("id") id: Long): Result<Boolean>

    @GET("communities/{id}/members")
    suspend fun getCommunityMembers(
        @Path("id") communityId: Int,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
    ): Result<Page<CommunityMemberProfile>>

    /**
     * Same paging query names as getCommunityMembers, but the admin/users path, so the two lists
     * come from different routes.
     */
    @GET("communities/{id}/admin/users")
    suspend fun getCommunityMembersForAdmin(
        @Path("id") communityId: Int,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
    ): Result<Page<CommunityMemberProfile>>

    @PUT("me/communities/{communityId}/pinned-content")
    suspend fun updatePinnedContent(
        @Path("communityId") communityId: Int,
        @Body request: UpdatePinnedContentRequest,
    ): Result<Unit>

    /**
     * Another updateCommunity overload; UpdateIsPrivateRequest carries only the privacy setting.
     */
    @PUT("me/communities/{id}")
    suspend fun updateCommunity(
        @Path("id") communityId: Int,
        @Body isPrivateRequest: UpdateIsPrivateRequest,
    ): Result<Community>

    @PUT("me/communities/{id}")
    suspend fun updateCommunity(
        @Path("id") communityId: Int,
        @Body updateNonAdminContentAllowedRequest: UpdateNonAdminContentAllowedRequest,
    ): Result<Community>

    /**
     * Last updateCommunity overload; its body class carries the category fields.
     */
    @PUT("me/communities/{id}")
    suspend fun updateCommunity(
        @Path("id") communityId: Int,
        @Body updateCommunityWithCategoryRequest: UpdateCommunityWithCategoryRequest,
    ): Result<Community>

    /**
     * The selector is a free string in the path, percent-encoded by Retrofit, so one route can
     * address different community scopes.
     */
    @PUT("me/communities/{selector}/completion-default-posts")
    suspend fun updateCompletionSharing(
        @Path("selector") selector: String,
        @Body request: UpdateCompletionSharingRequest,
    ): Result<Unit>

    /**
     * The filter string fills the path, as in the other filter-based community routes.
     */
    @GET("me/communities/{filter}/completions")
    suspend fun getPrayerCompletions(@Path("filter") filter: String): Result<CommunityCompletionsResponse>

    @POST("me/completions")
    suspend fun savePrayerCompletions(@Body request: SavePrayerCompletionRequest): Result<Unit>

    /**
     * Deletion needs both the filter used when listing and the completion id.
     */
    @DELETE("me/communities/{filter}/completions/{completion_id}")
    suspend fun deletePrayerCompletion(
        @Path("filter") filter: String,
        @Path("completion_id") completionId: Int,
    ): Result<Unit>

    /**
     * The argument named page is sent as last_id and omitted when null; per_page is always sent.
     */
    @GET("me/communities/{communityId}/prayers/{prayerId}/responses")
    suspend fun getPrayerResponses(
        @Path("communityId") communityId: Int,
        @Path("prayerId") prayerId: Int,
        @Query("last_id") page: Int? = null,
        @Query("per_page") perPage: Int,
    ): Result<PromptResponsesResult>

    @POST("me/prompt-responses")
    suspend fun postPromptResponse(
        @Body promptResponse: PromptResponseRequestBody,
    ): Result<PrayerReflectionResponsePost>

    /**
     * Deletes by the post id of the response, not the prompt.
     */
    @DELETE("me/prompt-responses/{postId}")
    suspend fun deletePromptResponse(@Path("postId") postId: Int): Result<Unit>

    @GET("users/{id}/relationships/active")
    suspend fun getFriends(@Path("id") userId: Int): Result<Page<UserProfile>>

    /**
     * Same Page<UserProfile> shape as getFriends, but under me/community/users, so results are
     * relative to the caller.
     */
    @GET("me/community/users/{id}/mutual-friends")
    suspend fun getMutualFriends(@Path("id") userId: Int): Result<Page<UserProfile>>

    @GET("library")
    suspend fun getLibraryAsResult(): Result<List<Section>>

    /**
     * The mode string goes in the format query parameter, and the result is a single Section
     * rather than a list.
     */
    @GET("me/favorites")
    suspend fun getMyFavoritesAsResult(@Query("format") mode: String): Result<Section>

    @GET("me/recents")
    suspend fun getMyRecentsAsResult(@Query("format") mode: String): Result<Section>

    /**
     * Same route as getMe. The AsResult suffix is needed because Kotlin cannot overload on return
     * type or suspend alone, and this version returns a non-null User.
     */
    @GET("me")
    suspend fun getMeAsResult(): Result<User>

    /**
     * The path is a post's activity, though the parameter is named intentionId; it fills the {id}
     * segment either way.
     */
    @GET("me/posts/{id}/activity")
    suspend fun getPostActivity(@Path("id") intentionId: Int): Result<Page<PostActivity>>

    // endregion
    // region Direct messages

    @GET("me/users/{id}/channel")
    suspend fun getChannelForUserId(@Path("id") userId: Int): Result<Channel>

    /**
     * Looks up the channel by community id; getChannelForUserId does the same by user id.
     */
    @GET("me/communities/{id}/channel")
    suspend fun getChannelForCommunityId(@Path("id") communityId: Int): Result<Channel>

    @GET("channels/{id}")
    suspend fun getChannel(@Path("id") channelId: Int): Result<Channel>

    /**
     * Lists the caller's channels; getChannelActivity reads a separate me/channels/activity route.
     */
    @GET("me/channels")
    suspend fun getChannels(): Result<ChannelsResponse>

    @GET("me/channels/activity")
    suspend fun getChannelActivity(): Result<ChannelActivity>

    @POST("channels")
    suspend fun createChannel(@Body body: CreateChannelRequest): Result<Channel>

    /**
     * Three methods put different bodies to channels/{id}. Each has its own name, and its body
     * class decides which channel field changes.
     */
    @PUT("channels/{id}")
    suspend fun acceptRequest(
        @Path("id") channelId: Int,
        @Body acceptChannelRequest: AcceptChannelRequest,
    ): Result<Unit>

    @PUT("channels/{id}")
    suspend fun setAdminOnlyMessages(
        @Path("id") channelId: Int,
        @Body request: SetAdminOnlyMessagesRequest,
    ): Result<Unit>

    @PUT("channels/{id}")
    suspend fun updateChannelNotifications(
        @Path("id") channelId: Int,
        @Body updateChannelNotificationsRequest: UpdateChannelNotificationsRequest,
    ): Result<Unit>

    /**
     * DELETE under me/channels removes the caller's membership, separate from the channels/{id}
     * routes above.
     */
    @DELETE("me/channels/{id}")
    suspend fun leaveChannel(@Path("id") channelId: Int): Result<Unit>

    @POST("me/channels/{id}/read")
    suspend fun markChannelAsRead(@Path("id") channelId: Int): Result<Unit>

    @GET("channels/{id}/members")
    suspend fun getChannelMembers(
        @Path("id") channelId: Int,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
        @Query("include_self") includeSelf: Boolean = false,
    ): Result<Page<UserProfile>>

    /**
     * A null lastId omits last_id, while pageSize is always sent; later pages pass the last id
     * already received.
     */
    @GET("channels/{id}/messages")
    suspend fun getDirectMessages(
        @Path("id") channelId: Int,
        @Query("last_id") lastId: Int?,
        @Query("per_page") pageSize: Int,
    ): Result<ChannelMessages?>

    /**
     * Thread messages use the same last_id and per_page cursor scheme as getDirectMessages, scoped
     * by both channel and thread ids.
     */
    @GET("channels/{channelId}/threads/{threadId}/messages")
    suspend fun getDirectMessagesForThread(
        @Path("channelId") channelId: Int,
        @Path("threadId") threadId: Int,
        @Query("last_id") lastId: Int?,
        @Query("per_page") pageSize: Int,
    ): Result<ChannelMessages?>

    /**
     * Two sendMessage overloads share this route; SendMessageWithNoTextRequest serves messages
     * sent without text.
     */
    @POST("channels/{id}/messages")
    suspend fun sendMessage(
        @Path("id") channelId: Int,
        @Body body: SendMessageRequest,
    ): Result<DirectMessage>

    @POST("channels/{id}/messages")
    suspend fun sendMessage(
        @Path("id") channelId: Int,
        @Body body: SendMessageWithNoTextRequest,
    ): Result<DirectMessage>

    /**
     * A reply is posted under the original message id, while appendToThread below posts under the
     * thread id.
     */
    @POST("channels/{channelId}/messages/{messageId}/reply")
    suspend fun replyToMessage(
        @Path("channelId") channelId: Int,
        @Path("messageId") messageId: Int,
        @Body body: SendMessageRequest,
    ): Result<DirectMessage>

    @POST("channels/{channelId}/threads/{threadId}/messages")
    suspend fun appendToThread(
        @Path("channelId") channelId: Int,
        @Path("threadId") threadId: Int,
        @Body body: SendMessageRequest,
    ): Result<DirectMessage>

    /**
     * Needs the channel and message ids together; both are path segments.
     */
    @DELETE("channels/{channelId}/messages/{messageId}")
    suspend fun deleteMessage(
        @Path("channelId") channelId: Int,
        @Path("messageId") messageId: Int,
    ): Result<Unit>

    /**
     * Adding and removing a reaction use the same path with PUT and DELETE, and the reaction id is
     * a path segment.
     */
    @PUT("channels/{channelId}/messages/{messageId}/reactions/{reactionId}")
    suspend fun addReaction(
        @Path("channelId") channelId: Int,
        @Path("messageId") messageId: Int,
        @Path("reactionId") reactionId: Int,
    ): Result<Unit>

    @DELETE("channels/{channelId}/messages/{messageId}/reactions/{reactionId}")
    suspend fun deleteReaction(
        @Path("channelId") channelId: Int,
        @Path("messageId") messageId: Int,
        @Path("reactionId") reactionId: Int,
    ): Result<Unit>

    // endregion
    // region Processing

    @PUT("me")
    fun updateUser(@Body request: SetConsentLevelRequest): NetworkPromise<User?>

    /**
     * Promise-style updateUser overloads continue here; each sends one settings group to PUT me
     * and returns a nullable User.
     */
    @PUT("me")
    fun updateUser(@Body request: SetCommunityNotificationsRequest): NetworkPromise<User?>

    @PUT("me")
    fun updateUser(@Body request: SetAllNotificationsRequest): NetworkPromise<User?>

    @PUT("me")
    fun updateUser(@Body request: SetCampaignNotificationsRequest): NetworkPromise<User?>

    @PUT("me")
    fun updateUser(@Body request: SetLocationRequest): NetworkPromise<User?>

    /**
     * BackgroundTrackRequest is imported from the responses package but is sent here as a request
     * body.
     */
    @PUT("me")
    fun updateUser(@Body request: BackgroundTrackRequest): NetworkPromise<User?>

    @PUT("me")
    fun updateUser(@Body request: SetLanguageRequest): NetworkPromise<User?>

    /**
     * Last promise-style updateUser overload; a new settings group needs its own body class to get
     * its own overload.
     */
    @PUT("me")
    fun updateUser(@Body request: SetDailyQuoteNotificationsRequest): NetworkPromise<User?>

    // endregion
    // region Prayers

    @GET("prayers/pray-for")
    fun getPrayForPrayers(): NetworkPromise<PrayForPrayersResult>

    /**
     * Suspend twin of getPrayForPrayers; the Suspend suffix is needed because Kotlin cannot
     * overload on suspend or return type alone.
     */
    @GET("prayers/pray-for")
    suspend fun getPrayForPrayersSuspend(): Result<PrayForPrayersResult>

    @GET("audio/{id}")
    suspend fun getAudio(@Path("id") audioId: Long): Result<AudioFile>

    /**
     * Returns RedeemPrayerResponse directly instead of wrapping it in Result, so failures are not
     * delivered as a Result value.
     */
    @POST("redeem-prayer/{prayerId}")
    suspend fun redeemPrayer(@Path("prayerId") prayerId: Int): RedeemPrayerResponse

    /**
     * Both the list and its Result payload are nullable, so callers must handle null before
     * iterating.
     */
    @GET("background-tracks")
    suspend fun getBackgroundTracks(): Result<List<QueueItem.PrayerQueueItem>?>

    @GET("me/background-track")
    suspend fun getBackgroundTrack(): Result<QueueItem.PrayerQueueItem?>

    /**
     * A POST toggle: the same call flips the favorite state and returns the updated Prayer.
     */
    @POST("prayers/{id}/favorite")
    fun toggleFavorite(@Path("id") id: Int): NetworkPromise<Prayer>

    @GET("prayers/{id}")
    fun getPrayer(@Path("id") id: Int): NetworkPromise<Prayer>

    /**
     * Suspending twin of getPrayer on the same path, given its own name for the same Kotlin
     * overloading reason.
     */
    @GET("prayers/{id}")
    suspend fun getPrayerSuspending(@Path("id") id: Int): Result<Prayer>

    /**
     * Null requestedGuideId or communityId drops requested_guide_id or community_id from the URL,
     * while is_shared is always sent.
     */
    @GET("prayer-details/{id}")
    suspend fun getPrayerDetails(
        @Path("id") id: Int,
        @Query("requested_guide_id") requestedGuideId: Int?,
        @Query("community_id") communityId: Int?,
        @Query("is_shared") isShared: Boolean,
    ): Result<PrayerDetailModel>

    /**
     * Prayer goals take a Long id, unlike the Int prayer ids above.
     */
    @GET("prayer-goals/{id}")
    fun getPrayerGoal(@Path("id") id: Long): NetworkPromise<PrayerGoal>

    // endregion
    // region Collections

    @GET("collections/{id}")
    @Headers("Actually-Cache: true")
    fun getCollection(
        @Path("id") id: Int,
        @Query("type") type: String?,
    ): NetworkPromise<Collection>

    /**
     * Adds filter to the one-argument-plus-type overload, and Kotlin tells them apart by arity.
     * With a null filter, getCollection(5, null, "x") and getCollection(5, "x") both request
     * collections/5?type=x.
     */
    @GET("collections/{id}")
    @Headers("Actually-Cache: true")
    fun getCollection(
        @Path("id") id: Int,
        @Query("filter") filter: String?,
        @Query("type") type: String?,
    ): NetworkPromise<Collection>

    /**
     * Suspending counterparts of the two getCollection overloads. They need their own name because
     * Kotlin cannot overload on suspend alone.
     */
    @GET("collections/{id}")
    @Headers("Actually-Cache: true")
    suspend fun getCollectionSuspending(
        @Path("id") id: Int,
        @Query("filter") filter: String?,
        @Query("type") type: String?,
    ): Result<Collection>

    @GET("collections/{id}")
    @Headers("Actually-Cache: true")
    suspend fun getCollectionSuspending(
        @Path("id") id: Int,
        @Query("type") type: String?,
    ): Result<Collection>

    /**
     * The details route adds an optional community_id; each null query value here is omitted.
     */
    @GET("collection-details/{id}")
    @Headers("Actually-Cache: true")
    suspend fun getCollectionDetails(
        @Path("id") id: Int,
        @Query("filter") filter: String?,
        @Query("type") type: String?,
        @Query("community_id") communityId: Int?,
    ): Result<CollectionDetailModel>

    /**
     * Force-Cache twin of getCollectionDetails without the type query. Its result is nullable, so
     * a cached read can yield no model.
     */
    @GET("collection-details/{id}")
    @Headers("Force-Cache: true")
    suspend fun getCachedCollectionDetails(
        @Path("id") id: Int,
        @Query("filter") filter: String?,
        @Query("community_id") communityId: Int?,
    ): Result<CollectionDetailModel?>

    /**
     * lastId is a non-null Int, so last_id is always sent, even on a first page. This overload
     * adds a filter; the one below omits it.
     */
    @GET("collections/{id}/prayers")
    suspend fun getCollectionPrayers(
        @Path("id") collectionId: Int,
        @Query("last_id") lastId: Int,
        @Query("filter") filter: String,
        @Query("page_size") pageSize: Int,
    ): Result<List<Prayer>>

    @GET("collections/{id}/prayers")
    suspend fun getCollectionPrayers(
        @Path("id") collectionId: Int,
        @Query("last_id") lastId: Int,
        @Query("page_size") pageSize: Int,
    ): Result<List<Prayer>>

    /**
     * Reads challenges/most-recent and returns it as a Collection.
     */
    @GET("challenges/most-recent")
    fun getMostRecentChallenge(): NetworkPromise<Collection>

    /**
     * Joining a challenge posts to the collection's users path; the suspend twin below returns the
     * same Challenge type.
     */
    @POST("collections/{id}/users")
    fun joinChallenge(@Path("id") id: Int): NetworkPromise<Challenge>

    @POST("collections/{id}/users")
    suspend fun joinChallengeSuspend(@Path("id") id: Int): Result<Challenge>

    /**
     * DELETE on the same users path leaves the challenge and returns the updated Challenge.
     */
    @DELETE("collections/{id}/users")
    suspend fun leaveChallenge(@Path("id") id: Int): Result<Challenge>

    /**
     * Restart has a promise form and a suspend form on the same PUT route, named apart for
     * Kotlin's overloading rules.
     */
    @PUT("collections/{id}/restart")
    fun restartCollection(@Path("id") id: Int): NetworkPromise<Collection>

    @PUT("collections/{id}/restart")
    suspend fun restartCollectionSuspend(@Path("id") id: Int): Result<Collection>

    @POST("collections/{id}/favorite")
    fun toggleCollectionFavorite(@Path("id") id: Int): NetworkPromise<Collection>

    /**
     * POST toggle like toggleCollectionFavorite, but on the follow path and in suspend form.
     */
    @POST("collections/{id}/follow")
    suspend fun toggleCollectionFollow(@Path("id") id: Int): Result<Collection>

    /**
     * Force-Cache reads of collections/{id}; these return a nullable Collection, unlike the
     * Actually-Cache versions.
     */
    @GET("collections/{id}")
    @Headers("Force-Cache: true")
    fun getCachedCollection(@Path("id") id: Int): NetworkPromise<Collection?>

    @GET("collections/{id}")
    @Headers("Force-Cache: true")
    fun getCachedCollection(
        @Path("id") id: Int,
        @Query("filter") filter: String?,
    ): NetworkPromise<Collection?>

    // endregion
    // region Guides

    @POST("/me/guides")
    fun changeGuide(@Body request: GuideRequest): NetworkPromise<User>

    // endregion
    // region Goals

    @PUT("me/goal")
    fun updateGoal(@Body json: Goal.Json): NetworkPromise<User?>

    // endregion
    // region Journals

    @GET("journals")
    fun getJournals(
        @Query("last_id") lastId: Long? = null,
        @Query("per_page") perPage: Int = 20,
    ): NetworkPromise<List<Journal>>

    /**
     * Reads a single journal by Int id, while updateJournal and removeJournal address journals by
     * uuid string.
     */
    @GET("journals/{id}")
    fun getJournal(@Path("id") id: Int): NetworkPromise<Journal>

    /**
     * Two syncJournal forms post the same Journal.Json. The promise form yields a nullable
     * Journal, the suspend form a non-null one.
     */
    @POST("journals")
    fun syncJournal(@Body json: Journal.Json): NetworkPromise<Journal?>

    @POST("journals")
    suspend fun syncJournalSuspend(@Body json: Journal.Json): Result<Journal>

    /**
     * The uuid string fills the path, percent-encoded by Retrofit, and the full Journal.Json is
     * sent as the body.
     */
    @PUT("journals/{uuid}")
    suspend fun updateJournal(
        @Path("uuid") uuid: String,
        @Body json: Journal.Json,
    ): Result<Journal>

    @DELETE("journals/{uuid}")
    fun removeJournal(@Path("uuid") uuid: String): NetworkPromise<Boolean?>

    // endregion
    // region Home

    @GET("/me/recommendations")
    fun getRecommendations(): NetworkPromise<Section?>

    /**
     * The leading slash resolves from the host root, as with getRecommendations above.
     */
    @GET("/me/recommendations/winback")
    suspend fun getWinbackRecommendations(): Result<Section>

    // endregion
    // region Online

    @POST("ott")
    suspend fun createOneTimeToken(@Body request: OTTRequest): Result<OTTResponse>

    /**
     * Promise-style count read with no parameters.
     */
    @GET("sessions/count")
    fun getSessionCount(): NetworkPromise<SessionCountResponse>

    // endregion
    // region LansaVex

    @GET("me/lansavex/v3")
    suspend fun getLansaVexSteps(
        @Query("type") type: String,
        @Query("with_intentions") withIntentions: Boolean,
    ): Result<LansaVexModel?>

    /**
     * The v4 route sends only with_intentions; the v3 route above also needs a type.
     */
    @GET("me/lansavex/v4")
    suspend fun getLansaVexV4Blocks(
        @Query("with_intentions") withIntentions: Boolean,
    ): Result<LansaVexV4Model>

    /**
     * The X-Connected-Auto value is supplied on each call; a null value leaves the header out.
     */
    @PUT("sessions/{uuid}")
    suspend fun updateSessionPosition(
        @Header("X-Connected-Auto") connectedAuto: String?,
        @Path("uuid") uuid: String,
        @Body request: PrayerSessionJson,
    ): Result<Boolean>

    /**
     * Posts a manual session to me/sessions/v2. Its Boolean? result may carry no value, unlike
     * updateSessionPosition's Boolean.
     */
    @POST("me/sessions/v2")
    suspend fun createSession(@Body request: ManualPrayerSessionJson): Result<Boolean?>

    // endregion
    // region Queue

    @GET("queue")
    fun getQueue(
        @Query("auto_fill") autoFill: Boolean,
    ): NetworkPromise<PlayerQueue>

    /**
     * currentPrayerId is a non-null Int, so current_prayer_id is always sent.
     */
    @GET("queue/history")
    fun getQueueHistory(
        @Query("current_prayer_id") currentPrayerId: Int,
    ): NetworkPromise<PlayerHistory?>

    /**
     * Replaces the queue via PUT and returns the resulting PlayerQueue. addItemToQueue posts one
     * item and returns the whole queue too.
     */
    @PUT("queue")
    suspend fun setQueue(@Body request: UpdateQueueRequest): Result<PlayerQueue>

    @POST("queue/items")
    suspend fun addItemToQueue(@Body request: CreateQueueItemRequest): Result<PlayerQueue>

    /**
     * POST with no body to queue/next-items, returning the updated PlayerQueue.
     */
    @POST("queue/next-items")
    fun continueQueue(): NetworkPromise<PlayerQueue>

    @PUT("queue/current-item-index")
    fun updateQueueIndex(@Body request: UpdateQueueIndexRequest): NetworkPromise<Boolean?>

    /**
     * Creating a skip and reading skips share the queue/skips path; only the verb differs.
     */
    @POST("queue/skips")
    fun createQueueSkip(): NetworkPromise<QueueSkips>

    @GET("queue/skips")
    fun getQueueSkips(): NetworkPromise<QueueSkips>

    // endregion
    // region RadioStation

    @GET("radio-station-details/{id}")
    fun getRadioStationDetails(@Path("id") id: Int): NetworkPromise<RadioStationDetailModel>

    /**
     * Suspending twin of getRadioStationDetails, named apart for Kotlin's overloading rules.
     */
    @GET("radio-station-details/{id}")
    suspend fun getRadioStationDetailsSuspended(@Path("id") id: Int): Result<RadioStationDetailModel>

    // endregion
    // region Relationship

    @POST("/me/relationships/suggested")
    suspend fun getSuggestedRelationShips(@Body request: SuggestedRelationshipsRequest): Result<FriendsResult>

    /**
     * Leading-slash paths in this region resolve from the host root, while getActiveRelationships
     * below is relative to the base URL.
     */
    @GET("/me/relationships/connections")
    suspend fun getSuggestedRelations(): Result<Page<UserProfile>>

    @GET("me/relationships/active")
    suspend fun getActiveRelationships(): Result<FriendsResult>

    /**
     * Removing and adding a friend share this path, DELETE and POST respectively, and both return
     * the Relationship.
     */
    @DELETE("/me/relationships/{userId}")
    suspend fun deleteRelationship(@Path("userId") userId: Int): Result<Relationship>

    @POST("/me/relationships/{userId}")
    suspend fun addFriend(@Path("userId") userId: Int): Result<Relationship>

    /**
     * Declining targets the pending sub-path, separate from deleteRelationship.
     */
    @DELETE("me/relationships/pending/{userId}")
    suspend fun declineFriendRequest(@Path("userId") userId: Int): Result<Relationship>

    /**
     * A null newSinceDate omits new_since; a non-null value goes in as a query string.
     */
    @GET("me/relationships/pending")
    suspend fun getPendingRelationships(
        @Query("new_since") newSinceDate: ZonedDateTime?,
    ): Result<FriendsResult>

    // endregion
    // region resources

    @GET("bible/translations")
    fun getBibleTranslations(): NetworkPromise<BibleTranslations>

    /**
     * Both the translation id and the chapter key fill path segments; the content result is
     * nullable.
     */
    @GET("bible/{translationId}/content/{chapterKey}")
    fun getChapterContent(
        @Path("translationId") translationId: Int,
        @Path("chapterKey") chapterKey: String,
    ): NetworkPromise<BibleContentResponse?>

    /**
     * Daily readings come in four forms on this path: Actually-Cache and Force-Cache, each as a
     * promise and as a suspend call. The date and language are always sent.
     */
    @GET("bible/daily-readings")
    @Headers("Actually-Cache: true")
    fun getDailyReadings(
        @Query("date") date: String,
        @Query("language") language: String,
    ): NetworkPromise<DailyReading>

    @GET("bible/daily-readings")
    @Headers("Actually-Cache: true")
    suspend fun getDailyReadingsSuspending(
        @Query("date") date: String,
        @Query("language") language: String,
    ): Result<DailyReading?>

    /**
     * Order of mass uses the same date and language query as daily readings and returns the same
     * DailyReading type.
     */
    @GET("readings/order-of-mass")
    @Headers("Actually-Cache: true")
    suspend fun getOrderOfMass(
        @Query("date") date: String,
        @Query("language") language: String,
    ): Result<DailyReading?>

    @GET("readings/confession-guide")
    @Headers("Actually-Cache: true")
    suspend fun getConfessionGuide(@Query("language") language: String): Result<DailyReading?>

    /**
     * getSection(Int) and getSection(String) can share a name because their parameter types
     * differ.
     */
    @GET("sections/{id}")
    @Headers("Actually-Cache: true")
    suspend fun getSection(@Path("id") id: Int): Result<Section>

    @GET("sections/{id}")
    @Headers("Force-Cache: true")
    suspend fun getCachedSection(@Path("id") id: Int): Result<Section>

    /**
     * The String key overload stays promise-style, so its suspend form below is named
     * getSectionSuspend to avoid clashing with it.
     */
    @GET("sections/{key}")
    @Headers("Actually-Cache: true")
    fun getSection(@Path("key") key: String): NetworkPromise<Section>

    @GET("sections/{key}")
    @Headers("Actually-Cache: true")
    suspend fun getSectionSuspend(@Path("key") key: String): Result<Section>

    /**
     * No non-suspend getCachedSection(String) exists, so this suspend form keeps the plain name.
     */
    @GET("sections/{key}")
    @Headers("Force-Cache: true")
    suspend fun getCachedSection(@Path("key") key: String): Result<Section>

    /**
     * Pages come in eight variants: by Long id or String name, Actually-Cache or Force-Cache,
     * suspend or promise. Promise forms return a nullable SectionPage.
     */
    @GET("pages/{id}")
    @Headers("Actually-Cache: true")
    suspend fun getPageSuspend(@Path("id") id: Long): Result<SectionPage>

    @GET("pages/{id}")
    @Headers("Actually-Cache: true")
    fun getPage(@Path("id") id: Long): NetworkPromise<SectionPage?>

    @GET("pages/{id}")
    @Headers("Force-Cache: true")
    suspend fun getCachedPageSuspend(@Path("id") id: Long): Result<SectionPage>

    @GET("pages/{id}")
    @Headers("Force-Cache: true")
    fun getCachedPage(@Path("id") id: Long): NetworkPromise<SectionPage?>

    /**
     * The name variants fill the same {…} segment as the id variants, so a numeric name would
     * request the same URL as the matching id.
     */
    @GET("pages/{name}")
    @Headers("Actually-Cache: true")
    suspend fun getPageSuspend(@Path("name") name: String): Result<SectionPage>

    @GET("pages/{name}")
    @Headers("Actually-Cache: true")
    fun getPage(@Path("name") name: String): NetworkPromise<SectionPage?>

    @GET("pages/{name}")
    @Headers("Force-Cache: true")
    suspend fun getCachedPageSuspend(@Path("name") name: String): Result<SectionPage>

    @GET("pages/{name}")
    @Headers("Force-Cache: true")
    fun getCachedPage(@Path("name") name: String): NetworkPromise<SectionPage?>

    /**
     * The selector string is percent-encoded into pages/church/{selector}, and the page may be
     * null.
     */
    @GET("pages/church/{selector}")
    suspend fun getCommunityHome(@Path("selector") selector: String): Result<SectionPage?>

    /**
     * getCachedHome and getHome share the home route. The cached one returns a nullable page, and
     * getHome a non-null one.
     */
    @GET("home")
    @Headers("Force-Cache: true")
    suspend fun getCachedHome(): Result<SectionPage?>

    /**
     * Force-Cache partner of getNextUp below; only this cached form allows a null response.
     */
    @GET("nextup/v3")
    @Headers("Force-Cache: true")
    suspend fun getCachedNextUp(): Result<NextUpResponse?>

    @GET("readings/confession-guide")
    @Headers("Force-Cache: true")
    suspend fun getCachedConfessionGuide(@Query("language") language: String): Result<DailyReading?>

    @GET("readings/order-of-mass")
    @Headers("Force-Cache: true")
    suspend fun getCachedOrderOfMass(
        @Query("date") date: String,
        @Query("language") language: String,
    ): Result<DailyReading?>

    /**
     * Force-Cache promise form of getDailyReadings with identical parameters; only the header
     * differs.
     */
    @GET("bible/daily-readings")
    @Headers("Force-Cache: true")
    fun getCachedDailyReadings(
        @Query("date") date: String,
        @Query("language") language: String,
    ): NetworkPromise<DailyReading>

    @GET("bible/daily-readings")
    @Headers("Force-Cache: true")
    suspend fun getCachedDailyReadingsSuspending(
        @Query("date") date: String,
        @Query("language") language: String,
    ): Result<DailyReading?>

    @GET("home")
    @Headers("Actually-Cache: true")
    suspend fun getHome(): Result<SectionPage>

    @GET("nextup/v3")
    @Headers("Actually-Cache: true")
    suspend fun getNextUp(): Result<NextUpResponse>

    // endregion
    // region calendar resource

    @POST("events")
    suspend fun createEvents(@Body events: List<EventJson>): Result<List<EventJson>>

    // endregion
    // region my resource

    @POST("gift/google")
    suspend fun registerGift(@Body request: GiftRequest): Result<Unit>

    // endregion
    // region Notifications

    @GET("notifications")
    fun getNotifications(
        @Query("last_id") lastId: Long? = null,
        @Query("page_size") pageSize: Int,
    ): NetworkPromise<List<Notification>>

    /**
     * Result form of getNotifications with the same last_id cursor; pageSize has no default and is
     * always sent.
     */
    @GET("notifications")
    suspend fun getNotificationsAsResult(
        @Query("last_id") lastId: Long? = null,
        @Query("page_size") pageSize: Int,
    ): Result<List<Notification>>

    /**
     * Marks one notification by id; setNotificationsRead below marks them all via
     * notifications/read.
     */
    @PUT("notifications/{id}/read")
    fun setNotificationRead(@Path("id") id: Long): NetworkPromise<Boolean>

    @PUT("notifications/read")
    fun setNotificationsRead(): NetworkPromise<Boolean>

    // endregion
    // region DownloadQueue

    @POST("downloads/add")
    fun addDownloads(@Body models: List<DownloadRequestModel>): NetworkPromise<List<QueueItem.PrayerQueueItem>>

    /**
     * Downloads are added and removed by POST with a list body; this GET reads the current list.
     */
    @GET("downloads")
    suspend fun getDownloads(): Result<List<QueueItem.PrayerQueueItem>>

    @POST("downloads/remove")
    fun removeDownloads(@Body models: List<DownloadRequestModel>): NetworkPromise<Boolean>

    // endregion
    // region Feedback

    @POST("content-ratings")
    fun rateContent(@Body request: FeedbackRequest): NetworkPromise<FeedbackRequest>

    /**
     * The moderation flag takes only a body; the endpoint does not name the flagged record's type
     * in the path.
     */
    @POST("moderation/flag-record")
    suspend fun flagRecord(@Body request: FlagRecordRequest): Result<Unit>

    /**
     * The content-ratings id is passed as audioId, a Long filling {id}.
     */
    @GET("content-ratings/{id}/feedback-options")
    fun getFeedbackOptions(@Path("id") audioId: Long): NetworkPromise<FeedbackOptions?>

    // endregion
    // region Illo

    @GET("illo-sizes")
    fun getIlloSizes(@Query("collection_id") collectionId: Int): NetworkPromise<List<IlloPrint>>

    /**
     * Posts an IlloPurchaseRequest and returns IlloPurchaseResponse; getIlloSizes supplies the
     * available prints per collection.
     */
    @POST("illo-purchase-intents")
    fun createIlloPurchaseIntent(@Body request: IlloPurchaseRequest): NetworkPromise<IlloPurchaseResponse>

    // endregion
    // region Campaigns

    @GET("campaign-details/{id}")
    fun getCampaignDetails(@Path("id") id: Long): NetworkPromise<CampaignDetailModel>

    /**
     * Creation posts a body, while join and leave below post or delete on campaigns/{id}/users
     * with no body.
     */
    @POST("campaigns")
    fun createCampaign(@Body request: CreateCampaignRequest): NetworkPromise<CampaignDetailModel>

    @POST("campaigns/{id}/users")
    fun joinCampaign(@Path("id") id: Long): NetworkPromise<CampaignDetailModel>

    @DELETE("campaigns/{id}/users")
    fun leaveCampaign(@Path("id") id: Long): NetworkPromise<CampaignDetailModel>

    /**
     * Delete returns Boolean?, while endCampaign returns the nullable updated model.
     */
    @DELETE("campaigns/{id}")
    fun deleteCampaign(@Path("id") id: Long): NetworkPromise<Boolean?>

    @POST("campaigns/{id}/end")
    fun endCampaign(@Path("id") id: Long): NetworkPromise<CampaignDetailModel?>

    /**
     * The delete path uses message/{messageId}, while the update routes below use
     * messages/{postId}; keep each path as written.
     */
    @DELETE("campaigns/{id}/message/{messageId}")
    fun deleteCampaignPost(
        @Path("id") id: Long,
        @Path("messageId") messageId: Long,
    ): NetworkPromise<CampaignDetailModel?>

    /**
     * Posting uses the singular message path and returns the full CampaignDetailModel.
     */
    @POST("campaigns/{id}/message")
    suspend fun createCampaignPost(
        @Path("id") id: Long,
        @Body request: CreateCampaignNoteRequest,
    ): Result<CampaignDetailModel>

    /**
     * Multipart upload like updateCommunityImage, but promise-style; the part must already carry
     * its form name.
     */
    @Multipart
    @PUT("campaigns/{id}/image")
    fun uploadCampaignImage(
        @Path("id") id: Long,
        @Part filePart: MultipartBody.Part,
    ): NetworkPromise<Unit>

    /**
     * Two updateCampaignPost overloads share this route; the body class picks whether text or
     * anonymity changes.
     */
    @PUT("campaigns/{id}/messages/{postId}")
    suspend fun updateCampaignPost(
        @Path("id") id: Long,
        @Path("postId") postId: Long,
        @Body request: UpdateCampaignNoteTextRequest,
    ): Result<Unit>

    @PUT("campaigns/{id}/messages/{postId}")
    suspend fun updateCampaignPost(
        @Path("id") id: Long,
        @Path("postId") postId: Long,
        @Body request: UpdateCampaignNoteAnonymityRequest,
    ): Result<Unit>

    // endregion
    // region Gifting

    @GET("gift/history")
    suspend fun getGiftHistory(): Result<GiftHistoryResponse>

    @POST("gift/resend")
    suspend fun giftResend(): Result<Unit>

    /**
     * The promo code is percent-encoded into the path, so reserved characters in a code are
     * escaped.
     */
    @GET("gift/{promo_code}")
    suspend fun getPromoCodeDetails(@Path("promo_code") promoCode: String): Result<PromoCodeDetailsResponse>

    /**
     * Redemption may yield no Subscription even on success, so callers must check the nullable
     * value.
     */
    @POST("gift/redeem")
    suspend fun redeemPromoCode(@Body request: RedeemPromoCodeRequest): Result<Subscription?>

    // endregion
    // region Poll

    @GET("poll/winback")
    fun getWinbackPoll(): NetworkPromise<PollQuestion>

    /**
     * setPoll and setPollPromise post the same PollRequest. They need distinct names because they
     * differ only in suspend and return type.
     */
    @POST("poll/{id}")
    suspend fun setPoll(
        @Path("id") questionId: Long,
        @Body request: PollRequest,
    ): Result<Unit>

    @POST("poll/{id}")
    fun setPollPromise(
        @Path("id") questionId: Long,
        @Body request: PollRequest,
    ): NetworkPromise<Unit>

    // endregion
    // region Search

    @GET("search/suggested")
    fun getSuggestedSearches(): NetworkPromise<SearchSuggestedModel>

    // endregion
    // region Finance

    @POST("gift/sponsor")
    suspend fun sponsorParish(): Result<Boolean>

    /**
     * Both ids are Long path segments, and the donation details go in the body.
     */
    @POST("me/communities/{communityId}/campaigns/{campaignId}/donate")
    suspend fun donateToCampaign(
        @Path("communityId") communityId: Long,
        @Path("campaignId") campaignId: Long,
        @Body request: CampaignDonationRequest,
    ): Result<CampaignDonationResponse>

    // endregion
    // region Routine

    @GET("routine/v2")
    suspend fun getRoutineSuspending(): Result<RoutinesResponse>

    /**
     * getRoutine(Long) reads one routine, while getRoutine() reads routine/v2. Kotlin
     * distinguishes them by parameters.
     */
    @GET("routine/{id}")
    suspend fun getRoutine(@Path("id") id: Long): Result<Routine?>

    @GET("routine/v2")
    fun getRoutine(): NetworkPromise<RoutinesResponse?>

    /**
     * Routine mutations here return the whole RoutinesResponse, so callers can replace their
     * routine state from one reply.
     */
    @POST("routine")
    fun createRoutineGroup(@Body request: RoutineGroupCreationRequest): NetworkPromise<RoutinesResponse?>

    /**
     * Suspend and promise forms of routine/item need distinct names, since they differ only in
     * suspend and return type.
     */
    @POST("routine/item")
    suspend fun createRoutineGroupWithItemSuspend(
        @Body request: RoutineGroupAndItemCreationRequest,
    ): Result<RoutinesResponse?>

    @POST("routine/item")
    fun createRoutineGroupWithItem(@Body request: RoutineGroupAndItemCreationRequest): NetworkPromise<RoutinesResponse?>

    /**
     * Adds an item to the existing routine named in the path, unlike routine/item, which sends the
     * group and item together.
     */
    @POST("routine/{routineId}/item")
    fun createRoutineItem(
        @Path("routineId") routineId: Long,
        @Body request: RoutineItemCreationRequest,
    ): NetworkPromise<RoutinesResponse?>

    @POST("routine/merge")
    fun mergeRoutines(): NetworkPromise<RoutinesResponse?>

    @POST("routine/move")
    fun moveRoutineItem(@Body request: RoutineItemMoveRequest): NetworkPromise<RoutinesResponse?>

    /**
     * Updating reuses RoutineGroupCreationRequest, the same body class as createRoutineGroup.
     */
    @PUT("routine/{id}")
    fun updateRoutineGroup(
        @Path("id") id: Long,
        @Body request: RoutineGroupCreationRequest,
    ): NetworkPromise<RoutinesResponse?>

    @DELETE("routine/{id}")
    fun deleteRoutineGroup(@Path("id") id: Long): NetworkPromise<RoutinesResponse?>

    /**
     * Deleting an item needs both the routine id and the item id.
     */
    @DELETE("routine/{routineId}/item/{id}")
    fun deleteRoutineItem(
        @Path("routineId") routineId: Long,
        @Path("id") id: Long,
    ): NetworkPromise<RoutinesResponse?>

    @GET("routine/suggested")
    fun getSuggestedRoutines(): NetworkPromise<List<SuggestedRoutine>?>

    @GET("routine/suggested/{id}")
    fun getSuggestedRoutine(@Path("id") id: Int): NetworkPromise<SuggestedRoutine?>

    /**
     * Adoption posts an AdoptSuggestedRoutineRequest and yields only a nullable Boolean, not the
     * updated routines.
     */
    @POST("routine/suggested/{id}/add")
    fun adoptSuggestedRoutine(
        @Path("id") id: Int,
        @Body request: AdoptSuggestedRoutineRequest,
    ): NetworkPromise<Boolean?>

    // endregion
    // region Subscription

    @POST("subscription/app")
    suspend fun subscribe(@Body request: SubscriptionRequest): Result<Subscription?>

    /**
     * The leading slash resolves from the host root, unlike subscription/app above.
     */
    @GET("/me/subscriptions")
    fun getUsersSubscriptions(): NetworkPromise<List<BackendSubscriptionModel>?>

    // endregion
    // region ai conversation

    @POST("ai/conversation")
    suspend fun aiConversation(@Body request: AIConversationRequest): Result<Unit>

    // endregion
}
