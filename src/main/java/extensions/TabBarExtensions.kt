package extensions

import android.net.Uri
import androidx.fragment.app.Fragment
import app.hallow.android.scenes.NavigationActivity

/** Shows or hides the bottom tab bar of the hosting NavigationActivity. */
fun Fragment.setTabBarVisible(visible: Boolean) {
    (activity as? NavigationActivity)?.setNavigationVisible(visible)
}

fun Fragment.showTabBar() = setTabBarVisible(true)

/** Opens an in-app route (a deeplink address) through NavigationActivity's intent routing. */
fun Fragment.openRoute(route: String) = NavigationActivity.launch(requireActivity(), Uri.parse(route))
