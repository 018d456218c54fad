// Stand-in for the entry point of the attribution SDK whose pieces the tree holds under
// com.evdarex.attribution (its AppstackAttributionSdk object and InitListener are not in the tree):
// an analytics back end, so nothing is sent; configure keeps the settings it was given and reports
// itself initialized, and init errors are kept in memory.
package com.evdarex.attribution

import android.content.Context

interface InitListener {
    fun onError(t: Throwable)

    fun onInitialized(mainThreadDurationMs: Long, totalDurationMs: Long)
}

object AppstackAttributionSdk {
    var apiKey: String? = null
        private set
    var userEmail: String? = null
        private set
    val initErrors = mutableListOf<Throwable>()

    fun configure(context: Context, apiKey: String, ctTrackingEnabled: Boolean, listener: InitListener?, userEmail: String?) {
        this.apiKey = apiKey
        this.userEmail = userEmail
        listener?.onInitialized(0, 0)
    }

    fun recordInitError(t: Throwable) { initErrors += t }

    fun flush() {}

    fun clearData() {
        userEmail = null
        initErrors.clear()
    }
}
