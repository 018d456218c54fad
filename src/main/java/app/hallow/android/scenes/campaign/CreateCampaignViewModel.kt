/*
 * Runs a multi-step campaign creation form. One Compose state object holds the current section,
 * the user's inputs and the loading status, and every change to it goes through updateState. UI
 * events enter through onCreateCampaignAction. Continue moves to the next section only when the
 * current one is filled in, and at Summary it sends a create request, uploads the image for the
 * returned campaign, and then emits the campaign prompt deeplink. One-shot navigation and error
 * signals go out as ConsumableEvent values on LiveData, while the repository's user flow is copied
 * into state for the view model's lifetime.
 */
package app.hallow.android.scenes.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.home.CommunityScreenStateHolder
import app.hallow.android.api.CampaignRepository
import app.hallow.android.api.requests.CreateCampaignRequest
import app.hallow.android.api.requests.LocationRequest
import app.hallow.android.api.requests.LocationRequestType
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Avatar
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.Collection
import app.hallow.android.models.User
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SegmentAnalyticsTracker
import adapters.enforceMinimumDuration
import adapters.formatUsIsoDate
import adapters.logDebugWithTag
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import campaign.SuggestedContentLoadState
import campaign.CampaignSection
import campaign.CreateCampaignScreenState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.ui.alwaysUi
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi
import pages.ExternalSectionsData
import java.util.Date

