/*
 * Runs the screen that creates or edits one routine item, where the user picks a time, selects
 * content, toggles notifications, and then saves or deletes. onCreate starts a load through the
 * view model: it updates when a full item was passed in the navigation args and creates otherwise.
 * onViewCreated binds an Epoxy list whose builder reads view model state each time it runs. Time
 * picks, content results, the notification toggle and removals all change the view model and then
 * call refreshUi, which rebuilds the list and syncs the save button. Save and delete report to
 * analytics, chain their results on the view model's returned objects, and close the screen when
 * done.
 */
package app.hallow.android.scenes.routine

import android.Manifest
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.databinding.FragmentEditRoutineBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.extensions.afterRender
import app.hallow.android.extensions.isMiniPlayerVisible
import adapters.listenForResults
import app.hallow.android.extensions.getNavigationActivity
import app.hallow.android.extensions.hideMiniPlayer
import app.hallow.android.extensions.showBottomNav
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.dimenPixelSize
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.models.search.SearchModel
import app.hallow.android.models.search.SearchType
import app.hallow.android.models.section.SectionChallenge
import app.hallow.android.models.section.SectionChapter
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.viewModels
import app.hallow.android.ui.PermissionPrimerDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.timePicker
import com.google.android.material.snackbar.Snackbar
import listitems.AddContentModel_
import listitems.DeleteButtonModel_
import listitems.DescriptionTextModel_
import zenvivia.DividerModel
import zenvivia.ListLoadingItemModel
import listitems.NotificationToggleModel_
import listitems.SectionHeaderModel_
import listitems.SelectedContentModel_
import listitems.TimeSelectorModel_
import navargs.RoutineEditFragmentArgs
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.hallow.android.utilities.debounceValue
import utils.findFragment
import utils.onAlways
import utils.onFailure
import adapters.successOnFragmentUi
import utils.pixelSize
import utils.hasNotificationPermission
import utils.colorAttr
import adapters.showErrorDialog
import adapters.showToast
import utils.setSnackbarAction
import adapters.toCalendar
import utils.track
import adapters.trackEvent
import adapters.EpoxyRecyclerViewUtils.bindModels

class RoutineEditFragment : BaseFragment(R.layout.fragment_edit_routine) {

    private val binding by lazyViewLifecycle(FragmentEditRoutineBinding::bind)
    private val args: RoutineEditFragmentArgs by navArgs()
    private val viewModel: RoutineEditViewModel by viewModels()

