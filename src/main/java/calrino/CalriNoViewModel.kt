/*
 * Holds and edits the screen state for changing a community's name, bio and picture. The whole
 * state is one CalriNoScreenState value kept in SavedStateHandle, so it survives process
 * recreation. Every change goes through updateState, which swaps in an edited copy. Watchers
 * started in init clear validation flags as the user types. saveCommunity checks and sends the
 * name and bio and sets isUploading on success; uploadProfileImage sends the pending image or
 * avatar and then writes the server's image URL back into state.
 */
package calrino

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.SegmentAnalyticsTracker
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import adapters.parseColor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import components.ErrorInfo
import androidx.navigation.NavArgsLazy
import androidx.compose.foundation.text.input.TextFieldState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import dagger.Lazy
import androidx.compose.ui.graphics.Color

/**
 * The opt-in is needed for the saveable delegate on SavedStateHandle. The tracker is wrapped in
 * Lazy, so it is only obtained when uploadProfileImage first calls get().
 */
@OptIn(SavedStateHandleSaveableApi::class)
class CalriNoViewModel(
    private val communityRepository: CommunityRepository,
    savedStateHandle: SavedStateHandle,
    private val tracker: Lazy<SegmentAnalyticsTracker>,
) : ViewModel() {


    /**
     * On first creation the value comes from getInitialState and the navigation arguments. After
     * recreation, CalriNoStateSaver rebuilds it from the saved Bundle instead and the initializer
     * does not run.
     */
    var state: CalriNoScreenState by savedStateHandle.saveable(stateSaver = CalriNoStateSaver) {
        getInitialState(savedStateHandle)
    }

    /**
     * Each collector clears its field's error flags whenever that field's text changes.
     * snapshotFlow emits only when the text differs from its last value, so writing new flags into
     * state does not trigger it again. It also emits once at start, which clears any flags
     * restored with the state.
     */
    init {
        viewModelScope.launch {
            snapshotFlow { state.bioTextFieldState.text }.collectLatest {
                updateState { copy(isBioTooLongErrorShown = false) }
            }
        }
        viewModelScope.launch {
            snapshotFlow { state.nameTextFieldState.text }.collectLatest {
                // Both name flags are cleared because an edit can fix either a name that was too
                // long or one that was blank.
                updateState { copy(isNameTooLongErrorShown = false, isNameRequiredErrorShown = false) }
            }
        }
    }

    /**
     * Picking an avatar drops any pending color and image uri, so uploadProfileImage sends only
     * this one choice.
     */
    fun selectAvatar(avatarId: Long) {
        updateState {
            copy(
                pendingColor = null,
                pendingSelectedAvatarId = avatarId,
                pendingSelectedImageUri = null
            )
        }
    }

    fun resetColor() {
        updateState { copy(isImageSelectionScreenVisible = false) }
    }

    fun selectColor(color: Color) {
        updateState { copy(pendingColor = color) }
    }

    fun clearImage() {
        updateState { copy(errorInfo = null) }
    }

    /**
     * Preselects the avatar whose url equals the current imageUrl, but only when no image uri is
     * pending. For example, an imageUrl matching avatar 7 with no pending uri gives
     * pendingSelectedAvatarId 7, while a pending uri gives null. A failed match also gives null.
     */
    fun selectAvatarMatchingImage() {
        updateState {
            val selectedAvatar = avatars.firstOrNull { avatar ->
                avatar.url == imageUrl
            }

            copy(
                isImageSelectionScreenVisible = true,
                pendingSelectedAvatarId = selectedAvatar?.id.takeIf { pendingSelectedImageUri == null }
            )
        }
    }

    /**
     * A null uri leaves state unchanged.
     */
    fun selectImageUri(uri: Uri?) {
        uri ?: return

        updateState {
            copy(
                pendingColor = null,
                pendingSelectedAvatarId = null,
                pendingSelectedImageUri = uri
            )
        }
    }

    /**
     * On success the fetched list replaces avatars, and the preselection uses the same matching
     * rule as selectAvatarMatchingImage, applied to the new list.
     */
    fun loadAvatars() {
        viewModelScope.launch {
            when (val avatarsResult = communityRepository.getCommunityAvatars()) {
                is ApiResult.ApiFailure -> {

                }
                is ApiResult.ApiSuccess -> {
                    updateState {
                        val selectedAvatar = avatarsResult.value.firstOrNull { avatar ->
                            avatar.url == imageUrl
                        }

                        copy(
                            avatars = avatarsResult.value,
                            pendingSelectedAvatarId = selectedAvatar?.id.takeIf { pendingSelectedImageUri == null }
                        )
                    }
                }
            }
        }
    }

    fun clearAvatarSelection() {
        updateState { copy(isUploadComplete = false) }
    }

    fun saveCommunity() {
        // Only the first failing check raises its flag and stops the save. The order is bio over
        // 800 characters, then name over 60, then a blank name. For example, a 900-character bio
        // with a blank name shows only isBioTooLongErrorShown.
        if (state.bioTextFieldState.text.length > 800) {
            updateState { copy(isBioTooLongErrorShown = true) }
            return
        }

        if (state.nameTextFieldState.text.length > 60) {
            updateState { copy(isNameTooLongErrorShown = true) }
            return
        }

        if (state.nameTextFieldState.text.isBlank()) {
            updateState { copy(isNameRequiredErrorShown = true) }
            return
        }

        // isSaving is set before the request and cleared on either outcome. A success also sets
        // isUploading.
        updateState { copy(isSaving = true) }

        viewModelScope.launch {
            // The name and bio are turned into strings at send time. The id comes from the
            // navigation arguments and nothing here changes it.
            when (val communityResult = communityRepository.updateCommunity(
                state.id,
                state.nameTextFieldState.text.toString(),
                state.bioTextFieldState.text.toString()
            )) {
                is ApiResult.ApiFailure -> {
                    updateState { copy(isSaving = false) }
                }
                is ApiResult.ApiSuccess -> {
                    updateState { copy(isSaving = false, isUploading = true) }
                }
            }
        }
    }

    /**
     * The pending avatar id and uri are read before the coroutine starts, so the request uses the
     * choice in state at the time of the call.
     */
    fun uploadProfileImage() {
        tracker.get().trackEvent("Uploaded Profile Image", "screen_name" to "update_community_profile")
        val avatarId = state.pendingSelectedAvatarId
        val imageUri = state.pendingSelectedImageUri

        updateState { copy(isSaveComplete = true) }

        viewModelScope.launch {
            // A pending uri takes priority over an avatar id. If neither is pending,
            // updateCommunityAvatar is called with a null id.
            val imageResult = if (imageUri != null) {
                communityRepository.updateCommunityImage(state.id, imageUri)
            } else {
                communityRepository.updateCommunityAvatar(state.id, avatarId)
            }

            when (imageResult) {
                is ApiResult.ApiFailure -> {
                    // error stays null unless the failure is an ApiException with errorCode 13004
                    // and an image uri was sent. Only in that case is the string resource set and
                    // the uri cleared. Every failure sets errorInfo, even when its textResId is
                    // null.
                    var error: Int? = null
                    var newImageUri = imageUri
                    when (val exception = imageResult.exception) {
                        is NetworkPromise.ApiException -> {
                            if (imageUri != null) {
                                when (exception.errorCode) {
                                    13004 -> {
                                        error = R.string.campaign_image_select_new

                                        // Clear the rejected image uri
                                        newImageUri = null
                                    }
                                    else -> {}
                                }
                            }
                        }
                        else -> {
                        }

                    }

                    updateState {
                        copy(
                            isSaveComplete = false,
                            errorInfo = ErrorInfo(textResId = error),
                            pendingSelectedImageUri = newImageUri
                        )
                    }
                }
                is ApiResult.ApiSuccess -> {
                    // On success the returned URL becomes imageUrl, and all pending choices and
                    // the selection screen flag are cleared. backgroundColor takes the
                    // resolvedColor of the state as it was before the copy.
                    val newImageUrl = imageResult.value.imageUrl!!

                    updateState {
                        copy(
                            imageUrl = newImageUrl,
                            backgroundColor = resolvedColor,
                            isSaveComplete = false,
                            isUploadComplete = true,
                            pendingColor = null,
                            pendingSelectedAvatarId = null,
                            pendingSelectedImageUri = null,
                            isImageSelectionScreenVisible = false
                        )
                    }
                }
            }
        }
    }

    private fun getInitialState(savedStateHandle: SavedStateHandle): MutableState<CalriNoScreenState> {
        // The navigation arguments are read from the saved-state handle. A null description or
        // imageUrl becomes an empty string, and a null colorHex leaves backgroundColor null.
        val args by NavArgsLazy(CalriNoFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))
        val community = args.community
        return mutableStateOf(
            CalriNoScreenState(
                id = community.id,
                nameTextFieldState = TextFieldState(community.name),
                bioTextFieldState = TextFieldState(community.description.orEmpty()),
                imageUrl = community.imageUrl.orEmpty(),
                backgroundColor = community.colorHex?.let { it.parseColor() }
            )
        )
    }

    /**
     * Reading and writing state under a lock on the ViewModel stops two updateState calls from
     * overwriting each other's copy.
     */
    private fun updateState(update: CalriNoScreenState.() -> CalriNoScreenState) {
        synchronized(this) {
            state = state.update()
        }
    }

    /**
     * Converts the state to and from a Bundle through toBundle and fromBundle, so saveable can
     * keep it in SavedStateHandle.
     */
    private object CalriNoStateSaver : Saver<CalriNoScreenState, Bundle> {
        override fun SaverScope.save(value: CalriNoScreenState): Bundle {
            return value.toBundle()
        }

        override fun restore(value: Bundle): CalriNoScreenState {
            return CalriNoScreenState.fromBundle(value)
        }
    }

    companion object
}