class CreateCampaignViewModel(
    private val userRepository: UserRepository,
    private val campaignRepository: CampaignRepository,
    private val contentRepository: CollectionRepository,
    private val sectionRepository: ContentRepository,
    private val tracker: SegmentAnalyticsTracker,
    private val externalSectionsDataProvider: CommunityScreenStateHolder
): ViewModel() {

    /**
     * Copies each user emitted by the repository flow into the screen state, null included, so
     * state.user follows the repository for as long as viewModelScope is active.
     */
    private inner class UserFlowCollector: FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            updateState { applyUser(value, it) }
        }

        private fun applyUser(
            user: User?,
            state: CreateCampaignScreenState
        ): CreateCampaignScreenState {
            return state.copy(user = user)
        }

    }

    companion object

    /**
     * Starts with the repository's current user so the first frame has a user before the collector
     * emits. It is read through getState and written only through updateState.
     */
    private val _state: MutableState<CreateCampaignScreenState> = mutableStateOf(
        CreateCampaignScreenState(user = userRepository.getUser())
    )
    /**
     * Each ConsumableEvent is a one-shot signal for the screen, and the matching public getters
     * below expose these read-only as LiveData.
     */
    private val _exit = MutableLiveData<ConsumableEvent<Boolean>>()
    private val _error = MutableLiveData<ConsumableEvent<Exception>>()
    private val _campaignPrompt = MutableLiveData<ConsumableEvent<Deeplink>>()
    private val _communityGuidelines = MutableLiveData<ConsumableEvent<String>>()
    private val _openScreen = MutableLiveData<ConsumableEvent<Pair<Date, Int>>>()
    private val _openLink = MutableLiveData<ConsumableEvent<Pair<Date, Int>>>()
    private val _continue = MutableLiveData<ConsumableEvent<Unit>>()
    private val _next = MutableLiveData<ConsumableEvent<Unit>>()
    private val _userUpdated = MutableLiveData<ConsumableEvent<Unit>>()
    private val _finish = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Steps run in this order: the external section observers start, then loading suggested
     * content sets the LoadingSuggestedContent status, then user collection begins. All the
     * coroutines are tied to viewModelScope and stop when the view model is cleared.
     */
    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)
        loadCollections()

        viewModelScope.launch {
            userRepository.userState.collect(UserFlowCollector())
        }
    }

    /**
     * Handles Continue by checking the current section's input and advancing only if it is valid.
     * A blank name or story, no selected content or no image leaves the screen unchanged and emits
     * no error. Date and Location always advance, Profile does nothing here because saveUserName
     * moves it to Summary, and Summary either submits or retries.
     */
    private fun startDateCallback() {
        val state = getState()

        when (state.screen){
            CampaignSection.Name -> {
                // Whitespace-only text counts as blank, so a name of only spaces does not advance.
                if (state.campaignName.text.isNotBlank()) {
                    updateState { it.copy(screen = CampaignSection.Story) }
                }
            }
            CampaignSection.Story -> {
                if (state.campaignStory.text.isNotBlank()) {
                    updateState { it.copy(screen=CampaignSection.Content) }
                }
            }
            CampaignSection.Content -> {
                if (state.selectedContent != null) {
                    updateState { it.copy(screen=CampaignSection.Date) }
                }
            }
            CampaignSection.Date -> {
                updateState { it.copy(screen=CampaignSection.Image) }
            }
            CampaignSection.Image -> {
                if (state.hasSelectedImage()) {
                    updateState { it.copy(screen=CampaignSection.Location) }
                }
            }
            CampaignSection.Location -> {
                updateState {
                    // For example, when shouldShowProfileStep is false, Location goes straight to
                    // Summary, and Back from Summary skips Profile in the same way.
                    if (it.shouldShowProfileStep) {
                        it.copy(screen=CampaignSection.Profile)
                    } else {
                        it.copy(screen=CampaignSection.Summary)
                    }
                }
            }
            CampaignSection.Profile -> {
            }
            CampaignSection.Summary -> {
                // onDetailsLoaded sets createdCampaign before the upload starts, so a failed
                // upload leaves it non-null and a second Continue does not send another create
                // request.
                val campaign = state.createdCampaign
                if (campaign == null) {
                    submitCampaign()
                } else {
                    // The campaign already exists; only the image upload is retried.
                    updateState { it.copy(loadingState=SuggestedContentLoadState.Creating) }

                    // A failure here resets loading and emits the error, and a success emits the
                    // prompt through uploadImage's successUi.
                    uploadImage(campaign)
                        .failUi { onCreateFailed(it) }
                }
            }
        }
    }

    /**
     * Read from the provider on each access, so it reflects the observers started in init.
     */
    val externalSections: ExternalSectionsData
        get() = externalSectionsDataProvider.state

    val campaignPrompt: LiveData<ConsumableEvent<Deeplink>>
        get() = _campaignPrompt

    val next: LiveData<ConsumableEvent<Unit>>
        get() = _next

    val openLink: LiveData<ConsumableEvent<Pair<Date, Int>>>
        get() = _openLink

    val error: LiveData<ConsumableEvent<Exception>>
        get() = _error

    val continuePhotoPicker: LiveData<ConsumableEvent<Unit>>
        get() = _continue

    val exit: LiveData<ConsumableEvent<Boolean>>
        get() = _exit

    val communityGuidelines: LiveData<ConsumableEvent<String>>
        get() = _communityGuidelines

    val finish: LiveData<ConsumableEvent<Boolean>>
        get() = _finish

    val userUpdated: LiveData<ConsumableEvent<Unit>>
        get() = _userUpdated

    val openScreen: LiveData<ConsumableEvent<Pair<Date, Int>>>
        get() = _openScreen

    /**
     * Returns the current snapshot. Code that reads and then writes should use updateState so that
     * callbacks cannot interleave between the two steps.
     */
    fun getState(): CreateCampaignScreenState = _state.value

    /**
     * Sends one analytics event for each name part that differs from the stored user, and a null
     * user counts as changed for both. It then shows UpdatingUser, and whether setName succeeds or
     * fails it emits userUpdated and moves to Summary with loading cleared.
     */
    private fun saveUserName(first: String, last: String) {
        val user = userRepository.getUser()

        if (user?.name != first) {
            tracker.trackEventWithValues(
                "Edited First Name",
                "screen_name" to "campaign_user_input"
            )
        }
        if (user?.lastName != last) {
            tracker.trackEventWithValues(
                "Edited Last Name",
                "screen_name" to "campaign_user_input"
            )
        }

        updateState { it.copy(loadingState = SuggestedContentLoadState.UpdatingUser) }

        userRepository.setName(first, last)
            .alwaysUi {
                _userUpdated.value = ConsumableEvent(Unit)
                updateState {
                    it.copy(
                        loadingState = SuggestedContentLoadState.None,
                        screen = CampaignSection.Summary,
                    )
                }
            }
    }
    /**
     * Builds the create request from the current state. The location is sent as OVERRIDE with the
     * selected id when it does not equal the user's preferred location; for example, no selection
     * with a preference set gives OVERRIDE with a null id. Equal values, including both null, send
     * DEFAULT.
     */
    private fun submitCampaign() {
        updateState { it.copy(loadingState = SuggestedContentLoadState.Creating) }

        val locationId = getState().selectedLocation
        val location = if (locationId != getState().user?.preferredLocation) {
            LocationRequest(LocationRequestType.OVERRIDE, locationId?.id)
        } else {
            LocationRequest(LocationRequestType.DEFAULT)
        }

        // bind chains the image upload onto the create result, so this failUi receives a failure
        // from either step. The !! relies on the Content step advancing only when selectedContent
        // is set.
        campaignRepository.createCampaign(
            CreateCampaignRequest(
                getState().campaignName.text.toString(),
                getState().campaignStory.text.toString(),
                getState().selectedContent!!.id,
                getState().startDate.formatUsIsoDate(),
                location,
            )
        )
            .bind { onDetailsLoaded(it) }
            .failUi { onCreateError(it ) }
    }

    /**
     * Fetches the full collection for a preview and applies it only if the same collection id is
     * still being previewed. This keeps a late response for an earlier preview from replacing a
     * newer preview or a cleared one.
     */
    private fun fetchCollection(collection: Collection) {
        contentRepository.getCollection(collection.id)
            .enforceMinimumDuration(500)
            .success {
                updateState { state ->
                    if (state.previewedContent?.id == collection.id) state.copy(previewedContent = it) else state
                }
            }
    }

    /**
     * Loads the fixed section key into suggestedContent. The loading status is cleared on both
     * success and failure, and a failure keeps whatever suggestions were already in state.
     */
    private fun loadCollections() {
        updateState { it.copy(loadingState = SuggestedContentLoadState.LoadingSuggestedContent) }

        sectionRepository.getSectionPromise("campaign-collections")
            .always {
                updateState { it.copy(loadingState = SuggestedContentLoadState.None) }
            }
            .success {
                updateState { state -> state.copy(suggestedContent = it) }
            }
    }

    /**
     * Requires selectedImageUri, which the Image step checks before it advances. On success it
     * emits the campaign prompt, and the returned promise lets callers attach failure handling.
     */
    private fun uploadImage(campaign: Campaign): Promise<Unit, Exception> {
        return campaignRepository.uploadCampaignImage(campaign.id, getState().selectedImageUri!!)
            .successUi { onCampaignCreated(campaign, it) }
    }

    private fun onCampaignCreated(campaign: Campaign, unit: Unit) {
        val deeplink = Deeplink.getCampaignPromptDeeplink(campaign.id)
        _campaignPrompt.value = ConsumableEvent(deeplink)
    }

    /**
     * Logs the exception, clears the loading status so the form can be used again, and emits the
     * exception once for the screen to show.
     */
    private fun onCreateFailed(exception: Exception) {
        logDebugWithTag("CreateCampaignViewModel", "Failed to create campaign", exception)
        updateState { it.copy(loadingState = SuggestedContentLoadState.None) }
        _error.value = ConsumableEvent(exception)
    }

    private fun onCreateError(exception: Exception) {
        logDebugWithTag("CreateCampaignViewModel", "Failed to create campaign", exception)
        updateState { it.copy(loadingState = SuggestedContentLoadState.None) }
        _error.value = ConsumableEvent(exception)
    }

    /**
     * Stores the created campaign before uploading so that a retry from Summary can reuse it.
     */
    private fun onDetailsLoaded(model: CampaignDetailModel): Promise<Unit, Exception> {
        updateState { state -> state.copy(createdCampaign = model.campaign) }

        return uploadImage(model.campaign)
    }

    fun onAvatarSelected(avatar: Avatar) {
        userRepository.updateAvatarPromise(avatar.id)
    }

    /**
     * The single entry point for form events from the UI. Each action either updates state, posts
     * a one-shot event, or starts loading, saving or advancing.
     */
    fun onCreateCampaignAction(action: CampaignFormAction) {
        when (action) {
            CampaignFormAction.LoadSuggestedContent -> loadCollections()
            is CampaignFormAction.Continue -> startDateCallback()
            is CampaignFormAction.Back -> {
                // At the first section, Back leaves the flow instead of stepping to a previous
                // index.
                if (getState().screen == CampaignSection.Name) {
                    _exit.value = ConsumableEvent(true)
                } else {
                    // Relies on CampaignSection entries being declared in form order, so that
                    // ordinal - 1 is the previous section. For example, from Summary with the
                    // profile step hidden, last is Profile, and the screen becomes the entry
                    // declared before Profile.
                    updateState { state ->
                        val last = CampaignSection.entries[state.screen.ordinal - 1]

                        // The profile step is skipped when it is not shown.
                        state.copy(screen = if (last == CampaignSection.Profile && !state.shouldShowProfileStep) {
                            CampaignSection.entries[last.ordinal - 1]
                        } else {
                            last
                        })
                    }
                }
            }
            is CampaignFormAction.ViewGuidelines -> {
                _communityGuidelines.value = ConsumableEvent("https://app.example/community-guidelines?plain=true")
            }
            is CampaignFormAction.PreviewContent -> {
                // fetchCollection starts inside the update lambda while the lock is held, and its
                // later result compares against the previewedContent that this copy sets to the
                // same content. A null content clears the preview without fetching anything.
                updateState { state ->
                    val content = action.content
                    if (content != null) {
                        fetchCollection(content)
                    }

                    state.copy(previewedContent = content)
                }
            }
            is CampaignFormAction.SelectContent -> {
                updateState { state -> state.copy(selectedContent = action.content) }
            }
            is CampaignFormAction.TappedStartDate -> {
                _openScreen.value = ConsumableEvent(action.date to action.prayerCount)
            }
            is CampaignFormAction.TappedEndDate -> {
                _openLink.value = ConsumableEvent(action.date to action.prayerCount)
            }
            is CampaignFormAction.SetStartDate -> {
                updateState { state -> state.copy(startDate = action.date) }
            }
            CampaignFormAction.ReselectPhoto -> {
                // Clears the chosen image and returns to Image, so Continue stays there until a
                // new image is set.
                updateState { state -> state.copy(screen = CampaignSection.Image, selectedImageUri = null) }
            }
            CampaignFormAction.SelectGalleryPicker -> {
                _continue.value = ConsumableEvent(Unit)
            }
            is CampaignFormAction.SetImage -> {
                updateState { state -> state.copy(selectedImageUri = action.imageUri) }
            }
            CampaignFormAction.SelectAvatar -> {
                _next.value = ConsumableEvent(Unit)
            }
            is CampaignFormAction.SetUserName -> {
                // Both names must be non-empty; otherwise the action is dropped without any
                // feedback.
                if (action.first.isNotEmpty() && action.last.isNotEmpty()) {
                    saveUserName(action.first, action.last)
                }
            }
            CampaignFormAction.OpenLocationSearch -> {
                _finish.value = ConsumableEvent(true)
            }
            is CampaignFormAction.SetLocation -> {
                // A null location means the user cleared it. It is tracked and then stored, so
                // submitCampaign later compares null against the preferred location.
                if (action.location == null) {
                    tracker.trackEventWithValues(
                        "Cleared Campaign Location",
                        "screen_name" to "campaign_location_input"
                    )
                }
                updateState { state -> state.copy(selectedLocation = action.location) }
            }
        }
    }

    /**
     * Performs read-modify-write under the view model's monitor, so two updates cannot read the
     * same old state and lose one of the changes. fn must return the complete new state. Because
     * the monitor is reentrant, an updateState nested inside fn on the same thread does not
     * deadlock, but the outer result then overwrites it.
     */
    private fun updateState(fn: (state: CreateCampaignScreenState) -> CreateCampaignScreenState) {
        synchronized(this) {
            val state = getState()
            val result = fn(state)

            _state.value = result
        }
    }
}
