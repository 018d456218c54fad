/*
 * Hosts the full-screen audio player in its own activity, using a navigation graph built in code
 * with the player, queue and direct-message destinations. A view model taken from the
 * application-wide store under a fixed key carries orientation requests, minimize requests and a
 * minimize callback between this activity and the player screens. Back presses, minimize requests
 * and finishWithDeeplink all leave through closePlayer. On Android U and later, a screen-capture
 * callback registered between onStart and onStop asks the player fragment to take its own
 * screenshot. launch starts the activity through a result launcher, so finishWithDeeplink can hand
 * a link back to the caller.
 */
package app.hallow.android.scenes

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.NavHostFragment
import adapters.applyWindowStyle
import adapters.isActivityAlive
import adapters.isAtLeastU
import adapters.isAutoRotateEnabled
import adapters.isTablet
import adapters.logLifecycle
import adapters.logWithTag
import adapters.logWarningWithTag
import adapters.observeWhenEqual
import adapters.runIfAlive
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.player.AudioPlayerFragment
import app.player.AudioPlayerState
import app.player.AudioPlayerViewModel
import app.player.QueueFragment
import app.navigation.BaseSceneFragment
import databinding.ActivityPlayerBinding
import javax.inject.Inject
import navigation2.addDirectMessageDestinations

class PlayerActivity : BaseActivity() {

