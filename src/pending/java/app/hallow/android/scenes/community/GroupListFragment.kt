/*
 * Shows the user's groups as an Epoxy list and tints the toolbar to match the list state, both
 * driven by GroupsViewModel. The list has four possible states: loading shimmer, connection error,
 * empty, or the groups. Every LiveData change, resume and reselect calls refreshToolbar, which
 * also asks the list to rebuild its models. Deeplinks from the navigation arguments are handled
 * after a delay. A numeric deeplink whose group is not loaded yet is parked in the view model
 * until the data observer finds it and consumes it.
 */
package app.hallow.android.scenes.community

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupListBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import zenvivia.ConnectionErrorModel
import zenvivia.DividerModel
import app.hallow.android.epoxy.EmptyGroupsModel
import app.hallow.android.epoxy.GlobalDirections
import app.hallow.android.epoxy.GroupItemModel
import app.hallow.android.extensions.colorRes
import app.hallow.android.extensions.isDarkColor
import adapters.listenForResults
import app.hallow.android.extensions.onClick
import adapters.runSafely
import adapters.setLightStatusBar
import adapters.setVisible
import adapters.trackEvent
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.models.Group
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.GroupListOptionsDialog
import app.hallow.android.ui.GroupsShimmerModel
import app.hallow.android.utilities.runDelayed

class GroupListFragment: BaseFragment(R.layout.fragment_group_list) {
    private val binding by lazyViewLifecycle(FragmentGroupListBinding::bind)
    private val args by navArgs<GroupListFragmentArgs>()
    private val groupsViewModel by viewModels<GroupsViewModel>()

    /**
     * Each colour is lazy, so the context is only read on first use, while the fragment is
     * attached.
     */
    private val lightColor by lazy {
        colorRes(R.color.white)
    }

    private val darkColor by lazy {
        requireContext().getColor(R.color.textLight)
    }

    private val emptyColor by lazy {
        requireContext().getColor(R.color.groupsEmpty)
    }

    private val defaultColor by lazy {
        requireContext().getColor(R.color.colorPrimary)
    }

    /**
     * Used by the empty state. Unlike requestCreateGroup, this is not wrapped in runSafely, and it
     * tracks the tap with the "group_list_empty" screen value.
     */
    private fun openCreateGroup() {
        val action = GlobalDirections.createGroup(false)
        findNavController().navigate(action)

        trackEventWithValues("Tapped Create Group", "screen" to "group_list_empty")
    }

    /**
     * Callers do their own event tracking; this only navigates, and runSafely guards the
     * navigation.
     */
    private fun requestCreateGroup() {
        runSafely {
            val action = GlobalDirections.createGroup(false)
            findNavController().navigate(action)
        }
    }

    /**
     * A null code opens the join screen without a code; deeplinks pass theirs through.
     */
    private fun joinGroupByCode(code: String? = null) {
        runSafely {
            val action = GroupListFragmentDirections.joinGroup(code)
            findNavController().navigate(action)
        }
    }

    private fun showGroupOptionsDialog() {
        val dialog = GroupListOptionsDialog()

        // The dialog's observers are bound to viewLifecycleOwner, so they stop when the fragment's
        // view is destroyed.
        dialog.createGroupEvents.observe(viewLifecycleOwner) {
            trackEventWithValues("Tapped Create Group", "screen" to "group_list")
            requestCreateGroup()
        }

        dialog.joinGroupEvents.observe(viewLifecycleOwner) {
            trackEventWithValues("Tapped Join Group", "screen" to "group_list")
            joinGroupByCode()
        }

        dialog.show(childFragmentManager)
    }

