/*
 * Shows a group's notifications as a pull-to-refresh list backed by GroupNotificationsViewModel.
 * onCreate starts the first load and handles any deeplink passed in the navigation args, and
 * onResume refreshes the data each time the screen returns. Each observed LiveData change asks the
 * RecyclerView to rebuild its models. The build block reads the view model's current values to add
 * notification rows and then at most one status row. A tapped notification is acknowledged if
 * unread, then opened through its payload deeplink or, failing that, its post.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.notification.GroupNotification
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.ItemSpacingDecoration
import databinding.FragmentGroupNotificationsBinding
import zenvivia.ConnectionErrorModel
import epoxy.GroupNotificationModel_
import zenvivia.ListLoadingItemModel
import extensions.addBackPressedHandler
import extensions.applyDefaults
import extensions.goBack
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import extensions.onClick
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.whenReady
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.utilities.debounceValue

class GroupNotificationsFragment : BaseFragment(R.layout.fragment_group_notifications) {

    private val args: GroupNotificationsFragmentArgs by navArgs()

    private val binding by lazyViewLifecycle(FragmentGroupNotificationsBinding::bind)

    private val viewModel: GroupNotificationsViewModel by viewModels { viewModelFactory }

    /**
     * Group feed deeplinks return false here; every other deeplink is accepted.
     */
    override fun shouldHandleDeeplink(deeplink: Deeplink): Boolean {
        return !deeplink.isGroupFeedDeeplink
    }

    override fun handleBack() {
        goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // load runs once per fragment creation, while refreshData in onResume runs on every return
        // to the screen.
        viewModel.load()
        args.deeplink?.let(::handleDeeplink)
        addBackPressedHandler {
            // Unlike the back button below, this handler does not call navigateBack and returns
            // false.
            trackEventWithValues("Tapped Back", "screen" to "group_notifications")
            viewModel.onBackPressed()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.onClick {
            trackEventWithValues("Tapped Back", "screen" to "group_notifications")
            viewModel.onBackPressed()
            navigateBack()
        }

        binding.swipeRefresh.setOnRefreshListener {
            // A pull passes true, unlike the argument-less refresh in onResume.
            viewModel.refreshData(true)
        }

        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@GroupNotificationsFragment.context)
            addItemDecoration(ItemSpacingDecoration(requireContext()))
            addOnScrollListener(viewModel.controller)
            bindModels(this@GroupNotificationsFragment) {
                // Comparing with == true makes a null LiveData value count as false.
                val isEmpty = viewModel.isEmpty.value == true
                val isPaginating = viewModel.isLoadingMore.value == true
                viewModel.data.value?.let { data ->
                    data.forEach { notification ->
                        val model = GroupNotificationModel_()
                        // Notification ids serve as model ids, so rows are matched by notification
                        // across rebuilds.
                        model.id(notification.id)
                        model.notification(notification)
                        model.onNotificationClick { onNotificationClick(it) }
                        add(model)
                    }
                }

                // The error row wins over the loading row: with errorFetchingData true and an
                // empty list, only the error row is added. With no error, isEmpty true and
                // isLoadingMore false, the loading row is added instead.
                if (viewModel.errorFetchingData.value == true) {
                    val model = ConnectionErrorModel()
                    model.id("connection_error")
                    // The lambda given here forces a refresh, the same call the swipe gesture
                    // makes.
                    model.storedBibleTextSize {
                        viewModel.refreshData(true)
                    }
                    add(model)
                } else if (isEmpty && !isPaginating) {
                    val model = ListLoadingItemModel()
                    model.id("loading_item")
                    add(model)
                }
            }
        }
        binding.recyclerView.applyDefaults()

        // All four observers trigger the same rebuild, and the build reads current values, so the
        // order of emissions does not change the result.
        viewModel.data.observe(viewLifecycleOwner) {
            rebuildList()
        }

        // isLoading also drives the swipe spinner before the rebuild.
        viewModel.isLoading.observe(viewLifecycleOwner) { isRefreshing ->
            whenReady {
                binding.swipeRefresh.isRefreshing = isRefreshing
            }
            rebuildList()
        }

        viewModel.hasError.observe(viewLifecycleOwner) {
            rebuildList()
        }

        viewModel.isEmpty.observe(viewLifecycleOwner) {
            rebuildList()
        }

        trackEventWithValues("Viewed Screen", "screen" to "group_notifications")
    }

    private fun rebuildList() {
        whenReady { binding.recyclerView.requestModelBuild() }
    }

    /**
     * debounceValue wraps the navigation lambda, and toPost gets null as its second argument.
     */
    private val onPostClick: (Long) -> Unit = debounceValue(this) { postId ->
        findNavController().safeNavigate(NotificationNavDirections.toPost(postId, null))
    }

    private val onNotificationClick: (GroupNotification) -> Unit = debounceValue(this) { notification ->
        if (notification.acknowledgedAt == null) {
            viewModel.acknowledge(notification.id)
        }

        // A payload URL that Route.find resolves takes precedence. If payload or URL is null, or
        // no route matches, the post opens, and only when postId is not null.
        val deeplink = Route.find(notification.body.payload?.url)
        if (deeplink != null) {
            handleDeeplink(deeplink)
        } else {
            notification.postId?.let(onPostClick)
        }
    }
}
