/*
 * Shows the notification list as Epoxy models built from NotificationsViewModel's LiveData, with
 * swipe-to-refresh, retry on error and deeplink navigation on tap. The view model is started in
 * onCreate and refreshed on each onResume. onViewCreated wires the recycler and registers
 * observers that all funnel into scheduleModelRebuild, so the bindModels block re-reads loading,
 * refreshing, notifications and error. Either back path logs the tap, sets
 * "notifications_read_result" to true and calls clearAll. Tapping an item acknowledges it if
 * unread and routes to its payload URL.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import app.hallow.android.databinding.FragmentNotificationsBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.notification.Notification
import app.hallow.android.utilities.debounceValue
import base.SceneFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import app.hallow.android.utilities.EventLogger
import extensions.addBackPressedCallback
import extensions.applyDefaults
import extensions.dimensionRes
import extensions.navigateBack
import app.hallow.android.extensions.handleDeeplink
import extensions.postRebuild
import app.hallow.android.extensions.setFragmentResult
import adapters.setThrottledClickListener
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import items.ConnectionErrorModel_
import items.EmptyStateModel_
import items.LoadingItemModel_
import items.NotificationItemModel_
import notifications.NotificationsFragmentArgs
import notifications.NotificationsViewModel

class NotificationsFragment : SceneFragment(R.layout.fragment_notifications, SceneVisibility.VISIBLE) {

    private val args: NotificationsFragmentArgs by navArgs()

    private val binding: FragmentNotificationsBinding by lazyViewLifecycle { FragmentNotificationsBinding.bind(it) }

    private val viewModel: NotificationsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance rather than once per view, so recreating the view does
        // not start the view model again.
        viewModel.start()

        // A deeplink passed in the navigation arguments is forwarded as soon as the fragment is
        // created, before any view exists.
        args.deeplink?.let { handleDeeplink(it) }

        // Mirrors the back button handler below except for the final navigation step, so both
        // exits report the same result and call clearAll.
        addBackPressedCallback {
            EventLogger.log(this, "Tapped Back", "screen_name" to "notification_list_view")
            setFragmentResult("notifications_read_result", true)
            viewModel.clearAll()
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setThrottledClickListener {
            EventLogger.log(this, "Tapped Back", "screen_name" to "notification_list_view")
            setFragmentResult("notifications_read_result", true)
            viewModel.clearAll()
            finishBack()
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh(fromButton = true)
        }

        val container = binding.recyclerView
        // With no item animator, each rebuild swaps rows without change animations.
        container.itemAnimator = null
        container.layoutManager = LinearLayoutManager(context)
        container.setController(viewModel.controller())
        container.bindModels(this) {
            val isLoading = viewModel.loading.value == true
            // Separates a pull-to-refresh load from a plain load. For example, loading true with
            // refreshing true gives showRefreshState true, which suppresses the loading row below.
            val showRefreshState = isLoading && viewModel.refreshing.value == true
            val notifications = viewModel.notifications.value

            // A null or empty list falls through to the empty-state row, so that row also shows
            // while the first load is still in progress.
            if (!notifications.isNullOrEmpty()) {
                for (notification in notifications) {
                    add(
                        NotificationItemModel_().apply {
                            id(notification.id)
                            notification(notification)
                            onClick { onNotificationClick(it!!) }
                        }
                    )
                }
            } else {
                add(
                    EmptyStateModel_().apply {
                        id("no_notifications")
                        title(SpannableStringBuilder(getString(R.string.no_recent_notifications)))
                        textColor(requireContext().getColor(R.color.antarctica))
                        paddingTop(dimensionRes(R.dimen.spacing_m))
                        paddingBottom(dimensionRes(R.dimen.spacing_xxl))
                        paddingStart(dimensionRes(R.dimen.spacing_m))
                        paddingEnd(dimensionRes(R.dimen.spacing_l))
                        spanCount(1)
                    }
                )
            }

            // The error row takes precedence over the loading row, and at most one of the two is
            // appended after the list or empty state.
            if (viewModel.error.value == true) {
                add(
                    ConnectionErrorModel_().apply {
                        id("connection_error")
                        onRetry { viewModel.refresh(fromButton = true) }
                    }
                )
            } else if (isLoading && !showRefreshState) {
                add(
                    LoadingItemModel_().apply {
                        id("loading_item")
                    }
                )
            }
        }
        container.applyDefaults()

        viewModel.notifications.observe(viewLifecycleOwner) { scheduleModelRebuild() }
        viewModel.swipeRefreshing.observe(viewLifecycleOwner) {
            // The SwipeRefreshLayout spinner follows swipeRefreshing through the same posted path,
            // and the models are rebuilt as well.
            postRebuild { binding.swipeRefresh.isRefreshing = it }
            scheduleModelRebuild()
        }
        viewModel.flag.observe(viewLifecycleOwner) { scheduleModelRebuild() }
        viewModel.loading.observe(viewLifecycleOwner) { scheduleModelRebuild() }

        EventLogger.log(this, "Viewed Screen", "screen_name" to "notification_list_view")
    }

    /**
     * This screen declines deeplinks to the USERS route and accepts all others.
     */
    override fun shouldHandleDeeplink(deeplink: Deeplink): Boolean = (deeplink.route != Route.USERS)

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onResume() {
        super.onResume()

        // Reloads each time the screen returns to the foreground, using the default fromButton
        // value, whereas swipe and retry pass fromButton = true.
        viewModel.refresh()
    }

    /**
     * Every observer goes through here, and the build block reads the view model directly, so rows
     * always reflect current state rather than the value one observer received.
     */
    private fun scheduleModelRebuild() {
        postRebuild { binding.recyclerView.requestModelBuild() }
    }

    /**
     * Tap handling goes through debounceValue, bound to this fragment. The read result is set
     * before any navigation, so it holds whichever branch runs.
     */
    private val onNotificationClick = debounceValue<Notification>(this) { notification ->
        EventLogger.log(
            this,
            "Tapped Notification",
            "location" to "in_app",
            "notification_type" to notification.body.payload?.notificationType,
            "screen_name" to "notification_list_view"
        )
        setFragmentResult("notifications_read_result", true)

        // Only notifications with no acknowledgedAt are acknowledged, so tapping an already read
        // one does not call acknowledge again.
        if (notification.acknowledgedAt == null)
            viewModel.acknowledge(notification.id)

        // When Route.find returns null, the tap falls back to the community home deeplink.
        val parsedDeeplink = Route.find(notification.body.payload?.url)

        if (parsedDeeplink != null) {
            val deeplink = parsedDeeplink
            // The second argument is false only for the USERS route, matching the check in
            // shouldHandleDeeplink.
            handleDeeplink(deeplink, deeplink.route != Route.USERS)
        } else {
            handleDeeplink(Deeplink.getCommunityHomeDeeplink())
        }
    }

    companion object
}