    /**
     * Set to true just before delete is called and reset in that call's always block. The delete
     * row's disabled flag reads it, so the button renders disabled while the request is running.
     */
    private var isDeleting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null args.item selects the update path. Otherwise the create path gets the
        // individual ids and the notification flag from the args. Either branch returns an object
        // that the chain below consumes.
        val loadingSync = args.item?.let {
            viewModel.updateRoutine(args.routineId, it)
        } ?: run {
            viewModel.createRoutine(args.routineId, args.itemId, args.referenceType, args.referenceId, args.sendNotification)
        }
        loadingSync
            .successOnFragmentUi(this) {
                refreshUi()
            }
            .onFailure(this) {
                showToast(R.string.routine_edit_error_loading_message)
                finishScreen()
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from the content picker, so the mini
        // player stays hidden and the bottom nav stays shown on this screen.
        hideMiniPlayer()
        showBottomNav()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id comes from the full item when one was passed and falls back to the itemId arg
        // otherwise. The same value is sent under both key spellings.
        track(
            "Viewed Routine Edit",
            "Item" to (args.item?.id ?: args.itemId),
            "item" to (args.item?.id ?: args.itemId)
        )

        binding.viewModel = viewModel
        binding.onSaveClick = View.OnClickListener {
            onSave()
        }

        // The builder runs again on each requestModelBuild and reads the view model at that
        // moment, so the rows always reflect the current state, not the state when the screen was
        // created.
        binding.recyclerView.bindModels(this) {
            // Introduction text.
            if (viewModel.isNewRoutine) {
                // Only new routines get this introduction. Existing ones start directly at the
                // first divider.
                DescriptionTextModel_()
                    .id("description")
                    .text(SpannableStringBuilder(getString(R.string.routine_edit_description)))
                    .textColor(requireContext().colorAttr(R.attr.colorOnBackgroundSubdued))
                    .gravity(GravityCompat.START)
                    .topPadding(dimenPixelSize(R.dimen.standard_margin))
                    .bottomPadding(0)
                    .startPadding(dimenPixelSize(R.dimen.standard_margin))
                    .endPadding(dimenPixelSize(R.dimen.standard_margin))
                    .addTo(this)
            }

            // Time selection row.
            DividerModel()
                .setId("1st_divider")
                .setPaddingTop(0)
                .setPaddingBottom(0)
                .addTo(this)

            // The displayed value and subtitle are computed by the view model on each build.
            // Clearing resets the time in the view model and then rebuilds so the row shows the
            // cleared value.
            TimeSelectorModel_()
                .id("time_selector")
                .title(getString(R.string.routine_time_field_text))
                .value(viewModel.formatTime(requireContext()))
                .subtitle(viewModel.timeSubtitle())
                .onClick { onTimeClick() }
                .onClearClick {
                    viewModel.clearTime()
                    refreshUi()
                }
                .addTo(this)

            // Content selection row.
            DividerModel()
                .setId("2nd_divider")
                .setPaddingTop(0)
                .setPaddingBottom(0)
                .addTo(this)

            SectionHeaderModel_()
                .id("content_selection_header")
                .text(SpannableStringBuilder(getString(R.string.routine_content_field_text)))
                .topPadding(dimenPixelSize(R.dimen.padding_20))
                .startPadding(dimenPixelSize(R.dimen.padding_20))
                .endPadding(dimenPixelSize(R.dimen.padding_20))
                .bottomPadding(dimenPixelSize(R.dimen.padding_0))
                .addTo(this)

            // Loading takes precedence over selected content, and content takes precedence over
            // the add button. All three branches use the same id "content_selection_item", and
            // only one of them is added per build.
            if (viewModel.isLoading.value == true) {
                ListLoadingItemModel()
                    .id("content_selection_item")
                    .addTo(this)
            } else if (viewModel.hasSelectedContent) {
                SelectedContentModel_()
                    .id("content_selection_item")
                    .title(viewModel.selectedContent?.title)
                    .subtitle(viewModel.selectedContent?.subtitle)
                    .subtitleVisible((viewModel.selectedContent?.subtitle != null))
                    .image(viewModel.selectedContent?.image)
                    .playable(viewModel.selectedContent?.isPlayable == true)
                    .onRemove {
                        viewModel.clearSelectedContent()
                        refreshUi()
                    }
                    .addTo(this)
            } else {
                AddContentModel_()
                    .id("content_selection_item")
                    .onClick { onOpenContentPicker() }
                    .addTo(this)
            }

            DividerModel()
                .setId("3rd_divider")
                .setPaddingTop(0)
                .setPaddingBottom(0)
                .addTo(this)

            // The toggle shows as on only when the view model flag is set and the app also holds
            // notification permission. If permission was revoked in system settings, the row shows
            // off even though the flag is still true.
            val notificationsEnabled = if (viewModel.isNotificationsEnabled) {
                requireContext().hasNotificationPermission()
            } else {
                false
            }

            // The id embeds the flag, so flipping the flag produces a differently identified
            // model, for example notification_toggle_true becoming notification_toggle_false.
            NotificationToggleModel_()
                .id("notification_toggle_${viewModel.isNotificationsEnabled}")
                .title(getString(R.string.routine_details_notifications))
                .subtitle(getString(R.string.routine_edit_notifications_description))
                .icon(R.drawable.routine_option_notifications)
                .checked(notificationsEnabled)
                .onToggle(onNotificationToggle)
                .addTo(this)

            DividerModel()
                .setId("4th_divider")
                .setPaddingTop(0)
                .setPaddingBottom(0)
                .addTo(this)

            // Existing routines show a delete row. Its id includes the itemId arg, and it is
            // disabled while isDeleting is true.
            if (!viewModel.isNewRoutine) {
                DeleteButtonModel_()
                    .id("delete_button_${args.itemId}")
                    .text(R.string.delete_routine)
                    .contentDescription(R.string.delete_routine)
                    .disabled(isDeleting)
                    .onClick {
                        // When currentItem has no value, the tap does nothing.
                        viewModel.currentItem.value?.let {
                            onDeleteItem(it)
                        }
                    }
                    .addTo(this)
            }
        }

        // Each change in the loading state rebuilds the list, which swaps the loading row for
        // content, and updates the save button's loading state through refreshUi.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            refreshUi()
        }

