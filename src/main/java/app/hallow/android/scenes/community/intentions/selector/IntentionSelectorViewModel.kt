/*
 * Holds the Compose screen state for picking prayer intentions and turns user actions, passed
 * through onAction, into state changes or one-time navigation results on events. configure must
 * run first: it stores the options every later step reads, builds the first page list and starts
 * loading when no intentions were passed. Selection is tracked twice, as the selected flag on each
 * Intention page and as the selectedIntentionIds set. A feature flag fixed at construction decides
 * which of the two is read when a result is emitted. Changes to the filter sheet write the friends
 * and community exclusions to global settings, then reload the list.
 */
package app.hallow.android.scenes.community.intentions.selector

import adapters.minDate
import adapters.parseColor
import adapters.postEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.GlobalSettings
import app.hallow.android.models.Settings
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.PrayerRequestGradient
import app.hallow.android.models.community.generateFriendsUrls
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.AddIntention
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.AddIntentionTapped
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.CommunitiesChanged
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ConfirmPrayForAll
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ConfirmPrayer
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.MarkPromptShown
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ReloadIntentions
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ResetLoading
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ResetState
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ScrollToIndex
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectionEvent.ToggleIntention
import app.hallow.android.scenes.community.intentions.selector.IntentionListItem.AddIntentionItem
import app.hallow.android.scenes.community.intentions.selector.IntentionListItem.Intention
import app.hallow.android.scenes.community.intentions.selector.IntentionListItem.PlaceholderItem
import app.hallow.android.scenes.community.intentions.selector.IntentionListItem.SeparatorItem
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectorResult.ReturnIntentions
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectorResult.ToAddIntention
import app.hallow.android.scenes.community.intentions.selector.IntentionSelectorResult.ToPrayerSelection
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorScreenState.LoadingState
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.getOrNull
import community.selector.CommunitySelectorItem
import inject.factory.FeatureFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.hallow.android.utilities.AnalyticsTracker

/**
 * Needs configure to be called before any reload. The lateinit background color is read whenever a
 * reload builds an AddIntentionItem, and would throw if still unset.
 */
