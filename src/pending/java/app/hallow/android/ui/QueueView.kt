/*
 * Shows a queue list with its history section above the item now playing, and keeps a sticky
 * header that switches from the "heard" header to the "next" header as the list scrolls. A
 * NestedScrollView wraps an Epoxy recycler driven by AudioQueueController. Each scroll change runs
 * setHeaderOffset, which translates the header, the scroll view and the recycler. Each scroll
 * change also restarts a one-second timer that snaps to the playing header if scrolling stops
 * close to it. LiveData from QueueViewModel rebinds both header bindings, and
 * scrollToPlayingHeader stamps lastScrollTime, which setHeaderOffset reads before asking the model
 * to auto-scroll.
 */
package app.hallow.android.ui

import G3.HeaderBinding
import L3.below
import L3.collectIn
import adapters.debounce
import adapters.getDimensionPixelSize2
import L3.isRecent
import L3.log
import L3.now
import L3.onLayout
import L3.pinTo
import L3.setIsGone
import L3.setOnScrollChangedListener
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.hallow.android.R
import com.airbnb.epoxy.EpoxyRecyclerView
import h4.QueueViewModel
import h4.QueueVisibility
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import z4.debounceCallback
import z4.runAfter

/**
 * Acts as its own LifecycleOwner, so the observers registered in setViewModel deliver only while
 * the view is attached to a window.
 */
class QueueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Stays in its initial state until the first attach, so observers registered before then
     * receive nothing until onAttachedToWindow moves it to RESUMED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * CREATED makes the LiveData observers inactive while detached; lifecycleScope stays alive so
     * everything set up in setViewModel resumes on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Pixel sizes shared by the scroll arithmetic below, which treats every history or queue row
     * as exactly itemHeight tall and each header as headerHeight tall.
     */
    private val headerHeight = context.getDimensionPixelSize2(R.dimen.drag_item_history_header_height)
    private val itemHeight = context.getDimensionPixelSize2(R.dimen.queue_item_height)
    private val bottomInset = context.getDimensionPixelSize2(R.dimen.list_item_padding_bottom_offset)

    private val headerContainer = ConstraintLayout(context).apply { id = R.id.header_container }
    private val spacerView = View(context).apply { id = R.id.header_spacer }
    /**
     * Both headers are inflated into the same container and overlap; refreshHeader sets
     * complementary gone flags, so exactly one is visible.
     */
    private val headerBinding = HeaderBinding.inflate(LayoutInflater.from(context), headerContainer, true)
    private val nextHeaderBinding = HeaderBinding.inflate(LayoutInflater.from(context), headerContainer, true)

    private val scrollView = NestedScrollView(context).apply {
        id = R.id.header_scroll_view
    }

    private val recyclerView = EpoxyRecyclerView(context).apply {
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context)
        // Bottom padding of the scroll view height minus bottomInset lets the last rows scroll up
        // to the top; an 800 px viewport with a 100 px inset gives 700 px of padding.
        onLayout {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, scrollView.measuredHeight - bottomInset)
        }
    }

    /**
     * Time of the last scroll to the playing header; setHeaderOffset requests auto-scroll only
     * while this is recent.
     */
    private var lastScrollTime = now()

    // Pending "scroll settled" check, restarted on every scroll change
    private var scrollJob: Job? = null


    init {
        // A height of 0 in ConstraintLayout means match constraints, so the scroll view's height
        // comes from the pinTo and below constraints set next.
        addView(scrollView, LayoutParams.MATCH_PARENT, 0)
        addView(headerContainer, LayoutParams.MATCH_PARENT, headerHeight)
        addView(spacerView, LayoutParams.MATCH_PARENT, headerHeight)
        scrollView.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        spacerView.pinTo(this)
        scrollView.pinTo(headerContainer)
        scrollView.below(spacerView)
    }

    /**
     * Wrapped by debounceCallback with 400 ms. Points above the header line scroll up 300 px, and
     * points more than half the viewport below it scroll down. With scrollY 500, headerHeight 60
     * and height 800, y under 560 scrolls up and y over 960 scrolls down.
     */
    private val dragHandler = lifecycleScope.debounceCallback<Point>(400L) {
        log(TAG, "onDrag | point: $it")
        if (it.y < scrollView.scrollY + headerHeight) {
            scrollView.smoothScrollBy(0, -300, 1200)
        } else if (it.y > scrollView.scrollY + headerHeight + (scrollView.height / 2)) {
            scrollView.smoothScrollBy(0, 300, 1200)
        }
    }

    fun setViewModel(viewModel: QueueViewModel) {

        val controller = AudioQueueController(recyclerView, viewModel, dragHandler)

        // Jumps without animation so the first row after the history section and its header starts
        // at the top.
        scrollToPlayingHeader(viewModel, false)

        scrollView.setOnScrollChangedListener { scrollY ->
            setHeaderOffset(viewModel, scrollY)

            // Restarting the job means onScrollViewSettled runs only after scroll changes stop for
            // a full second, and it receives the last scrollY.
            scrollJob?.cancel()
            scrollJob = lifecycleScope.launch {
                delay(1000)
                onScrollViewSettled(viewModel, scrollY)
            }
        }

        setHeaderOffset(viewModel, scrollY)

        viewModel.queueItems.observe(this) {
            // Rebinding is skipped while the controller reports a drag, so queue updates do not
            // trigger requestModelBuild mid-drag.
            if (!controller.isDragging) {
                bindHeaders(viewModel)
            }
        }

        viewModel.historyItems.observe(this) {
            bindHeaders(viewModel)
            setHeaderOffset(viewModel, scrollView.scrollY)
        }

        viewModel.iconRes.observe(this) { bindHeaders(viewModel) }
        viewModel.isVisible.observe(this) { bindHeaders(viewModel) }
        viewModel.iconUrl.observe(this) { bindHeaders(viewModel) }
        viewModel.countRes.observe(this) { bindHeaders(viewModel) }
        viewModel.countText.observe(this) { bindHeaders(viewModel) }
        // When the debounced isScrolling emits and the queue is showing, the view animates back to
        // the playing header.
        viewModel.isScrolling
            .debounce(150L, lifecycleScope)
            .collectIn(this) {
                if (viewModel.queueVisibility.value?.isShowing() == true) {
                    scrollToPlayingHeader(viewModel, true)
                }
            }
    }

    /**
     * Snaps when scrolling stops with the playing header only partly aligned. With 5 history rows
     * of 80 px, a 60 px header and scrollY 430, playingHeaderY is 400 - 430 + 60 = 30. That lies
     * inside 1..60, so the view smooth-scrolls to 460; at exactly 0 it is already aligned and
     * nothing happens.
     */
    private fun onScrollViewSettled(model: QueueViewModel, scrollY: Int) {
        val historyItems = model.historyItems.value ?: emptyList()
        val playingHeaderY =
            (historyItems.size * itemHeight) -
                    scrollY +
                    (if (historyItems.isEmpty()) 0 else headerHeight)

        log(TAG, "onScrollViewSettled | playingHeaderY: $playingHeaderY")


        if (abs(playingHeaderY) in 1..headerHeight) {
            scrollToPlayingHeader(model, true)
        }
    }

    /**
     * Passing true shows the next header and hides the heard header; false does the reverse.
     */
    private fun refreshHeader(
        showPlayingNextHeader: Boolean,
    ) {
        log(TAG, "refreshHeader($showPlayingNextHeader)")
        headerBinding.root.setIsGone(showPlayingNextHeader)
        nextHeaderBinding.root.setIsGone(!showPlayingNextHeader)
    }

    /**
     * Only the next header carries model state; the heard header gets fixed text and no action.
     * Every call ends in requestModelBuild, so each observed LiveData change also rebuilds the
     * list.
     */
    private fun bindHeaders(model: QueueViewModel) {

        headerBinding.apply {
            title = context.getString(R.string.heard)
            isChecked = false
            showAction = false
        }

        nextHeaderBinding.apply {
            title = context.getString(R.string.queue_header_next)
            isChecked = model.isVisible.value
            showAction = true
            iconRes = model.iconRes.value
            iconUrl = model.iconUrl.value
            onPrimaryClick = View.OnClickListener { view -> onPrimaryHeaderClick(model, view) }
            countRes = model.countRes.value
            countText = model.countText.value
            onSecondaryClick = View.OnClickListener { view -> onSecondaryHeaderClick(model, view) }
        }

        recyclerView.requestModelBuild()
    }

    private fun onPrimaryHeaderClick(model: QueueViewModel, view: View) {
        model.pausePlay()
    }

    private fun onSecondaryHeaderClick(model: QueueViewModel, view: View) {
        model.secondaryAction.invoke()
    }

    /**
     * playingHeaderY is the playing header's top relative to the viewport, leaving out the
     * header's own height.
     */
    private fun setHeaderOffset(model: QueueViewModel, scrollY: Int) {

        val historyItems = model.historyItems.value ?: emptyList()
        val queueItems = model.queueItems.value ?: emptyList()
        val heightOfHistorySection = historyItems.size * itemHeight
        val heightOfQueueSection = queueItems.size * itemHeight
        val playingHeaderY = heightOfHistorySection - scrollY.toFloat()

        log(TAG, "setHeaderOffset 0 | scrollY: $scrollY, playingHeaderY: $playingHeaderY, itemHeight: $itemHeight, translationY: ${scrollView.translationY}")

        // Resets all translations when nothing is measured yet, when the playing header is still
        // more than one header height down, or when there is no history; with no history the next
        // header is shown.
        if (scrollView.measuredHeight == 0 || playingHeaderY > headerHeight || historyItems.isEmpty()) {
            log(TAG, "setHeaderOffset 1")
            headerContainer.translationY = 0F
            scrollView.translationY = 0F
            recyclerView.translationY = 0F
            refreshHeader(historyItems.isEmpty())
        } else if (scrollY >= playingHeaderY) {
            // offset is how far the playing header has passed above the top, and change drops to 0
            // once that exceeds headerHeight. With 400 px of history and scrollY 430,
            // playingHeaderY is -30, so the header and scroll view move up 30 px while the
            // recycler moves down 30 px, leaving the rows in place.
            val offset = max(-min(playingHeaderY, 0F), 0F)
            val change = if (offset > headerHeight) 0F else offset

            log(TAG, "setHeaderOffset 2 | offset: $offset, change: $change, heightOfHistorySection: $heightOfHistorySection, headerHeight: $headerHeight")

            headerContainer.translationY = -change
            scrollView.translationY = -change
            recyclerView.translationY = change
            // The next header takes over once scrollY reaches the history height plus one header
            // height, for example 460 for 400 px of history and a 60 px header.
            refreshHeader(scrollY >= heightOfHistorySection + headerHeight)
        }

        val queueShowing = model.queueVisibility.value?.isShowing() == true

        // Requests an auto-scroll only while the queue is showing, lastScrollTime is recent and
        // the queue rows are taller than this view. When fully shown they may exceed it by any
        // amount; otherwise they must exceed it by more than bottomInset. The flag passed tells
        // the model whether the playing header is above the top.
        if (queueShowing && lastScrollTime.isRecent(1) && (if (model.queueVisibility.value == QueueVisibility.QUEUE_FULLY_SHOWN) heightOfQueueSection - measuredHeight > 0 else heightOfQueueSection - measuredHeight > bottomInset)) {
            if (measuredHeight > 0) {
                model.autoScrollRequest.invoke(playingHeaderY < 0)
            }
        }
    }

    private fun scrollToPlayingHeader(model: QueueViewModel, smoothScroll: Boolean) {
        val historyItems = model.historyItems.value ?: emptyList()
        // Five rows of 80 px plus a 60 px header gives 460; with no history the target is the top,
        // 0.
        val newScrollY = if (historyItems.isEmpty()) 0 else (itemHeight * historyItems.size) + headerHeight

        runAfter(300L) {
            // Posting to the recycler view runs the scroll on the UI thread, and lastScrollTime is
            // stamped when the scroll starts.
            recyclerView.post {
                log(TAG, "setScrollPositionToHeader | newScrollY: $newScrollY, smoothScroll: $smoothScroll")

                if (smoothScroll) {
                    scrollView.smoothScrollTo(0, newScrollY, 500)
                } else {
                    scrollView.scrollTo(0, newScrollY)
                }

                lastScrollTime = Date()
            }
        }
    }

    companion object {
        private const val TAG = "QueueView"
    }
}
