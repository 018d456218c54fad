/*
 * Builds a tappable two-line field in code: a small header above a one-line value, with a chevron
 * icon after the value. The init block creates the three child views with ids and pins them with
 * the constraint helpers. It then clones the layout into a ConstraintSet to stack the header and
 * value as a packed vertical chain, and only after that adds the chevron beside them. Callers fill
 * the texts and show or hide the chevron through the three setters.
 */
package app.hallow.android.ui

import adapters.constrainBottomToBottomOf
import adapters.constrainEndToEndOf
import adapters.constrainStartToEndOf
import adapters.constrainStartToStartOf
import adapters.constrainTopToBottomOf
import adapters.constrainTopToTopOf
import adapters.scaledToDensity
import adapters.setVisibleOrHidden
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.hallow.android.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat

/** A button that looks like a selector */
class SelectorButton(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val headerView: TextView
    private val mainView: TextView
    private val arrowView: AppCompatImageView

    /**
     * Kotlin default arguments alone give Java no two-argument constructor, and XML inflation
     * calls that signature, so it is written out here.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        this.headerView = TextView(context, null, 0, R.style.TextAppearance_Detail_Large).apply {
            id = R.id.selection_button_layout_header_text
            setTextColor(ContextCompat.getColor(context, R.color.tint60))
        }
        // The value is kept to one line and cut with an ellipsis at the end; of the two
        // setTextColor calls, the later white one is what the view keeps.
        this.mainView = TextView(context, null, 0, R.style.TextAppearance_Body_Medium).apply {
            id = R.id.selection_button_layout_main_text
            setTextColor(context.getColor(R.color.primary))
            maxLines = 1
            textAlignment = TEXT_ALIGNMENT_VIEW_START
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        this.arrowView = AppCompatImageView(context).apply {
            id = R.id.selection_button_layout_arrow
            setImageResource(R.drawable.ic_chevron_down)
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
        }

        setBackgroundColor(ContextCompat.getColor(context, R.color.tint50))

        val outValue = TypedValue()
        // Resolves the theme's selectableItemBackground to a drawable resource and uses it as the
        // foreground, so touch feedback draws over the children.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = AppCompatResources.getDrawable(context, outValue.resourceId)

        addView(headerView)
        headerView.constrainStartToStartOf(this)
        headerView.constrainTopToTopOf(this)

        addView(mainView)
        mainView.constrainStartToStartOf(this)
        mainView.constrainTopToBottomOf(headerView)
        mainView.constrainBottomToBottomOf(this)

        // The clone must come after the header and value are added with ids set, because
        // createVerticalChain refers to them by id; CHAIN_PACKED keeps the two lines together
        // instead of spreading them to the top and bottom edges.
        ConstraintSet().apply {
            clone(this@SelectorButton)
            createVerticalChain(
                ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.TOP,
                ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.BOTTOM,
                intArrayOf(headerView.id, mainView.id),
                null,
                ConstraintLayout.LayoutParams.CHAIN_PACKED
            )
            applyTo(this@SelectorButton)
        }

        addView(arrowView)
        arrowView.constrainTopToTopOf(headerView)
        arrowView.constrainBottomToBottomOf(mainView)
        arrowView.constrainStartToEndOf(mainView)
        mainView.constrainEndToEndOf(this)

        // MATCH_CONSTRAINT makes the value fill the space between the parent's start and end, and
        // the end margin leaves room for the chevron placed after it.
        mainView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            marginEnd = 25.scaledToDensity(context).toInt()
        }

        // Gives the layout editor's preview sample text to show.
        if (isInEditMode) {
            setHeaderText("Header")
            setMainText("Value")
        }

        // Relative padding puts the 20 on the start side and the 12 on the end side, so the two
        // swap in right-to-left layouts.
        ViewCompat.setPaddingRelative(
            this,
            20.scaledToDensity(context).toInt(),
            10.scaledToDensity(context).toInt(),
            12.scaledToDensity(context).toInt(),
            10.scaledToDensity(context).toInt(),
        )
    }

    fun setHasOptions(hasOptions: Boolean) {
        arrowView.setVisibleOrHidden(hasOptions)
    }

    fun setHeaderText(text: String?) {
        headerView.text = text
    }

    fun setMainText(text: String?) {
        mainView.text = text
    }
}
