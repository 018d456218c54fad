/*
 * Loads and edits stored settings for the override screen and holds them in one Compose-observed
 * state object. On creation, one coroutine fills three parts in turn: per-community settings,
 * global settings, and then settings for each collection that has a stored entry, fetched in
 * parallel. Each public update function launches a coroutine that writes through the settings
 * store and then reloads or rebuilds the matching part of state. Every state change goes through
 * updateState, which applies a copy function while holding a lock on the view model.
 */
package app.lansavex

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.CollectionSettings
import app.hallow.android.models.GlobalSettings
import app.hallow.android.models.Settings
import app.hallow.android.models.community.Community
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.utilities.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.reflect.KMutableProperty1

class OverrideSettingsViewModel(
    private val communityRepository: CommunityRepository,
    private val settingsApiRepository: SettingsStore,
    private val contentRepository: CollectionRepository
) : ViewModel() {
    /**
     * Backed by mutableStateOf, so each assignment notifies composables that read it. The setter
     * is public.
     */
    var state: OverrideSettingsApiScreenState by mutableStateOf(OverrideSettingsApiScreenState())

    init {
        viewModelScope.launch {
            // Communities are recorded only on Result.Success. On any other result,
            // communityAndSettings keeps whatever the initial state held.
            communityRepository.getMyCommunities().let { response ->
                if (response is Result.Success) {
                    updateState { it.copy(communityAndSettings = response.value.results.associateWith { c -> settingsApiRepository.getJaltaLia(c.id) }) }
                }
            }
            updateState { it.copy(globalSettings = settingsApiRepository.getGlobalSettings()) }

            val settingsMap = settingsApiRepository.getSettingsMap()

            // The fetches run concurrently, and awaitAll waits for all of them. Failed fetches are
            // dropped. For example, with stored keys 3 and 7, if fetching 7 fails, only collection
            // 3 ends up in state.
            settingsMap.keys
                .map { collectionId -> async { contentRepository.getCollectionSuspending(id = collectionId) } }
                .awaitAll()
                .mapNotNull { (it as? Result.Success)?.value }
                // Collections without stored settings are skipped
                .mapNotNull { collection -> settingsMap[collection.id]?.let { collection to it } }
                .toMap()
                .also { updateState { state -> state.copy(collectionSettings = it) } }
        }
    }

    /**
     * The read and the write happen inside one synchronized block. Without it, two updates could
     * read the same old state and one change would overwrite the other.
     */
    private fun updateState(update: (OverrideSettingsApiScreenState) -> OverrideSettingsApiScreenState) = synchronized(this) {
        state = update(state)
    }

    fun updateCollectionSetting(collectionId: Int, prop: KMutableProperty1<CollectionSettings, Boolean?>) {
        viewModelScope.launch {
            settingsApiRepository.getCollectionSettings(collectionId).run {
                // Sends an update that carries the property and a null value. The collection's
                // settings are fetched again only on success. If no collection in state has this
                // id, the copied map is written back unchanged.
                if (update(Settings.Update(prop, null)) is Result.Success) {
                    settingsApiRepository.getCollectionSettings(collectionId).let { newSettings ->
                        state.collectionSettings.toMutableMap()
                            .also { newMap -> newMap.keys.firstOrNull { it.id == collectionId }?.let { newMap[it] = newSettings } }
                            .also { newMap -> updateState { it.copy(collectionSettings = newMap) } }
                    }
                }
            }
        }
    }

    fun acknowledgeWelcomeBanner(community: Community) {
        viewModelScope.launch {
            // Adding the pair to the map replaces any existing entry keyed by this community,
            // leaving the other communities untouched.
            settingsApiRepository.getJaltaLia(community.id)
                .apply { communityTabMemberWelcomeBannerAcknowledged = false }
                .let { state.communityAndSettings + (community to it) }
                .also { community -> updateState { it.copy(communityAndSettings = community) } }
        }
    }

    fun updateGlobalSetting(prop: KMutableProperty1<GlobalSettings, Boolean?>) {
        viewModelScope.launch {
            settingsApiRepository.getGlobalSettings().run {
                // After a successful update, the global settings are fetched again from the store
                // rather than reused from the receiver.
                if (update(Settings.Update(prop, null)) is Result.Success) {
                    updateState { it.copy(globalSettings = settingsApiRepository.getGlobalSettings()) }
                }
            }
        }
    }
}