class IntentionSelectorViewModel(
    private val tracker: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val intentionRepository: IntentionsRepository,
    private val communityRepository: CommunityRepository,
    private val friendsRepository: FriendsRepository,
    private val settingsApiRepository: SettingsStore,
    private val settingsRepository: SessionStore,
    featureFlags: FeatureFlags
) : ViewModel() {
    /**
     * Decides whether a result is sent back as ReturnIntentions or ToPrayerSelection; the payload
     * is the same either way.
     */
    private var shouldReturnIntentions = false
    /**
     * Passed to getAllIntentions on every reload. A non-null value also hides the filter button.
     */
    private var communityId: Int? = null
    /**
     * When true, an AddIntentionItem always sits at page 0, and added intentions go in at page 1
     * instead of replacing the list.
     */
    private var canAddIntentions = false
    /**
     * When true, every loaded intention starts selected, both in configure and after each
     * successful reload.
     */
    private var selectAllByDefault = false
    private lateinit var initialAddIntentionPageBackgroundColor: PrayerRequestGradient

    /**
     * isUsingNewExperience is set once from the feature flag. Every later copy keeps it, so the
     * selection source never changes while this view model lives.
     */
    private val mutableState = mutableStateOf(IntentionsSelectorScreenState(isUsingNewExperience = featureFlags.intentionSelectorEnabled))
    val state: IntentionsSelectorScreenState get() = mutableState.value

    /**
     * Each event maps to one private handler or to an inline state copy. Results reach the screen
     * only through events; everything else changes state.
     */
    fun onAction(action: IntentionSelectionEvent) { when (action) {
        is ToggleIntention -> toggleIntention(action.intention)
        is AddIntention -> addIntention(action.intention)
        AddIntentionTapped -> onAddIntentionTapped()
        // Pray-for-all sends every intention on the pages, whatever its selected flag.
        ConfirmPrayForAll -> emitResult(pray4All = true)
        ConfirmPrayer -> emitResult(pray4All = false)
        ResetState -> resetState()
        ReloadIntentions -> loadIntentions()
        is ScrollToIndex -> updateState { copy(currentPage = action.index) }
        MarkPromptShown -> markPromptShown()
        is CommunitiesChanged -> onCommunitiesSelectionChanged(action.communities)
        // Only clears isFilterSheetShown. Loading state and pages stay as they are.
        ResetLoading -> updateState { copy(isFilterSheetShown = false) }
    }}

    fun configure(
        intentions: List<IntentionStory>?,
        selectedIntention: IntentionStory?,
        canAddIntentions: Boolean,
        shouldReturnIntentions: Boolean,
        initialAddIntentionPageBackgroundColor: PrayerRequestGradient,
        communityId: Int?,
        backgroundColor: String?,
        selectAllByDefault: Boolean,
        additionallySelectedIntentionIds: Set<Int>
    ) {
        this.shouldReturnIntentions = shouldReturnIntentions
        this.communityId = communityId
        this.canAddIntentions = canAddIntentions
        this.initialAddIntentionPageBackgroundColor = initialAddIntentionPageBackgroundColor
        this.selectAllByDefault = selectAllByDefault

        val pageList = mutableListOf<IntentionListItem>()
        // Because && binds tighter than ||, this means canAddIntentions, or a non-null empty list.
        // A null list, which is still to be loaded, gets no add page unless canAddIntentions is
        // set.
        if (canAddIntentions || intentions is List<IntentionStory> && intentions.isEmpty()) {
            pageList.add(AddIntentionItem(userRepository.user?.imageUrl ?: "", initialAddIntentionPageBackgroundColor))
        }

        // A page starts selected if it matches selectedIntention, if selectAllByDefault is set, or
        // if its id is in additionallySelectedIntentionIds. A null selectedIntention matches
        // nothing here.
        val initialPages = intentions?.map { Intention(it, selected = (selectedIntention?.id == it.id || selectAllByDefault || it.id in additionallySelectedIntentionIds)) } ?: emptyList()

        pageList.addAll(initialPages)

        val pages = pageList.toList()
        // Index into pages, so it counts the add page. With canAddIntentions, intentions [A, B]
        // and B selected, pages are [Add, A, B] and this gives 2. No match falls back to 0.
        val firstItem = pages.indexOfFirst { (it as? Intention)?.intention?.id == selectedIntention?.id }.let { if (it == -1) 0 else it }

        val globalSettings = settingsApiRepository.globalSettings
        // The list counts as filtered if friends are excluded or at least one community id is
        // excluded.
        val isFiltered = globalSettings.prayerRequestsFilterOutFriends == true || !globalSettings.prayerRequestsFilterOutCommunityIds.isNullOrEmpty()

        // Seeds the id set used by the new experience. With selectAllByDefault and null
        // intentions, the set is empty until a reload fills it.
        val firstItemId =
            if (selectAllByDefault) intentions?.map { it.id }?.toSet() ?: emptySet()
            else (selectedIntention?.id?.let { setOf(it) } ?: emptySet()) + additionallySelectedIntentionIds

        // indexToScrollTo indexes the intentions list, which has no add page. In the example above
        // it is 1 while initialPage is 2.
        updateState { copy(
            loadingState = if (intentions == null) LoadingState.Loading else LoadingState.Loaded,
            pages = pages,
            initialPage = firstItem,
            isFilterButtonVisible = communityId == null,
            isFiltered = isFiltered,
            backgroundColor = backgroundColor?.let { parseColor(it) },
            intentions = intentions ?: emptyList(),
            selectedIntentionIds = firstItemId,
            indexToScrollTo = intentions?.indexOfFirst { it.id == selectedIntention?.id }?.takeIf { it != -1 },
            showSaveIfNoSelectedIntentions = additionallySelectedIntentionIds.isNotEmpty()
        ) }

        if (intentions == null) loadIntentions()
        // The filter sheet's community and friends list is loaded in the background only when this
        // user check passes. Otherwise state.communities keeps its default.
        if (userRepository.needsZalnoLio()) viewModelScope.launch { loadCommunitiesAndFriends() }
    }

    private val mutableEvents = MutableLiveData<ConsumableEvent<IntentionSelectorResult>>()
    val events: LiveData<ConsumableEvent<IntentionSelectorResult>> = mutableEvents

    /**
     * The current state is read and the new one written under one lock on the view model, so two
     * updateState calls cannot interleave. Values a caller reads from state before calling are not
     * covered by the lock.
     */
    private fun updateState(update: IntentionsSelectorScreenState.() -> IntentionsSelectorScreenState) {
        synchronized(this) {
            setState(state.update())
        }
    }

    private fun setState(value: IntentionsSelectorScreenState) {
        mutableState.value = value
    }

    /**
     * Despite the name, this returns every Intention page in page order and ignores the selected
     * flags.
     */
    private fun getAllSelectedStories() = state.pages.mapNotNull { (it as? Intention)?.intention }

    /**
     * The new experience filters the intentions list by the id set, so ids with no loaded
     * intention drop out. The old experience reads the selected flags on the pages.
     */
    private fun getSelectedStories() =
        if (state.isUsingNewExperience) state.intentions.filter { it.id in state.selectedIntentionIds }
        else state.pages.mapNotNull { (it as? Intention)?.takeIf { item -> item.selected }?.intention }

    /**
     * Four outcomes: pray-for-all or chosen intentions, each wrapped as ReturnIntentions or
     * ToPrayerSelection according to shouldReturnIntentions.
     */
    private fun emitResult(pray4All: Boolean) { mutableEvents.postEvent(
        if (pray4All) getAllSelectedStories().let { intentions ->
            if (shouldReturnIntentions) ReturnIntentions(pray4All, intentions)
            else ToPrayerSelection(pray4All, intentions)
        }
        else getSelectedStories().let { intentions ->
            if (shouldReturnIntentions) ReturnIntentions(pray4All, intentions)
            else ToPrayerSelection(pray4All, intentions)
        }
    ) }

    private fun resetState() {
        updateState { copy(showAddIntentionScreen = false) }
    }

    private fun onAddIntentionTapped() {
        // Logged for both experiences, before the branch.
        tracker.logEvent("Tapped Add an Intention", "screen_name" to "intention_selector")

        // The new experience navigates away with a result. The old one shows the add page inline
        // and moves to page 0, where the AddIntentionItem sits.
        if (state.isUsingNewExperience) mutableEvents.postEvent(ToAddIntention)
        else updateState {
            copy(currentPage = 0, showAddIntentionScreen = true)
        }
    }

    private fun markPromptShown() {
        updateState { copy(isFilterSheetShown = true) }
    }

    private fun onCommunitiesSelectionChanged(communities: List<CommunitySelectorItem>) {
        // True means friends are filtered out, that is, the Friends item is present but not
        // selected. If there is no Friends item, it is false.
        val isFriendsSelected = communities.firstOrNull { it is CommunitySelectorItem.Friends }?.let { !it.isSelected } ?: false

        val filterOutCommunityIds = communities.filterIsInstance<CommunitySelectorItem.Community>()
            .filter { !it.isSelected }
            .map { it.community.id }  // Collect the IDs of unselected communities

        // Update the state with the selection information
        updateState {
            // State is updated right away from the sheet, even if the settings write later fails.
            copy(
                isFilterSheetShown = false,
                isFiltered = isFriendsSelected || filterOutCommunityIds.isNotEmpty(),
                communities = communities
            )
        }

        // Check if the settings have actually changed before updating them
        val globalSettings = settingsApiRepository.globalSettings
        val currentFriendsFilter = globalSettings.prayerRequestsFilterOutFriends
        val currentCommunityIdsFilter = globalSettings.prayerRequestsFilterOutCommunityIds

        // Skips the settings write and the reload when nothing changed. The list comparison
        // depends on order, so [3, 7] against a stored [7, 3] still counts as a change.
        if ((currentFriendsFilter == true) == isFriendsSelected && (currentCommunityIdsFilter ?: emptyList()) == filterOutCommunityIds) {
            return
        }

        // Update the settings
        viewModelScope.launch {
            // Both exclusions are written in one update. A failure is ignored, and the list keeps
            // its old contents while isFiltered already shows the new choice.
            when (globalSettings.update(
                Settings.Update(GlobalSettings::prayerRequestsFilterOutFriends, isFriendsSelected),
                Settings.Update(GlobalSettings::prayerRequestsFilterOutCommunityIds, filterOutCommunityIds)
            )) {
                is Result.Failure -> {}
                is Result.Success -> {
                    // Reloads so the list follows the new filter, then resets the session's
                    // refresh dates.
                    loadIntentions()
                    settingsRepository.resetRefreshDates()
                }
            }
        }
    }

    private fun addIntention(intention: IntentionStory) {
        // A newly added intention is always selected, in both representations.
        val newIntention = Intention(intention, selected = true)

        val page: Int
        val pages: List<IntentionListItem>

        if (canAddIntentions) {
            // Page 1 is right after the AddIntentionItem that canAddIntentions keeps at page 0.
            page = 1
            pages = state.pages.toMutableList().apply { add(1, newIntention) }
        }
        else {
            page = 0
            // Without the add page, the new intention replaces the whole page list.
            pages = listOf(newIntention)
        }

        // Prepended, which is why indexToScrollTo is set to 0 below.
        val newIntentions = state.intentions.toMutableList().apply { add(0, intention) }

        updateState {
            copy(
                pages = pages,
                currentPage = page,
                showAddIntentionScreen = false,
                intentions = newIntentions,
                selectedIntentionIds = state.selectedIntentionIds + intention.id,
                indexToScrollTo = 0
            )
        }
        // Reset the current page to 0 after a short delay.
        viewModelScope.launch {
            // The pager first lands on the new card at currentPage 1 (or 0), then after 750 ms
            // moves to page 0.
            delay(750L)
            updateState { copy(currentPage = 0) }
        }
    }

    private fun toggleIntention(intention: IntentionStory) {
        // Flips only the matching Intention page. Separators, placeholders and the add page pass
        // through unchanged.
        val newPages = state.pages.map { page ->
            (page as? Intention)?.let {
                if (it.intention.id == intention.id) it.copy(selected = !it.selected) else it
            } ?: page
        }

        // The id set is toggled on its own rule, by membership, not from the page flag. Both
        // normally agree because configure, add and reload seed them together.
        val newSelectedIntentionIds =
            if (intention.id in state.selectedIntentionIds) state.selectedIntentionIds - intention.id
            else state.selectedIntentionIds + intention.id

        updateState {
            copy(
                pages = newPages,
                selectedIntentionIds = newSelectedIntentionIds
            )
        }
    }

    private fun loadIntentions() {
        viewModelScope.launch {
            // Keep the selection and the current intention across the reload
            val preViewIds = state.pages.mapNotNull { (it as? Intention)?.takeIf { it.selected }?.intention?.id }.toSet()
            // getOrNull on the list gives null rather than throwing when currentPage is past the
            // end.
            val currentId = (state.pages.getOrNull(state.currentPage) as? Intention)?.intention?.id
            // Two separators stand in as the pages while the request runs.
            updateState {
                copy(
                    loadingState = LoadingState.Loading,
                    pages = listOf(SeparatorItem, SeparatorItem)
                )
            }

            when (val result = intentionRepository.getAllIntentions(communityId)) {
                is Result.Failure -> updateState {
                    copy(
                        loadingState = LoadingState.FailedToLoad,
                        pages = listOf(PlaceholderItem)
                    )
                }
                is Result.Success -> {
                    val pageList = mutableListOf<IntentionListItem>()
                    // Same rule as in configure, but here an empty result always gets the add
                    // page.
                    if (canAddIntentions || result.value.results.isEmpty()) {
                        pageList.add(AddIntentionItem(userRepository.user?.imageUrl ?: "", initialAddIntentionPageBackgroundColor))
                    }

                    val initialPages = result.value.results.map {
                        Intention(it, selected = it.id in preViewIds || selectAllByDefault)
                    }

                    pageList.addAll(initialPages)

                    val pages = pageList.toList()

                    // Returns to the card that was showing. If pages were [Add, A, B] on page 2
                    // (B) and the reload gives [Add, C, B], currentPage becomes 2. If B is gone,
                    // it becomes 0.
                    val newIndex = pages.indexOfFirst { (it as? Intention)?.intention?.id == currentId }
                        .let { if (it > -1) it else null }

                    updateState {
                        copy(
                            loadingState = LoadingState.Loaded,
                            pages = pages,
                            currentPage = newIndex ?: 0,
                            intentions = result.value.results,
                            selectedIntentionIds = if (selectAllByDefault) result.value.results.map { it.id }.toSet() else state.selectedIntentionIds
                        )
                    }
                }
            }
        }
    }

    private suspend fun loadCommunitiesAndFriends() {
        val myCommunities = mutableListOf<CommunitySelectorItem>()

        // A failed request gives an empty list. Only communities with LAUNCHED status are offered.
        val communities =
            communityRepository.getMyCommunities().getOrNull()?.results.orEmpty().filter { it.status == Community.Status.LAUNCHED }

        val friends = friendsRepository.loadActiveRelationships().getOrNull()

        val globalSettings = settingsApiRepository.globalSettings
        val filterOutCommunityIds = globalSettings.prayerRequestsFilterOutCommunityIds.orEmpty()
        // map is used only for its side effect. A community is selected unless its id is in the
        // stored exclusion list.
        communities.map { myCommunities += CommunitySelectorItem.Community(it, isSelected = it.id !in filterOutCommunityIds) }

        val filterOutFriends = globalSettings.prayerRequestsFilterOutFriends == true
        // The Friends entry is always added last, with a count of 0 if loading friends failed.
        with(friends.orEmpty()) {
            myCommunities += CommunitySelectorItem.Friends(generateFriendsUrls(), this.size, isSelected = !filterOutFriends)
        }

        val returnableList = myCommunities.toList()

        // Only communities is replaced. isFiltered still comes from configure or from the last
        // sheet change.
        updateState {
            copy(
                communities = returnableList
            )
        }
    }
}
