/*
 * A view model for the screen shown after prayer sessions. It reads a LansaVexV4Model from saved
 * state, builds community-selector items, logs a viewed event, and then turns each LansaVexAction
 * from the UI into a state change, a one-shot LansaVexAction2 event, or both. State is one
 * immutable LansaVexV4ScreenState held in Compose state, and each change is a copy function
 * applied through updateState. All deeplink navigation goes through navigateTo, which sets
 * hasTakenAction before posting the event. Analytics calls share the screen name, the queue count
 * and recommendationSource, and submitCompletion launches on appScope rather than viewModelScope.
 */
package app.hallow.android.scenes.lansavex

import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.requests.RoutineGroupAndItemCreationRequest
import app.hallow.android.api.requests.SavePrayerCompletionRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.community.Community
import app.hallow.android.models.lansavex.BookLinkLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.lansavex.Recommendation
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.models.lansavex.RoutineContentItem
import app.hallow.android.models.lansavex.RoutineLansaVexBlock
import app.hallow.android.models.lansavex.RoutineLansaVexBlock.RoutineLansaVexAction
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.RoutineRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventLogger
import community.selector.CommunitySelectorItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

/** Post-prayer screen: stores view state and emits one-shot events for the screen. */
class LansaVexViewModel(
    private val userRepository: UserRepository,
    private val settingsRepository: SessionStore,
    savedStateHandle: SavedStateHandle,
    private val appScope: CoroutineScope,
    private val communityRepository: CommunityRepository,
    private val tracker: dagger.Lazy<EventLogger>,
    private val settingsApiRepository: SettingsStore,
    private val eventRepository: EventRepository,
    private val routineRepository: dagger.Lazy<RoutineRepository>
) : ViewModel() {
    /**
     * The non-null assertion throws during construction if the "ARG_MODEL" argument is absent.
     * Reducers never replace lansaVexModel, so this field and state.lansaVexModel refer to the
     * same model.
     */
    private val lansaVex =
        savedStateHandle.get<LansaVexV4Model>("ARG_MODEL")!!

    /**
     * Each update replaces the whole value with a copy, so composables reading state see one
     * consistent snapshot per change.
     */
    private val stateHolder =
        mutableStateOf(LansaVexV4ScreenState(lansaVexModel = lansaVex))
    val state: LansaVexV4ScreenState get() = stateHolder.value

    /**
     * Every one-shot event from this class goes through postEvent with this field, while
     * persistent UI data lives in stateHolder.
     */
    private val mutableEvents = MutableLiveData<LansaVexAction2>()
    val events: LiveData<LansaVexAction2> = mutableEvents
    /**
     * Assigned once in init, then reused by the viewed, block-action and exit events.
     */
    private val recommendationSource: String?

    init {
        // A single sensitive session is enough to turn off preselection for every community below.
        val isSensitive = lansaVex.sessions.any { it.isSensitive }

        // When needsZalnoLio() is false, no communities are offered and the selector list stays
        // empty.
        val communityItems = if (userRepository.needsZalnoLio()) {
            lansaVex
                .communities
                .filter {
                    // Only communities with status LAUNCHED are offered.
                    it.status == Community.Status.LAUNCHED
                }
                .map {
                    // The second argument is true only when the community's settings exist,
                    // sharingPrayerCompletions is true and no session is sensitive. For example,
                    // null settings give false.
                    CommunitySelectorItem.Community(it, it.settings?.sharingPrayerCompletions == true && isSensitive.not())
                }
        } else listOf()

        updateState {
            withCommunities(communityItems, it)
        }

        settingsRepository.resetRefreshDates()

        // Fires once per view model instance, so it is not repeated on recomposition or on later
        // actions.
        eventRepository.trackEvent("post-prayer-seen")

        // A recommendation in the recommendations list takes priority. Otherwise the source comes
        // from the first RecommendationLansaVexBlock, and it is null when neither exists.
        recommendationSource =
            if (lansaVex.recommendations.isEmpty()) {
                lansaVex.blocks.filterIsInstance<RecommendationLansaVexBlock>()
                    .firstOrNull()
                    ?.recommendationSource
            } else {
                lansaVex.recommendations.first().recommendationSource
            }

        // Null blocks are dropped before their ids are taken. The streak flag is compared with
        // true, so a null setting is logged as false.
        tracker.get().logEvent(
            EVENT_VIEWED,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
            EVENT_BLOCKS to lansaVex.blocks.filterNotNull().map { it.id },
            EVENT_STREAK_ENABLED to (settingsApiRepository.getGlobalSettings().isLansaVexStreakEnabled == true),
            EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
            EVENT_RECOMMENDATION_SOURCE to recommendationSource
        )
    }

    /**
     * Single entry point for UI actions. Each branch either reduces state, posts an event, or does
     * both after logging analytics.
     */
    fun onAction(action: LansaVexAction) {
        when (action) {
            is LansaVexAction.OnJournalPosted -> updateState { withEntry(action, it) }
            // Resets the isSubscribing flag that OnSubscribeCTA sets.
            LansaVexAction.SubscriptionComplete -> updateState { clearRecommendation(it) }

            is LansaVexAction.OnDynamicBlockCTA -> {
                trackPrimaryAction(action.block)
                navigateToUrl(action.block.deeplink)
            }

            is LansaVexAction.OnReflectionCTA -> {
                // The dialog receives the communities from the screen model, not the filtered
                // selector items in state.
                trackPrimaryAction(action.reflectionLansaVexBlock)

                postEvent(
                    mutableEvents,
                    LansaVexAction2.ShowReflectionDialog(
                        action.reflectionLansaVexBlock,
                        state.lansaVexModel.communities
                    )
                )
            }

            // Dismissing the snackbar only nulls routineSnackBarState. The contentAddedToRoutine
            // ids are kept.
            LansaVexAction.OnSnackBarDismiss -> updateState { clearRoutineSnackBar(it) }
            is LansaVexAction.OnPlayRecommendation -> onPlayRecommendation(action.recommendation)
            is LansaVexAction.OnRecommendationClick -> onRecommendationTapped(action.recommendation)

            is LansaVexAction.OnGivingCampaignCTA -> {
                val campaign = action.block.campaignDetail.campaign

                trackPrimaryAction(action.block)

                val campaignDonation = campaign.giving

                if (campaignDonation != null) {
                    // Logged only when the campaign has giving data. Progress is raised divided by
                    // goal, clamped to 0..1 and multiplied by 100, so 50 of 200 gives 25.0 and 300
                    // of 200 gives 100.0.
                    tracker.get().logEvent(
                        "Tapped Make a Donation",
                        EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
                        "has_hallow_match" to (campaignDonation.hallowMatch != null),
                        "campaign_goal_amount" to campaignDonation.goalAmountRounded,
                        "percent_progress_towards_goal" to (campaignDonation.currentTotalRaisedIncludingMatchRounded.toFloat() / campaignDonation.goalAmountRounded.toFloat()).coerceIn(0f, 1f) * 100,
                        "campaign_id" to action.block.campaignDetail.campaign.id,
                        "community_id" to action.block.campaignDetail.community?.id,
                        EVENT_LOCATION to EVENT_LOCATION_VALUE,
                    )
                }

                // Navigation to the donate deeplink happens whether or not giving data exists.
                navigateTo(
                    Deeplink.getDonateToCampaignDeeplink(action.block.campaignDetail.campaign.id)
                )
            }

            is LansaVexAction.OnGivingCampaignSecondaryCTA -> {
                val campaign = action.block.campaignDetail.campaign

                trackSecondaryAction(action.block)

                postEvent(mutableEvents, LansaVexAction2.ShareCampaign(campaign))
            }

            is LansaVexAction.OnCampaignCountCTA -> {
                val campaign = action.block.campaign

                trackPrimaryAction(action.block)

                postEvent(mutableEvents, LansaVexAction2.ShareCampaign(campaign))
            }

            is LansaVexAction.OnShareContentCTA -> {
                trackPrimaryAction(action.contentLansaVexBlock)

                val shareClicked = action.contentLansaVexBlock
                val prayer = shareClicked.prayer
                // The user's name may be null when there is no user, and it is passed on
                // unchanged.
                val inviteFriendMe = userRepository.getUser()?.name

                postEvent(mutableEvents, LansaVexAction2.SharePrayer(prayer, inviteFriendMe))
            }

            is LansaVexAction.OnSubscribeCTA -> {
                trackPrimaryAction(action.block)
                // Sets isSubscribing before posting Subscribe, and SubscriptionComplete clears it
                // again.
                updateState { withSensitiveFlag(it) }

                postEvent(mutableEvents, LansaVexAction2.Subscribe)
            }

            LansaVexAction.OnViewRoutine -> {
                // Hides the routine snackbar before leaving for the routine deeplink.
                updateState { clearRoutineSnackBar(it) }

                navigateTo(Deeplink.getRoutineDeeplink())
            }

            is LansaVexAction.OnRoutineCTA -> {
                trackPrimaryAction(action.block)

                // Exhaustive over RoutineLansaVexAction, so adding a new action forces this
                // branch to handle it.
                when (action.block.action) {
                    RoutineLansaVexAction.ADD -> addRoutine(action.block)
                    RoutineLansaVexAction.VIEW -> navigateTo(Deeplink.getRoutineDeeplink())
                }
            }

            is LansaVexAction.OnBlockVisible -> {
                // Events listed on a block are tracked only the first time its id becomes visible.
                // Adding the id again afterwards leaves the set unchanged.
                if (viewedPrayerIds.contains(action.block.id).not()) {
                    action.block.viewedEvents?.forEach { event ->
                        eventRepository.trackEvent(event)
                    }

                }

                viewedPrayerIds.add(action.block.id)
            }

            is LansaVexAction.OnPurchaseBook -> onBookLinkTapped(action.block)

            is LansaVexAction.OnRecommendationBlockCTA -> {
                // One tap produces two analytics events: this recommendation event and then the
                // generic primary-action event.
                tracker.get().logEvent(
                    EVENT_TAPPED_RECOMMENDATION,
                    EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
                    EVENT_RECOMMENDATION_SOURCE to action.block.recommendationSource,
                    EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
                )

                trackPrimaryAction(action.block)
                navigateToUrl(action.block.deeplink)
            }

            is LansaVexAction.OnRecommendationBlockSecondaryCTA -> {
                tracker.get().logEvent(
                    EVENT_TAPPED_PLAY,
                    EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
                    EVENT_RECOMMENDATION_SOURCE to action.block.recommendationSource,
                    EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
                )

                trackSecondaryAction(action.block)
                navigateToUrl(action.block.playDeeplink)
            }

            // Done can post AskForRating before the exit event and Dismiss.
            LansaVexAction.DoneClick -> onScreenExit()
            LansaVexAction.CompletionShareClick -> onManageSharingPreferences()
            is LansaVexAction.CommunitySelectorAction -> onCommunitiesSelected(action.communities.filterIsInstance<CommunitySelectorItem>())
            is LansaVexAction.CommunitySelectorDismiss -> updateState { clearCompletion(it) }
        }
    }

    /**
     * Kept only in memory, so a new view model instance starts empty and repeats the viewed
     * events. It is initialised during construction, before any onAction call can read it.
     */
    private val viewedPrayerIds = mutableSetOf<Int>()

    /**
     * Shared body of the primary and secondary action events. The block name is the block type's
     * enum name in lowercase.
     */
    private fun trackBlockEvent(
        ctaEventTrack: String,
        blockModel: LansaVexBlockModel,
    ) {
        tracker.get().logEvent(
            ctaEventTrack,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
            EVENT_BLOCK to blockModel.id,
            EVENT_BLOCK_NAME to blockModel.type.name.lowercase(),
            EVENT_STREAK_ENABLED to (settingsApiRepository.getGlobalSettings().isLansaVexStreakEnabled == true),
            EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
            EVENT_RECOMMENDATION_SOURCE to recommendationSource
        )
    }

    private fun trackPrimaryAction(blockModel: LansaVexBlockModel) {
        trackBlockEvent("Took Post Prayer Screen Action", blockModel)
    }

    private fun trackSecondaryAction(blockModel: LansaVexBlockModel) {
        trackBlockEvent(
            "Took Secondary Post Prayer Screen Action",
            blockModel
        )
    }

    // region Reducers
    private fun updateState(update: (LansaVexV4ScreenState) -> LansaVexV4ScreenState) = synchronized(this) { setState(update(state)) }
    /**
     * Only updateState calls this, and it reads, reduces and writes inside synchronized(this), so
     * two updates cannot both start from the same old state.
     */
    private fun setState(newState: LansaVexV4ScreenState) {
        stateHolder.value = newState
    }

    /**
     * Reducers for the outcome of addRoutine, each returning a copy of the state.
     */
    private object AddRoutineItemJob {
        fun withAddedItem(
            addedItem: RoutineContentItem,
            state: LansaVexV4ScreenState
        ): LansaVexV4ScreenState {
            // Appends the id to a fresh list. Adding the same item twice leaves a duplicate id.
            val itemsIdsAdded = state.contentAddedToRoutine.toMutableList().apply {
                add(addedItem.id)
            }
            return state.copy(
                contentAddedToRoutine = itemsIdsAdded,
                routineSnackBarState = LansaVexV4ScreenState.RoutineSnackBarState.ADDED
            )
        }

        fun withAddError(state: LansaVexV4ScreenState) =
            state.copy(routineSnackBarState = LansaVexV4ScreenState.RoutineSnackBarState.ERROR)
    }

    private fun withCommunities(
        communities: List<CommunitySelectorItem>,
        state: LansaVexV4ScreenState
    ) = state.copy(communities = communities)

    private fun clearRecommendation(state: LansaVexV4ScreenState) =
        state.copy(isSubscribing = false)

    /**
     * Hides the selector but keeps the current communities, so dismissing discards nothing already
     * chosen, unlike withSelectedCommunities.
     */
    private fun clearCompletion(state: LansaVexV4ScreenState): LansaVexV4ScreenState {
        return state.copy(
            isCommunitySelectorVisible = false
        )
    }

    private fun clearRoutineSnackBar(state: LansaVexV4ScreenState) =
        state.copy(routineSnackBarState = null)

    private fun withEntry(
        action: LansaVexAction.OnJournalPosted,
        state: LansaVexV4ScreenState
    ) =
        state.copy(userReflectionText = action.journal.entry)

    /**
     * Despite the name, this only sets isSubscribing to true.
     */
    private fun withSensitiveFlag(
        state: LansaVexV4ScreenState
    ) =
        state.copy(isSubscribing = true)
    // endregion

    // region side-effects
    private fun addRoutine(block: RoutineLansaVexBlock) {
        // Only the block's first content item is added. A block with no content returns here with
        // no request and no state change.
        val routineContent = block.content.firstOrNull() ?: return

        // viewModelScope is cancelled when the view model is cleared, so a result that arrives
        // later is not applied.
        viewModelScope.launch {
            // The request uses the current time, the item's type value and its id widened to Long,
            // with notifications turned off.
            val result = routineRepository.get()
                .createRoutineGroupWithItemSuspend(
                    RoutineGroupAndItemCreationRequest(
                        time = Date(),
                        referenceType = routineContent.type.value,
                        referenceId = routineContent.id.toLong(),
                        sendNotification = false,
                    )
                )
            updateState {
                // Success records the item id and shows the ADDED snackbar. Failure shows the
                // ERROR snackbar and records nothing.
                when (result) {
                    is ApiResult.ApiSuccess -> AddRoutineItemJob.withAddedItem(
                        routineContent,
                        it
                    )

                    is ApiResult.ApiFailure -> AddRoutineItemJob.withAddError(it)
                }
            }
        }
    }

    private fun onScreenExit() {
        // When askForRating is set, the rating request is posted before the exit event and the
        // Dismiss event.
        if (state.lansaVexModel.askForRating) {
            postEvent(mutableEvents, LansaVexAction2.AskForRating)
        }

        tracker.get().logEvent(
            EVENT_EXITED_SCREEN,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
            EVENT_BLOCKS to lansaVex.blocks.filterNotNull().map { it.id },
            EVENT_STREAK_ENABLED to (settingsApiRepository.getGlobalSettings().isLansaVexStreakEnabled == true),
            EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
            EVENT_RECOMMENDATION_SOURCE to recommendationSource,
        )

        postEvent(mutableEvents, LansaVexAction2.Dismiss)
    }

    private fun navigateToUrl(url: String?) {
        // A null url, or one for which Route.find returns null, does nothing: there is no state
        // change and no event.
        Route.find(url ?: return)?.let { navigateTo(it) }
    }

    private fun navigateTo(deeplink: Deeplink) {
        // hasTakenAction is set before the deeplink event, so it is already true when the screen
        // handles the navigation.
        updateState { withCompleting(it) }
        postEvent(mutableEvents, LansaVexAction2.OpenDeeplink(deeplink))
    }

    private fun withCompleting(state: LansaVexV4ScreenState): LansaVexV4ScreenState =
        state.copy(hasTakenAction = true)

    /**
     * Called directly rather than through onAction. State is read inside the coroutine, so the
     * communities at launch time are the ones sent.
     */
    fun submitCompletion() {
        appScope.launch {
            val selectedIds = mutableListOf<Int>()
            var inviteFriends = false
            // Selected Community items add their ids, and a Friends item sets inviteFriends from
            // its selection. For example, Community 5 selected, Community 7 not selected and
            // Friends selected give ids [5] with friends shared.
            state.communities.forEach {
                when (it) {
                    is CommunitySelectorItem.Community -> {
                        if (it.isSelected) selectedIds.add(it.community.id)
                    }

                    is CommunitySelectorItem.Friends -> inviteFriends = it.isSelected
                }
            }

            tracker.get().logEvent(
                "Shared Prayer Completion",
                "has_sensitive_prayer" to state.containsSensitiveSession
            )
            // Every session's prayerId is sent, including sensitive ones. Only the analytics event
            // records whether any session was sensitive.
            val prayerIds = lansaVex.sessions.map { it.prayerId }
            communityRepository.savePrayerCompletions(
                SavePrayerCompletionRequest(
                    prayerIds = prayerIds,
                    sharedWithFriends = inviteFriends,
                    sharedWithCommunities = selectedIds
                )
            )
        }
    }

    private fun onManageSharingPreferences() {
        tracker.get().logEvent(
            EVENT_TAPPED_MANAGE_PRAYER_SHARING,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
            EVENT_LOCATION to EVENT_LOCATION_VALUE,
        )

        // Despite the reducer's name, this shows the community selector.
        updateState { withRatingRequested(it) }
    }

    private fun withRatingRequested(state: LansaVexV4ScreenState): LansaVexV4ScreenState =
        state.copy(isCommunitySelectorVisible = true)

    private fun onCommunitiesSelected(communities: List<CommunitySelectorItem>) {
        tracker.get().logEvent(
            EVENT_TAPPED_MANAGE_SHARING_DONE,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE
        )
        // The list from the selector replaces the communities in state and hides the selector, and
        // submitCompletion later reads this list.
        updateState { withSelectedCommunities(communities, it) }
    }

    private fun withSelectedCommunities(
        communities: List<CommunitySelectorItem>,
        state: LansaVexV4ScreenState
    ): LansaVexV4ScreenState =
        state.copy(isCommunitySelectorVisible = false, communities = communities)

    private fun onRecommendationTapped(recommendation: Recommendation) {
        tracker.get().logEvent(
            EVENT_TAPPED_RECOMMENDATION,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
            EVENT_RECOMMENDATION_SOURCE to recommendation.recommendationSource,
            EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
        )

        navigateToUrl(recommendation.deeplink)
    }

    private fun onPlayRecommendation(recommendation: Recommendation) {
        tracker.get().logEvent(
            EVENT_TAPPED_PLAY,
            EVENT_SCREEN_NAME to EVENT_SCREEN_NAME_VALUE,
            EVENT_RECOMMENDATION_SOURCE to recommendation.recommendationSource,
            EVENT_COUNT_QUEUE_ITEMS to lansaVex.sessions.size,
        )

        navigateToUrl(recommendation.playDeeplink)
    }

    private fun onBookLinkTapped(block: BookLinkLansaVexBlock) {
        trackPrimaryAction(block)

        // Marks the book banner action as performed in the settings for the book's collection,
        // then opens the raw URL rather than a deeplink.
        settingsApiRepository.getCollectionSettings(block.bookLink.collectionId)
            .bookBannerActionPerformed = true

        postEvent(
            mutableEvents,
            LansaVexAction2.OpenLink(block.bookLink.url)
        )
    }
    // endregion

    companion object {
        /**
         * Analytics keys and fixed values shared by every logEvent call in this class.
         */
        private const val EVENT_BLOCKS = "blocks"
        private const val EVENT_SCREEN_NAME = "screen_name"
        private const val EVENT_SCREEN_NAME_VALUE = "post_prayer"

        private const val EVENT_BLOCK = "block"
        private const val EVENT_BLOCK_NAME = "block_name"

        private const val EVENT_STREAK_ENABLED = "streak_enabled"
        private const val EVENT_EXITED_SCREEN = "Exited Screen"

        private const val EVENT_COUNT_QUEUE_ITEMS = "count_queue_items"

        private const val EVENT_RECOMMENDATION_SOURCE = "recommendation_source"

        private const val EVENT_TAPPED_MANAGE_PRAYER_SHARING =
            "Tapped Manage Prayer Sharing Preferences"
        private const val EVENT_TAPPED_RECOMMENDATION = "Tapped Post Prayer Recommendation"
        private const val EVENT_TAPPED_PLAY = "Tapped Play Post Prayer Recommendation"
        private const val EVENT_VIEWED = "Viewed Post Prayer Screen"

        private const val EVENT_LOCATION = "location"
        private const val EVENT_LOCATION_VALUE = "post_prayer"
        private const val EVENT_TAPPED_MANAGE_SHARING_DONE =
            "Tapped Post Prayer Community Selector Done"
    }
}
