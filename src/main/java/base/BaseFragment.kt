package base

import app.hallow.android.deeplink.Deeplink
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

/** The Compose scene base under the names its scenes use: deeplink check, refresh, navigator, analytics. */
abstract class BaseFragment(visibility: NavigationBarVisibility) : BaseComposeFragment(visibility) {

    val prayerNavigator get() = sceneInjector

    val analytics get() = analyticsTracker

    open fun interceptsDeeplink(deeplink: Deeplink): Boolean = super.canHandleDeeplink(deeplink)

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean = interceptsDeeplink(deeplink)

    open fun onRefresh(force: Boolean) = super.refreshData(force)

    override fun refreshData(force: Boolean) = onRefresh(force)
}
