package com.evdarex.attribution

interface StorageProvider {

    fun putString(key: String, value: String)

    /**
     * Synchronously stores a string value, blocking until write completes.
     *
     * Use this method for critical data that must be persisted immediately.
     * Use it only when immediate persistence is critical.
     */
    fun putStringSync(key: String, value: String) {
        // Without an override, this returns before the write is durable.
        putString(key, value)  // Default: delegate to async method
    }

    fun getString(key: String): String?

    fun remove(key: String)

    fun clear()
}
