/*
 * Base class for scene fragments: it injects dependencies on attach, runs coroutines in a
 * main-thread scope that is cancelled in onDestroy, and hands window insets straight to the root
 * view's children. A single permission launcher reports each result to the callback of the latest
 * request. Subclasses override the hooks for deeplinks, data refresh and resume, and the class
 * lists sort scenes by their exact runtime class for menu-bar and player layout.
 */
package app.navigation

import adapters.enableEdgeToEdge
import app.hallow.android.extensions.getNavigationActivity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.aichat.AIChatFragment
import bible.BibleLandingPageFragment as BibleBroadFragment
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.EventTracker
import app.hallow.android.scenes.general.FilteredSectionFragment
import app.hallow.android.scenes.general.SectionDetailsFragment
import app.hallow.android.scenes.page.PageDetailsFragment
import app.hallow.android.scenes.search.SearchFragment
import app.hallow.android.scenes.search.SearchLandingPageFragment
import bible.BibleLandingPageFragment
import app.hallow.android.scenes.community.landing.CommunityLandingFragment
import dagger.Lazy
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import home.HomeFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import prayer.FragmentNavigator
import app.player.AudioPlayerState
import app.journal.ui.MeFragment

abstract class BaseSceneFragment(
    layoutId: Int,
    open val menuBarAndPlayerState: NavigationBarVisibility,
) : Fragment(layoutId), HasAndroidInjector, CoroutineScope by MainScope() {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var tracker: Lazy<EventTracker>

    @Inject
    lateinit var analyticsTracker: Lazy<SegmentAnalyticsTracker>

    @Inject
    lateinit var subscriptionCoordinator: Lazy<SubscriptionFlow>

    @Inject
    lateinit var audioPlayerState: AudioPlayerState

    /**
     * Created on first access and bound to this fragment, so no navigator is built for scenes that
     * never use it.
     */
    val sceneInjector by lazy { FragmentNavigator(this) }

    /** Scenes that keep the menu bar while they run answer true. */
    open val shouldShowMenuBar: Boolean
        get() = false

    /**
     * Defaults to false; subclasses override it to mark themselves.
     */
    open fun isSpecialScene(): Boolean {
        return false
    }

    open fun onDeeplink(deeplink: Deeplink) {}

    /**
     * Accepts every deeplink by default, so a subclass must override this to turn some away before
     * onDeeplink gets them.
     */
    open fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return true
    }

    open fun refreshData(force: Boolean = false) {}

    open fun onSceneResumed(){
    }

    /**
     * Only the most recent requestPermission call is stored, so a second request made before the
     * first result arrives takes over its callback; the default ignores the result.
     */
    private var permissionCallback: (Boolean) -> Unit = {}

    /**
     * Registered while the fragment is being constructed, because the Activity Result API refuses
     * registration once the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionCallback(granted)
        }

    open fun onSceneReady() {}

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before onCreate and
        // every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutines started through this fragment's MainScope, so none outlive the
        // scene.
        cancel()
        // enableEdgeToEdge runs only while the fragment is still attached to its host.
        if (isAdded) {
            enableEdgeToEdge()
        }
    }

    override fun onResume() {
        super.onResume()

        // If getNavigationActivity returns null, the mini-player refresh is skipped and resume
        // goes on.
        getNavigationActivity()?.apply {
            refreshMiniPlayerLayout()
        }

        // Runs after the mini-player refresh, so subclass resume work sees the updated layout.
        onSceneResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { v: View, insets: WindowInsetsCompat ->
            applyWindowInsetsToChildren(v, insets)
        }
    }

    fun popBackStack() {
        findNavController().popBackStack()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Prompt user to grant a particular permission, then invoke `callback` with whether it was granted
     */
    fun requestPermission(permission: String, callback: (Boolean) -> Unit) {
        // The callback is stored before launch, so the result handler always calls the callback
        // for this request.
        permissionCallback = callback
        permissionLauncher.launch(permission)
    }

    fun isImmersiveScene(): Boolean {
        // Compares the exact runtime class, so a subclass of a listed fragment does not count
        // unless it is listed too.
        return this::class in arrayOf(
            HomeFragment::class,
            SearchFragment::class,
            SearchLandingPageFragment::class,
            BibleBroadFragment::class,
            BibleLandingPageFragment::class,
            CommunityLandingFragment::class,
            PageDetailsFragment::class,
            SectionDetailsFragment::class,
            FilteredSectionFragment::class,
            MeFragment::class,
            AIChatFragment::class,
        )
    }

    fun isCompactMenuScene(): Boolean {
        return this::class in arrayOf(
            HomeFragment::class,
            SearchLandingPageFragment::class,
            BibleBroadFragment::class,
            BibleLandingPageFragment::class,
            MeFragment::class,
            SearchFragment::class,
            PageDetailsFragment::class,
            SectionDetailsFragment::class,
            CommunityLandingFragment::class,
        )
    }

    fun isBottomBarHiddenScene(): Boolean {
        return this::class in arrayOf(
            HomeFragment::class,
            SearchLandingPageFragment::class,
            BibleBroadFragment::class,
            BibleLandingPageFragment::class,
            CommunityLandingFragment::class,
            MeFragment::class,
        )
    }

    // Forwards the received insets to every direct child of a view group
    private fun applyWindowInsetsToChildren(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // A view that is not a ViewGroup gets nothing dispatched; the insets go back unconsumed
        // either way.
        if (v is ViewGroup) {
            v.children.forEach { child: View ->
                child.dispatchApplyWindowInsets(insets.toWindowInsets())
            }
        }
        return insets
    }
}
