/*
 * Keeps one UserData as JSON under a single fixed storage key, and can read it back or remove it.
 * save serializes through a shared, lazily built Moshi adapter and writes the text. load returns
 * null when nothing is stored or the stored text cannot be parsed. Failures to save or parse are
 * logged, not thrown.
 */
package com.evdarex.attribution

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object UserDataCache {
    /**
     * Fixed key, so each save overwrites the previous entry and only one UserData is kept.
     */
    private const val KEY_USER_DATA = "appstack_user_data"

    /**
     * Built on first use by save or load, then reused by both.
     */
    private val adapter by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(UserData::class.java)
    }

    fun save(storage: StorageProvider, data: UserData) {
        // Errors from serializing or writing are caught and logged, so save never throws to its
        // caller.
        runCatching {
            val json = adapter.toJson(data)
            storage.putString(KEY_USER_DATA, json)
            Logger.d("UserDataCache", "Saved UserData: deeplinkId=${data.deeplinkId} gclid=${data.gclid} queryKeys=${data.queryParams?.keys}")
        }.onFailure { e ->
            Logger.w("UserDataCache", "Failed to save UserData: ${e.message}")
        }
    }

    fun load(storage: StorageProvider): UserData? {
        val json = storage.getString(KEY_USER_DATA) ?: run {
            Logger.d("UserDataCache", "No cached UserData found")
            return null
        }
        // Malformed JSON becomes null through getOrNull, but the bad entry stays stored until
        // clear or the next save.
        return runCatching {
            adapter.fromJson(json)
        }.onSuccess { ud ->
            if (ud != null) {
                Logger.d("UserDataCache", "Loaded cached UserData: deeplinkId=${ud.deeplinkId} gclid=${ud.gclid} queryKeys=${ud.queryParams?.keys}")
            }
        }.onFailure { e ->
            Logger.w("UserDataCache", "Failed to parse cached UserData: ${e.message}")
        }.getOrNull()
    }

    fun clear(storage: StorageProvider) {
        storage.remove(KEY_USER_DATA)
    }
}
