/*
 * Runs a community landing screen with two lists: a parish or waitlist carousel backed by
 * ParishViewModel, and a groups list backed by GroupsViewModel. Both view models are refreshed on
 * create and on every resume. Changes to their loading, error and data LiveData all call
 * updateViews, which recolors the screen, toggles toolbar items and overlays by membership and
 * lock state, and asks both lists to rebuild. Each bindModels block reads view model state at
 * build time to pick its rows. Incoming deeplinks go to parish or groups screens for parish
 * members, and to group, create or join flows for everyone else; a group link that arrives before
 * its group is loaded is kept as pending and replayed when group data arrives.
 */
package app.hallow.android.scenes.community

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.databinding.FragmentCommunityLandingPageBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.getColorCompat
import app.hallow.android.extensions.getColorFromAttr
import app.hallow.android.extensions.onFragmentResult
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.safeRun
import app.hallow.android.extensions.setLightSystemBars
import app.hallow.android.extensions.shareText
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.models.Group
import app.hallow.android.models.Parish
import app.hallow.android.models.section.SectionItem
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.CommunityLandingListener
import app.hallow.android.ui.CarouselIndicatorDecoration
import app.hallow.android.ui.GroupListOptionsDialog
import app.hallow.android.ui.loadingShimmer
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttleValue
import generated.AuthenticationDirections
import generated.CreateGroupDirections
import generated.GroupsDirections
import generated.connectionError
import generated.divider
import generated.groupItem
import generated.groupsEmpty
import generated.parishConnectionError
import generated.parishItem
import generated.waitlistItem
import utils.isLightColor
import utils.isNumeric
import adapters.trackEventWithValues
import utils.logSimpleEvent
import adapters.safeNavigate
import adapters.setDebouncedClickListener
import utils.requireAuthentication
import utils.scrollToTop
import utils.setVisibleOrGone
import utils.setVisibleOrInvisible
import adapters.EpoxyRecyclerViewUtils.bindModels
import viewmodels.GroupsViewModel
import viewmodels.ParishViewModel

/**
 * Implementing CommunityLandingListener lets a host refresh the UI, scroll the list to the top, or
 * forward section item clicks to this fragment.
 */
