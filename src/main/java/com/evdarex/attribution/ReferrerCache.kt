/*
 * Stores one UTMParameters value as JSON under a fixed storage key and reads it back, using a
 * lazily built Moshi adapter. Load returns null when the key is absent or parsing fails.
 */
package com.evdarex.attribution

import com.squareup.moshi.Moshi

object ReferrerCache {
    private const val KEY_CACHE = "appstack_cached_referrer"

    private val adapter by lazy {
        Moshi.Builder().build().adapter(UTMParameters::class.java)
    }

    fun load(storage: StorageProvider): UTMParameters? {
        val cachedReferrer = storage.getString(KEY_CACHE) ?: return null
        return runCatching { adapter.fromJson(cachedReferrer) }.getOrNull()
    }

    fun save(storage: StorageProvider, params: UTMParameters) {
        // Any serialization or storage exception is swallowed, so a failed save leaves the earlier
        // cached value, if any, in place.
        runCatching {
            val json = adapter.toJson(params)
            storage.putString(KEY_CACHE, json)
        }
    }
}