    private val sharedViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory)["PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java]
    }
    /**
     * Thread safety is off because the binding is only touched from main-thread lifecycle and UI
     * calls.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayerBinding.inflate(layoutInflater)
    }

    @Inject lateinit var audioPlayerState: AudioPlayerState

    private var orientationListener: OrientationEventListener? = null

    override fun updateShadow(showShadow: Boolean, showLightShadow: Boolean) {
        runIfAlive {
            binding.statusBarFade.applyShadow(showShadow, showLightShadow)
            binding.statusBarFade.fitToStatusBar(window)
        }
    }

    /**
     * It is lazy so that onStart and onStop register and unregister the very same instance.
     */
    private val screenCaptureCallback by lazy {
        Activity.ScreenCaptureCallback {
            runIfAlive {
                val currentFragment = currentFragment
                if (currentFragment is AudioPlayerFragment) currentFragment.takeScreenshot()
            }
        }
    }

    /**
     * With true, the exit transition is removed and the activity finishes at once. With false, the
     * artwork is reset, the slide-down animation is used, and any failure from
     * finishAfterTransition is swallowed. Both paths then invoke minimizeCallback.
     */
    fun closePlayer(clearTransition: Boolean) {
        tracker.logMessage("Minimized Player")

        if (clearTransition) {
            window.exitTransition = null
            finish()
        } else {
            val currentFragment = currentFragment
            if (currentFragment is AudioPlayerFragment) {
                currentFragment.resetPlayerArtwork()
            }

            overridePendingTransition(R.anim.no_anim, R.anim.slide_down)
            runCatching {
                finishAfterTransition()
            }
        }

        sharedViewModel.minimizeCallback.invoke()
    }

    fun navigateToStart() {
        runIfAlive {
            navHostFragment.navController.let {
                // Passing false keeps the start destination, so only the screens above it are
                // removed.
                it.popBackStack(it.graph.startDestinationId, false)
            }
        }
    }

    private val navHostFragment: NavHostFragment
        get() = binding.fragmentContainer.getFragment()

    /**
     * This finds the first child of the nav host that is a BaseSceneFragment. Any exception is
     * logged and the getter returns null, so callers must handle the null case.
     */
    private val currentFragment: BaseSceneFragment?
        get() {
            try {
                val currentNavigationFragment = navHostFragment.childFragmentManager.fragments.firstOrNull { it is BaseSceneFragment }
                return currentNavigationFragment as? BaseSceneFragment
            } catch (e: Exception) {
                logWarningWithTag("PlayerActivity", "currentFragment Exception: $e")
            }

            return null
        }

    fun popFragment() {
        currentFragment?.popBackStack()
    }

    /**
     * The deeplink's full URI goes under "link". The orientation is reset to the user's choice on
     * tablets and to user portrait elsewhere. RESULT_OK is set before closePlayer, so the result
     * is in place when the activity finishes.
     */
    fun finishWithDeeplink(deeplink: Deeplink) {
        val data = Intent().apply { putExtra("link", deeplink.fullUri.toString()) }
        requestedOrientation = if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        setResult(RESULT_OK, data)
        closePlayer(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logLifecycle("PlayerActivity: onCreate()")

        audioPlayerState.initializeCastContext()

        requestedOrientation = if (!isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER
        }

        supportPostponeEnterTransition()

        tracker.logMessage("Maximized Player")
        applyWindowStyle(false, false)
        // The theme is applied without recreating and before setContentView, so the views inflate
        // under the chosen night mode.
        toggleTheme(false)
        setContentView(binding.root)

        // Minimize the player once the device turns to the orientation the view model waits for
        orientationListener = object: OrientationEventListener(this) {
            override fun onOrientationChanged(sensorOrientation: Int) {
                // Sensor degrees are bucketed around the four sides. For example, 90 maps to
                // landscape and 180 maps to portrait. An unknown reading such as -1 falls to else
                // and returns without doing anything.
                val activityOrientation: Int = when (sensorOrientation) {
                    in 0 until 45 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    in 45 until 135 -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    in 135 until 225 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    in 225 until 315 -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    in 315 until 360 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    else -> return
                }

                // This only acts when auto-rotate is on and the view model has set a target
                // orientation. Each sensor event whose bucket equals that target invokes
                // minimizeCallback directly, without going through closePlayer.
                if (isAutoRotateEnabled()) {
                    val barActivityOrientation = sharedViewModel.requestedOrientationState.value
                    if (barActivityOrientation != null && activityOrientation == barActivityOrientation) sharedViewModel.minimizeCallback.invoke()
                }
            }
        }

        // Null values are ignored, and any failure from setting requestedOrientation is swallowed.
        sharedViewModel.requestedOrientation.observe(this) { orientation ->
            orientation?.also { runCatching { requestedOrientation = it } }
        }
        // Minimize requests go through closePlayer(false), so they get the slide-down exit and the
        // minimizeCallback call.
        sharedViewModel.minimizeRequests.observeWhenEqual(this, false) { closePlayer(false) }

        // On a restore, the graph is built in onRestoreInstanceState instead, so each creation
        // path runs setupNavigation once.
        if (savedInstanceState == null) setupNavigation()
    }

    override fun onDestroy() {
        logLifecycle("PlayerActivity: onDestroy()")
        // The listener is created in onCreate, so this stops sensor updates before the activity is
        // torn down.
        orientationListener?.disable()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The listener is enabled only when the device can report orientation. Otherwise it stays
        // idle.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        logWithTag("PlayerActivity", "onRestoreInstanceState: $savedInstanceState")
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        logLifecycle("PlayerActivity: onResume()")
    }

    override fun onStart() {
        super.onStart()
        // Screen-capture callbacks exist only on Android U and later. onStop removes this
        // registration under the same check.
        if (isAtLeastU()) registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
    }

    override fun onStop() {
        super.onStop()
        if (isAtLeastU()) unregisterScreenCaptureCallback(screenCaptureCallback)
    }

    override fun onSupportNavigateUp(): Boolean {
        return if (isActivityAlive()) {
            navHostFragment.navController.navigateUp()
        } else false
    }

    private fun setupNavigation() {
        val navigatorProvider = navHostFragment.navController.navigatorProvider
        // The second argument makes "player" the start destination, so the player opens first and
        // navigateToStart returns to it.
        val navGraph = NavGraphBuilder(navigatorProvider, "player", null)
        val playerDestination = FragmentNavigatorDestinationBuilder(
            navigatorProvider.getNavigator(FragmentNavigator::class.java), "player", AudioPlayerFragment::class
        ).apply {
            label = "Player"
        }
        navGraph.destination(playerDestination)

        val queueDestination = FragmentNavigatorDestinationBuilder(
            navigatorProvider.getNavigator(FragmentNavigator::class.java), "queue", QueueFragment::class
        ).apply {
            label = "Queue"
        }
        navGraph.destination(queueDestination)

        navGraph.addDirectMessageDestinations()

        navHostFragment.navController.graph = navGraph.build()

        // A back press first pops inside the nav host, then the activity's own fragment stack. It
        // closes the player only when neither stack had anything to pop.
        onBackPressedDispatcher.addCallback(this) {
            val triedChildLevelPop = navHostFragment.childFragmentManager.popBackStackImmediate()
            if (!triedChildLevelPop) {
                val triedRootLevelPop = supportFragmentManager.popBackStackImmediate()
                if (!triedRootLevelPop) closePlayer(false)
            }
        }
    }

    companion object {
        /**
         * CLEAR_TOP reuses an existing player in the task instead of stacking a second one. The
         * slide-up animation is applied to the calling activity right after the launch.
         */
        fun launch(
            activity: Activity,
            options: ActivityOptionsCompat,
            launcher: ActivityResultLauncher<Intent>
        ) {
            Intent(activity, PlayerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.let { intent ->
                launcher.launch(intent, options)
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_anim)
            }
        }
    }
}
