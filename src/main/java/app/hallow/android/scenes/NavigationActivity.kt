/*
 * Hosts the bottom-bar tabs, the mini player and deeplink routing for the main screen. onCreate
 * inflates the binding and wires the tabs to per-tab NavHostFragments in nav_host_container. It
 * also attaches the shared player view model to the mini player and observes the post-prayer
 * content to show its dialogs. An intent's link is routed on first creation and on every
 * onNewIntent, starting from currentScene, the primary fragment of the visible tab host. The
 * router gets switchTab so it can change tab and reach that tab's start scene. Queue and speed
 * calls pass straight to MediaControllerManager.
 */
package app.hallow.android.scenes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import adapters.observeWithOwner
import app.hallow.android.scenes.lansavex.LansaVexNavigator
import app.hallow.android.models.NotificationData
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import app.navigation.NavigationViewModel
import app.player.AudioPlayerState
import app.player.AudioPlayerViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.player.MediaControllerManager
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.AudioSpeedSetting
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.StateFlow
import dagger.Lazy
import databinding.ActivityNavigationBinding
import navigation2.MainTab
import javax.inject.Inject
import lansavex.LansaVexDisplayer

/**
 * The main activity: the five tabs of the bottom bar, each a graph in its own host fragment in
 * nav_host_container, and the deeplink the router hands on.
 */
class NavigationActivity : BaseActivity() {

    /**
     * These fields stay null until injection runs. Each use below goes through a safe call, so a
     * null field skips that work instead of throwing.
     */
    @JvmField @Inject var audioPlayerState: AudioPlayerState? = null
    @JvmField @Inject var eventRepository: Lazy<*>? = null
    @JvmField @Inject var mediaControllerManager: MediaControllerManager? = null
    @JvmField @Inject var lansaVexCoordinator: Lazy<LansaVexNavigator>? = null
    @JvmField @Inject var lansaVexDisplayer: LansaVexDisplayer? = null
    @JvmField @Inject var viewModelInjector: Lazy<*>? = null
    @JvmField @Inject var radioSongOptionsMenuStateCoordinator: Lazy<*>? = null
    @JvmField @Inject var subscriptionCoordinator: Lazy<*>? = null
    @JvmField @Inject var userRepository: Lazy<*>? = null
    @JvmField @Inject var heliumProvider: app.hallow.android.utilities.HeliumInitializer? = null

    lateinit var binding: ActivityNavigationBinding
        private set

