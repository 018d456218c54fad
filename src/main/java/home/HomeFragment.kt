/*
 * Hosts the home screen as a Compose-backed fragment: Compose renders HomeScreen from the view
 * model's state and sends user actions back to viewModel.onAction. The view model emits one-shot
 * events that onViewCreated observes against the view lifecycle and turns into navigation,
 * dialogs, sharing and challenge joins. Data is refreshed in onCreate and again on every onResume,
 * where the home-viewed event is tracked from either the cached page or the fresh result. Fragment
 * results from other screens trigger refreshes or close intention dialogs, and onResume also runs
 * the initial notification permission flow.
 */
package home

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.feed.ChallengeJoinHandler
import app.hallow.android.models.Challenge
import app.hallow.android.scenes.home.BigLaunchDialog
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.community.evlevel.EvleVelDialog
import app.hallow.android.scenes.community.intentions.IntentionsFragment
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog
import app.hallow.android.ui.ShareQRCodeDialog
import app.hallow.android.utilities.InAppMessageDelegate
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.throttleValue
import adapters.isNotificationsEnabled
import adapters.listenForChildResult
import adapters.listenForResults
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached
import adapters.setSceneLightTheme
import app.hallow.android.extensions.shareText
import adapters.trackEventWithValues
import adapters.trackHomeViewed
import coordinator.showAddFriend
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation2.navigateToNotifications
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class HomeFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {
    /**
     * Resolved through get() only when notifications are being enabled.
     */
    @Inject
    lateinit var userRepository: Provider<UserRepository>

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var parcelvoyWrapper: InAppMessageDelegate

    @Inject
    lateinit var challengeJoinHandler: ChallengeJoinHandler

    private val viewModel: HomeViewModel by viewModels()

    /**
     * Only NEXTUP is acted on. If no suggestion is loaded yet, a flag asks the view model to open
     * Next Up later. Otherwise the first suggestion is tapped at index 0, as if the user had
     * tapped it.
     */
    override fun onDeeplink(deeplink: Deeplink) {
        runIfViewAttached {
            when (deeplink.route) {
                Route.NEXTUP -> {
                    val suggestion = viewModel.state.upNext?.suggestions?.firstOrNull()
                    if (suggestion == null) {
                        viewModel.setShouldAutoOpenNextUp(true)
                    } else {
                        viewModel.onSuggestionTapped(0, suggestion)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Returns false for every route, including NEXTUP, which onDeeplink still handles.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return false
    }

    /**
     * Fire-and-forget: the refresh result is dropped here, unlike in onResume.
     */
    override fun refreshData(force: Boolean) {
        lifecycleScope.launch { viewModel.refreshAll(force = force) }
    }

    /**
     * Reapplies the scene theme from isUpNextVisible so the theme matches what is on screen when
     * the user returns.
     */
    override fun onSceneResumed() {
        runIfViewAttached {
            setUpNextShowing(viewModel.state.isUpNextVisible)
        }
    }

    override fun onSceneReady() {
        viewModel.onAction(HomeEvent.ScrollToTop)
    }

    /**
     * Handler for parish join events, wrapped in throttleValue. The dialog's callback opens
     * community home with the community id only when isFeatureEnabled is true, and with null
     * otherwise.
     */
    private val communityAction =
        throttleValue(this) { community: Community ->
            val dialog = EvleVelDialog.newInstance(community) {
                handleDeeplink(
                    Deeplink.getCommunityHomeDeeplink(
                        if (viewModel.isFeatureEnabled) community.id.toString() else null
                    )
                )
            }
            dialog.show(childFragmentManager)
        }

    @Composable
    override fun Compose() {
        val state = viewModel.state
        val externalSections = viewModel.externalSectionsData

        HomeScreen(
            state = state,
            externalSectionsData = externalSections,
            onAction = viewModel::onAction,
            onToolbarVisibilityChanged = { hasFocus: Boolean ->
                viewModel.onAction(HomeEvent.ToolbarVisibilityChanged(hasFocus))
                setUpNextShowing(hasFocus)
            },
            modifier = Modifier
        )
    }

    /**
     * Runs before any view exists; onResume starts another refresh anyway.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            viewModel.refreshAll()
        }
    }

    override fun onResume() {
        super.onResume()

        // Taken before the refresh starts. A cached page is tracked now, and the fresh result is
        // then skipped, so each resume tracks at most once. On a first open the cache is null, so
        // only a Success result is tracked; a failure tracks nothing.
        val cachedHome = viewModel.state.page
        if (cachedHome != null) {
            trackHomeViewed(cachedHome)
        }

        // Track the freshly loaded page only when nothing was cached yet
        lifecycleScope.launch {
            when (val result = viewModel.refreshAll()) {
                is Result.Success -> {
                    runIfViewAttached {
                        if (cachedHome == null) {
                            trackHomeViewed(result.value)
                        }
                    }
                }
                else -> Unit
            }
        }

        // Called directly here as well as by the scene.
        onSceneResumed()
        requestNotificationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again when the view is recreated. Group notification events go to the
        // notifications screen.
        viewModel.groupNotificationEvents.observeWithOwner(viewLifecycleOwner) {
            navigateBack()
        }

        // The event payload is ignored; this always opens the downloads deeplink.
        viewModel.openCommunityEvents.observeWithOwner(viewLifecycleOwner) {
            handleDeeplink(Deeplink.downloadsDeeplink)
        }

        viewModel.navigationEvents.observeWithOwner(viewLifecycleOwner) {
            handleDeeplink(it)
        }

        viewModel.channelEvents.observeWithOwner(viewLifecycleOwner) {
            val dialog = ShareQRCodeDialog.newInstance(it)
            dialog.show(childFragmentManager)
        }

        // The payload is text handed to shareText.
        viewModel.nextUpEvents.observeWithOwner(viewLifecycleOwner) {
            shareText(text = it)
        }

        viewModel.parishJoinEvents.observeWithOwner(viewLifecycleOwner) {
            communityAction.invoke(it)
        }

        // An unjoined challenge the view model fetched: the launch dialog, shown once; its continue joins it.
        viewModel.challengeEvents.observeWithOwner(viewLifecycleOwner) {
            // The cast throws ClassCastException if the payload is not a Challenge.
            val challenge = it as Challenge
            // The flag is set before the dialog appears, so it stays set even if the user
            // dismisses the dialog without continuing. After a join, data is refreshed without
            // force.
            settingsRepository.hasSeenLent2026Dialog = true
            BigLaunchDialog.newInstance(challenge) {
                challengeJoinHandler.joinChallenge(this, challenge, null, "lent_2026_dialog", true) { refreshData(false) }
            }.show(childFragmentManager)
        }

        viewModel.messageEvents.observeWithOwner(viewLifecycleOwner) {
            sceneInjector.showAddFriend(it)
        }

        // Runs once per view creation and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.fetchDailyChallenge() }

        listenForResults("notifications_read_result") { _: Boolean ->
            lifecycleScope.launch {
                // Uses the fragment's scope rather than the view's, so the 1000 ms wait before the
                // forced check survives the view being destroyed.
                delay(1000)
                viewModel.checkNotifications(true)
            }
        }

        listenForResults("ACTION_SEARCH_DEEPLINK") { deeplink: Deeplink ->
            handleDeeplink(deeplink)
        }

        // An added intention triggers onRefresh. A deletion forces a refresh only when deleted is
        // true, and closing intentions does a default refresh.
        listenForChildResult("add_intention_result") { _: IntentionStory ->
            viewLifecycleOwner.lifecycleScope.launch { viewModel.onRefresh() }
        }

        listenForChildResult("result_deleted_intention") { deleted: Boolean ->
            if (deleted) {
                viewLifecycleOwner.lifecycleScope.launch { refreshData(true) }
            }
        }

        listenForChildResult("result_intentions_closed") { _: Boolean ->
            viewLifecycleOwner.lifecycleScope.launch { refreshData() }
        }

        listenForResults("PRAYER_STARTED") { _: Boolean ->
            val intentionsFragment = childFragmentManager.findFragmentByTag(IntentionsFragment::class.qualifiedName)
            if (intentionsFragment is IntentionsFragment) {
                intentionsFragment.dismissAllowingStateLoss()
            }
            val dialog =
                childFragmentManager.findFragmentByTag(IntentionsSelectorDialog::class.qualifiedName)
            if (dialog is IntentionsSelectorDialog) {
                dialog.dismissAllowingStateLoss()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission shows the latest in-app message; the emitted value itself is unused.
            viewModel.displayParcelvoyNotification.collect {
                parcelvoyWrapper.awaitAndShowLatest()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Without a parish, the latest message is also shown once when the view is created.
            if (!viewModel.hasParish()) {
                parcelvoyWrapper.awaitAndShowLatest()
            }
        }
    }

    /**
     * Called on every resume, so the early return keeps the prompt from being shown more than
     * once.
     */
    private fun requestNotificationPermission() {
        // The permission flow never runs when there is a parish or when hasRequestedNotificationsInitialPermissions is true.
        if (viewModel.hasParish() || settingsRepository.hasRequestedNotificationsInitialPermissions) return

        // If notifications are already enabled, no system prompt is shown.
        val enabled = requireContext().isNotificationsEnabled()
        if (enabled) {
            // hasRequestedNotificationsInitialPermissions is set both here and after the permission prompt, whatever the
            // answer. Only enableAllNotifications depends on the permission being on or granted.
            settingsRepository.hasRequestedNotificationsInitialPermissions = true
            userRepository.get().enableAllNotifications()
            return
        }

        // Ask for the notification permission
        requestPermission(Manifest.permission.POST_NOTIFICATIONS) { granted ->

            trackEventWithValues(
                "Permission Updated",
                "permission_type" to "notifications",
                "screen_name" to "home",
                "granted" to granted
            )

            settingsRepository.hasRequestedNotificationsInitialPermissions = true

            if (granted) {
                userRepository.get().enableAllNotifications()
            }
        }
    }

    private fun navigateBack() {
        // Despite its name, this opens the notifications screen rather than popping the back
        // stack.
        val navController = findNavController()
        navController.navigateToNotifications()
    }

    private fun setUpNextShowing(isUpNextShowing: Boolean) {
        // True sets the light theme off; false goes through resetScene.
        if (isUpNextShowing) {
            setSceneLightTheme(false)
        } else {
            resetScene()
        }
    }
}