class CommunityLandingPageFragment : BaseFragment(R.layout.fragment_community_landing_page),
    CommunityLandingListener {

    /**
     * Built from the fragment's root view with FragmentCommunityLandingPageBinding::bind.
     */
    private val binding by lazyViewLifecycle(FragmentCommunityLandingPageBinding::bind)

    /**
     * Both view models are scoped to this fragment and created through the inherited
     * viewModelFactory.
     */
    private val parishViewModel by viewModels<ParishViewModel> { viewModelFactory }
    private val groupsViewModel by viewModels<GroupsViewModel> { viewModelFactory }

    /**
     * Colors resolve lazily on first use in updateViews, after the fragment is attached.
     */
    private val blackColor by lazy { getColorCompat(R.color.black) }

    private val onBackgroundColor by lazy { getColorFromAttr(R.attr.colorOnBackground) }
    /**
     * Used as the root background when the empty group list view is shown; backgroundColor is used
     * otherwise.
     */
    private val groupListColor by lazy { getColorFromAttr(R.attr.colorGroupList) }
    private val backgroundColor by lazy { getColorFromAttr(R.attr.colorBackground) }

    /**
     * Wrapped with throttleValue. A null parish, or one without a parsedDeeplink, is ignored.
     */
    private val parishClickListener = throttleValue(this) { parish: Parish? ->
        parish?.parsedDeeplink?.let { parishDeeplink ->
            handleDeeplink(parishDeeplink)
        }
    }

    /**
     * Navigation to the waitlist is passed to requireAuthentication with browsable = true, so it
     * only runs through that check.
     */
    private val loginAction = throttleAction(this) {
        requireAuthentication(browsable = true) {
            findNavController().safeNavigate(
                CommunityLandingPageFragmentDirections.actionToWaitlist()
            )
        }
    }

    override fun updateUi() {
        updateViews()
    }

    override fun scrollListToTop() {
        binding.recyclerView.scrollToTop()
    }

    override fun onSectionItemClick(sectionItem: SectionItem) {
        // sectionItemHandler is inherited from BaseFragment.
        sectionItemHandler.handle(sectionItem)
    }

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEventWithValues("Viewed Screen", "screen_name" to "waitlist_landing")
        // Data is also refreshed in onResume, so it is requested again each time the screen
        // returns to the foreground.
        parishViewModel.refreshData()
        groupsViewModel.refreshData()
    }

    override fun onResume() {
        super.onResume()
        parishViewModel.refreshData()
        groupsViewModel.refreshData()

        // Applies the current state even when no LiveData emits after resuming.
        updateViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.groupsIcon.setDebouncedClickListener { openGroupsDeeplink() }
        binding.groupListContainer.setOnClickListener { v -> joinParishWaitlist(v) }
        binding.addButton.setDebouncedClickListener {
            logSimpleEvent("Tapped Groups Plus Button")
            showGroupListOptions()
        }

        // region GroupList

        binding.recyclerView.bindModels(this) {
            // The branch order sets priority: fetching, then error, then empty, then the list.
            // While a retry is fetching, the shimmer shows even if the last attempt failed.
            if (groupsViewModel.isFetching()) {
                loadingShimmer {
                    id("groups_shimmer")
                }
            } else if (groupsViewModel.hasError()) {
                connectionError {
                    id("connection_error")
                    onRetry {
                        groupsViewModel.refreshData(true)
                    }
                    isFullScreen(false)
                }
            } else if (groupsViewModel.isEmpty()) {
                groupsEmpty {
                    id("empty")
                    // Fills the visible list area. For example, a measured height of 1200 with
                    // bottom padding 100 gives 1100; before layout the measured height is 0.
                    height(binding.recyclerView.measuredHeight - binding.recyclerView.paddingBottom)
                    onCreateClick { _ -> openCreateGroup() }
                    onJoinClick { _ ->
                        openJoinFlow()
                        logSimpleEvent("Join Group Tapped")
                    }
                }
            } else {
                // The list is a top divider followed by each group and its own divider, so n
                // groups give 2n + 1 rows.
                divider {
                    id("top_divider")
                    startMargin(0)
                    endMargin(0)
                }
                groupsViewModel.data.value?.onEach { group ->
                    groupItem {
                        // Group rows use the numeric group id and dividers use "<id>_divider",
                        // which keeps the two id kinds apart.
                        id(group.id.toLong())
                        name(group.name)
                        // getImages receives the current user's id, which may be null.
                        images(group.getImages(groupsViewModel.user?.id))
                        usersCount(group.usersCount)
                        unreadCount(group.unreadCount)
                        onClick { _ ->
                            openGroupDeeplink(group)
                        }
                    }

                    divider {
                        id("${group.id}_divider")
                        startMargin(0)
                        endMargin(0)
                    }
                }
            }
        }

        // endregion

        // region WaitList

        val carouselDecoration = CarouselIndicatorDecoration(
            backgroundColor = getColorFromAttr(R.attr.colorOnBackground),
            separatorColor = getColorFromAttr(R.attr.colorOnBackgroundSubdued),
        )

        binding.carouselView.bindModels(this) {
            if (parishViewModel.hasError()) {
                binding.carouselView.removeItemDecoration(carouselDecoration)
                parishConnectionError {
                    id("connection_error")
                    onRetry {
                        parishViewModel.refreshData(true)
                    }
                }
            } else if (parishViewModel.isWaiting()) {
                binding.carouselView.removeItemDecoration(carouselDecoration)
                // Removing before adding stops repeated builds from stacking duplicate indicators.
                binding.carouselView.addItemDecoration(carouselDecoration)
                // Each entry is a triple: first is the position and part of the model id, second
                // the title, third the description.
                parishViewModel.getWaitingList().forEach { entry ->
                    waitlistItem {
                        id("waiting_item_${entry.first}")
                        position(entry.first)
                        title(entry.second)
                        description(entry.third)
                    }
                }
            } else {
                binding.carouselView.removeItemDecoration(carouselDecoration)
                // Parish may be null here, and the model id then contains "null". The id includes
                // the parish id and deeplink, so a change in either gives a new model.
                val parish = parishViewModel.data.value
                parishItem {
                    id("parish_item_${parish?.id}_${parish?.deeplink}}")
                    item(parish)
                    onParishClick(parishClickListener)
                    // Uses the parish captured when the model was built, not the current LiveData
                    // value.
                    onOpenClick { parishClickListener(parish) }
                    onInviteClick {
                        this@CommunityLandingPageFragment.trackEventWithValues(
                            "Tapped Invite Friends to Parish",
                            "source" to "parishes",
                        )
                        // The shared link is built from parish?.id, so it can be built with a null
                        // id.
                        this@CommunityLandingPageFragment.shareText(
                            text = Deeplink.getParishDeeplink(parish?.id).fullUri.toString()
                        )
                    }
                }
            }
        }

        // Both overlays give their try and login buttons the same actions.
        binding.overlayParish.tryHallowButton.setDebouncedClickListener { tryHallowPlus() }
        binding.overlayGroups.tryHallowButton.setDebouncedClickListener { tryHallowPlus() }

        binding.overlayParish.loginButton.setDebouncedClickListener { openAccountAuthentication() }
        binding.overlayGroups.loginButton.setDebouncedClickListener { openAccountAuthentication() }

        // endregion

        // region Observers

        parishViewModel.isLoading.observe(viewLifecycleOwner) { updateViews() }
        // Every state change of either view model goes through updateViews, which rebuilds both
        // lists.
        parishViewModel.errorFetchingData.observe(viewLifecycleOwner) { updateViews() }
        parishViewModel.data.observe(viewLifecycleOwner) { updateViews() }
        groupsViewModel.isLoading.observe(viewLifecycleOwner) { updateViews() }
        groupsViewModel.errorFetchingData.observe(viewLifecycleOwner) { updateViews() }
        groupsViewModel.data.observe(viewLifecycleOwner) { groups ->
            updateViews()
            // A pending deeplink is matched by its first value as an int against the new group
            // ids. It is cleared whether or not a match is found, so a link with no match is
            // dropped.
            groupsViewModel.getPendingDeeplink()?.let { deeplink ->
                val groupId = deeplink.firstValueAsInt
                groups.firstOrNull { group -> group.id == groupId }?.let { group ->
                    openGroupDeeplink(group, deeplink)
                }
                groupsViewModel.setPendingDeeplink(null)
            }
        }

        // endregion

        onFragmentResult("ACTION_ADD_GROUP") { group: Group ->
            if (!parishViewModel.isParishMember()) {
                // A group returned from the add flow is opened only for users who are not parish
                // members.
                openGroupDeeplink(group)
            }
        }
    }

    // endregion

    fun openGroupFromDeeplink(deeplink: Deeplink) {
        // If a loaded group matches the link's first value, it opens. Otherwise, when data is not
        // loaded yet or has no match, the link is stored as pending for the next groups emission.
        safeRun {
            groupsViewModel
                .data
                .value
                ?.firstOrNull { group -> group.id == deeplink.firstValueAsInt }
                ?.let { group -> openGroupDeeplink(group, deeplink) }
                ?: run { groupsViewModel.setPendingDeeplink(deeplink) }
        }
    }

    override fun onDeeplink(deeplink: Deeplink) {
        // Members get parish and groups routes. A PARISH link whose first value does not parse as
        // a Long returns without action, and other routes are ignored.
        if (parishViewModel.isParishMember()) {
            when (deeplink.route) {
                Route.PARISH -> openParishDeeplink(deeplink.firstValueAsLong ?: return)
                Route.GROUPS -> openGroupsDeeplink(deeplink)
                else -> Unit
            }
        } else {
            // For non-members the first value picks the flow: "42" looks up group 42, "create"
            // starts creation, "join" uses the second value as the invite code, and any other text
            // such as "ABC" is itself treated as the invite code.
            val firstValue = deeplink.firstValue
            if (firstValue.isNullOrBlank()) return
            when {
                isNumeric(firstValue) -> openGroupFromDeeplink(deeplink)
                firstValue == "create" -> openCreateGroupFlow()
                firstValue == "join" -> openJoinFlow(deeplink.secondValue)
                else -> openJoinFlow(firstValue)
            }
        }
    }

    /**
     * Used by the empty-state create button. Its event is tagged with screen group_list_empty and
     * sent after navigating.
     */
    private fun openCreateGroup() {
        val directions = CreateGroupDirections.actionToCreateGroup(false)
        findNavController().navigate(directions)
        trackEventWithValues("Tapped Create Group", "screen" to "group_list_empty")
    }

    /**
     * Used by the options dialog and by create deeplinks; it sends no event of its own.
     */
    private fun openCreateGroupFlow() {
        safeRun {
            val directions = CreateGroupDirections.actionToCreateGroup(false)
            findNavController().navigate(directions)
        }
    }

    /**
     * Called with no deeplink from the toolbar icon, and with the incoming link from onDeeplink.
     */
    private fun openGroupsDeeplink(deeplink: Deeplink? = null) {
        val directions = GroupsDirections.actionToGroups(deeplink)
        findNavController().safeNavigate(directions)
    }

    /**
     * A null inviteCode opens the join screen without a code.
     */
    private fun openJoinFlow(
        inviteCode: String? = null,
    ) {
        safeRun {
            val directions = CommunityLandingPageFragmentDirections.actionToJoinGroup(inviteCode)
            findNavController().navigate(directions)
        }
    }

    private fun openAccountAuthentication() {
        trackEventWithValues(
            "Tapped Account Authentication",
            "screen_name" to parishViewModel.screenName,
        )
        val direction = AuthenticationDirections.actionToAuthentication()
        findNavController().safeNavigate(direction)
    }

    /**
     * Observers are bound to this fragment's viewLifecycleOwner rather than the dialog's, and each
     * call registers a new pair on a new dialog.
     */
    private fun showGroupListOptions() {
        GroupListOptionsDialog().apply {
            createGroupClicked.observe(this@CommunityLandingPageFragment.viewLifecycleOwner) {
                this@CommunityLandingPageFragment.trackEventWithValues(
                    "Tapped Create Group",
                    "screen" to "group_list",
                )
                openCreateGroupFlow()
            }
            joinGroupClicked.observe(this@CommunityLandingPageFragment.viewLifecycleOwner) {
                this@CommunityLandingPageFragment.trackEventWithValues(
                    "Tapped Join Group",
                    "screen" to "group_list",
                )
                openJoinFlow()
            }
        }.show(childFragmentManager)
    }

    private fun joinParishWaitlist(view: View?) {
        trackEventWithValues(
            "Tapped Join Parish Waitlist",
            "source" to "waitlist_landing",
        )
        // The throttled loginAction does the authentication check and the waitlist navigation.
        loginAction()
    }

    private fun updateViews() {
        safeRun {
            // The empty group list view applies only to non-members whose group list is empty and
            // loaded without error.
            val showGroupListView = !parishViewModel.isParishMember() && groupsViewModel.isEmpty() && !groupsViewModel.hasError()
            val color = if (showGroupListView) groupListColor else backgroundColor

            // Text tint follows background lightness only when locked and not in the group list
            // view. For example, a locked member on a light background gets black content; every
            // other case gets black content directly.
            val showBlackContent = if (parishViewModel.isLocked() && !showGroupListView) {
                isLightColor(color)
            } else {
                true
            }

            // Plus button
            binding.addButton.setVisibleOrGone(parishViewModel.isParishMember())
            binding.addButton.setImageTintList(
                ColorStateList.valueOf(if (showBlackContent) blackColor else onBackgroundColor),
            )
            // Light system bars are used only for non-members with black content.
            setLightSystemBars(!parishViewModel.isParishMember() && showBlackContent)

            binding.rootLayout.setBackgroundColor(color)

            // Group button
            binding.groupsIcon.setVisibleOrGone(!parishViewModel.isParishMember() || !parishViewModel.isLocked())
            // Toolbar
            binding.setToolbarGroupsIcon(parishViewModel.isParishMember())
            binding.toolbarTitle.setVisibleOrInvisible(parishViewModel.isParishMember() || !groupsViewModel.isEmpty())
            binding.setToolbarDivider(parishViewModel.isParishMember() && parishViewModel.isWaiting())

            // Overlays
            binding.overlayParish.root.setVisibleOrGone(!parishViewModel.isParishMember() || parishViewModel.isLocked())
            binding.overlayGroups.root.setVisibleOrGone(parishViewModel.isParishMember() || parishViewModel.isLocked())

            // Rebuilding makes both bindModels blocks re-read the view model state that was just
            // applied.
            binding.carouselView.requestModelBuild()
            binding.recyclerView.requestModelBuild()
        }
    }

    private fun tryHallowPlus() {
        trackEventWithValues(
            "Tapped Try HallowPlus",
            "screen_name" to parishViewModel.screenName,
        )
        // subscriptionCoordinator is inherited. The event is logged before the paywall opens.
        subscriptionCoordinator.get().showPaywall(this)
    }

    private fun openGroupDeeplink(
        group: Group,
        deeplink: Deeplink? = null,
    ) {
        safeRun {
            // The optional deeplink is passed to the group screen, so pending or incoming links
            // can carry extra values into it.
            val directions = CommunityLandingPageFragmentDirections.actionToGroup(group, deeplink)
            findNavController().navigate(directions)
        }
    }

    private fun openParishDeeplink(
        id: Long,
    ) {
        safeRun {
            val directions = CommunityLandingPageFragmentDirections.actionToParish(id)
            findNavController().navigate(directions)
        }
    }
}
