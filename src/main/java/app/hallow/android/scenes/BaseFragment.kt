package app.hallow.android.scenes

import android.os.Bundle
import android.view.View
import app.hallow.android.deeplink.Deeplink
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import di2.ViewModelFactory
import javax.inject.Inject

/** The name the layout-based scenes give the bottom bar's visibility. */
typealias BottomNavVisibility = NavigationBarVisibility

/**
 * Base of the layout-based scenes: a [BaseSceneFragment] with the ViewModel factory, a toolbar
 * hook and the deeplink hooks under the names these scenes override.
 */
abstract class BaseFragment(
    layoutId: Int = 0,
    visibility: BottomNavVisibility = BottomNavVisibility.VISIBLE,
) : BaseSceneFragment(layoutId, visibility) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val analytics get() = analyticsTracker

    open fun setupToolbar() {}

    open fun handleDeeplink(deeplink: Deeplink) {}

    open fun shouldHandleDeeplink(deeplink: Deeplink): Boolean = super.canHandleDeeplink(deeplink)

    /** True when the deeplink belongs to the scene this one hosts, so it is passed on unhandled. */
    open fun shouldForwardDeeplink(deeplink: Deeplink): Boolean = false

    open fun onScrollToTop() {}

    final override fun onDeeplink(deeplink: Deeplink) = handleDeeplink(deeplink)

    final override fun canHandleDeeplink(deeplink: Deeplink): Boolean = shouldHandleDeeplink(deeplink)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }
}
