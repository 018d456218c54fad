package p7

import android.app.Activity
import app.hallow.android.scenes.BaseActivity
import app.hallow.android.scenes.NavigationActivity

/** The bottom navigation of the main activity, as fragments reach it through their activity. */
object ActivityHelpers {
    @JvmStatic
    fun showNavigation(activity: BaseActivity) = updateChrome(activity, true, true)

    /** Shows or hides the bottom navigation; only NavigationActivity has one. */
    @JvmStatic
    fun updateChrome(activity: BaseActivity, visible: Boolean, runUpdateImmediately: Boolean) {
        val navigationActivity = activity as? NavigationActivity ?: return
        if (runUpdateImmediately) navigationActivity.setNavigationVisible(visible)
        else navigationActivity.window.decorView.post { navigationActivity.setNavigationVisible(visible) }
    }

    @JvmStatic
    fun isNavigationVisible(activity: Activity): Boolean = (activity as? NavigationActivity)?.isNavigationShown() ?: false
}
