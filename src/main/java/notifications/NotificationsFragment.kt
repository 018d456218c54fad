/*
 * Shows the signed-in user's notifications as a paged list built from the view model's LiveData,
 * and turns taps into deeplink navigation. The view model starts loading in onCreate and refreshes
 * on every resume. Each observed LiveData change asks the recycler to rebuild its models while the
 * view is attached. Leaving the screen by back press or the action button sets a fragment result
 * and marks every notification read.
 */
package notifications

import app.hallow.android.extensions.addBackPressHandler
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.getDimensionPixels
import app.hallow.android.extensions.handleDeeplink
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached as runWhenAttached
import adapters.scrollToTopOnInsert
import app.hallow.android.extensions.setFragmentResult
import adapters.setOnSingleTapListener
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import app.hallow.android.databinding.FragmentNotificationsBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.notification.Notification
import app.hallow.android.utilities.debouncedValue
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import zenvivia.ConnectionErrorModel
import zenvivia.FeedLoadingModel
import zenvivia.LabelBodyMediumBindingModel
import zenvivia.NotificationItemBindingModel

class NotificationsFragment : InjectedBaseScene(R.layout.fragment_notifications,
    NavigationBarVisibility.VISIBLE) {
    companion object

    // region Properties
    private val binding by lazyViewLifecycle(FragmentNotificationsBinding::bind)
    private val viewModel: NotificationsViewModel by viewModels { providerFactory }

    /**
     * Runs through debouncedValue, so taps reach this body only as that helper allows. Every tap
     * logs an event and sets the read result before navigating.
     */
    private val onNotificationTapped = debouncedValue { notification: Notification ->
        val payload = notification.body.payload

        trackEventWithValues(
            "Tapped Notification",
            "location" to "in_app",
            "notification_type" to payload?.notificationType,
            "screen_name" to "notification_list_view"
        )

        setFragmentResult("notifications_read_result", true)

        // Only unread notifications, those with no acknowledgedAt, cause a repository call.
        if(notification.acknowledgedAt == null) {
            viewModel.markNotificationRead(notification.id)
        }

        // A payload URL that matches no route, or a missing payload, falls back to the community
        // home deeplink.
        val deeplink = Route.find(notification.body.payload?.url)

        if (deeplink != null) {
            // The second argument is false only for the users route, the same route that
            // canHandleDeeplink turns down.
            handleDeeplink(deeplink, deeplink.route != Route.USERS)
        } else {
            handleDeeplink(Deeplink.getCommunityHomeDeeplink())
        }
    }
    // endregion

    // region Callbacks
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.USERS
    }

    /**
     * Back presses from the handler in onCreate and from the action button both come through here,
     * so both log, set the result and mark everything read.
     */
    private fun onBackPressed(): Boolean {
        trackEventWithValues("Tapped Back", "screen_name" to "notification_list_view")
        setFragmentResult("notifications_read_result", true)

        viewModel.markAllRead()
        return false
    }

    override fun onSceneResumed() {
        resetScene()
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loads the first page once per fragment instance, before any view exists.
        viewModel.start()

        addBackPressHandler { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()

        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listen for events
        binding.actionButton.setOnSingleTapListener {
            // The action button does not go through the back press handler, so it calls
            // onBackPressed itself and then pops the scene.
            onBackPressed()
            popBackStack()
        }
        binding.refreshLayout.setOnRefreshListener { requestRefresh() }

        // Setup recycler
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The view model's scroll listener asks for the next page, keyed on the last loaded
        // notification id. It is switched off once a page comes back empty.
        binding.recyclerView.addOnScrollListener(viewModel.pagingState)

        binding.recyclerView.bindModels(this) {
            // LiveData values that are still null count as false, so nothing shows as loading or
            // finished before the first response.
            val isLoading = viewModel.isLoading.value == true
            val isLastPageEmpty = viewModel.isLastPageEmpty.value == true
            val data = viewModel.data.value

            // A null or empty list gets one centred label row in place of items. For example, an
            // empty list after a failed load shows the label followed by the connection error row.
            if(!data.isNullOrEmpty()) {
                data.forEach { notification ->
                    add(NotificationItemBindingModel().apply {
                        id(notification.id)
                        this.setNotification(notification)

                        setOnClick { clicked -> dispatchNotificationClick(clicked as Notification) }
                    })
                }
            } else {
                add(LabelBodyMediumBindingModel().apply {
                    id("no_notifications")
                    setSpannedLabel(SpannableStringBuilder(getString(R.string.empty_notifications_message)))

                    setTextColor(requireContext().getColor(R.color.neutralsMedium))
                    setPaddingStart(getDimensionPixels(R.dimen.padding_32))
                    setPaddingTop(getDimensionPixels(R.dimen.padding_80))
                    setPaddingEnd(getDimensionPixels(R.dimen.padding_32))
                    setPaddingBottom(getDimensionPixels(R.dimen.padding_50))
                    setGravity(Gravity.CENTER_HORIZONTAL)
                })
            }

            // The error row wins over the loading row. The loading row appears only while a
            // request is running and the last page was not empty.
            if (viewModel.failed.value == true) {
                add(ConnectionErrorModel().apply {
                    id("connection_error")
                    storedBibleTextSize { viewModel.refreshData(true) }
                })
            } else if(isLoading && !isLastPageEmpty) {
                add(FeedLoadingModel().apply {
                    id("loading_item")
                })
            }
        }

        // Scroll to top on data insert
        binding.recyclerView.scrollToTopOnInsert()

        // Subscribe to events
        viewModel.data.observe(viewLifecycleOwner, ::reloadOnListChange)
        // Besides rebuilding the list, this observer drives the pull-to-refresh spinner.
        viewModel.loading.observe(viewLifecycleOwner, ::onUnreadCountChanged)
        viewModel.isListEmpty.observe(viewLifecycleOwner, ::reloadOnNotificationsChange)
        viewModel.isLoading.observe(viewLifecycleOwner, ::reloadOnReadChange)

        this.trackEventWithValues("Viewed Screen", "screen_name" to "notification_list_view")
    }
    // endregion

    // region Business Logic
    private fun dispatchNotificationClick(notification: Notification) {
        onNotificationTapped(notification)
    }

    private fun requestRefresh() {
        // Passes true, as the error row does, while onResume calls refreshData with no argument.
        viewModel.refreshData(true)
    }

    private fun scrollListToTop() {
        // Only rebuilds the recycler's models. Any scroll to the top comes from
        // scrollToTopOnInsert.
        binding.recyclerView.requestModelBuild()
    }
    // endregion

    // region Data Binding
    private fun onUnreadCountChanged(refreshing: Boolean) {
        runWhenAttached {
            binding.refreshLayout.isRefreshing = refreshing
        }
        reloadNotifications()
    }

    private fun reloadOnListChange(data: List<Notification>?) {
        reloadNotifications()
    }

    private fun reloadOnNotificationsChange(isListEmpty: Boolean) {
        reloadNotifications()
    }

    private fun reloadOnReadChange(isLoading: Boolean) {
        reloadNotifications()
    }

    private fun reloadNotifications() {
        // Skipped when the view is not attached, since observers can fire while the binding is
        // unavailable.
        runWhenAttached {
            scrollListToTop()
        }
    }
    // endregion
}
