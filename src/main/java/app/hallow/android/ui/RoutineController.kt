/*
 * Builds the Epoxy model list for the routine screen from values read through the view model's
 * `.value` properties. Each run of buildModels picks one layout: a loading shimmer, an edit
 * layout, a regular daily layout or an empty layout. In edit mode, session rows can be dragged up
 * or down through one ItemTouchHelper and swiped left through another. attachTo installs both
 * helpers and the auto-scroll handler. A drag stores the dragged item and the adapter position
 * just above its drop point in draggingItem. On release, the model at that position decides what
 * viewModel.moveItem receives, and user actions are logged to the tracker before going to view
 * model calls or constructor callbacks.
 */
package app.hallow.android.ui

import adapters.blendColors
import adapters.formatRoutineDate
import adapters.formatTime
import adapters.getDimensionPixelSize2
import adapters.isLandscape
import adapters.isTablet
import adapters.logDebugWithTag
import adapters.logVerboseWithTag
import adapters.scaledToDensity
import adapters.setVisibleOrHidden
import adapters.showRichConfirmDialogDefault
import adapters.toSpannableBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.api.responses.RoutinesResponse
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.routine.Routine
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.routine.RoutineItemActivity
import app.hallow.android.models.routine.RoutineItemReminder
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.models.routine.SuggestedRoutine
import app.hallow.android.models.section.SectionActivity
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SwipeDeleteCallback
import app.hallow.android.utilities.throttleValue
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.ModelCollector
import zenvivia.DividerModel
import zenvivia.DynamicDividerModel
import zenvivia.LabelBodyMediumBindingModel
import zenvivia.LabelHeadlineLargeModel
import zenvivia.LabelTitleSmallModel
import zenvivia.PromptItemBindingModel
import zenvivia.RoutineAddGroupButtonModel
import zenvivia.RoutineEditModeEmptyItemModel
import zenvivia.RoutineEditModeItemBindingModel
import zenvivia.RoutineEditTimeButtonModel
import zenvivia.RoutineEmptyModel
import zenvivia.RoutineSessionItemModel
import zenvivia.RoutineTitleModel
import zenvivia.SectionHeaderSmallBindingModel
import zenvivia.SectionItemDeeplinkCardSmallModel
import zenvivia.SuggestedRoutineEditModeItemModel
import java.util.Date
import routine.RoutineViewModel

