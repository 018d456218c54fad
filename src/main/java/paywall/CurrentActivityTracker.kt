/*
 * Keeps a weak reference to the most recently resumed activity. It registers itself for lifecycle
 * callbacks as soon as it is constructed. Resuming replaces the reference, pausing clears it only
 * for the activity it holds, and getActivity hides an activity that is finishing.
 */
package paywall

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the currently resumed activity.
 */
internal class CurrentActivityTracker(application: Application) :
    Application.ActivityLifecycleCallbacks,
    ActivityProvider {

    /**
     * Weak, so a held activity can still be collected after destruction, and get() then returns
     * null.
     */
    private var currentActivity: WeakReference<Activity?> = WeakReference(null)

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    // region ActivityProvider

    override fun getActivity(): Activity? {
        val activity = currentActivity.get()
        return if (activity != null && !activity.isFinishing) {
            activity
        } else {
            null
        }
    }

    // endregion

    // region Application.ActivityLifecycleCallbacks

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check, so a pause from another activity leaves the current reference untouched.
        if (currentActivity.get() === activity) {
            currentActivity = WeakReference(null)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    // endregion
}
