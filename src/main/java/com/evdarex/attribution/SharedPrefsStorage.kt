/*
 * Stores string key-value pairs for StorageProvider in one private SharedPreferences file, and
 * every read and write runs under a single ReentrantLock. Writes are queued asynchronously with
 * apply, except putStringSync, which blocks on commit.
 */
package com.evdarex.attribution

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class SharedPrefsStorage(
    context: Context,
    prefsName: String = "appstack_attribution_sdk_prefs"
) : StorageProvider {

    companion object {
    }

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val lock = ReentrantLock()

    override fun putString(key: String, value: String) {
        lock.withLock {
            prefs.edit().putString(key, value).apply()
        }
    }

    override fun putStringSync(key: String, value: String) {
        lock.withLock {

            // commit writes to disk before returning, unlike the apply calls elsewhere, and its
            // boolean result is dropped here.
            prefs.edit().putString(key, value).commit()

        }
    }

    override fun getString(key: String): String? {
        lock.withLock {
            // Returns null when the key is absent.
            return prefs.getString(key, null)
        }
    }

    override fun remove(key: String) {
        lock.withLock {
            prefs.edit().remove(key).apply()
        }
    }

    override fun clear() {
        lock.withLock {
            prefs.edit().clear().apply()
        }
    }
}
