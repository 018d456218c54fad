/*
 * Builds a per-install snapshot of user state. The snapshot holds the caller's first-session flag,
 * the time the install was first seen and a random seed from 1 to 100. The time and the seed are
 * read from SharedPreferences, or created and stored on the first call. Each value is loaded or
 * saved on its own, so a save that throws leaves only that field null.
 */
package com.velnelia.paywall.core

import android.content.SharedPreferences
import android.util.Log

data class HeliumConfigurationUserState(
    val isFirstHeliumSession: Boolean?,
    val heliumFirstSeenDate: Long?, // epoch
    val userSeed: Int?,
) {
    companion object {
        /**
         * getDefault hands out this one all-null instance on every call; it is immutable, so
         * sharing it needs no copy.
         */
        private val empty = HeliumConfigurationUserState(null, null, null)

        fun getDefault(): HeliumConfigurationUserState = empty

        private fun loadOrSaveFirstSeenDate(preferences: SharedPreferences): Long? {
            val sharedPrefsKey = "heliumFirstSeenTime"
            // 0 is the "not stored" sentinel, so a stored value of exactly 0 would be replaced
            // with the current time.
            val storedValue = preferences.getLong(sharedPrefsKey, 0)
            if (storedValue != 0L) {
                return storedValue
            }

            return try {
                // defaults to now
                val ts = System.currentTimeMillis()
                // apply() writes to disk asynchronously, so the new timestamp is returned before
                // the write has finished.
                val ed = preferences.edit()
                ed.putLong(sharedPrefsKey, ts)
                ed.apply()
                ts
            } catch (e: Exception) {
                Log.e("Helium", "First seen could not be saved")
                // A save that throws gives null, not the unsaved timestamp, so callers see no
                // first-seen date.
                null
            }
        }

        private fun loadOrSaveUserSeed(preferences: SharedPreferences): Int? {
            val sharedPrefsKey = "heliumUserSeed"
            // 0 again means "not stored"; the seed is drawn from 1..100, so a saved seed is never
            // mistaken for missing.
            val storedValue = preferences.getInt(sharedPrefsKey, 0)
            if (storedValue != 0) {
                return storedValue
            }
            return try {
                // Inclusive range, so every seed is between 1 and 100; for example, 37 stays 37 on
                // every later launch of this install.
                val ts = (1..100).random()
                val ed = preferences.edit()
                ed.putInt(sharedPrefsKey, ts)
                ed.apply()
                ts
            } catch (e: Exception) {
                Log.e("Helium", "User seed could not be saved")
                null
            }
        }

        fun create(
            isFirstSession: Boolean,
            sharedPreferences: SharedPreferences,
        ): HeliumConfigurationUserState {
            // The date and the seed are stored under separate keys through separate edits.
            val t = loadOrSaveFirstSeenDate(sharedPreferences)
            val u = loadOrSaveUserSeed(sharedPreferences)
            return HeliumConfigurationUserState(
                isFirstHeliumSession = isFirstSession,
                heliumFirstSeenDate = t,
                userSeed = u,
            )
        }
    }
}
