/*
 * Shows a community group's settings as a list of rows that is rebuilt from the view model's group
 * data. The fragment loads the group from its navigation arguments once in onCreate and refreshes
 * it on every resume. Each change to the data, and each toggle, permission result or dismissal,
 * requests a fresh build of the rows. Admins get admin-tools and delete rows; everyone else gets a
 * leave row. Both delete and leave go through a confirmation and then pop back past the group
 * screen.
 */
package app.hallow.android.scenes.community

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentGroupSettingsBinding
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.ui.PermissionPrimerDialog
import items.actionItem
import items.dividerItem
import items.sectionTitleItem
import items.toggleItem
import utilities.confirm
import app.hallow.android.extensions.getDimensionPixels
import adapters.dpToPx
import utilities.hasNotificationsPermission
import app.hallow.android.extensions.hideSoftKeyboard
import utilities.ifAdded
import adapters.safeNavigate
import utilities.observe
import utilities.startObserving
import utilities.stopObserving
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.utilities.debounceValue

class GroupSettingsFragment : BaseFragment(R.layout.fragment_group_settings) {
    /**
     * Bound to the view lifecycle, so it must only be read between onViewCreated and the view's
     * destruction.
     */
    private val binding by lazyViewLifecycle(FragmentGroupSettingsBinding::bind)

    private val viewModel: GroupSettingsViewModel by viewModels { viewModelFactory }
    private val args: GroupSettingsFragmentArgs by navArgs()

    override fun onNavigateUp() {
        hideSoftKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so a view recreated from the back stack does not log
        // the view or reload the group again.
        trackEventWithValues("Viewed Group Settings", "group" to args.group.id)
        viewModel.load(args.group)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopObserving()
    }

    override fun onResume() {
        super.onResume()
        // The data is refreshed before observation starts, so returning to the screen does not
        // keep showing values changed elsewhere.
        viewModel.refreshData()
        startObserving()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val redBackground = requireContext().getColor(R.color.errorRedBackground)
        val checkedColor = requireContext().getColor(R.color.gray_100)
        val context = requireContext()
        // Start inset of the dividers between rows
        val dividerInset = dpToPx(74, context).toInt()

        binding.toolbar.setOnBackClick { navigateBack() }

        // Without an item animator, each rebuild swaps the rows in place rather than animating
        // every changed toggle.
        binding.recyclerView.itemAnimator = null
        // The builder runs again on each requestModelBuild, so every row below reads the view
        // model's current state at build time.
        binding.recyclerView.bindModels(this) {
            sectionTitleItem {
                id("title_my_group_settings")
                title(SpannableStringBuilder(getString(R.string.group_settings_title)))
                paddingTop(getDimensionPixels(R.dimen.padding_2x))
                paddingBottom(getDimensionPixels(R.dimen.padding_2))
                paddingStart(getDimensionPixels(R.dimen.padding_2x))
                paddingEnd(getDimensionPixels(R.dimen.padding_1_and_half))
            }
            dividerItem {
                id("top_divider")
                top(getDimensionPixels(R.dimen.padding_2x))
                start(0)
                bottom(getDimensionPixels(R.dimen.padding_2x))
                end(0)
            }

            // Until the group data arrives, only the title and top divider are built; the data
            // observer then triggers the full list.
            val group = viewModel.data.value ?: return@bindModels
            toggleItem {
                id("notifications-item")
                checked(true)
                enabled(!viewModel.isNotificationsOn())
                background(checkedColor)
                icon(R.drawable.ic_notifications_active)
                title(R.string.Notifications)
                subtitle(R.string.get_notified_you_get_closer_to_grow_in_your_community)
                onChange {
                    // Passes the view model's current notification state, not a value from the
                    // toggle widget.
                    onNotificationsToggled(viewModel.isNotificationsOn())
                }
            }
            dividerItem {
                id("notifications_divider")
                top(dividerInset)
                start(0)
                bottom(getDimensionPixels(R.dimen.padding_2x))
                end(0)
            }

            // Each row's id comes from the enum name, so ids stay unique per setting and stable
            // across rebuilds.
            ShareSetting.entries.forEach { setting ->
                val visible = group.isLeader || viewModel.visibleSettings().contains(setting)
                toggleItem {
                    id(setting.name)
                    checked(visible)
                    // The row is enabled only when the setting is both visible and currently in
                    // enabledSettings.
                    enabled(visible && viewModel.enabledSettings().contains(setting))
                    background(checkedColor)
                    icon(setting.iconRes)
                    title(setting.titleRes)
                    subtitle(setting.descriptionRes)
                    onChange {
                        // Read before toggleSetting, so the logged value is the new state: a
                        // setting that is currently enabled logs "off".
                        val value = if (viewModel.enabledSettings().contains(setting)) "off" else "on"
                        viewModel.toggleSetting(setting)
                        this@GroupSettingsFragment.trackEventWithValues("Toggled Group Share Setting",
                            "setting" to setting.analyticsName, "value" to value, "group" to group.id
                        )
                        // The row's look comes only from the view model, so a rebuild is needed
                        // for the toggle to show its new state.
                        refreshNotificationRows()
                    }
                }
                dividerItem {
                    id("${setting.name}_divider")
                    top(dividerInset)
                    start(0)
                    bottom(getDimensionPixels(R.dimen.padding_2x))
                    end(0)
                }
            }

            if (viewModel.isAdmin()) {
                actionItem {
                    id("admin-tools-item")
                    checked(true)
                    enabled(true)
                    title(R.string.admin_tools)
                    icon(R.drawable.baseline_shield_24)
                    background(checkedColor)
                    subtitle(R.string.admin_only)
                    onClick {
                        this@GroupSettingsFragment.trackEventWithValues("Tapped Admin Tools", "group" to args.group.id)
                        // The loaded group is passed on, not the navigation argument, so the admin
                        // screen gets the refreshed data.
                        val directions = GroupSettingsFragmentDirections.actionAdminTools(group)
                        findNavController().safeNavigate(directions)
                    }
                }
                dividerItem {
                    id("admin-tools-divider")
                    top(dividerInset)
                    start(0)
                    bottom(getDimensionPixels(R.dimen.padding_2x))
                    end(0)
                }

                actionItem {
                    id("delete-item")
                    checked(true)
                    background(redBackground)
                    enabled(false)
                    icon(R.drawable.ic_delete)
                    title(R.string.delete_group)
                    onClick {
                        confirmDeleteGroup()
                    }
                }
                dividerItem {
                    id("delete_divider")
                    top(dividerInset)
                    start(0)
                    bottom(getDimensionPixels(R.dimen.padding_2x))
                    end(0)
                }
            } else {
                actionItem {
                    id("leave-item")
                    checked(true)
                    background(redBackground)
                    enabled(false)
                    icon(R.drawable.ic_exit)
                    title(R.string.leave_group)
                    onClick {
                        confirmLeaveGroup()
                    }
                }
                dividerItem {
                    id("leave_divider")
                    top(dividerInset)
                    start(0)
                    bottom(getDimensionPixels(R.dimen.padding_2x))
                    end(0)
                }
            }
        }

        viewModel.data.observe(viewLifecycleOwner) {
            refreshNotificationRows()
        }
    }

