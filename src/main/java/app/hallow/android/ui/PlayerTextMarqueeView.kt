/*
 * Shows a title above a description and scrolls any line that overflows the padded width sideways
 * in an endless loop. Text setters, setTextScale and onSizeChanged call updateMarquee, which uses
 * getCurrentMarquee to pick a mode. rebuildLayout then moves the overflowing lines into a
 * horizontal scroll view holding two identical columns, and scrollRunnable is started. marqueeMode
 * is shared state: updateMarquee sets it to an overflowing mode, and only the runnable sets it
 * back to None.
 */
package app.hallow.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import adapters.measureTextWidth
import adapters.setGoneIf
import adapters.setTextAppearanceRes
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.hallow.android.R
import app.hallow.android.ui.PlayerTextMarqueeView.MarqueeMode.Both
import app.hallow.android.ui.PlayerTextMarqueeView.MarqueeMode.Description
import app.hallow.android.ui.PlayerTextMarqueeView.MarqueeMode.None
import app.hallow.android.ui.PlayerTextMarqueeView.MarqueeMode.Title
import java.util.concurrent.TimeUnit
import kotlin.math.min

class PlayerTextMarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    enum class MarqueeMode { None, Title, Description, Both }

    private val scrollDelayMillis = TimeUnit.SECONDS.toMillis(2)
    private var marqueeMode: MarqueeMode = None

    /**
     * Each tick scrolls 3 px and reposts after 30 ms. Once scrollX passes secondLinearLayout.x -
     * 2, the second copy sits at the left edge, so moving the first column to the row's end and
     * scrolling back to 0 looks unchanged; it then waits 2 s. Example: with the second column at x
     * = 400, the wrap happens once scrollX reaches 399, about 133 ticks.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            // Stops the loop by not reposting; resetting marqueeMode here is what lets
            // updateMarquee post a new runnable later.
            if (getCurrentMarquee() == None) {
                scrollView.scrollTo(0, 0)
                marqueeMode = None
                return
            }
            val firstLinearLayout = firstLinearLayout
            val secondLinearLayout = secondLinearLayout
            if (scrollView.scrollX > secondLinearLayout.x - 2) {
                marqueeRow.removeView(firstLinearLayout)
                marqueeRow.addView(firstLinearLayout)
                scrollView.scrollTo(0, 0)
                postDelayed(this, scrollDelayMillis)
            } else {
                scrollView.smoothScrollBy(3, 0)
                postDelayed(this, 30)
            }
        }
    }

    private val scrollView = FadingEdgeScrollView(context).apply {
        id = generateViewId()
        // Ramps over 50 px at each end of the loop: scrollX 20 gives 20 / 50 = 0.4, and at scrollX
        // 0 there is no left fade.
        calculateLeftFadingEdgeStrength = {
            (if (childCount == 0 || (getCurrentMarquee() == None)) 0f
            else min(
                1f,
                min(
                    scrollX.toFloat(),
                    (secondLinearLayout.x - scrollX)
                ) / 50f
            ))
        }
        calculateRightFadingEdgeStrength = {
            (if (childCount == 0 || (getCurrentMarquee() == None)) 0f
            else 1f)
        }
    }

    private val marqueeRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        dividerDrawable =
            AppCompatResources.getDrawable(context, R.drawable.empty_standard_margin_divider)
        // Dividers appear only between the two columns, so this drawable sets the gap between the
        // end of one copy and the start of the next.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    private val firstTextColumn = LinearLayout(context).apply {
        orientation = VERTICAL
    }
    private val firstTitle = TextView(context).apply {
        setTextAppearanceRes(R.style.TextAppearance_Title_Large)
        setTextColor(ContextCompat.getColor(context, R.color.lightenWhite))
        isSingleLine = true
        pivotX = 0f
        pivotY = 30f
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        transitionName = "title"
    }
    private val firstDescription = TextView(context).apply {
        setTextAppearanceRes(R.style.TextAppearance_Detail_ExtraLarge)
        setTextColor(ContextCompat.getColor(context, R.color.lightenHigh))
        isSingleLine = true
        pivotX = 0f
        pivotY = 0f
    }

    private val secondTextColumn = LinearLayout(context).apply {
        orientation = VERTICAL
    }
    private val secondTitle = TextView(context).apply {
        setTextAppearanceRes(R.style.TextAppearance_Title_Large)
        setTextColor(ContextCompat.getColor(context, R.color.lightenWhite))
        isSingleLine = true
        pivotX = 0f
        pivotY = 30f
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        setHorizontalFadingEdgeEnabled(true)
    }
    private val secondDescription = TextView(context).apply {
        setTextAppearanceRes(R.style.TextAppearance_Detail_ExtraLarge)
        setTextColor(ContextCompat.getColor(context, R.color.lightenHigh))
        isSingleLine = true
        pivotX = 0f
        pivotY = 0f
    }

    init {
        // Neither the title nor the description is added here; only rebuildLayout attaches them.
        // The forced rebuild posted below is needed because a non-forced one that still finds None
        // returns before adding anything.
        this@PlayerTextMarqueeView.orientation = VERTICAL
        marqueeRow.addView(firstTextColumn)
        marqueeRow.addView(secondTextColumn)

        scrollView.addView(marqueeRow)

        // Rebuild the layout once the view has been attached and measured.
        post { rebuildLayout(true) }

        // When firstTitle has not been laid out yet, the first updateMarquee waits for its next
        // layout; the listener removes itself, so it runs only once.
        if (!firstTitle.isLaidOut || firstTitle.isLayoutRequested) {
            firstTitle.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    firstTitle.removeOnLayoutChangeListener(this)
                    updateMarquee()
                }
            })
        } else {
            updateMarquee()
        }

        if (isInEditMode) {
            setTitleText("Lorem ipsum")
            setDescriptionText("Lorem ipsum dolor sit amet")
            secondTextColumn.setGoneIf(true)
        }
    }

    /**
     * Example: a measuredWidth of 300 with 16 px padding on each side leaves 268, so a 400 px
     * title and a 200 px description give Title. Before the first measure the limit is 0 or less,
     * so any text with a positive width counts as too wide.
     */
    private fun getCurrentMarquee(): MarqueeMode {
        val widthMinusPadding = widthMinusPadding
        val titleTooWide = firstTitle.measureTextWidth() > widthMinusPadding
        val descriptionTooWide = firstDescription.measureTextWidth() > widthMinusPadding
        return if (titleTooWide && descriptionTooWide) Both
        else if (titleTooWide) Title
        else if (descriptionTooWide) Description
        else None
    }

    private val widthMinusPadding: Int
        get() = measuredWidth - paddingStart - paddingEnd

    /**
     * Views are removed from their old parents first, because Android rejects adding a view that
     * already has a parent. Add order puts the title above the description; lines that fit stay
     * direct children, and each overflowing line puts one copy in each column. updateMarquee
     * records the new mode; this method does not.
     */
    private fun rebuildLayout(force: Boolean) {
        val nextMarqueeMode = getCurrentMarquee()
        if (nextMarqueeMode == marqueeMode && !force) return // Already laid out right.
        firstTextColumn.removeAllViews()
        secondTextColumn.removeAllViews()
        removeAllViews()

        when (nextMarqueeMode) {
            None -> {
                addView(firstTitle)
                addView(firstDescription)
            }
            Title -> {
                addView(scrollView)
                firstTextColumn.addView(firstTitle)
                secondTextColumn.addView(secondTitle)
                addView(firstDescription)
            }
            Description -> {
                addView(firstTitle)
                addView(scrollView)
                firstTextColumn.addView(firstDescription)
                secondTextColumn.addView(secondDescription)
            }
            Both -> {
                addView(scrollView)
                firstTextColumn.addView(firstTitle)
                firstTextColumn.addView(firstDescription)
                secondTextColumn.addView(secondTitle)
                secondTextColumn.addView(secondDescription)
            }
        }
    }

    private fun updateMarquee() {
        val prevMode = marqueeMode
        val newMode = getCurrentMarquee()
        rebuildLayout(false)

        scrollView.fadingEdgeLength = if (newMode != None) 50 else 0
        scrollView.isHorizontalFadingEdgeEnabled = newMode != None

        // Setup timer
        if (newMode != None) {
            // Posting only on a change from None keeps a single runnable pending; if the previous
            // mode was not None, the existing runnable is still looping.
            if (prevMode == None) {
                postDelayed(scrollRunnable, scrollDelayMillis)
            }
            marqueeMode = newMode
            val firstLayout = firstLinearLayout
            // WRAP_CONTENT lets the first column grow to its text's full width so that it can
            // scroll.
            firstLayout.layoutParams = firstLayout.layoutParams.apply { width = LayoutParams.WRAP_CONTENT }
        } else if (firstLinearLayout.measuredWidth != widthMinusPadding) {
            val firstLayout = firstLinearLayout
            firstLayout.layoutParams = firstLayout.layoutParams.apply { width = widthMinusPadding }
        }
    }

    /**
     * Both getters look up columns by index in marqueeRow, so the column object each one returns
     * changes after every swap in scrollRunnable.
     */
    val firstLinearLayout
        get() = marqueeRow.children.first() as LinearLayout

    val secondLinearLayout
        get() = marqueeRow.children.elementAt(1) as LinearLayout

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMarquee()
    }

    fun setDescriptionText(text: String?) {
        // Both copies get the same text, so the wrap in scrollRunnable shows no jump; unchanged
        // text skips the relayout.
        if (firstDescription.text != text) {
            firstDescription.text = text
            secondDescription.text = text
            updateMarquee()
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        firstTitle.setTextColor(color)
        secondTitle.setTextColor(color)
        firstDescription.setTextColor(color)
        secondDescription.setTextColor(color)
    }

    fun setTextScale(scale: Float) {
        firstTitle.scaleX = scale
        firstTitle.scaleY = scale
        secondTitle.scaleX = scale
        secondTitle.scaleY = scale
        firstDescription.scaleX = scale
        firstDescription.scaleY = scale
        secondDescription.scaleX = scale
        secondDescription.scaleY = scale
        updateMarquee()
    }

    fun setTitleText(text: String?) {
        if (firstTitle.text != text) {
            firstTitle.text = text
            secondTitle.text = text
            updateMarquee()
        }
    }
}