        // Content picked on other screens is applied to the view model.
        listenForResults<SectionItem>("ACTION_ADD_CONTENT_SELECTION") {
            // The when is used as a statement. A SectionItem that matches none of the four types
            // selects nothing, but the list is still rebuilt.
            when (it) {
                is SectionPrayer -> viewModel.selectContent(RoutineItemType.PRAYER, it.reference)
                is SectionCollection -> viewModel.selectContent(RoutineItemType.COLLECTION, it.reference)
                is SectionChapter -> viewModel.selectContent(RoutineItemType.CHAPTER, it.reference)
                is SectionChallenge -> viewModel.selectContent(RoutineItemType.CHALLENGE, it.reference)
            }
            refreshUi()
        }
        listenForResults<SearchModel>("ACTION_ADD_CONTENT_SELECTION_SEARCH") {
            // Search results carry string ids. For example, "42" becomes 42L, while a non-numeric
            // id returns early without changing the selection.
            val id = it.itemId.toLongOrNull() ?: return@listenForResults
            // Only prayer, chapter and challenge search results map to a routine type. Any other
            // search type is ignored.
            val type = when (it.type) {
                SearchType.PRAYER -> RoutineItemType.PRAYER
                SearchType.CHAPTER -> RoutineItemType.CHAPTER
                SearchType.CHALLENGE -> RoutineItemType.CHALLENGE
                else -> return@listenForResults
            }
            viewModel.selectSearchResult(type, id)
            refreshUi()
        }

