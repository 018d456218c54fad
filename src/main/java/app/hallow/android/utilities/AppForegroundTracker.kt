package app.hallow.android.utilities

import adapters.logWarningWithTag
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// This class is used to track when the app enters the foreground and background.
class AppForegroundTracker : DefaultLifecycleObserver {
    /**
     * Stays false until the first onStart.
     */
    private var foreground = false

    fun isForeground(): Boolean = foreground

    override fun onStart(owner: LifecycleOwner) {
        logWarningWithTag("AppForegroundTracker", "App is in foreground")
        foreground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        logWarningWithTag("AppForegroundTracker", "App is in background")
        foreground = false
    }
}