class RoutineController(
    val context: Context,
    val tracker: EventTracker,
    val viewModel: RoutineViewModel,
    val onShowMore: (item: RoutineItem) -> Unit,
    val onAddContent: (routine: Routine) -> Unit,
    val onToggleNotifications: (routine: Routine) -> Unit,
    val onToggleAlarm: (routine: Routine) -> Unit,
    val onShowDateTimePicker: (routine: Routine) -> Unit,
    val onTapSuggestedRoutine: (routine: SuggestedRoutine) -> Unit
) : EpoxyController() {
    /**
     * Resolved once when the controller is constructed and reused for the date label in
     * buildRegularMode. A theme or configuration change after construction is not picked up here.
     */
    private var colorPrimary: Int = context.getColor(R.color.primary)

    /**
     * Non-null only between the first onModelMoved of a drag and onDragReleased. A drag that is
     * released without moving across a position leaves it null, so the release does nothing.
     */
    private var draggingItem: DragObject? = null
    /**
     * Starts as a no-op, so drag movement causes no scrolling until attachTo replaces it with the
     * throttled scroll handler.
     */
    private var onMoved: (point: Point) -> Unit = {}

    /**
     * This helper handles only vertical reordering of RoutineEditModeItemBindingModel rows.
     * Swipe-to-delete is handled by a separate ItemTouchHelper built in attachTo.
     */
    private val itemTouchHelper = ItemTouchHelper(object : EpoxyModelTouchCallback<RoutineEditModeItemBindingModel>(this, RoutineEditModeItemBindingModel::class.java) {
        // Long-press drag is off. A drag starts only when the row's touch listener in
        // buildEditMode calls startDrag on ACTION_DOWN.
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        // Allows up and down drag with no swipe directions, leaving swipes to the other helper.
        override fun getMovementFlagsForModel(model: RoutineEditModeItemBindingModel?, adapterPosition: Int): Int {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        // Other models, such as time buttons, prompts and dividers, never react to this helper.
        override fun isTouchableModel(model: EpoxyModel<*>?): Boolean {
            return model is RoutineEditModeItemBindingModel
        }

        // Undoes what onDragStarted changed: it clears the tint and shows the remove image and
        // divider again once the row settles.
        override fun clearView(model: RoutineEditModeItemBindingModel, itemView: View) {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            val removeImage = itemView.requireViewById<View>(R.id.remove_image)
            removeImage.setVisibleOrHidden(true)
            val divider = itemView.requireViewById<View>(R.id.divider)
            divider.setVisibleOrHidden(true)
        }

        // Turns the recorded drop position into a move request. The model sitting just above the
        // dropped row decides whether the item goes to the start of a routine or after another
        // item.
        override fun onDragReleased(model: RoutineEditModeItemBindingModel, itemView: View) {
            logDebugWithTag(LOG_TAG, "onDragReleased()")
            val draggingItem = draggingItem ?: return

            // endPosition is the adapter position before the row's final slot (toPosition - 1), so
            // this reads the row's new predecessor in the list.
            val nextModel = this@RoutineController.adapter.getModelAtPosition(draggingItem.endPosition)
            // For example, a row dropped directly under a routine's time button yields (routineId,
            // null), meaning first in that routine. A row dropped under another session row yields
            // (null, thatItemId). The routine property of an edit-mode row holds the RoutineItem
            // set in buildEditMode, so its id is an item id.
            val endPosition = when (nextModel) {
                is RoutineEditTimeButtonModel -> {
                    Pair(nextModel.routine?.id, null)
                }

                is RoutineEditModeItemBindingModel -> {
                    Pair(null, nextModel.routine.id)
                }

                else -> Pair(null, null)
            }

            val (routineId, afterItemId) = endPosition
            // When the predecessor is neither kind of model, both ids are null and no move is
            // sent. The state is still cleared below.
            if (routineId != null || afterItemId != null) {
                viewModel.moveItem(draggingItem.itemId, routineId, afterItemId)
            }
            // Clearing here makes isDragging false again and lets the next drag create a fresh
            // DragObject.
            this@RoutineController.draggingItem = null
        }

        // Tints the lifted row with a colour that blendColors derives from the background colour,
        // transparent and 0.5f. It also hides the remove image and divider for the length of the
        // drag.
        override fun onDragStarted(model: RoutineEditModeItemBindingModel, itemView: View, adapterPosition: Int) {
            val blendedColor = itemView.context.getColor(R.color.background).blendColors(Color.TRANSPARENT, 0.5f)
            itemView.setBackgroundColor(blendedColor)
            val removeImage = itemView.requireViewById<View>(R.id.remove_image)
            removeImage.setVisibleOrHidden(false)
            val divider = itemView.requireViewById<View>(R.id.divider)
            divider.setVisibleOrHidden(false)
            logDebugWithTag(LOG_TAG, "onDragStarted()")
        }

        // Called for each position step during a drag, so only the last call's position reaches
        // onDragReleased.
        override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: RoutineEditModeItemBindingModel, itemView: View) {
            logDebugWithTag(LOG_TAG, "onModelMoved($fromPosition, $toPosition)")
            // Keeps the first itemId and updates only endPosition. For example, moving a row from
            // 3 to 4 and then to 5 leaves endPosition 4.
            draggingItem = draggingItem
                ?.copy(endPosition = toPosition - 1)
                ?: DragObject(itemId = modelBeingMoved.routine.id, endPosition = toPosition - 1)
        }

        // A row may pass over other session rows and over any time button except the one at
        // adapter position 1. Position 1 is the first time button, right after the title at 0, so
        // no session can be placed above the first routine's header.
        override fun canDropOver(recyclerView: RecyclerView, current: EpoxyViewHolder, target: EpoxyViewHolder): Boolean {
            return target.model is RoutineEditModeItemBindingModel ||
                    (target.model is RoutineEditTimeButtonModel && target.adapterPosition != 1)
        }

        // Forwards the drag coordinates to the onMoved handler before letting the Epoxy callback
        // finish its own move handling.
        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            this@RoutineController.onMoved(Point(x, y))
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        }
    })

    /**
     * Used by callers to tell whether a reorder is in progress. It is set on the first move step,
     * not when the touch goes down.
     */
    val isDragging: Boolean
        get() = draggingItem != null

    /**
     * Must run once the RecyclerView exists, so that the controller, both touch helpers and the
     * scroll handler are bound to the same view.
     */
    fun attachTo(recyclerView: EpoxyRecyclerView) {
        recyclerView.setController(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        // Swipe-left delete applies only to edit-mode session rows. Flags of (0, 0) make every
        // other row unswipeable.
        val swipeCallback = object : SwipeDeleteCallback(context) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: EpoxyViewHolder
            ): Int {
                val model = viewHolder.model
                return if (model is RoutineEditModeItemBindingModel) {
                    ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
                } else {
                    ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                }
            }

            // Reports the swipe with source "swipe", in contrast to the row's button click, which
            // reports "button", and then removes the item by id.
            override fun onSwiped(viewHolder: EpoxyViewHolder, direction: Int) {
                val model = viewHolder.model
                (model as? RoutineEditModeItemBindingModel)?.routine?.let {
                    tracker.trackEventWithValues("Tapped Delete Routine Session",
                        "screen_name" to "my_routine_edit",
                        "source" to "swipe")
                    viewModel.removeItem(it.id)
                }
            }
        }
        // This second helper is not stored in a field; only itemTouchHelper is detached in detach.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView)

        // Scrolls the list while a dragged item is near the top or the lower half of the view.
        val dragScrollThreshold = 60.scaledToDensity(context)
        // Replaces the no-op handler, and each drag point passes through throttleValue with the
        // view model's scope and 400L before any scroll is issued.
        onMoved = throttleValue(viewModel.viewModelScope, 400L) { point: Point ->
            logVerboseWithTag(LOG_TAG, "onDrag | point: $point")

            // For example, with a threshold of 120 px, a height of 1600 and scrollY of 0, a point
            // at y = 100 scrolls up 1000 px. A point at y = 950, which is past 120 + 800, scrolls
            // down, and points between the two cause no scroll.
            if (point.y < recyclerView.scrollY + dragScrollThreshold) {
                recyclerView.smoothScrollBy(0, -DRAG_SCROLL_DISTANCE)
            } else if (point.y > recyclerView.scrollY + dragScrollThreshold + recyclerView.height / 2) {
                recyclerView.smoothScrollBy(0, DRAG_SCROLL_DISTANCE)
            }
        }
    }

    /**
     * Releases only the drag helper from the RecyclerView.
     */
    fun detach() {
        itemTouchHelper.attachToRecyclerView(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun buildModels() {
        val resources = context
        val viewModel = viewModel
        // Every value is read at build time, so each change must trigger a new buildModels call to
        // show up.
        val response = viewModel.data.value
        val routines = response?.routines
        // Routines without items are dropped here, so a response whose routines are all empty
        // counts as empty for the regular layout.
        val routinesNotEmpty = routines?.filter { it.items.isNotEmpty() }
        // A null value is treated as not editing.
        val isEditPage = viewModel.editViewVisible.value ?: false
        val standardPadding = resources.getDimensionPixelSize2(R.dimen.standard_margin)
        // The headline row is added first in every branch, so in edit mode it sits at adapter
        // position 0 and the first time button at position 1, which canDropOver relies on.
        val headline = if (isEditPage) R.string.routine_edit_title else R.string.routine_details_title

        LabelHeadlineLargeModel().apply {
            id("title_text")
            text(resources.getString(headline).toSpannableBuilder())
            paddingStart(standardPadding)
            paddingTop(0)
            paddingEnd(standardPadding)
            paddingBottom(0)
        }.addTo(this)

        // The order of checks matters. The shimmer shows only when routines are null and loading
        // is true. Edit mode wins next, even with null routines. The regular layout needs a
        // response with at least one non-empty routine. Anything else, such as two loaded routines
        // with no items while not editing, falls through to the empty layout.
        if (routines == null && viewModel.loading.value == true) {
            RoutineShimmerModel().apply {
                id("shimmer")
            }.addTo(this)
        } else if (isEditPage) {
            buildEditMode(this, routines)
        } else if (response != null && !routinesNotEmpty.isNullOrEmpty()) {
            buildRegularMode(this, response, routinesNotEmpty)
        } else {
            buildEmptyMode(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun buildEditMode(controller: ModelCollector, routines: List<Routine>?) {
        val resources = context
        val userTracker = tracker
        val viewModel = viewModel
        val epoxyAdapter = adapter

        // Keeps at most the last four SectionDataItem entries of the section, in their original
        // order.
        val suggestedRoutineItems = viewModel.section.value?.items?.filterIsInstance<SectionDataItem>()?.takeLast(4)
        val hasEmptyRoutine = routines?.any { it.items.isEmpty() } ?: false
        // True only when suggestions exist and there is exactly one routine with no items. Two
        // empty routines, or one routine with a session, keep it false.
        val showEmptyEditMode = !suggestedRoutineItems.isNullOrEmpty() && routines != null && routines.size == 1 &&
                routines.all { it.items.isEmpty() }
        val standardPadding = resources.getDimensionPixelSize2(R.dimen.standard_margin)
        val halfStandard = resources.getDimensionPixelSize2(R.dimen.half_standard_padding)
        val dividerColor = resources.getColor(R.color.neutralsMedium)
        val longPadding = 145.scaledToDensity(resources).toInt()
        val midPadding = 3.scaledToDensity(resources).toInt()

        // For each routine, this adds its time button, then one draggable row per item, and after
        // the last routine only, an add-item row.
        if (routines != null) {
            routines.forEachIndexed { index, routine ->
                RoutineEditTimeButtonModel().apply {
                    id("button_item_${routine.id}")
                    setRoutine(routine)
                    text(routine.timestamp.formatTime(resources))
                    setCompleted(routine.sendNotification)
                    // These handlers pass the model's routine with !!, so they rely on setRoutine
                    // having been called just above.
                    setOnRemove { onShowDateTimePicker(it!!) }
                    setOnStart { onToggleNotifications(it!!) }
                    setOnEdit {
                        buildEditModeDelete(resources, userTracker, viewModel, it)
                    }
                    // The first routine's time button is built unexpanded and every later one
                    // expanded.
                    setExpanded(index > 0)
                    setOnDelete {
                        // Chooses the routine before this one in the view model's current list,
                        // clamped at 0. For example, index 2 gives 1, index 0 gives -1 and then 0,
                        // and a routine not found (-1) gives -2 and then 0. The index is then
                        // applied to the routines list captured at build time.
                        val newIndex = (viewModel.routines.value?.indexOf(routine) ?: 0).minus(1)
                        val previousRoutine = routines[newIndex.coerceAtLeast(0)]
                        userTracker.trackEventWithValues("Tapped Add Routine Session",
                            "screen_name" to "my_routine_edit",
                            "source" to "edit_state")
                        onAddContent(previousRoutine)
                    }
                }.let(controller::add)

                routine.items.forEach { item ->
                    RoutineEditModeItemBindingModel().apply {
                        // The touch handler below finds this model again with
                        // getModelById(item.id).
                        setRoutineId(item.id)
                        setRoutine(item)
                        setOnClick {
                            tracker.trackEventWithValues("Tapped Delete Routine Session",
                                "screen_name" to "my_routine_edit",
                                "source" to "button")
                            viewModel.removeItem(item.id)
                        }
                        // Returns true only for ACTION_DOWN, which starts the drag on the
                        // currently bound view holder. Every other action returns false and is
                        // left to other handlers. If no holder is bound for the model, nothing
                        // starts.
                        setOnTouch { view, event ->
                            val consumeEvent = event.action == MotionEvent.ACTION_DOWN
                            if (consumeEvent) {
                                epoxyAdapter.getModelById(item.id)?.also {
                                    epoxyAdapter.boundViewHolders.getHolderForModel(it)?.let { holder ->
                                        itemTouchHelper.startDrag(holder)
                                    }
                                }
                            }
                            consumeEvent
                        }
                    }.let(controller::add)
                }

                // The add-item row comes only after the last routine. Its click reads the view
                // model's latest last routine rather than the one captured here.
                if (index == routines.size - 1) {
                    RoutineEditModeEmptyItemModel().apply {
                        id("button_add_item")
                        time(routine.id)
                        onClick {
                            val lastRoutine = viewModel.routines.value?.lastOrNull()
                            userTracker.trackEventWithValues("Tapped Add Routine Session",
                                "screen_name" to "my_routine_edit",
                                "source" to "edit_state")
                            lastRoutine?.let(onAddContent)
                        }
                    }.let(controller::add)
                }
            }
        }

        // The footer depends on empty routines. With none empty, it shows a divider and the
        // add-group button. With the single empty routine of showEmptyEditMode, it shows
        // suggestions. When some routine is empty but that condition fails, no footer is added.
        if (!hasEmptyRoutine) {
            DynamicDividerModel().apply {
                id("bottom_divider")
                paddingStart(standardPadding)
                paddingTop(halfStandard)
                paddingEnd(standardPadding)
                paddingBottom(halfStandard)
            }.let(controller::add)

            RoutineAddGroupButtonModel().apply {
                id("button_add_group")
                listener {
                    tracker.trackEventWithValues("Tapped Add Routine Time Block",
                        "screen_name" to "my_routine_edit")
                    viewModel.createRoutineGroup()
                }
            }.let(controller::add)
        } else if (showEmptyEditMode) {
            DynamicDividerModel().apply {
                id("bottom_divider")
                // The 65 start inset (scaled by scaledToDensity) is shared by this divider and the
                // suggested label below.
                paddingStart(65.scaledToDensity(resources).toInt())
                paddingTop(halfStandard)
                paddingEnd(standardPadding)
                paddingBottom(halfStandard)
            }.let(controller::add)

            LabelTitleSmallModel().apply {
                id("suggested_label")
                val label = resources.getString(R.string.routines_edit_suggested_title).toSpannableBuilder()
                spannedText(label)
                textColor(dividerColor)
                paddingStart(65.scaledToDensity(resources).toInt())
                paddingTop(0)
                paddingEnd(0)
                paddingBottom(0)
            }.let(controller::add)

            // Each suggestion gets a row and an inset divider. Item ids come from item.tag, so
            // duplicate tags would give duplicate model ids.
            suggestedRoutineItems?.forEach { item ->
                SuggestedRoutineEditModeItemModel().apply {
                    id(item.tag)
                    // The setters are fed image, title and description as shown. setIcon receives
                    // the title text and setLabel the description.
                    setBody(item.images?.medium)
                    setIcon(item.titleText.toString())
                    setLabel(item.descriptionText.toString())
                    setOnClick { buildEditModeSuggested(item, tracker, viewModel, routines) }
                }.let(controller::add)

                DynamicDividerModel().apply {
                    id("divider_${item.tag}")
                    paddingStart(longPadding)
                    paddingTop(midPadding)
                    paddingEnd(standardPadding)
                    paddingBottom(midPadding)
                }.let(controller::add)
            }

            // A fixed reminder suggestion always closes the list, and its click creates a REMINDER
            // item with no reference id.
            SuggestedRoutineEditModeItemModel().apply {
                id("extra_reminder")
                setIcon(resources.getString(R.string.prayer_reminder))
                setLabel(resources.getString(R.string.routine_reminder_get_notification_to_pray))
                setOnClick {
                    buildEditModeCreateRoutineItem(tracker, viewModel, routines, RoutineItemType.REMINDER)
                }
            }.let(controller::add)
        }
    }

    /**
     * Logs one event and asks the view model to create the item. The new item always goes into the
     * first routine, and routineId is null when routines is null or empty.
     */
    private fun buildEditModeCreateRoutineItem(
        tracker: EventTracker,
        viewModel: RoutineViewModel,
        routines: List<Routine>?,
        type: RoutineItemType,
        referenceId: Int? = null
    ) {
        tracker.trackEventWithValues("Tapped Suggested Routine Session",
            "screen_name" to "my_routine_edit")
        viewModel.createRoutineItem(type, referenceId = referenceId, routineId = routines?.firstOrNull()?.id)
    }

    /**
     * Shows a confirmation dialog. Only confirming logs the event and calls viewModel.fetchRoutine
     * with the routine, which must not be null at that point because of !!.
     */
    private fun buildEditModeDelete(
        resources: Context,
        userTracker: EventTracker,
        viewModel: RoutineViewModel,
        routine: Routine?
    ) {
        val title = resources.getString(R.string.routine_edit_routine_dialog_delete_time_group_title)
            .toSpannableBuilder()
        val message = resources.getString(R.string.routine_edit_routine_dialog_delete_time_group_message)
            .toSpannableBuilder()
        resources.showRichConfirmDialogDefault(
            title = title,
            message = message,
            confirmText = resources.getString(R.string.routine_edit_routine_dialog_delete_time_group_confirm),
            dismissText = resources.getString(R.string.general_word_cancel)
        ) {
            userTracker.trackEventWithValues("Tapped Delete Routine Time Block",
                "screen_name" to "my_routine_edit")
            viewModel.fetchRoutine(routine!!)
        }
    }

    /**
     * Only prayers, collections and activities create an item. Prayers and collections take their
     * id from reference.id, and activities from referenceId. Any other SectionDataItem subtype is
     * ignored.
     */
    private fun buildEditModeSuggested(
        item: SectionDataItem,
        tracker: EventTracker,
        viewModel: RoutineViewModel,
        routines: List<Routine>?
    ) {
        when (item) {
            is SectionPrayer ->
                buildEditModeCreateRoutineItem(tracker, viewModel, routines, RoutineItemType.PRAYER,
                    item.reference.id)

            is SectionCollection ->
                buildEditModeCreateRoutineItem(tracker, viewModel, routines, RoutineItemType.COLLECTION,
                    item.reference.id)

            is SectionActivity ->
                buildEditModeCreateRoutineItem(tracker, viewModel, routines, RoutineItemType.ACTIVITY,
                    item.referenceId)
        }
    }

    /**
     * The empty card always appears. The header and carousel of suggested routines follow only
     * when routineGroups holds at least one routine.
     */
    private fun buildEmptyMode(controller: ModelCollector) {
        val resources = context
        val viewModel = viewModel
        val suggestedRoutines = viewModel.routineGroups.value
        val userTracker = tracker

        RoutineEmptyModel().apply {
            id("empty")
            setOnClickListener {
                userTracker.trackEventWithValues("Tapped Build Your Routine",
                    "screen_name" to "my_routine_detail", "state" to "empty")
                viewModel.setSelectedRoutine()
            }
        }.let(controller::add)

        if (suggestedRoutines.isNullOrEmpty()) {
            return
        }
        SectionHeaderSmallBindingModel().apply {
            id("section_header")
            spanSizeOverride(GridSpanCalculator.createFullWidth(resources))
            description(resources.getString(R.string.suggested_routines_section_title))
            isChecked(false)
        }.let(controller::add)

        // Each suggested routine becomes a small deeplink card whose link is built from the
        // routine's id through Deeplink.getSuggestedRoutineDeeplink.
        val models = suggestedRoutines.map { routine ->
            val content = DeeplinkCardData(
                routine.id,
                routine.title,
                routine.description,
                routine.imageUrl,
                "#000000",
                Deeplink.getSuggestedRoutineDeeplink(routine.id).fullUri.toString()
            )

            SectionItemDeeplinkCardSmallModel().apply {
                val card = SectionDeeplinkCard(routine.id, "", content)

                setKey("section_item_${card.tag}")
                // Each card is given a span of 2 through GridSpanCalculator.create, while the
                // header and carousel use full width.
                setSpanSizeOverride(GridSpanCalculator.create(resources, 2))
                setSectionItem(card)
                setOnShowDetails {
                    userTracker.trackEventWithValues("Tapped Suggested Routine",
                        "screen_name" to "my_routine_detail",
                        "routine_id" to routine.id,
                        "routine_name" to routine.title,
                        "routine_language" to routine.language)
                    onTapSuggestedRoutine(routine)
                }
            }
        }

        HallowCarouselModel().apply {
            id("section_carousel")
            spanSizeOverride(GridSpanCalculator.createFullWidth(resources))
            setHasFixedSize(true)

            val carouselPadding = Carousel.Padding.resource(
                R.dimen.standard_margin,
                R.dimen.quarter_standard_padding,
                R.dimen.standard_margin,
                R.dimen.no_margin,
                R.dimen.half_standard_padding
            )
            setPadding(carouselPadding)

            // The visible card count rises with screen size: 5 on a landscape tablet, 3 on other
            // tablet orientations and 2 on phones. The tablet check must come first, since a
            // landscape tablet would otherwise fall into the plain tablet case.
            if (resources.isTablet() && resources.isLandscape()) {
                setNumViewsToShowOnScreen(5f)
            } else if (resources.isTablet()) {
                setNumViewsToShowOnScreen(3f)
            } else {
                setNumViewsToShowOnScreen(2f)
            }
            setModels(models)
        }.let(controller::add)
    }

    private fun buildRegularMode(
        controller: ModelCollector,
        routineResponse: RoutinesResponse,
        routinesNotEmpty: List<Routine>
    ) {
        val resources = context
        val userTracker = tracker
        val viewModel = viewModel
        // Prompts are allowed only while launchCount is below 3. For example, a count of 2 shows
        // them and a count of 3 hides them.
        val showPrompt = viewModel.launchCount < PROMPT_THRESH_HOLD_COUNT

        val standardPadding = resources.getDimensionPixelSize2(R.dimen.standard_margin)
        val halfStandard = resources.getDimensionPixelSize2(R.dimen.half_standard_padding)
        val margin = resources.getDimensionPixelSize2(R.dimen.padding_12)
        val horizontalSpacerPadding = 100.scaledToDensity(resources).toInt()

        LabelBodyMediumBindingModel().apply {
            id("date_label")
            // Formats the current date at build time, so the label changes only when models are
            // rebuilt.
            setSpannedLabel(Date().formatRoutineDate(resources).toSpannableBuilder())
            setTextColor(colorPrimary)
            setPaddingStart(standardPadding)
            setPaddingTop(0)
            setPaddingEnd(standardPadding)
            setPaddingBottom(0)
            setGravity(Gravity.START)
        }.let(controller::add)

        // The merge prompt goes above the routines, and it suppresses the queue prompt at the
        // bottom whenever showMergePrompt is true.
        if (routineResponse.showMergePrompt && showPrompt) {
            PromptItemBindingModel().apply {
                id("merge_prompt")
                setDescription(resources.getString(R.string.routines_merge_prompt))
                setTime(resources.getString(R.string.routines_merge_prompt_sub_title))
                setTitle(resources.getString(R.string.routines_merge_prompt_cta))
                setOnMoreClick {
                    viewModel.dismissMergePrompt()
                }
                setOnClick {
                    viewModel.mergeRoutines()
                }
            }.let(controller::add)
        }

        // Only routines with items reach this loop. Each gets a divider, a title row with an alarm
        // toggle and its session rows.
        routinesNotEmpty.forEach { routine ->
            DividerModel().apply {
                id("routine_${routine.id}_divider")
                setPaddingTop(margin)
                setPaddingBottom(0)
            }.let(controller::add)
            // The alarm state is read once per build, so the toggle reflects a change only after
            // onToggleAlarm leads to a rebuild.
            val isAlarmSet = viewModel.isRoutineAlarmSet(resources, routine.id)

            RoutineTitleModel().apply {
                id("routine_title_${routine.id}_time")
                title(routine.timestamp.formatTime(resources).toSpannableBuilder())
                showAlarmFunctionality(viewModel.isFeatureEnabled)
                toggleText(resources.getString(R.string.routine_list_alarm).toSpannableBuilder())
                isChecked(isAlarmSet)
                onCheckTapped {
                    onToggleAlarm(routine)
                }
            }.let(controller::add)

            // Dividers go between sessions, never before the first. For example, three items
            // produce two dividers.
            routine.items.forEachIndexed { index, item ->
                if (index > 0) {
                    DynamicDividerModel().apply {
                        id("divider_${item.id}")
                        paddingStart(horizontalSpacerPadding)
                        paddingTop(halfStandard)
                        paddingEnd(standardPadding)
                        paddingBottom(halfStandard)
                    }.let(controller::add)
                }

                RoutineSessionItemModel().apply {
                    // Reminders and activities show their own description. Other items show their
                    // prayer's labelDesc, or the "coming soon" string when there is no session or
                    // prayer.
                    val description = when {
                        item is RoutineItemReminder || item is RoutineItemActivity -> item.description
                        else -> {
                            item.session?.prayer?.labelDesc
                                ?: resources.getString(R.string.routines_next_session_coming_soon)
                        }
                    }
                    // Both flags use the same rule, so an item with a prayer, or any activity,
                    // gets true for both setChecked and setCompleted.
                    val showMore = item is RoutineItemActivity || item.session?.prayer != null
                    val hasClick = item is RoutineItemActivity || item.session?.prayer != null
                    // Because the id includes isCompleted, completing a session changes the model
                    // id, so Epoxy handles it as a removed row plus a new one rather than an
                    // update.
                    id("${item.id}_${item.referenceId}_${item.isCompleted}")
                    setRoutineItem(item)
                    setSubtitle(description)

                    setChecked(showMore)
                    setCompleted(hasClick)
                    setOnClick(viewModel.getRoutineItemFlow())
                    setOnLongClick {
                        userTracker.trackEventWithValues("Tapped Routine Session Menu",
                            "screen_name" to "my_routine_detail")
                        // The long-click argument is cast to RoutineItem before going to
                        // onShowMore.
                        onShowMore(it as RoutineItem)
                    }
                }.let(controller::add)
            }
        }

        // The queue prompt needs showQueuePrompt, the launch limit and no merge prompt.
        if (routineResponse.showQueuePrompt && showPrompt && !routineResponse.showMergePrompt) {
            PromptItemBindingModel().apply {
                id("queue_prompt")
                setDescription(resources.getString(R.string.routines_queue_prompt_title))
                setTime(resources.getString(R.string.routines_queue_prompt_subtitle))
                setTitle(resources.getString(R.string.routines_queue_prompt_cta))
                setOnMoreClick {
                    userTracker.trackEventWithValues("Tapped Close Add Session Prompt",
                        "screen_name" to "my_routine_detail")
                    viewModel.dismissQueuePrompt()
                }
                setOnClick {
                    // The click does nothing, not even dismissing, when the view model has no
                    // routines. Otherwise it dismisses the prompt and opens add-content for the
                    // last routine.
                    viewModel.routines.value?.lastOrNull()?.also { routine ->
                        userTracker.trackEventWithValues("Tapped Add Session Prompt",
                            "screen_name" to "my_routine_detail")
                        viewModel.dismissQueuePrompt()
                        onAddContent(routine)
                    }
                }
            }.let(controller::add)
        }
    }

    /**
     * Holds the dragged item's id and the adapter position of the model just above where it was
     * dropped.
     */
    data class DragObject(
        val itemId: Long,
        val endPosition: Int
    )

    companion object {
        private const val LOG_TAG = "RoutineController"
        private const val PROMPT_THRESH_HOLD_COUNT = 3
        /**
         * Distance in pixels passed to smoothScrollBy for each throttled auto-scroll step while
         * dragging.
         */
        private const val DRAG_SCROLL_DISTANCE = 1000
    }
}