        refreshUi()
    }

    /**
     * The picker starts at the view model's current time, converted to a Calendar. It uses 24-hour
     * mode when the device setting asks for it. The picked time is stored as a Date through
     * time.time, and then the list is rebuilt.
     */
    private val onTimeClick = debounceAction(this) {
        val dialog = MaterialDialog(requireContext()).apply {
            timePicker(
                viewModel.currentTime().toCalendar(),
                show24HoursView = DateFormat.is24HourFormat(requireContext())
            ) { _, time ->
                viewModel.setTime(time.time)
                refreshUi()
            }
        }
        dialog.show()
    }

    private val onOpenContentPicker = debounceAction(this) {
        findNavController().navigate(RoutineEditFragmentDirections.actionRoutineEditToContentSelection())
    }

    /**
     * When the user turns the toggle on without permission, the primer dialog is shown, and the
     * code then continues straight to setNotifications(toggled). The dialog callbacks run later
     * and overwrite the flag with the permission outcome.
     */
    private val onNotificationToggle = debounceValue { toggled: Boolean ->
        // If notifications are turned on, then we ask for permissions if necessary in order to proceed; if
        // not granted, it's turned off again.
        if (toggled && !requireContext().hasNotificationPermission()) {
            PermissionPrimerDialog(
                Manifest.permission.POST_NOTIFICATIONS,
                R.string.make_prayer_daily,
                R.string.allow_notifications_routine,
                R.string.enable_notifications,
                { granted: Boolean ->
                    track(
                        "Permission Updated",
                        "permission_type" to "notifications",
                        "screen_name" to "routine_edit",
                        "granted" to granted
                    )

                    // The granted result becomes the notification flag, so a denial switches the
                    // toggle back off.
                    viewModel.setNotifications(granted)
                    refreshUi()
                },
                {
                    // The second callback always turns notifications off.
                    viewModel.setNotifications(false)
                    refreshUi()
                }
            ).show(childFragmentManager)
        }

        viewModel.setNotifications(toggled)
        refreshUi()
    }

    private val onSave = debounceAction(this) {
        // The loading state shown here is cleared in onAlways, whether saving succeeds or fails.
        binding.saveButton.showLoading()

        viewModel
            .save()
            .success {
                // Both branches send identical fields, once in capitalised and once in lowercase
                // keys. Only the event name depends on whether the routine is new.
                if (viewModel.isNewRoutine) {
                    track(
                        "Created Routine Item",
                        "Item" to it.id,
                        "Reference" to it.referenceId,
                        "Reference Type" to it.referenceType.value,
                        "Notifications Enabled" to it.sendNotification,
                        "item" to it.id,
                        "reference" to it.referenceId,
                        "reference_type" to it.referenceType.value,
                        "notifications_enabled" to it.sendNotification
                    )
                } else {
                    track(
                        "Edited Routine Item",
                        "Item" to it.id,
                        "Reference" to it.referenceId,
                        "Reference Type" to it.referenceType.value,
                        "Notifications Enabled" to it.sendNotification,
                        "item" to it.id,
                        "reference" to it.referenceId,
                        "reference_type" to it.referenceType.value,
                        "notifications_enabled" to it.sendNotification
                    )
                }
            }
            .onAlways(this) { binding.saveButton.hideLoading() }
            .successOnFragmentUi(this) {
                // The confirmation snackbar is shown only when the view model asks for it. The
                // screen closes after a successful save in every case.
                if (viewModel.shouldShowConfirmation) {
                    showCreationConfirmation()
                }

                finishScreen()
            }
            .onFailure(this) { showErrorDialog(it) }
    }

    /**
     * Tracking happens before the request, so the event is sent even if deletion fails. The flag
     * is set and the list rebuilt first, so the delete button is disabled before the call starts.
     */
    private val onDeleteItem = debounceValue { item: RoutineItem ->
        track(
            "Deleted Routine Item",
            "Item" to item.id,
            "item" to item.id
        )

        isDeleting = true
        refreshUi()

        binding.saveButton.showLoading()

        // The always block resets the flag. onAlways hides the save button's loader and closes the
        // screen on both success and failure.
        viewModel
            .delete()
            .always { isDeleting = false }
            .onAlways(this) {
                binding.saveButton.hideLoading()

                finishScreen()
            }
    }

    /**
     * Every state change goes through this method. The list rebuild waits for the next render. The
     * save button's loading state is then derived from isLoading after a further post and render,
     * so it is set after the rebuild has been requested.
     */
    private fun refreshUi() {
        afterRender {
            binding.recyclerView.requestModelBuild()

            binding.saveButton.post {
                afterRender {
                    binding.saveButton.setLoading(viewModel.isLoading.value == true)
                }
            }
        }
    }

    private fun showCreationConfirmation() {
        // The activity is captured before the snackbar is built. The action opens the routine
        // deeplink through it and does nothing when there is no activity.
        val activity = getNavigationActivity()
        // With no view, for example after the view is destroyed, no snackbar is shown.
        view?.let { view ->
            val text = view.resources.getString(R.string.routine_edit_creation_confirmation_message)
            Snackbar
                .make(view, text, Snackbar.LENGTH_LONG)
                .apply {
                    // Lift the snackbar above the bottom navigation and, when visible, the mini player.
                    val bottomNavHeight = view.context.pixelSize(R.dimen.bottom_nav_height)
                    val miniPlayerHeight = view.context.pixelSize(R.dimen.mini_player_height)
                    // Negative translationY moves the snackbar up: 90% of the bottom nav height,
                    // plus the mini player height when it is visible. With a 100px bottom nav and
                    // a 60px mini player, that is -90 - 60 = -150px; without the mini player it is
                    // -90px.
                    val offset = bottomNavHeight
                        .times(-0.9f)
                        .minus(
                            if (view.findFragment()?.isMiniPlayerVisible == true) {
                                miniPlayerHeight.toFloat()
                            } else {
                                0f
                            }
                        )
                    // The offset is applied to the snackbar's own view, which is referenced as
                    // this.view inside apply, not to the fragment's view.
                    this.view.translationY = offset

                    this.setSnackbarAction(R.string.routine_edit_creation_confirmation_action) {
                        trackEvent("Tapped View Routine")
                        // The deeplink leads to the routine screen, so the user can view the
                        // routine they just created.
                        activity?.openDeeplink(Deeplink.getRoutineDeeplink())
                    }
                }
                .show()
        }
    }
}
