package paywall

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * A functional interface for providing an [Activity] instance.
 *
 * It creates a single, clear function that we can implement either as a class or as a lambda
 * when needed. The factory provides a way to create a safe implementation directly from an Activity.
 * It uses a WeakReference internally and returns null when the Activity is gone or finishing.
 */
fun interface ActivityProvider {

    /**
     * Callers must handle null.
     */
    fun getActivity(): Activity?

    companion object {

        fun forActivity(activity: Activity): ActivityProvider {

            val activityRef = WeakReference(activity)

            return ActivityProvider {

                // The weak reference does not keep the activity alive. Null is returned once it
                // has been collected or is finishing.
                activityRef.get()?.takeIf { !it.isFinishing }
            }
        }
    }
}