    /**
     * Wrapped by debounceValue bound to this fragment, so rapid repeated toggles do not each run
     * the body below.
     */
    private val onNotificationsToggled = debounceValue(this) { selected: Boolean ->
        // Turning notifications on without the system permission asks for it first
        if (selected && !requireContext().hasNotificationsPermission()) {
            PermissionPrimerDialog(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                screenName = "group_settings",
                titleRes = R.string.notification_primer_title,
                bodyRes = R.string.notification_primer_body,
                positiveRes = R.string.enable_notifications,
                negativeRes = R.string.not_now,
                onCompleted = { granted ->
                    trackEventWithValues("Permission Updated",
                        "permission_type" to "notifications",
                        "screen_name" to "group_settings",
                        "granted" to granted
                    )
                    viewModel.setNotifications(!selected)
                    trackEventWithValues("Toggled Group Notifications",
                        "value" to if (granted) "on" else "off", "group" to args.group.id
                    )
                    refreshNotificationRows()
                },
                onDismiss = {
                    refreshNotificationRows()
                },
            ).show(childFragmentManager)
            // Stops here so the tracking and update below don't also run while the dialog is still
            // open.
            return@debounceValue
        }

        trackEventWithValues("Toggled Group Notifications",
            "value" to if (selected) "on" else "off", "group" to args.group.id
        )
        viewModel.setNotifications(!selected)
        refreshNotificationRows()
    }

    private fun confirmDeleteGroup() {
        trackEventWithValues("Tapped Delete Group", "group" to args.group.id)
        val builder = SpannableStringBuilder()
            .append(getString(R.string.are_you_sure_you_want_to_remove_group_part_1))
            .append(" ")
        // The start offset is recorded before the name is appended, so the bold span covers only
        // the group name.
        val start = builder.length
        val bold = StyleSpan(Typeface.BOLD)
        builder.append(viewModel.data.value?.name)
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the space appended next from being pulled into the bold
        // span.
        builder.setSpan(bold, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(" ")
            .append(getString(R.string.are_you_sure_you_want_to_remove_group_part_2))

        confirm(builder) {
            viewModel.deleteGroup()
                .observe(this) {
                    // Passing true pops the group screen itself as well, so the user does not land
                    // on a group that no longer exists.
                    findNavController().popBackStack(R.id.group_fragment, true)
                }
        }
    }

    private fun confirmLeaveGroup() {
        trackEventWithValues("Tapped Leave Group", "group" to args.group.id)
        confirm(R.string.are_you_sure_you_want_to_leave_the_group) {
            viewModel.leaveGroup()
                .observe(this) {
                    // The same pop as after delete, since the user is no longer a member of the
                    // group.
                    findNavController().popBackStack(R.id.group_fragment, true)
                }
        }
    }

    private fun refreshNotificationRows() {
        // Callbacks such as dialog results can arrive after the fragment is detached; ifAdded
        // keeps them from touching the binding then.
        ifAdded {
            binding.recyclerView.requestModelBuild()
        }
    }
}
