/*
 * Hosts the home screen as a Compose-rendered fragment whose state, actions and one-shot events
 * all come from HomeViewModel. The view model loads the section page when the fragment is created
 * and again on every resume, and the fragment logs the page view around that reload. In
 * onViewCreated the fragment subscribes to the view model's event streams to navigate, show
 * dialogs, open URLs and handle deeplinks. It also listens for results from other screens to
 * reload, refresh or dismiss the intentions dialog. Each resume also syncs the up-next bar and may
 * ask for the notification permission until a stored flag is set.
 */
package app.hallow.android.scenes.home

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.community.evlevel.EvleVelDialog
import app.hallow.android.scenes.community.intentions.IntentionsFragment
import app.hallow.android.scenes.prayer.PrayerEntryLauncher
import app.hallow.android.ui.AutoTrialPromptDialog
import app.hallow.android.ui.ShareQRCodeDialog
import app.hallow.android.utilities.Outcome
import app.hallow.android.utilities.ParcelvoyWrapper
import app.hallow.android.utilities.throttled
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import extensions.hasNotificationPermission
import extensions.hideUpNext
import adapters.trackEventWithValues
import extensions.logPage
import extensions.navigate
import extensions.observeResult
import app.hallow.android.extensions.handleDeeplink
import adapters.openUrl
import adapters.runWhenReady
import extensions.setResultListener
import extensions.showUpNext
import extensions.subscribe
import factories.ParcelvoyWrapperFactory
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Built with the navigation bar visible for this scene.
 */
@AndroidEntryPoint
class HomeFragment : BaseFragment(sceneVisibility = SceneVisibility.VISIBLE) {
    @Inject lateinit var parcelvoyWrapper: ParcelvoyWrapper
    @Inject lateinit var factory: ParcelvoyWrapperFactory
    /**
     * Wrapped in Lazy, so the user repository is only obtained through get() when a refresh is
     * actually made.
     */
    @Inject lateinit var userRepository: Lazy<UserRepository>
    /**
     * Holds the persisted flag that records whether the first notification permission prompt has
     * already been handled.
     */
    @Inject lateinit var settingsRepository: SessionStore

    /**
     * Built by the injected factory, so it must not be read before Hilt injects the fields; its
     * first read is in onCreate.
     */
    private val viewModel by viewModels<HomeViewModel> { factory }

    /**
     * Community selections go through the throttled wrapper instead of opening the dialog
     * directly. The dialog's completion lambda opens the community home for the same community.
     */
    private val evleVelCallback = throttled { community: Community ->
        EvleVelDialog.newInstance(
            community,
        ) {
            openCommunityHome(community)
        }.show(childFragmentManager)
    }
    /**
     * The selected tab index is passed unchanged to the auto-trial prompt.
     */
    private val tabSelectedCallback = throttled { tab: Int ->
        AutoTrialPromptDialog.create(
            requireContext(),
            tab,
        ).show(childFragmentManager)
    }

