/*
 * Backs the member welcome settings screen for one community, taken from navigation args. Compose
 * state is seeded from those args, then filled with welcome-message fields from a settings flow
 * collected for the community's id. UI actions enter through onAction, which either posts one-shot
 * navigation events to LiveData or changes state through updateState. Toggling intro posts updates
 * state at once, then calls the repository and restores the earlier value if the call fails.
 * Icebreakers are fetched on load when the list is empty and again whenever they are reported as
 * updated.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy

import app.hallow.android.R
import app.hallow.android.api.requests.Setting
import app.hallow.android.api.requests.SettingDelete
import app.hallow.android.api.responses.IcebreakersResponse
import app.hallow.android.models.JaltaLia
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider

import app.member.welcome.MemberWelcomeSettingsFragmentArgs
import app.member.welcome.MemberWelcomeSettingsScreenState

import adapters.postEvent

import components.ErrorInfo

import kotlinx.coroutines.launch

import dagger.Lazy

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

public class MemberWelcomeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsApiRepository: SettingsStore,
    private val communityRepository: CommunityRepository,
    private val tracker: Lazy<EventTracker>
) : ViewModel() {

    /**
     * Resolved lazily from the SavedStateHandle, but the mutableState and defaultWelcomeMessage
     * initializers below read args.community, so the args must be readable while the ViewModel is
     * being constructed.
     */
    public val args: MemberWelcomeSettingsFragmentArgs by NavArgsLazy(
        MemberWelcomeSettingsFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    // Latest settings collected from the settings repository
    private var settings: JaltaLia? = null

    /**
     * isIntroPostsVisible is set once here and is true only when the community arrived with a
     * non-null jaltaLia; later changes to jaltaLia do not recompute it.
     */
    private val mutableState: MutableState<MemberWelcomeSettingsScreenState> = mutableStateOf(
        MemberWelcomeSettingsScreenState(args.community, isIntroPostsVisible = args.community.jaltaLia != null)
    )
    public val state: MemberWelcomeSettingsScreenState get() = mutableState.value

    public val events: LiveData<ConsumableEvent<MemberWelcomeNavigationEvent>> get() = eventChannel
    /**
     * Only this class posts to the mutable channel; the events getter above exposes it to
     * observers as read-only LiveData.
     */
    private val eventChannel: MutableLiveData<ConsumableEvent<MemberWelcomeNavigationEvent>> = MutableLiveData()

    /**
     * Formatted once with the community name and reused whenever the settings carry no custom
     * text.
     */
    private val defaultWelcomeMessage: String =
        BaseApplication.getFormattedString(R.string.community_default_welcome_message, args.community.name)

    init {
        viewModelScope.launch {
            // Each emission replaces the cached settings and rewrites the welcome fields;
            // collection runs until viewModelScope is cancelled.
            settingsApiRepository.getSettingsFlow(args.community.id).collect {
                settings = it
                applySettings(it)
            }
        }
    }

    private fun applySettings(jaltaLia: JaltaLia) {
        val enabled = jaltaLia.isWelcomeMessageEnabled ?: false
        val usesDefaultWelcome = jaltaLia.adminWelcomeMessageIsDefault
        val welcomeMessage = jaltaLia.adminWelcomeMessageText
        // For example, a null default flag with null text gives the default message, a false flag
        // with null text gives "", and text "Hi" gives "Hi" whatever the flag is.
        val welcomeViewModelText: String =
            when {
                (usesDefaultWelcome == null || usesDefaultWelcome) && welcomeMessage == null -> defaultWelcomeMessage
                else -> welcomeMessage ?: ""
            }
        updateState { withWelcomeMessage(enabled, welcomeViewModelText) }
    }

    private fun MemberWelcomeSettingsScreenState.withWelcomeMessage(
        welcomeMessageEnabled: Boolean,
        welcomeMessage: String
    ): MemberWelcomeSettingsScreenState {
        return copy(
            isWelcomeMessageEnabled = welcomeMessageEnabled,
            welcomeMessage = welcomeMessage
        )
    }

    /**
     * Only errorInfo is cleared; every other field keeps its value.
     */
    private fun MemberWelcomeSettingsScreenState.withDefaultsReset(): MemberWelcomeSettingsScreenState {
        return copy(
            errorInfo = null
        )
    }

    private fun setState(state: MemberWelcomeSettingsScreenState) {
        mutableState.value = state
    }

    private fun toggleIntroPosts() {
        val introPostsEnabled = !state.isIntroPostsEnabled
        trackToggle("introduction_post", introPostsEnabled)

        // A timestamp is taken only when enabling; null clears introPostsEnabledAt in the state
        // written below.
        val now = if (introPostsEnabled) ZonedDateTime.now(ZoneId.of("UTC")) else null
        // Captured before the state update so a failed request can put it back.
        val originalState = state.community.jaltaLia
        // When the community has no jaltaLia, this stays null and the state is still written with
        // null.
        val jaltaLia = originalState?.copy(
            global = originalState.global.copy(introPostsEnabledAt = now)
        )

        updateState { withJaltaLia(jaltaLia) }

        viewModelScope.launch {
            // Enabling sends the timestamp as an ISO-8601 string with its UTC offset; disabling
            // deletes the same key.
            val result = if (introPostsEnabled) {
                communityRepository.updateJaltaLia(
                    communityId = args.community.id,
                    settings = listOf(
                        Setting.Community.Global(
                            key = "intro_posts_enabled_at",
                            value = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(now)
                        )
                    )
                )
            } else {
                communityRepository.deleteJaltaLia(
                    communityId = args.community.id,
                    settings = listOf(
                        SettingDelete.Community.Global(
                            key = "intro_posts_enabled_at"
                        )
                    )
                )
            }

            when(result) {
                is ApiResult.ApiFailure -> {
                    // On failure the captured jaltaLia is restored and an error is shown until a
                    // DismissError action clears it; on success the state already written is kept.
                    updateState { copy(
                        errorInfo = ErrorInfo(),
                        community = community.copy(jaltaLia = originalState)
                    ) }
                }
                is ApiResult.ApiSuccess -> Unit
            }
        }
    }

    private fun MemberWelcomeSettingsScreenState.withJaltaLia(jaltaLia: Community.JaltaLia?): MemberWelcomeSettingsScreenState {
        return copy(community = community.copy(jaltaLia = jaltaLia))
    }

    private fun toggleWelcomeMessage() {
        // Read from the state before the toggle, so it is the value the toggle will produce.
        val newSetting = !state.isWelcomeMessageEnabled
        trackToggle("welcome_message", newSetting)
        updateState { withWelcomeToggled() }
        // Only the cached settings object is changed; nothing is sent to a repository here, and
        // nothing happens if no settings have been collected yet.
        settings?.isWelcomeMessageEnabled = newSetting
    }

    private fun MemberWelcomeSettingsScreenState.withWelcomeToggled(): MemberWelcomeSettingsScreenState {
        return copy(
            isWelcomeMessageEnabled = !isWelcomeMessageEnabled
        )
    }

    /**
     * The tracker is resolved on first use through Lazy.get.
     */
    private fun trackToggle(option: String, toggle: Boolean) {
        tracker.get().trackEventWithValues(
            "Tapped Community Welcome Toggle",
            "toggle" to option,
            "state" to if (toggle) "on" else "off",
            "community_id" to args.community.id,
            "screen_name" to "admin_member_welcome"
        )
    }

    /**
     * Locking on the ViewModel makes each read, transform and write a single step against other
     * updateState calls; a direct setState call bypasses the lock.
     */
    private fun updateState(update: MemberWelcomeSettingsScreenState.() -> MemberWelcomeSettingsScreenState) = synchronized(this) {
        setState(state.update())
    }

    public fun onAction(action: MemberWelcomeEvent) {
        when(action) {
            MemberWelcomeEvent.DismissError.INSTANCE -> updateState { withDefaultsReset() }
            MemberWelcomeEvent.OnBackPressed.INSTANCE -> eventChannel.postEvent(MemberWelcomeNavigationEvent.OnBack)
            is MemberWelcomeEvent.OnDefaultMessageClick -> {
                tracker.get().logMessage("Tapped View Welcome Message")
                eventChannel.postEvent(MemberWelcomeNavigationEvent.GoToEditWelcomeMessage(args.community))
            }
            MemberWelcomeEvent.OnIntroPostToggle.INSTANCE -> toggleIntroPosts()
            // Fetches only while the list is empty, so a repeated OnLoad keeps a list that has
            // already loaded.
            MemberWelcomeEvent.OnLoad.INSTANCE -> if (state.icebreakers.isEmpty()) loadIcebreakers()
            // Passes the icebreakers held now, which may still be empty if loading has not
            // finished.
            MemberWelcomeEvent.OnSelectedIcebreakersClick.INSTANCE -> eventChannel.postEvent(
                    MemberWelcomeNavigationEvent.GoToSelectIceBreakers(
                    args.community,
                    state.icebreakers
                )
            )
            MemberWelcomeEvent.OnWelcomeMessageToggle.INSTANCE -> toggleWelcomeMessage()
            // Unlike OnLoad, this always refetches.
            MemberWelcomeEvent.OnIcebreakersUpdated.INSTANCE -> loadIcebreakers()
        }
    }

    /**
     * A failed request is ignored and the earlier list stays in the state.
     */
    private fun loadIcebreakers() {
        viewModelScope.launch {
            val icebreakersResult: ApiResult<IcebreakersResponse> = communityRepository.getIcebreakers(args.community.id)

            if (icebreakersResult is ApiResult.ApiSuccess) {
                val response: IcebreakersResponse = icebreakersResult.value

                updateState { copy(icebreakers = response.icebreakers) }
            }
        }
    }

    public companion object
}
