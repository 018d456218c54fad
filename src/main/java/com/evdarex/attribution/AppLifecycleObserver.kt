package com.evdarex.attribution

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that flushes events when app goes to background
 */
internal object AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        // Swallowing every throwable keeps a failed flush from crashing the host app's lifecycle
        // dispatch.
        try {
            AppstackAttributionSdk.flush()
        } catch (e: Throwable) {
            // Suppress any exceptions
        }
    }
}
