/*
 * Runs a step-by-step screen for creating a community, or editing an existing one, and optionally
 * attaching a collection to it. The UI sends actions to dispatch. These either change the single
 * Compose-observed screen state through updateState, or start repository calls in viewModelScope
 * whose results are written back the same way. Navigation, pickers and errors leave through
 * one-shot LiveData events. The Summary step runs in order: privacy update, then either a
 * community launch or a content post, then an optional peltaNia call, then a deeplink event.
 */
package app.hallow.android.scenes.community.addcontent

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.requests.UpdateIsPrivateRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Avatar
import app.hallow.android.models.Collection
import app.hallow.android.models.community.AddContentResponse
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.community.Community
import app.hallow.android.models.section.NamedPage
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.getOrNull
import app.hallow.android.utilities.getOrThrow
import app.community.addcontent.AddContentToCommunityFragmentArgs
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.ContentDatePickerData
import app.community.addcontent.ContentField
import app.community.addcontent.LoadingState
import adapters.addDays
import adapters.postEvent
import adapters.formatUsIsoDate
import extensions.withMinimumDelay
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import androidx.navigation.NavArgsLazy
import app.community.home.CommunityScreenStateHolder
import notifications.UsernameValidator
import java.util.Date

/**
 * contentRepository is the CollectionRepository used to fetch single collections.
 * sectionRepository is the ContentRepository that loads the suggested-content page.
 */
