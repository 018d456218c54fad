/*
 * Builds the audio player's queue list as Epoxy models and turns drag and swipe gestures on it
 * into calls on the view model. Each build reads the current values from the view model: recent
 * history rows come first and cannot be moved, then the "playing next" header, then either an
 * empty-state label or the movable queue rows, and last a filler space. A drag starts from a
 * touch-down on a queue row. Each move step is gathered into one DragObject, and on release the
 * net offset goes to moveQueueItem. Swipes are handled by a second ItemTouchHelper that uses
 * QueueSwipeCallback.
 */
package app.hallow.android.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.runDelayed
import app.player.AudioPlayerViewModel
import adapters.blendColors
import adapters.getDimensionPixelSize2
import adapters.isLandscape
import adapters.isTablet
import adapters.logDebugWithTag
import adapters.setGoneIf
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import zenvivia.LabelBodyMediumBindingModel
import zenvivia.QueueHeaderBindingModel
import zenvivia.QueueItemModel
import zenvivia.SpaceModel

class AudioQueueController(
    recyclerView: EpoxyRecyclerView,
    val viewModel: AudioPlayerViewModel,
): EpoxyController() {

    var recyclerView: EpoxyRecyclerView? = recyclerView

    /**
     * Holds one drag in progress. startPosition is the adapter position where the first move step
     * began, and endPosition is where the latest step landed.
     */
    data class DragObject(val mediaId: String, val startPosition: Int, val endPosition: Int)

    /**
     * This is null between drags. It is created by the first onModelMoved and cleared on release,
     * so a release with no move step sends nothing to the view model.
     */
    private var draggingItem: DragObject? = null

    private val itemTouchHelper = ItemTouchHelper(object : EpoxyModelTouchCallback<QueueItemModel>(this, QueueItemModel::class.java) {

        override fun clearView(model: QueueItemModel, itemView: View) {
            // Reset the background to the resting state
            val backgroundView = itemView.findViewById<View>(R.id.drag_background)
            backgroundView?.setGoneIf(true)
        }

        // The offset is end minus start. For example, a row dragged from position 5 to position 3
        // gives -2, and a drag from 4 to 7 gives 3.
        override fun onDragReleased(model: QueueItemModel, itemView: View) {
            logDebugWithTag(LOG_TAG, "onDragReleased()")
            draggingItem?.let {
                viewModel.moveQueueItem(
                    it.mediaId,
                    -it.startPosition + it.endPosition
                )
                // draggingItem is cleared at release, so the next drag records its own mediaId
                // and startPosition. The rebuild one second later redraws the list from viewModel.
                draggingItem = null
                runDelayed(1000L) {
                    requestModelBuild()
                }
            }
        }

        override fun onDragStarted(model: QueueItemModel, itemView: View, adapterPosition: Int) {
            // Highlight the item so the user knows it is actively being moved
            val backgroundView = itemView.findViewById<View>(R.id.drag_background)
            backgroundView?.setGoneIf(false)
            logDebugWithTag(LOG_TAG, "onDragStarted()")
        }

        override fun onModelMoved(
            from: Int, to: Int, modelBeingMoved: QueueItemModel, itemView: View
        ) {
            logDebugWithTag(LOG_TAG, "onModelMoved($from, $to)")
            // Keeps the mediaId and startPosition from the first step and overwrites only
            // endPosition. Steps 5→4 then 4→3 end as (5, 3).
            draggingItem = draggingItem?.copy(endPosition = to)
                ?: DragObject(modelBeingMoved.description.mediaId, startPosition = from, endPosition = to)
        }

        override fun getMovementFlagsForModel(model: QueueItemModel, adapterPosition: Int): Int {
            // Only up and down dragging is allowed here, and this helper handles no swipes,
            // because swiping belongs to the separate helper attached in init.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        // Long-press dragging is off, so the only way a drag starts is the startDrag call in each
        // queue row's touch listener.
        override fun isLongPressDragEnabled() = false

        override fun canDropOver(recyclerView: RecyclerView, current: EpoxyViewHolder, target: EpoxyViewHolder): Boolean {
            // Rows can only be dropped over movable queue rows, which keeps them from crossing
            // history rows or headers.
            return (target.model as? QueueItemModel)?.moveable == true
        }
    })

    /**
     * Attaches two independent helpers: one for vertical drags and one for left swipes.
     */
    init {
        recyclerView.setController(this)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        val queueSwipeCallback = QueueSwipeCallback(this, recyclerView.context)
        val itemTouchSwipeHelper = ItemTouchHelper(queueSwipeCallback)
        itemTouchSwipeHelper.attachToRecyclerView(recyclerView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun buildModels() {
        // If the view has been cleared, the build adds no models at all.
        val recyclerView = recyclerView ?: return

        val isTablet = recyclerView.context.isTablet()
        val isLandscape = recyclerView.context.isLandscape()
        val dividerColor = recyclerView.context.getColor(R.color.lightenMedHigh)
        val lSpacing = recyclerView.context.getDimensionPixelSize2(R.dimen.lSpacing)
        val xxlSpacing = recyclerView.context.getDimensionPixelSize2(R.dimen.xxlSpacing)
        val epoxyAdapter = adapter

        val queueHistoryItems = viewModel.queueHistoryItems.value
        val queue = viewModel.queueItems.value
        val headerImage = viewModel.images.value
        // A missing header image gives colour 0. That colour is mixed with white at ratio 0.2 to
        // get the background of every row.
        val hallowColor =  headerImage?.colorInt ?: 0
        val pinkImageColor = hallowColor.blendColors(Color.WHITE, 0.2f)

        logDebugWithTag(LOG_TAG, "AudioQueueController | buildModels() | queueHistoryItems: ${queueHistoryItems?.size}, queueItems: ${queue?.size}")

        // The history header and its rows appear only when the history list is non-null and
        // non-empty.
        if (queueHistoryItems.isNullOrEmpty().not()) {
            QueueHeaderBindingModel().apply {
                id("history_header")
                text(BaseApplication.getString(R.string.empty_section_recents_title))
                iconRes(hallowColor)
            }.let(::add)

            queueHistoryItems?.forEach { item ->
                QueueItemModel().apply {
                    // These ids are strings prefixed with "history_item_", while queue rows use
                    // numeric ids, so a media item that appears in both sections still gets
                    // separate ids.
                    id("history_item_${item.mediaId}")
                    setMedia(item)
                    setMoveable(false)
                    setBackgroundColor(pinkImageColor)
                    setOnClickListener { _ ->
                         viewModel.onHistoryItemClick.invoke(item.item)
                    }
                }.let(::add)
            }
        }

        QueueHeaderBindingModel().apply {
            id("playing_next_header")
            text(BaseApplication.getString(R.string.queue_section_title_playing_next))
            iconRes(hallowColor)
            // Both this flag and showDivider are true only on a phone-sized device held in
            // landscape.
            enabled(!isTablet && isLandscape)
            bottomPadding(viewModel.primaryActionIcon.value)
            // A label is resolved to a string only when it is non-null; otherwise null is passed
            // on.
            imageUrl(viewModel.primaryActionLabel.value?.let(BaseApplication::getString))
            onClick { _ ->
                viewModel.toggleShuffle()
            }
            showDivider(!isTablet && isLandscape)
            topPadding(viewModel.secondaryActionIcon.value)
            subtitle(viewModel.secondaryActionLabel.value?.let(BaseApplication::getString))
            onSecondaryClick { _ ->
                viewModel.onSecondaryActionClick.invoke()
            }
        }.let(::add)

        if (queue.isNullOrEmpty()) {
            LabelBodyMediumBindingModel().apply {
                id("label_empty")
                setSpannedLabel(SpannableStringBuilder(BaseApplication.getString(R.string.queue_empty_state)))
                setTextColor(dividerColor)
                // In landscape the empty-state text is aligned to the start; in every other
                // orientation it is centred.
                if (isLandscape) {
                    setGravity(Gravity.START)
                } else {
                    setGravity(Gravity.CENTER)
                }
                setPaddingStart(lSpacing)
                setPaddingTop(xxlSpacing)
                setPaddingEnd(lSpacing)
                setPaddingBottom(xxlSpacing)
            }.let(::add)
        }

        queue?.forEach { episode ->
            val episodeItemId = episode.mediaId.hashCode().toLong()
            QueueItemModel().apply {
                id(episodeItemId)
                setMedia(episode)
                setMoveable(true)
                setBackgroundColor(pinkImageColor)
                setOnClickListener { _ ->
                    viewModel.onQueueItemClick.invoke(episode)
                }
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Looks up the bound holder for this id at touch time rather than when the
                        // row was built. If the row is not bound, the holder is null and no drag
                        // starts.
                        val viewHolder = epoxyAdapter.boundViewHolders.getHolderForModel(epoxyAdapter.getModelById(episodeItemId))
                        if (viewHolder != null) {
                            itemTouchHelper.startDrag(viewHolder)
                        }
                        // Returning true consumes the down event that started the drag; any other
                        // action is left unhandled.
                        return@setOnTouchListener true
                    }
                    false
                }
            }.let(::add)
        }

        // The filler height depends on the number of queue rows. As an example, take a measured
        // height of 2000, a header of 200 and rows of 150. Six rows give 1000. Three rows give
        // 2000 − 200 − 450 = 1350. No rows give 1800 − 2×xxlSpacing.
        val queueSize = queue?.size ?: 0
        val fillerHeight = when {
            // If they have more than 4 items then just put the empty spacing at the bottom
            queueSize > 4 -> recyclerView.measuredHeight / 2

            // If they have some items then size to the exact rest of the views
            queueSize > 0 -> {
                val availablePinkPlayerSpace = recyclerView.measuredHeight - recyclerView.context.getDimensionPixelSize2(R.dimen.player_queue_header_height)
                val queueHeight = (recyclerView.context.getDimensionPixelSize2(R.dimen.player_queue_item_height) * queueSize)
                availablePinkPlayerSpace - queueHeight
            }

            // Otherwise they have an empty state in the list, make it fill the rest of the space
            else -> recyclerView.measuredHeight -
                recyclerView.context.getDimensionPixelSize2(R.dimen.player_queue_header_height) - (xxlSpacing*2)
        }

        SpaceModel().apply {
            id("bottom_spacing")
            // A negative height is clamped to 0. This happens before layout, when measuredHeight
            // is 0, and when the rows overflow the view.
            setBackgroundRes(fillerHeight.coerceAtLeast(0))
        }.let(::add)
    }

    override fun isStickyHeader(position: Int): Boolean {
        // The bounds check avoids asking the adapter for a position that is past its item count.
        // Positions outside the list are never sticky.
        if(adapter.itemCount > position)
        { return adapter.getModelAtPosition(position) is QueueHeaderBindingModel }
        return false
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Attaches the drag helper again whenever the adapter is attached. Detaching passes null,
        // so the helper stops handling gestures on a view the controller no longer serves.
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(null)
    }

    companion object {
        private const val LOG_TAG = "AudioQueueController"
    }
}