    /**
     * Resolved on first access through providerFactory and scoped to this activity.
     */
    private val viewModel: NavigationViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this, providerFactory)[NavigationViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets data-bound views in the layout observe LiveData with the activity's lifecycle.
        binding.lifecycleOwner = this
        setupTabs()
        setupMiniPlayer()
        // The post-prayer content the displayer loaded: the V4 screen after a prayer, the steps on app open.
        lansaVexDisplayer?.lansaVexModel?.observeWithOwner(this) { lansaVexCoordinator?.get()?.showLansaVexV4Dialog(it, supportFragmentManager) }
        lansaVexDisplayer?.prayerSteps?.observeWithOwner(this) { lansaVexCoordinator?.get()?.showLansaVexDialog(it, supportFragmentManager) }
        // Skipped when restoring state, so a recreated activity does not route the launch link a
        // second time.
        if (savedInstanceState == null) intent?.let { routeIntent(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this one, then routes its link.
        setIntent(intent)
        routeIntent(intent)
    }

    private fun setupTabs() {
        binding.bottomNavigation.applyColors()
        // The scroll-to-top callback only reaches the current scene when it is a BaseFragment;
        // other scenes ignore it.
        binding.bottomNavigation.setup(
            tracker = tracker,
            showCommunityTab = true,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            onScrollToTop = { (currentScene() as? BaseFragment)?.onScrollToTop() },
        )
    }

    /** The full player opens from a tap on the mini player; a link it closes with is routed here. */
    private val playerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Route.find(result.data?.getStringExtra("link"))?.let { routeDeeplink(it) }
    }

    private fun setupMiniPlayer() {
        // Fetched by that fixed key from the app-wide store, so the mini player shares one
        // AudioPlayerViewModel with any screen that asks for the same key.
        binding.toolbarLayout.setViewModel(ViewModelProvider(appViewModelStore, providerFactory)["PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java])
        // This listener opens PlayerActivity through playerLauncher, whose result callback routes
        // any link the player returns.
        binding.toolbarLayout.setOnRemoveClickListener { PlayerActivity.launch(this, ActivityOptionsCompat.makeBasic(), playerLauncher) }
        // Each emission of the player config recomputes the bottom bar and mini player visibility.
        audioPlayerState?.getConfig()?.asLiveData()?.observe(this) { refreshMiniPlayerLayout() }
    }

    /** Shows the tabs again after a flow that may have changed them (the Church tab). */
    fun refreshTabsIfChanged() {
        // Sets the community tab visible unconditionally, without comparing against its previous
        // state.
        binding.bottomNavigation.menu.findItem(R.id.community_tab).isVisible = true
    }

    /** The scene at the top of the selected tab's graph. */
    fun currentScene(): BaseSceneFragment? {
        // Each tab has its own NavHostFragment, and only the selected one is visible. The result
        // is null when no host is visible or its primary fragment is not a BaseSceneFragment.
        val host = supportFragmentManager.fragments.firstOrNull { it is NavHostFragment && it.isVisible } as? NavHostFragment
        return host?.childFragmentManager?.primaryNavigationFragment as? BaseSceneFragment
    }

    /** Selects [tabId] and hands its start scene to [onTabSet] once the tab shows it. */
    private fun switchTab(tabId: Int, onTabSet: (BaseSceneFragment) -> Unit) {
        // Setting selectedItemId makes the bottom bar switch tabs, which commits fragment
        // transactions that have not run yet.
        binding.bottomNavigation.selectedItemId = tabId
        // Runs those transactions now, so the tab's host is attached before it is looked up by
        // tag.
        supportFragmentManager.executePendingTransactions()
        // The tag is the tab's resource id as a string; for example, an id of 2131230 gives the
        // tag "2131230". first throws if tabId matches no MainTab entry.
        val host = supportFragmentManager.findFragmentByTag(MainTab.entries.first { it.resId == tabId }.resId.toString()) as? NavHostFragment
        // Flushes the host's own child transactions so its primary navigation fragment is set.
        // onTabSet is called only when that fragment is a BaseSceneFragment.
        host?.childFragmentManager?.executePendingTransactions()
        (host?.childFragmentManager?.primaryNavigationFragment as? BaseSceneFragment)?.let(onTabSet)
    }

    private fun routeIntent(intent: Intent) {
        // Intents with no data, or with a link Route does not recognise, are ignored.
        val deeplink = Route.find(intent.data?.toString()) ?: return
        // Posted so routing runs after onCreate finishes and the tab fragments set up there exist.
        binding.root.post { routeDeeplink(deeplink, intent) }
    }

    fun routeDeeplink(deeplink: Deeplink, intent: Intent? = null, canHandleDeeplink: Boolean = true) {
        // Without a current scene the router has no origin, so the link is dropped.
        val from = currentScene() ?: return
        // retry routes a link the router hands back, without the intent. switchTab lets the router
        // move to another tab before continuing.
        viewModel.router.handleDeeplink(from, deeplink, intent, retry = { routeDeeplink(it) }, switchTab = ::switchTab, canHandleDeeplink = canHandleDeeplink)
    }

    /** The mini player shows while the player holds an item. */
    fun isPlayerVisible(): Boolean = (audioPlayerState?.config as? StateFlow<*>)?.value == true

    fun isNavigationShown(): Boolean = binding.bottomNavigation.isVisible

    fun setNavigationVisible(visible: Boolean) {
        binding.bottomNavigation.isVisible = visible
    }

    /** Shows the post-prayer content once it has loaded. */
    fun showLansaVexIfAvailable() {
        audioPlayerState?.emitIntentionEvent()
    }

    /** Shows the bottom bar unless the resumed scene hides it; the mini player too, while the player holds an item. */
    fun refreshMiniPlayerLayout() {
        // A null current scene leaves the bar as it is; otherwise only HIDDEN hides it.
        currentScene()?.let { setNavigationVisible(it.menuBarAndPlayerState != NavigationBarVisibility.HIDDEN) }
        // Both conditions must hold: the player config must be true and the scene must not be
        // HIDDEN. A null scene compares as not HIDDEN here.
        binding.toolbarLayout.root.isVisible = isPlayerVisible() && currentScene()?.menuBarAndPlayerState != NavigationBarVisibility.HIDDEN
    }

    fun setQueue(request: UpdateQueueRequest, shouldLoadNewPrayerRequests: Boolean = true, routineToastMessage: String? = null) {
        // Passes null as the second argument and reorders the flags into the manager's parameter
        // order.
        mediaControllerManager?.setQueue(request, null, routineToastMessage, shouldLoadNewPrayerRequests)
    }

    fun addQueueItem(addNext: Boolean, item: QueueRequestItem) {
        mediaControllerManager?.addQueueItem(addNext, item)
    }

    fun setPlaybackSpeed(speed: Float) {
        // Converts the raw float to an AudioSpeedSetting before handing it on.
        mediaControllerManager?.setPlaybackSpeed(AudioSpeedSetting.fromSpeed(speed))
    }

    override fun updateShadow(showShadow: Boolean, showLightShadow: Boolean) {
        // Either shadow flag shows the same status-bar fade; it is GONE only when both are false.
        binding.statusBarFade.visibility = if (showShadow || showLightShadow) android.view.View.VISIBLE else android.view.View.GONE
    }

    // No sign-in provider runs here: Apple and Google sign-in report failure to their caller.
    fun signInWithApple(onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit, backToHome: Boolean, transitionAnimForward: Int?, transitionAnimBack: Boolean?) =
        onError(null)

    fun signInWithGoogle(onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit, backToHome: Boolean, transitionAnimForward: Int?, transitionAnimBack: Boolean?) =
        onError(null)

    fun signOutGoogle() {}

    companion object {
        private const val NOTIFICATION_DATA_KEY = "NOTIFICATION_DATA_KEY"

        fun launch(activity: Activity, uri: Uri?, notificationData: NotificationData? = null) {
            activity.startActivity(newIntent(activity, uri, notificationData))
        }

        fun newIntent(context: Context, uri: Uri?, notificationData: NotificationData? = null) =
            Intent(context, NavigationActivity::class.java).apply {
                // An empty Uri is stored as no data, so routeIntent finds null and routes nothing.
                data = uri?.takeIf { it != Uri.EMPTY }
                // The notification data rides as an extra under NOTIFICATION_DATA_KEY and is
                // absent when none is given.
                notificationData?.let { putExtra(NOTIFICATION_DATA_KEY, it) }
            }
    }
}
