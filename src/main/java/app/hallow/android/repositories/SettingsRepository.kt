/*
 * Keeps user settings in a private SharedPreferences file and syncs them with the server. Keys are
 * flat strings: "community_<id>_<key>", "collection_<id>_<key>", or a bare global key.
 * preferenceListener sends every local write to the server and emits the key and result on
 * updates, which every settings object handed out shares. getSettingsForKey goes the other way,
 * replacing the file with the server's copy while that listener is detached.
 */
package app.hallow.android.repositories

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.hallow.android.api.MainApi
import app.hallow.android.api.requests.Setting
import app.hallow.android.api.requests.UserSettingsRequest
import app.hallow.android.models.CollectionSettings
import app.hallow.android.models.JaltaLia
import app.hallow.android.models.GlobalSettings
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.ApiSettingsDelegate
import app.hallow.android.utilities.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow

class SettingsRepository(
    private val api: MainApi,
    application: Application,
    private val appScope: CoroutineScope,
    private val appCoroutineDispatchers: DispatcherProvider,
) : SettingsStore {

    private val preferences: SharedPreferences =
        application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * No replay and no buffer: emit waits for current collectors, and a result emitted while
     * nobody collects is lost.
     */
    private val updates = MutableSharedFlow<Pair<String, ApiResult<Unit>>>()
    /**
     * Kept in a field because SharedPreferences holds listeners only weakly; an unreferenced
     * lambda could be collected and stop firing.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == null) {
            return@OnSharedPreferenceChangeListener
        }
        val value = sharedPreferences.getString(key, null)
        val request = if (key.startsWith("community_")) {
            // Everything after the id is rejoined, so keys may contain underscores:
            // "community_42_daily_reminder" gives community "42" and key "daily_reminder".
            val parts = key.split("_")
            Setting.User.ForCommunity(
                communityId = parts[1],
                key = parts.drop(2).joinToString("_"),
                value = value
            )
        } else if (key.startsWith("collection_")) {
            val parts = key.split("_")
            Setting.User.ForCollection(
                collectionId = parts[1],
                key = parts.drop(2).joinToString("_"),
                value = value,
            )
        } else {
            Setting.User.Global(key = key, value = value)
        }
        // Runs on the application scope so the request outlives whoever changed the preference.
        appScope.launch {
            val result = updateUserSettings(listOf(request))
            updates.emit(key to result)
        }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun getJaltaLia(communityId: Int): JaltaLia {
        val prefix = "community_${communityId}_"
        return JaltaLia(
            ApiSettingsDelegate(prefix, preferences),
            prefix,
            updates
        )
    }

    override fun getGlobalSettings(): GlobalSettings =
        GlobalSettings(ApiSettingsDelegate("", preferences), updates)

    override fun getCollectionSettings(collectionId: Int): CollectionSettings {
        val prefix = "collection_${collectionId}_"

        return CollectionSettings(
            ApiSettingsDelegate(prefix, preferences),
            prefix,
            updates
        )
    }

    /**
     * The second segment of each collection key is parsed as the id, and non-numeric ones are
     * dropped. toSet merges keys of one collection, so "collection_12_a" and "collection_12_b"
     * give the single entry 12.
     */
    override fun getSettingsMap(): Map<Int, CollectionSettings> =
        preferences
            .all
            .keys
            .filter { key -> key.startsWith("collection_") }
            .mapNotNull { collectionKey -> collectionKey.split("_").getOrNull(1)?.toIntOrNull() }
            .toSet()
            .associateWith(::getCollectionSettings)

    /**
     * Emits a JaltaLia at once and again on each change under this community's prefix; awaitClose
     * unregisters the listener when collection stops.
     */
    override fun getSettingsFlow(communityId: Int): Flow<JaltaLia> = callbackFlow {
        val prefix = "community_${communityId}_"
        val delegate = ApiSettingsDelegate(prefix, preferences)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key?.startsWith(prefix) == true) {
                trySend(JaltaLia(delegate, prefix, updates))
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(JaltaLia(delegate, prefix, updates))
        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Runs on io because commit = true writes to disk synchronously; API failures and exceptions
     * thrown while rewriting both return ApiFailure.
     */
    override suspend fun getSettingsForKey(): ApiResult<Unit> = withContext(appCoroutineDispatchers.io) {
        when (val result = api.getUserSettings()) {
            is ApiFailure -> ApiFailure(result.exception)
            is ApiSuccess -> runCatching {
                val response = result.value
                // Detached so clearing and refilling the file does not push every key back to the
                // server; it is reattached after the commit.
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
                preferences.edit(commit = true) {
                    // Drops local settings the server no longer returns before rewriting all three
                    // maps in the key scheme the listener parses.
                    clear()
                    response.perCommunity.forEach { (communityId, settings) ->
                        settings.forEach { (key, value) ->
                            putString("community_${communityId}_${key}", value)
                        }
                    }
                    response.global.forEach { (key, value) ->
                        putString(key, value)
                    }
                    response.perCollection.forEach { (collectionId, settings) ->
                        settings.forEach { (key, value) ->
                            putString("collection_${collectionId}_${key}", value)
                        }
                    }
                }
                preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
            }.fold(
                onSuccess = { ApiSuccess(Unit) },
                onFailure = { error -> ApiFailure(error) }
            )
        }
    }

    suspend fun updateUserSettings(settings: List<Setting.User>) =
        api.updateUserSettings(UserSettingsRequest(settings))
}
