/*
 * Backs the community permissions screen. It seeds one toggle per permission from the navigation
 * argument, then loads the community's default chat channel to fill in the broadcast-only toggle.
 * The screen reads a Compose state through getState, and each change goes through updateState as a
 * copy of the current value. A toggle is applied to the UI first, and then a coroutine per
 * permission type sends the request. On success the held community is replaced; on failure the
 * toggle is flipped back.
 */
package providers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.requests.Setting
import app.hallow.android.api.requests.UpdateIsPrivateRequest
import app.hallow.android.api.requests.UpdateNonAdminContentAllowedRequest
import app.hallow.android.api.requests.UpdateRemoveGlobalChallenges
import app.hallow.android.models.community.Community
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import dagger.Lazy

class CommunityPermissionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val communityRepository: CommunityRepository,
    private val directMessageRepository: DirectMessageRepository,
    private val tracker: Lazy<EventTracker>
) : ViewModel() {

    companion object {}

    /**
     * Parsed lazily from the SavedStateHandle on first access. The state initializer and most
     * update requests read the original community from here, not from the mutable community
     * property.
     */
    private val communityArgs: CommunityPermissionsFragmentArgs by NavArgsLazy(
        CommunityPermissionsFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    /**
     * Starts as the navigation argument and is replaced by each successful update result. The
     * broadcast-only success path returns this copy unchanged.
     */
    var community: Community
        private set
    /**
     * Holds -1 until the default channel request succeeds. The broadcast-only request sends
     * whatever value it holds at that moment.
     */
    private var defaultChannelId: Int = -1
    /**
     * Keyed by PermissionState with one entry per permission type, so a new toggle replaces the
     * in-flight request of the same type.
     */
    private var permissionJobs: MutableMap<PermissionState, Job> = mutableMapOf()

    /**
     * The initial toggles are listed in display order. Small groups and Hallow challenges are
     * inverted from their stored flags, so removeGlobalChallenges = true gives an unchecked
     * toggle. Settings-based permissions count as available only when the argument's jaltaLia is
     * not null.
     */
    private val state: MutableState<CommunityPermissionsScreenState> = mutableStateOf(
        CommunityPermissionsScreenState(
            allPermissions = buildList {
                add(PermissionState.Content(isChecked = communityArgs.community.isNonAdminContentAllowed))
                add(PermissionState.BroadcastOnlyChat())
                add(PermissionState.PrivateGroup(isChecked = communityArgs.community.isPrivate))
                add(PermissionState.SmallGroups(isChecked = !communityArgs.community.adminOnlySmallGroupCreation))
                add(PermissionState.HallowChallenges(isChecked = !communityArgs.community.removeGlobalChallenges))
            },
            isSettingsApiBasedPermissionsAvailable = communityArgs.community.jaltaLia != null
        )
    )

    init {
        community = communityArgs.community
        observeDefaultChannel()
    }

    private fun observeDefaultChannel() {
        viewModelScope.launch {
            // On success the broadcast-only toggle is marked loaded and is checked unless the
            // channel is admin-only. On failure the toggle is unloaded and the settings-failed
            // snackbar is raised.
            when (val result = directMessageRepository.getChannelForCommunityId(community.id)) {
                is ApiResult.ApiSuccess -> {
                    val channel = result.value
                    defaultChannelId = channel.id
                    // A channel that is not a CommunityDefaultChannel, or that lacks the flag,
                    // counts as not admin-only, so the toggle ends up checked.
                    val isAdminOnly = (channel as? CommunityDefaultChannel)?.communityDefault?.isAdminOnlyMessages == true
                    updateState { it.applyChannelRestriction(isAdminOnly) }
                }
                is ApiResult.ApiFailure -> {
                    updateState { it.clearChannelRestriction() }
                }
            }
        }
    }

    private fun CommunityPermissionsScreenState.applyChannelRestriction(isAdminOnly: Boolean): CommunityPermissionsScreenState {
        return copy(
            allPermissions = allPermissions.map { permission ->
                when (permission) {
                    is PermissionState.BroadcastOnlyChat -> {
                        permission.copy(
                            isChecked = !isAdminOnly,
                            isLoaded = true
                        )
                    }
                    else -> permission
                }
            }
        )
    }

    /**
     * The broadcast-only checked value stays as it was but is marked not loaded. The failure
     * snackbar set here is hidden again by resetState and refresh.
     */
    private fun CommunityPermissionsScreenState.clearChannelRestriction(): CommunityPermissionsScreenState {
        return copy(
            allPermissions = allPermissions.map { permission ->
                when (permission) {
                    is PermissionState.BroadcastOnlyChat -> permission.copy(isLoaded = false)
                    else -> permission
                }
            },
            isSettingsFailedSnackbarVisible = true
        )
    }

    private fun setState(state: CommunityPermissionsScreenState) {
        this.state.value = state
    }

    fun getState(): CommunityPermissionsScreenState {
        return state.value
    }

    /**
     * Locks on the view model so the read of the current state and the write of its transformed
     * copy happen as one step. Updates made through this method from different coroutines
     * therefore cannot overwrite each other.
     */
    private fun updateState(newState: (CommunityPermissionsScreenState) -> CommunityPermissionsScreenState) {
        synchronized(this) {
            setState(newState(this.getState()))
        }
    }

    private fun trackToggle(name: String, isChecked: Boolean) {
        tracker.get().trackEventWithValues(
            "Tapped Community Permissions Toggle",
            "toggle" to name,
            "state" to if (isChecked) "on" else "off",
            "community_id" to community.id,
            "screen_name" to "community_permissions",
        )
    }

    fun refresh() {
        updateState { it.copy(isSettingsFailedSnackbarVisible = false) }
        observeDefaultChannel()
    }

    fun resetState() {
        updateState { it.copy(isSettingsFailedSnackbarVisible = false) }
    }

    /**
     * The event is tracked and the UI is changed before any request runs, so the screen shows the
     * new value even if the request later fails.
     */
    fun togglePermission(permissionState: PermissionState, isChecked: Boolean) {
        trackToggle(permissionState.trackingName, isChecked)

        // Update UI optimistically
        updateState { it.applyPermissionToggle(permissionState, isChecked) }

        // Reuses an existing key of the same permission class, so the map keeps one job per
        // permission type even when the passed state differs, for example a Content entry with
        // another isChecked value.
        val jobKey = permissionJobs.keys.firstOrNull { it::class == permissionState::class } ?: permissionState
        permissionJobs[jobKey] = viewModelScope.launch {
            // Cancel a previous update of this permission and wait for it to end
            permissionJobs[jobKey]?.cancelAndJoin()

            // Each branch yields an ApiResult<Community>. The broadcast-only and small-groups
            // calls return other result types, which are mapped to success with a community or to
            // failure with the same exception.
            val result: ApiResult<Community> = when (permissionState) {
                is PermissionState.Content -> {
                    communityRepository.updateNonAdminContentAllowed(
                        communityArgs.community.id,
                        UpdateNonAdminContentAllowedRequest(isNonadminContentAllowed = isChecked)
                    )
                }
                is PermissionState.BroadcastOnlyChat -> {
                    // The request flag is the inverse of the toggle: isChecked = true sends
                    // adminOnlyMessages = false.
                    when (val channelResult = directMessageRepository.setAdminOnlyMessages(
                        channelId = defaultChannelId,
                        adminOnlyMessages = !isChecked
                    )) {
                        is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(community)
                        is ApiResult.ApiFailure -> ApiResult.ApiFailure(channelResult.exception)
                    }
                }
                is PermissionState.PrivateGroup -> {
                    communityRepository.updateIsPrivate(
                        communityArgs.community.id,
                        UpdateIsPrivateRequest(isPrivate = isChecked)
                    )
                }
                is PermissionState.HallowChallenges -> {
                    communityRepository.removeGlobalChallenges(
                        communityArgs.community.id,
                        UpdateRemoveGlobalChallenges(removeGlobalChallenges = !isChecked)
                    )
                }
                is PermissionState.SmallGroups -> {
                    // On success the community is rebuilt locally with adminOnlySmallGroupCreation
                    // = !isChecked inside jaltaLia.global. When jaltaLia is null, the safe call
                    // skips the copy and it stays null.
                    when (val settingsResult = communityRepository.updateJaltaLia(
                        communityArgs.community.id,
                        listOf(
                            Setting.Community.Global(key = "admin_only_small_group_creation", value = !isChecked)
                        )
                    )) {
                        is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(
                            community.copy(
                                jaltaLia = community.jaltaLia?.copy(
                                    global = community.jaltaLia!!.global.copy(
                                        adminOnlySmallGroupCreation = !isChecked
                                    )
                                )
                            )
                        )
                        is ApiResult.ApiFailure -> ApiResult.ApiFailure(settingsResult.exception)
                    }
                }
            }

            // Success only replaces the held community. The screen state is left alone because the
            // toggle already shows the new value.
            when (result) {
                is ApiResult.ApiSuccess -> {
                    community = result.value
                }
                is ApiResult.ApiFailure -> {
                    // Revert the toggle on failure
                    updateState { it.flipPermission(permissionState) }
                }
            }
        }
    }

    /**
     * Matches by equality, so only an entry equal to the passed permission gets the new checked
     * value. All other entries are returned unchanged.
     */
    private fun CommunityPermissionsScreenState.applyPermissionToggle(permission: PermissionState, isChecked: Boolean): CommunityPermissionsScreenState {
        return copy(
            allPermissions = allPermissions.map { current ->
                if (current == permission) {
                    current.withChecked(isChecked)
                } else {
                    current
                }
            }
        )
    }

    /**
     * Matches by class rather than by equality, so it finds the entry even after its checked value
     * has changed, and it inverts whatever value that entry holds now.
     */
    private fun CommunityPermissionsScreenState.flipPermission(permission: PermissionState): CommunityPermissionsScreenState {
        return copy(
            allPermissions = allPermissions.map { current ->
                if (current::class == permission::class) {
                    current.withChecked(!current.isChecked)
                } else {
                    current
                }
            }
        )
    }
}