class CommunityAddContentViewModel(
//region injected
    internal val userRepository: UserRepository,
    private val contentRepository: CollectionRepository,
    private val sectionRepository: ContentRepository,
    private val communityRepository: CommunityRepository,
    private val tracker: SegmentAnalyticsTracker,
    private val usernameValidator: UsernameValidator,
    private val externalSectionsDataProvider: CommunityScreenStateHolder,
    private val savedStateHandle: SavedStateHandle
//endregion
) : ViewModel() {

    companion object {}

    /**
     * Navigation arguments are resolved from the SavedStateHandle on the first read of args.
     * Integer arguments use -1 to mean absent.
     */
    private val argsHolder = NavArgsLazy(
        AddContentToCommunityFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    /**
     * Every read goes through argsHolder, so after the first read the same parsed arguments object
     * is returned.
     */
    internal val args: AddContentToCommunityFragmentArgs
        get() = argsHolder.value

    /**
     * Kotlin initialises properties in declaration order, so argsHolder must stay above this
     * property, which reads args. A parentCommunityId of -1 becomes a null communityIdToLink,
     * meaning no community to link to.
     */
    private val uiState: MutableState<AddContentToCommunityScreenState> = mutableStateOf(
        AddContentToCommunityScreenState(
            flow = args.flow,
            user = userRepository.user,
            communityIdToLink = args.parentCommunityId.takeIf { it != -1 },
        )
    )

    /**
     * Each private MutableLiveData is exposed only as read-only LiveData. The host observes these
     * streams to exit, show errors, open links or deeplinks, show pickers and react to a saved
     * profile.
     */
    private val exitEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val exitEvents: LiveData<ConsumableEvent<Boolean>> = exitEvent

    private val errorEvent = MutableLiveData<ConsumableEvent<Throwable>>()
    val errorEvents: LiveData<ConsumableEvent<Throwable>> = errorEvent

    private val deeplinkEvent = MutableLiveData<ConsumableEvent<Deeplink>>()
    val deeplinkEvents: LiveData<ConsumableEvent<Deeplink>> = deeplinkEvent

    private val urlEvent = MutableLiveData<ConsumableEvent<String>>()
    val urlEvents: LiveData<ConsumableEvent<String>> = urlEvent

    private val datePickerEvent = MutableLiveData<ConsumableEvent<ContentDatePickerData>>()
    val datePickerEvents: LiveData<ConsumableEvent<ContentDatePickerData>> = datePickerEvent

    private val imagePickerEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val imagePickerEvents: LiveData<ConsumableEvent<Unit>> = imagePickerEvent

    private val avatarPickerEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val avatarPickerEvents: LiveData<ConsumableEvent<Unit>> = avatarPickerEvent

    private val profileSavedEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val profileSavedEvents: LiveData<ConsumableEvent<Unit>> = profileSavedEvent

    /**
     * Reads the Compose MutableState, so composables that read it recompose whenever setUiState
     * stores a new value.
     */
    val state: AddContentToCommunityScreenState
        get() = uiState.value

    /**
     * The holder's observers are started in init, so this reflects live data from the first frame.
     */
    val externalSections
        get() = externalSectionsDataProvider.state

    /**
     * Chooses the initial loads from the arguments. Without a dailyContentId, suggested content is
     * fetched; otherwise that collection is preselected. With a communityId, the existing
     * community is fetched; otherwise categories are loaded for a new one.
     */
    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)

        when {
            args.dailyContentId == -1 -> {
                loadSection(LoadingState.LoadingSuggestedContent)
            }
            else -> {
                loadCollection(args.dailyContentId)
            }
        }

        loadCommunityAvatars()

        when {
            args.communityId != -1 -> {
                viewModelScope.launch {
                    // preExistingCommunity is true only if this fetch succeeds; postContent later
                    // sends its negation to the server.
                    val community = communityRepository.getCommunity(args.communityId).getOrNull()
                    updateState { copy(community = community, preExistingCommunity = community != null) }
                }
            }
            else -> {
                loadCategories()
            }
        }
        viewModelScope.launch {
            userRepository.userState.collect(AddContentFlowCollector(this@CommunityAddContentViewModel))
        }
    }

    //region state mutation
    private fun setUiState(newState: AddContentToCommunityScreenState) {
        uiState.value = newState
    }

    // Applies the update to the current state under a lock so concurrent updates are not lost.
    internal fun updateState(update: AddContentToCommunityScreenState.() -> AddContentToCommunityScreenState) {
        // The update lambda runs inside the lock, so it always sees the latest state. JVM monitors
        // are reentrant, so an update lambda that calls updateState again on the same thread does
        // not deadlock.
        synchronized(this) {
            setUiState(state.update())
        }
    }
    //endregion

    //region processAction
    fun dispatch(action: AddContentAction) {
        // Maps each UI action to a state change, a host event or a coroutine. Forward moves all go
        // through goToNextStep, which applies the checks for the current screen.
        when (action) {
            AddContentAction.RetryLoadingSuggestedContent -> loadSection(LoadingState.RetryLoadingContent)

            is AddContentAction.Continue -> goToNextStep()

            is AddContentAction.Back -> {
                // Back on the first screen leaves the flow instead of moving the index to -1.
                if (state.currentScreenIndex == 0) {
                    exitEvent.value = ConsumableEvent(true)
                    return
                }
                // Example: with screens [Name, Content, Date], going back from index 2 to 1 lands
                // on Content and clears selectedContent. Going back from 1 to 0 keeps it.
                val previousScreenIndex = state.currentScreenIndex - 1
                // Going back to the content step drops the chosen collection
                val collection = if (state.screens[previousScreenIndex] != ContentField.Content) state.selectedContent else null
                updateState { copy(currentScreenIndex = currentScreenIndex - 1, selectedContent = collection) }
            }

            is AddContentAction.Skip -> {
                // Skipping drops any chosen link target, so the Summary step makes no peltaNia
                // call.
                updateState { copy(communityIdToLink = null) }
                goToNextStep()
            }

            is AddContentAction.ViewGuidelines -> {
                urlEvent.value = ConsumableEvent("https://app.example/community-guidelines?plain=true")
            }

            is AddContentAction.ReselectPhoto -> updateState {
                // Jumps straight to the Image screen and clears both image choices, so the user
                // must pick again.
                copy(
                    currentScreenIndex = screens.indexOf(ContentField.Image),
                    selectedImageUri = null,
                    selectedAvatar = null
                )
            }

            is AddContentAction.SelectGalleryPicker -> imagePickerEvent.value = ConsumableEvent(Unit)

            is AddContentAction.SetImage -> {
                // An image and an avatar are mutually exclusive. A null uri only clears the
                // selection and uploads nothing.
                updateState { copy(selectedImageUri = action.imageUri, selectedAvatar = null) }
                action.imageUri?.let { uploadImage(it) }
            }

            is AddContentAction.SetImageAvatar -> {
                // The avatar is sent to the server at once rather than at the Summary step.
                updateState { copy(selectedImageUri = null, selectedAvatar = action.avatar) }
                updateCommunityAvatar(action.avatar.id)
            }

            is AddContentAction.PreviewContent -> updateState {
                // The refresh starts before the preview is stored. loadPreviewedContent applies
                // its result only if that same collection is still previewed when the response
                // arrives.
                action.content?.let { loadPreviewedContent(it) }
                copy(previewedContent = action.content)
            }

            is AddContentAction.SelectContent -> updateState { copy(selectedContent = action.content) }

            is AddContentAction.TappedStartDate -> datePickerEvent.value = ConsumableEvent(
                ContentDatePickerData(
                    true,
                    action.date,
                    action.prayerCount,
                    if (args.communityId != -1) Date().addDays(14) else null
                )
            )

            is AddContentAction.TappedEndDate -> datePickerEvent.value = ConsumableEvent(
                ContentDatePickerData(false, action.date, action.prayerCount)
            )

            is AddContentAction.SetStartDate -> updateState { copy(startDate = action.date) }

            is AddContentAction.SelectAvatar -> avatarPickerEvent.value = ConsumableEvent(Unit)

            is AddContentAction.CheckUsernameAvailability -> viewModelScope.launch {
                // The spinner is specific to the username check. The validator compares the new
                // name with the user's current username.
                updateState { copy(loadingState = LoadingState.LoadingUsername) }
                runCatching {
                    val result = usernameValidator.validateUsername(state.user?.username, action.username)
                    updateState { copy(usernameValidationResult = result, loadingState = LoadingState.None) }
                }.onFailure {
                    // Rethrowing keeps coroutine cancellation from being turned into a
                    // user-visible error by runCatching. Any other failure clears the spinner and
                    // is reported.
                    if (it is CancellationException) throw it
                    updateState { copy(loadingState = LoadingState.None) }
                    errorEvent.value = ConsumableEvent(it)
                }
            }

            is AddContentAction.SetUserInfo -> saveUserProfile(
                action.first,
                action.last,
                action.username,
                action.bio,
                action.isDiscoverableByCommunity
            )

            is AddContentAction.PeltaNia -> {
                // Only the link target is stored here; the peltaNia request itself is sent at the
                // Summary step.
                updateState { copy(communityIdToLink = action.community.id) }
                goToNextStep()
            }

            is AddContentAction.SelectCategory -> updateState {
                // Tapping the selected category again clears it, so at most one category is
                // selected at a time.
                copy(selectedCategory = if (selectedCategory == action.category) null else action.category)
            }

            is AddContentAction.RetryLoadingCategories -> loadCategories()

            is AddContentAction.TogglePrivate -> updatePrivacy(action.isPrivate)
        }
    }
    //endregion

    //region privateUtils
    private fun loadCategories() {
        // Clearing the failure flag first removes the retry state while the new request runs.
        updateState { copy(isCategoriesFailedToLoad = false) }
        viewModelScope.launch {
            val apiResult = communityRepository.getGroupCategories()
            if (apiResult is ApiResult.ApiSuccess) {
                val response = apiResult.value
                updateState { copy(categories = response.results) }
            }
            if (apiResult is ApiResult.ApiFailure) {
                updateState { copy(isCategoriesFailedToLoad = true) }
            }
        }
    }

    private fun loadCollection(collectionId: Int) {
        // Only success is handled: the fetched collection becomes selectedContent. On failure
        // nothing is selected, and the Content step then behaves as if nothing was chosen.
        contentRepository.getCollection(collectionId)
            .withMinimumDelay(500L)
            .success { updateState { copy(selectedContent = it) } }
    }

    private fun loadPreviewedContent(collection: Collection) {
        contentRepository.getCollection(collection.id)
            .withMinimumDelay(500L)
            .success { updateState { if (previewedContent?.id == collection.id) copy(previewedContent = it) else this } }
    }

    private fun loadSection(loadingState: LoadingState) {
        // The caller picks the loading variant, either a first load or a retry. Both end in None
        // with the page stored, or in ErrorLoadingContent, from which RetryLoadingSuggestedContent
        // starts this again.
        updateState { copy(loadingState = loadingState) }
        sectionRepository.getPagePromise(NamedPage.COMMUNITY_CHALLENGE_COLLECTIONS_V2)
            .withMinimumDelay(1500L)
            .success { updateState { copy(loadingState = LoadingState.None, suggestedContent = it) } }
            .fail { updateState { copy(loadingState = LoadingState.ErrorLoadingContent) } }
    }

    /**
     * A failed request is ignored and avatars keep their initial value.
     */
    private fun loadCommunityAvatars() = viewModelScope.launch {
        val apiResult = communityRepository.getCommunityAvatars()
        if (apiResult is ApiResult.ApiSuccess) {
            val avatars = apiResult.value
            updateState { copy(avatars = avatars) }
        }
    }

    // Keeps only communities the user may attach a small group to; without any, the link step is dropped.
    internal suspend fun loadLinkableCommunities() {
        val apiResult = communityRepository.getMyCommunities()
        if (apiResult is ApiResult.ApiSuccess) {
            // Example: a PARISH community that allows small group creation only for admins is kept
            // if the user is an admin and dropped if not. A community whose type is neither BASIC
            // nor PARISH is always dropped.
            val communities = apiResult.value.results.filter { community ->
                !(community.adminOnlySmallGroupCreation && !community.isAdmin) &&
                    (community.type == Community.Type.BASIC || community.type == Community.Type.PARISH)
            }
            updateState { copy(linkCommunities = communities) }
            // The communities list is stored before the Link screen is removed, so both updates
            // describe the same fetch.
            if (communities.isEmpty()) {
                val screens = state.screens.toMutableList()
                screens.remove(ContentField.Link)
                updateState { copy(screens = screens) }
            }
        }
    }

    /**
     * Runs when leaving the Content screen and adjusts the Date step to fit the choice. A daily
     * collection needs no date. A non-daily one gets a Date screen right after the current one,
     * unless one already exists. No selection removes Date.
     */
    private fun setupContentSteps() {
        if (state.selectedContent != null) {
            val collection = state.selectedContent
            val screens = if (collection != null && collection.isDaily) {
                state.screens.filter { it != ContentField.Date }
            } else {
                // Example: screens [Name, Content, Summary] at index 1 with a non-daily collection
                // becomes [Name, Content, Date, Summary], and the index moves to 2, which is Date.
                state.screens.toMutableList().apply {
                    if (!contains(ContentField.Date)) {
                        add(state.currentScreenIndex + 1, ContentField.Date)
                    }
                }
            }
            // previewedContent is cleared so the preview does not reappear when the user returns
            // to this step.
            updateState { copy(screens = screens, currentScreenIndex = currentScreenIndex + 1, previewedContent = null) }
            return
        }
        updateState {
            copy(
                screens = screens.filter { it != ContentField.Date },
                currentScreenIndex = currentScreenIndex + 1
            )
        }
    }

    private fun goToNextStep() {
        // Each screen applies its own check before advancing. Blank name or description input
        // leaves the index unchanged. On the Name step, the first Continue creates the community,
        // and createCommunity advances after the server replies. Profile advances only through
        // SetUserInfo.
        when (state.currentScreen) {
            ContentField.Name -> {
                if (!state.groupName.text.isBlank()) {
                    if (state.community == null) {
                        createCommunity()
                        return
                    }
                    updateState { copy(currentScreenIndex = currentScreenIndex + 1) }
                }
            }
            ContentField.Category -> {
                updateState { copy(currentScreenIndex = currentScreenIndex + 1) }
            }
            ContentField.Description -> {
                if (!state.groupDescription.text.isBlank()) {
                    updateCommunityDetails()
                }
            }
            ContentField.Image -> {
                // The community is re-fetched in the background so the Summary step shows the new
                // image or avatar. The index advances without waiting for that reply.
                if (state.hasSelectedImageOrAvatar) {
                    viewModelScope.launch {
                        val community = state.community ?: return@launch
                        val apiResult = communityRepository.getCommunity(community.id)
                        if (apiResult is ApiResult.ApiSuccess) {
                            val refreshedCommunity = apiResult.value
                            updateState { copy(community = refreshedCommunity) }
                        }
                    }
                    updateState { copy(currentScreenIndex = currentScreenIndex + 1) }
                }
            }
            ContentField.Link -> {
                updateState { copy(currentScreenIndex = currentScreenIndex + 1) }
            }
            ContentField.Content -> setupContentSteps()
            ContentField.Date -> {
                updateState { copy(currentScreenIndex = currentScreenIndex + 1) }
            }
            ContentField.Profile -> Unit
            ContentField.Summary -> {
                val community = state.community
                if (community != null) {
                    // The creation tap is tracked only in the ADD_GROUP flow, but the steps below
                    // run for every flow.
                    if (state.flow == AddContentToCommunityFlow.ADD_GROUP) {
                        tracker.track("Tapped Create Community")
                    }
                    updateState { copy(loadingState = LoadingState.Loading) }
                    viewModelScope.launch {
                        // The chosen privacy is sent again before finishing. If it fails, the flow
                        // stops here with the error and nothing is launched or posted.
                        val apiResult = communityRepository.updateIsPrivate(
                            state.community!!.id,
                            UpdateIsPrivateRequest(state.isPrivate)
                        )
                        if (apiResult is ApiResult.ApiFailure) {
                            val error = apiResult.exception
                            updateState { copy(loadingState = LoadingState.None) }
                            errorEvent.value = ConsumableEvent(error)
                            return@launch
                        }
                        // With no collection chosen the community is only launched; otherwise the
                        // collection is posted to it.
                        if (state.selectedContent == null) {
                            finishCreateCommunity(community)
                        } else {
                            postContent(community)
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region parentUtils
    private fun createCommunity() = viewModelScope.launch {
        // Only the name is sent at creation. On success the index advances and the returned
        // community is stored. The later description, image, avatar and privacy calls read its id
        // from state.community.
        updateState { copy(loadingState = LoadingState.Loading) }
        val apiResult = communityRepository.createCommunity(state.groupName.text.toString())
        if (apiResult is ApiResult.ApiSuccess) {
            val createdCommunity = apiResult.value
            updateState {
                copy(
                    community = createdCommunity,
                    loadingState = LoadingState.None,
                    currentScreenIndex = currentScreenIndex + 1
                )
            }
        }
        if (apiResult is ApiResult.ApiFailure) {
            val error = apiResult.exception
            updateState { copy(loadingState = LoadingState.None) }
            errorEvent.value = ConsumableEvent(error)
        }
    }

    private fun updateCommunityDetails() = viewModelScope.launch {
        updateState { copy(loadingState = LoadingState.Loading) }
        val apiResult = communityRepository.updateCommunity(
            state.community!!.id,
            state.groupName.text.toString(),
            state.groupDescription.text.toString()
        )
        // The error is posted from inside the update lambda. Only a result that is not a failure
        // advances past the Description step.
        updateState {
            if (apiResult is ApiResult.ApiFailure) {
                errorEvent.value = ConsumableEvent(apiResult.exception)
                copy(loadingState = LoadingState.None)
            } else {
                copy(loadingState = LoadingState.None, currentScreenIndex = currentScreenIndex + 1)
            }
        }
    }

    private fun updateCommunityAvatar(avatarId: Long) = viewModelScope.launch {
        // Only the spinner is touched here, not the screen index. A failure is reported, and the
        // avatar stays selected locally.
        updateState { copy(loadingState = LoadingState.Loading) }
        val apiResult = communityRepository.updateCommunityAvatar(state.community!!.id, avatarId)
        if (apiResult is ApiResult.ApiFailure) {
            errorEvent.value = ConsumableEvent(apiResult.exception)
        }
        updateState { copy(loadingState = LoadingState.None) }
    }

    private fun uploadImage(imageUrl: Uri) = viewModelScope.launch {
        // Only the spinner is touched here, not the screen index. A failure is reported, and the
        // image stays selected locally.
        updateState { copy(loadingState = LoadingState.Loading) }
        val apiResult = communityRepository.updateCommunityImage(state.community!!.id, imageUrl)
        if (apiResult is ApiResult.ApiFailure) {
            errorEvent.value = ConsumableEvent(apiResult.exception)
        }
        updateState { copy(loadingState = LoadingState.None) }
    }

    private fun updatePrivacy(isPrivate: Boolean) {
        // The toggle shows at once, and the request's result is not checked. The Summary step
        // sends state.isPrivate again before launching.
        updateState { copy(isPrivate = isPrivate) }
        viewModelScope.launch {
            communityRepository.updateIsPrivate(state.community!!.id, UpdateIsPrivateRequest(isPrivate))
        }
    }

    private fun saveUserProfile(
        firstName: String,
        lastName: String,
        username: String,
        bio: String,
        isDiscoverable: Boolean
    ) {
        // Each field is compared with the cached user, and only changed fields are tracked. With
        // no cached user, every comparison with null differs, so all four edits are tracked.
        val user = userRepository.user
        if (user?.name != firstName) {
            tracker.track("Edited First Name", "screen_name" to "community_create_user_input")
        }
        if (user?.lastName != lastName) {
            tracker.track("Edited Last Name", "screen_name" to "community_create_user_input")
        }
        if (user?.username != username) {
            tracker.track("Edited Username", "screen_name" to "community_create_user_input")
        }
        if (user?.bio != bio) {
            tracker.track("Edited Bio", "screen_name" to "community_create_user_input")
        }
        updateState { copy(loadingState = LoadingState.Loading) }
        // setProfile and fetchMe run in order, so the saved event and the advance happen only
        // after both succeed. Any exception from either call is replaced by one generic localized
        // error message.
        viewModelScope.launch {
            try {
                userRepository.setProfile(firstName, lastName, username, bio).getOrThrow()
                userRepository.fetchMe().getOrThrow()
                profileSavedEvent.value = ConsumableEvent(Unit)
                updateState { copy(loadingState = LoadingState.None, currentScreenIndex = currentScreenIndex + 1) }
            } catch (e: Exception) {
                updateState { copy(loadingState = LoadingState.None) }
                errorEvent.value = ConsumableEvent(
                    Exception(BaseApplication.getString(R.string.settings_edit_user_error))
                )
            }
        }
    }

    /**
     * Finishes a community that has no content. With no link target it is tracked as basic and the
     * created deeplink is posted at once. With a target, the tracking and deeplink wait for
     * peltaNia to succeed and record has_parent_group as true.
     */
    private suspend fun finishCreateCommunity(community: Community) {
        val apiResult = communityRepository.launchCommunity(community.id)
        // A failed launch resets loadingState, reports the error and returns.
        if (apiResult !is ApiResult.ApiSuccess) {
            updateState { copy(loadingState = LoadingState.None) }
            if (apiResult is ApiResult.ApiFailure) {
                errorEvent.value = ConsumableEvent(apiResult.exception)
            }
            return
        }
        val communityIdToLink = state.communityIdToLink
        if (communityIdToLink == null) {
            tracker.track(
                "Created Community",
                "community_id" to community.id,
                "community_name" to community.name,
                "type" to "basic",
                "status" to "launched",
                "has_content" to false,
                "group_category" to state.selectedCategory?.value,
                "is_private" to state.isPrivate,
                "has_parent_group" to false,
                "screen_name" to "community_review"
            )
            deeplinkEvent.postEvent(Deeplink.getCommunityCreatedDeeplink(community.id))
            return
        }
        val linkResult = communityRepository.peltaNia(community.id, communityIdToLink)
        if (linkResult is ApiResult.ApiSuccess) {
            tracker.track(
                "Created Community",
                "community_id" to community.id,
                "community_name" to community.name,
                "type" to "small_group",
                "status" to "launched",
                "has_content" to false,
                "group_category" to state.selectedCategory?.value,
                "is_private" to state.isPrivate,
                "has_parent_group" to true,
                "screen_name" to "community_review"
            )
            deeplinkEvent.postEvent(Deeplink.getCommunityCreatedDeeplink(community.id))
        }
    }

    private suspend fun postContent(community: Community) {
        // Tracking happens before the request, so it is recorded even if the post then fails.
        tracker.track(
            "Posted Content to Community",
            "is_admin" to community.isAdmin,
            "collection_id" to state.selectedContent!!.id,
            "community_id" to state.community?.id,
            "is_parish" to (community.type == Community.Type.PARISH),
            "screen_name" to "community_review"
        )
        // The start date is sent as an ISO-formatted string. The last argument is true only when
        // the community was not fetched as pre-existing in init.
        val result = communityRepository.addContentToCommunity(
            community.id.toLong(),
            state.selectedContent?.id!!,
            state.startDate.formatUsIsoDate(),
            !state.preExistingCommunity
        )
        if (result is ApiResult.ApiSuccess) {
            val formattedResponse = result.value

            // Without a link target, the deeplink comes straight from the response. With a target,
            // it is posted only after peltaNia succeeds.
            when (val communityIdToLink = state.communityIdToLink) {
                null -> {
                    formattedResponse.buildDeeplink()?.also {
                        deeplinkEvent.postEvent(it)
                    }
                }

                else -> {
                    val linkResult = communityRepository.peltaNia(community.id, communityIdToLink)
                    if (linkResult is ApiResult.ApiSuccess) {
                        formattedResponse.buildDeeplink()?.also {
                            deeplinkEvent.postEvent(it)
                        }
                    }
                }
            }
        }
        if (result is ApiResult.ApiFailure) {
            errorEvent.value = ConsumableEvent(result.exception)
        }
        // The spinner is reset on every path, whether the post succeeded or failed.
        updateState { copy(loadingState = LoadingState.None) }
    }

    /**
     * Challenge details take priority over a daily entry. If the response carries neither, no
     * deeplink is posted.
     */
    private fun AddContentResponse.buildDeeplink(): Deeplink? = when {
        communityChallengeDetails != null -> Deeplink.getCommunityCreatedDeeplink(communityChallengeDetails.communityChallenge)
        communityDaily != null -> Deeplink.getCommunityCreatedDeeplink(communityDaily)
        else -> null
    }
    //endregion

    //region publicUtils
    fun updateUserAvatar(avatar: Avatar) {
        userRepository.updateAvatarPromise(avatar.id)
    }
    //endregion
}