    /**
     * Example: with no groups, the background is groupsEmpty and the colour is forced to count as
     * dark, so the plus button is tinted white and the title is hidden. Otherwise colorPrimary's
     * darkness picks a white or textLight tint.
     */
    private fun refreshToolbar() {
        runSafely {
            val isEmpty = groupsViewModel.isEmpty
            val color = if (isEmpty) emptyColor else defaultColor
            val isDarkColor = if (isEmpty) true else color.isDarkColor
            val titleColor = if (isDarkColor) lightColor else darkColor

            binding.toolbar.setBackgroundColor(color)
            binding.toolbarTitle.setVisible(!isEmpty)
            binding.addButton.apply {
                imageTintList = ColorStateList.valueOf(titleColor)
            }

            setLightStatusBar(isDarkColor)
            // The model builder reads view model state directly, so the list must be rebuilt here
            // to reflect the new state.
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun openGroup(group: Group, deeplink: Deeplink? = null) {
        runSafely {
            val action = GroupListFragmentDirections.openGroup(group, deeplink)
            findNavController().navigate(action)
        }
    }

    /**
     * Examples: "42" opens group 42, "create" opens group creation, "join" uses the second value
     * as the join code, and any other text such as "ABC123" is treated as a join code itself. A
     * null or blank first value is ignored.
     */
    override fun handleDeeplink(deeplink: Deeplink) {
        val value = deeplink.firstValue
        if (value.isNullOrBlank()) return

        when {
            TextUtils.isDigitsOnly(value) -> openGroupFromDeeplink(deeplink)
            value == "create" -> requestCreateGroup()
            value == "join" -> joinGroupByCode(deeplink.secondValue)
            else -> joinGroupByCode(value)
        }
    }

    override fun isNotGroupsRoute(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.GROUPS
    }

    override fun onReselect() {
        refreshToolbar()
    }

    /**
     * Looks the id up in the currently loaded groups. If the data is not loaded yet or holds no
     * matching group, the deeplink is stored for the data observer in onViewCreated to handle.
     */
    fun openGroupFromDeeplink(deeplink: Deeplink) {
        runSafely {
            val group = groupsViewModel.data.value?.find { it.id == deeplink.firstValueAsInt }
            if (group == null) {
                // Kept until the groups are loaded
                groupsViewModel.deeplink = deeplink
            } else {
                openGroup(group, deeplink)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deeplink = args.deeplink
        if (deeplink != null) {
            // The argument deeplink is handled 500 ms after onCreate rather than immediately.
            runDelayed(500L) {
                handleDeeplink(deeplink)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Data is reloaded on every resume, and the toolbar is first refreshed from whatever state
        // is current.
        groupsViewModel.refreshData()
        refreshToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.onClick {
            goBack()
        }

        binding.addButton.onClick {
            trackEvent("Tapped Groups Plus Button")
            showGroupOptionsDialog()
        }

        binding.recyclerView.bindModels(this) {
            // The order of branches sets priority: shimmer wins over a connection error, and an
            // error wins over the empty state.
            when {
                groupsViewModel.isShowingShimmer -> {
                    add(GroupsShimmerModel().id("groups_shimmer"))
                }
                groupsViewModel.hasConnectionError -> {
                    add(
                        ConnectionErrorModel()
                            .id("connection_error")
                            .onRetryClick {
                                groupsViewModel.refreshData(true)
                            }
                            .retryVisible(false)
                    )
                }
                groupsViewModel.isEmpty -> {
                    add(
                        EmptyGroupsModel()
                            .id("empty")
                            .height(binding.recyclerView.measuredHeight - binding.recyclerView.paddingBottom)
                            .onRetryClick {
                                openCreateGroup()
                            }
                            .onJoinClick {
                                joinGroupByCode()
                                trackEvent("Join Group Tapped")
                            }
                    )
                }
                else -> {
                    // A top divider comes first, then each group is followed by its own divider.
                    // For example, group 7 gets the ids 7 and "7_divider", so model ids stay
                    // unique.
                    add(
                        DividerModel()
                            .id("top_divider")
                            .paddingTop(0)
                            .paddingBottom(0)
                    )

                    groupsViewModel.data.value?.forEach { group ->
                        add(
                            GroupItemModel()
                                .id(group.id)
                                .name(group.name)
                                .images(group.getImages(groupsViewModel.user?.id))
                                .usersCount(group.usersCount)
                                .unreadCount(group.unreadCount)
                                .onClick {
                                    openGroup(group)
                                }
                        )

                        add(
                            DividerModel()
                                .id("${group.id}_divider")
                                .paddingTop(0)
                                .paddingBottom(0)
                        )
                    }
                }
            }
        }

        // Loading and error changes have no payload use; they only trigger a toolbar refresh and
        // list rebuild.
        groupsViewModel.isLoading.observe(viewLifecycleOwner) {
            refreshToolbar()
        }

        groupsViewModel.errorFetchingData.observe(viewLifecycleOwner) {
            refreshToolbar()
        }

        groupsViewModel.data.observe(viewLifecycleOwner) { groups ->
            refreshToolbar()

            // Open the group of a pending deeplink once the groups arrive
            groupsViewModel.deeplink?.let { deeplink ->
                val firstValueAsInt = deeplink.firstValueAsInt
                // A pending deeplink is cleared after the first data delivery, whether or not a
                // group matched, so an unknown id is dropped and not retried.
                groups.find { it.id == firstValueAsInt }?.let { group ->
                    openGroup(group, deeplink)
                }

                groupsViewModel.deeplink = null
            }
        }

        // A group returned under "ACTION_ADD_GROUP" is opened directly.
        listenForResults<Group>("ACTION_ADD_GROUP") { group ->
            openGroup(group)
        }
    }
}