    private fun openSettings() {
        navigate(
            findNavController(),
            HomeFragmentDirections.settings(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on the fragment's own lifecycle scope rather than the view's, so loading starts
        // before any view exists and is not cancelled when the view is destroyed.
        lifecycleScope.launch {
            viewModel.loadSectionPage()
        }
    }

    override fun onResume() {
        super.onResume()

        // Captured before the reload so the check below uses the pre-load value. On a first resume
        // the page is null, nothing is logged here, and the loaded page is logged once ready. On
        // later resumes the existing page is logged now and the reloaded one is not.
        val currentPage = viewModel.state.currentPage
        currentPage?.let { logPage(it) }

        // Log the loaded page only if none was available before loading
        lifecycleScope.launch {
            val result = viewModel.loadSectionPage()
            // A failed load logs nothing.
            if (result is Outcome.Success) {
                val page = result.value
                runWhenReady {
                    if (currentPage == null) logPage(page)
                }
            }
        }

        refreshUpNext()
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // Skipped while the view model is loading, and on every resume after the flag has been
        // set.
        if (viewModel.isLoading || settingsRepository.hasRequestedNotificationsInitialPermissions) return

        // If the permission is already granted, no prompt is shown: the flag is recorded and the
        // user is refreshed.
        if (hasNotificationPermission(requireContext())) {
            settingsRepository.hasRequestedNotificationsInitialPermissions = true
            userRepository.get().refresh()
        } else {
            requestPermission(Manifest.permission.POST_NOTIFICATIONS) { granted: Boolean ->
                trackEventWithValues(
                    "Permission Updated",
                    "permission_type" to "notifications",
                    "screen_name" to "home",
                    "granted" to granted,
                )

                // The flag is set whether the user grants or denies, so a denial is not prompted
                // again on later resumes. Only a grant refreshes the user.
                settingsRepository.hasRequestedNotificationsInitialPermissions = true
                if (granted) userRepository.get().refresh()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored; any emission opens settings. These subscriptions are tied
        // to viewLifecycleOwner and are set up again each time the view is created.
        viewModel.showTabs.subscribe(viewLifecycleOwner) { _: Boolean -> openSettings() }
        viewModel.showDownloads.subscribe(viewLifecycleOwner) { show: Boolean -> openDownloads(show) }
        viewModel.deeplink.subscribe(viewLifecycleOwner) { deeplink: Deeplink -> handleDeeplink(deeplink) }
        viewModel.shareUrl.subscribe(viewLifecycleOwner) { url: String -> showShareQRCode(url) }
        viewModel.urlToOpen.subscribe(viewLifecycleOwner) { url: String -> openUrl(url) }
        viewModel.communitySelected.subscribe(viewLifecycleOwner) { community: Community -> onCommunitySelected(community) }
        viewModel.tabSelected.subscribe(viewLifecycleOwner) { index: Int -> onTabSelected(index) }
        viewModel.entryPoint.subscribe(viewLifecycleOwner) { entry ->
            PrayerEntryLauncher.start(
                hostActivity(),
                entry,
            )
        }
        // Launched on the view's lifecycle scope, so observing next-up is cancelled together with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeNextUp()
        }

        setResultListener("notifications_read_result") { _: Boolean ->
            lifecycleScope.launch {
                // Waits one second before forcing a reload once the notifications screen reports
                // its result. It runs on the fragment scope, so destroying the view does not
                // cancel it.
                delay(1000L)
                viewModel.reload(true)
            }
        }
        setResultListener("ACTION_SEARCH_DEEPLINK") { deeplink: Deeplink ->
            onSearchDeeplink(deeplink)
        }
        observeResult("add_intention_result") { intention: IntentionStory ->
            onIntentionAdded(intention)
        }
        observeResult("result_deleted_intention") { deleted: Boolean ->
            onIntentionDeletedResult(deleted)
        }
        // Starting a prayer closes any open intentions dialog.
        setResultListener("PRAYER_STARTED") { _: Boolean ->
            dismissIntentions()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // isLoading is checked only once, at launch; if loading is still in progress, the
            // wrapper load is skipped for this view creation.
            if (viewModel.isLoading) return@launch

            parcelvoyWrapper.load()
        }
    }

    private fun onSearchDeeplink(deeplink: Deeplink) {
        handleDeeplink(deeplink)
    }

    private fun onIntentionAdded(intention: IntentionStory) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshIntentions()
        }
    }

    private fun onIntentionDeletedResult(deleted: Boolean) {
        // Only a confirmed deletion triggers a forced refresh.
        if (deleted) {
            viewLifecycleOwner.lifecycleScope.launch {
                refresh(true)
            }
        }
    }

    private fun openDownloads(show: Boolean) {
        handleDeeplink(Deeplink.getDownloadsDeeplink())
    }

    private fun showShareQRCode(it: String) {
        ShareQRCodeDialog.newInstance(it).show(childFragmentManager)
    }

    private fun onCommunitySelected(community: Community) {
        evleVelCallback(community)
    }

    private fun onTabSelected(index: Int) {
        tabSelectedCallback(index)
    }

    override fun refreshUpNext() {
        runWhenReady {
            updateUpNextVisibility(viewModel.state.isUpNextShowing)
        }
    }

    private fun updateUpNextVisibility(show: Boolean) {
        if (show) showUpNext(false) else hideUpNext()
    }

    /**
     * Called from the Compose screen. It updates the view model and also applies the visibility
     * right away instead of waiting for the next refreshUpNext.
     */
    private fun onUpNextToggled(show: Boolean) {
        viewModel.onAction(HomeScreenAction.UpNextToggled(show))
        updateUpNextVisibility(show)
    }

    private fun openCommunityHome(community: Community) {
        val deeplink = Deeplink.getCommunityHomeDeeplink(
            if (viewModel.isCommunityEnabled) community.id.toString() else null,
        )
        handleDeeplink(deeplink)
    }

    @Composable
    override fun Compose() {
        HomeScreen(
            viewModel.state,
            viewModel.screenDelegate,
            viewModel::onAction,
            ::onUpNextToggled,
            Modifier,
        )
    }

    override fun onReset() {
        viewModel.onAction(HomeScreenAction.Reset)
    }

    override fun onDeeplink(deeplink: Deeplink) {
        runWhenReady {
            when (deeplink.route) {
                // If there is a response with at least one suggestion, the first one is selected
                // at index 0. If the response is null, or its suggestions are null or empty, the
                // up-next bar is shown instead.
                Route.NEXTUP -> {
                    val nextUpResponse = viewModel.state.nextUpResponse
                    val suggestion = nextUpResponse?.suggestions?.firstOrNull()

                    if (nextUpResponse == null || suggestion == null) {
                        viewModel.updateUpNextVisibility(true)
                    } else {
                        viewModel.selectSuggestion(0, suggestion)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return when (deeplink.route) {
            else -> false
        }
    }

    private fun dismissIntentions() {
        // The dialog is looked up by its class name as the tag. Nothing happens if no fragment has
        // that tag or it is not an IntentionsFragment.
        val dialog = childFragmentManager.findFragmentByTag(IntentionsFragment::class.java.name)
        if (dialog is IntentionsFragment) {
            // Allowing state loss lets the dismissal go through even after the fragment's state
            // has been saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun refresh(force: Boolean) {
        // Uses the fragment's lifecycle scope, so the refresh continues even if the view is
        // destroyed first.
        lifecycleScope.launch {
            viewModel.refresh(force)
        }
    }
}
