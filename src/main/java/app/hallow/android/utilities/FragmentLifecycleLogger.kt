/*
 * Reports fragment lifecycle transitions to two sinks: an analytics event through the
 * application's tracker and a navigation breadcrumb in Bugsnag. A fragment's creation sends both,
 * while pause and resume send only the analytics event. Both helpers skip any NavHostFragment and
 * any fragment whose simple class name is "zzd", so neither sink hears about them.
 */
package app.hallow.android.utilities

import android.os.Bundle
import adapters.BundleUtils.toMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.hallow.android.scenes.BaseApplication
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/**
 * A [FragmentManager.FragmentLifecycleCallbacks] that logs fragment lifecycle callbacks
 */
class FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * The breadcrumb is named after the fragment's simple class name, and its metadata holds the
     * callback name plus the bundle's toString text, added only when arguments are present and
     * non-empty.
     */
    private fun logBreadcrumb(fragment: Fragment, callbackName: String) {
        val fragmentName = fragment::class.java.simpleName
        if (fragment !is NavHostFragment && fragmentName != "zzd") {
            val data: HashMap<String, String> = HashMap()
            data["FragmentLifecycleCallback"] = callbackName
            val arguments = fragment.arguments
            if (arguments != null && !arguments.isEmpty) {
                data["Arguments"] = arguments.toString()
            }

            Bugsnag.leaveBreadcrumb(fragmentName, data.toMap(), BreadcrumbType.NAVIGATION)
        }
    }

    private fun logFragmentEvent(eventName: String, fragment: Fragment) {
        val fragmentName = fragment.javaClass.simpleName
        if (fragment !is NavHostFragment && fragmentName != "zzd") {
            val arguments = fragment.arguments?.toMap() ?: mapOf()
            // For example, a class named HomeFragment pausing yields "HomeFragment.onPause()";
            // missing arguments are sent as an empty map rather than being left out.
            val event = "$fragmentName.$eventName()"
            BaseApplication.instance.tracker.get().logEventWithProperties(event, mapOf("arguments" to arguments))
        }
    }

    override fun onFragmentCreated(
        fm: FragmentManager,
        f: Fragment,
        savedInstanceState: Bundle?
    ) {
        logFragmentEvent("onCreate", f)
        logBreadcrumb(f, "onFragmentCreated()")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        logFragmentEvent("onPause", f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        logFragmentEvent("onResume", f)
    }
}
