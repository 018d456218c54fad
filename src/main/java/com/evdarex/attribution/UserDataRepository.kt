/*
 * Wraps UserDataCache so callers load, save and clear user data through one injected
 * StorageProvider.
 */
package com.evdarex.attribution

internal class UserDataRepository(private val storage: StorageProvider) {
    fun getStoredUserData(): UserData? = UserDataCache.load(storage)

    fun saveUserData(data: UserData) {
        UserDataCache.save(storage, data)
    }

    fun clearUserData() {
        UserDataCache.clear(storage)
    }
}
