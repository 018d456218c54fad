/*
 * Adapters, mostly @JvmStatic, that layout bindings call to push values onto views: visibility and
 * fades, padding and insets, gradients, pill rows, app bar dragging, button styling and scroll
 * position. Each one acts only on the view it receives and keeps no state of its own. Apart from
 * the properties it sets, its lasting effects are the listeners, callbacks and behaviors it
 * attaches to that view. Nullable arguments get defaults inside, such as 400 ms durations. The
 * names at the end only forward to adapters above, so changing a target changes every name that
 * shares it.
 */
package adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.media3.ui.SubtitleView
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.ui.LoadingButton
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

object ViewUtils {
    @JvmStatic fun setGoneIf(v: View, gone: Boolean) {
        // GONE also frees layout space. False always sets VISIBLE, even over an earlier INVISIBLE.
        v.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic fun setButtonIcon(v: MaterialButton, iconRes: Int) {
        // Resource ids are positive, so 0 or below means no icon and clears any current one.
        if (iconRes <= 0) {
            v.icon = null
        } else {
            v.setIconResource(iconRes)
        }
    }

    /**
     * justifyContent expects one of FlexboxLayout's JustifyContent constants.
     */
    @JvmStatic fun setFlexJustify(v: FlexboxLayout, justifyContent: Int) {
        v.justifyContent = justifyContent
    }

    @JvmStatic fun setBottomTopGradient(v: View, color: Int) {
        // The gradient runs from color at the bottom to 0x0 (fully transparent) at the top.
        v.background =
            GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, 0x0))
    }

    @JvmStatic fun setTopBottomGradient(v: View, color: Int) {
        // The gradient runs from color at the top to fully transparent at the bottom.
        v.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, 0x0))
    }

    /**
     * A null listener leaves any existing touch listener in place rather than clearing it.
     */
    @JvmStatic fun setOnTouchListenerIfPresent(v: View, listener: View.OnTouchListener?) {
        listener?.let { v.setOnTouchListener(it) }
    }

    @JvmStatic fun setPaddingOrDefault(
        v: View,
        left: Int?,
        top: Int?,
        right: Int?,
        bottom: Int?
    ) {
        // Each null side keeps the view's current padding. For example, left = 8 with the rest
        // null changes only the left edge.
        v.setPadding(
            left ?: v.paddingLeft,
            top ?: v.paddingTop,
            right ?: v.paddingRight,
            bottom ?: v.paddingBottom
        )
    }

    @JvmStatic fun setAppBarDraggable(v: AppBarLayout, draggable: Boolean) {
        // Outside a CoordinatorLayout this cast gives null, so the behavior below is built but
        // never attached, and the call has no effect.
        val layoutParams = (v.layoutParams as? CoordinatorLayout.LayoutParams)

        // An existing Behavior is reused so that its state survives. A new default one is made
        // only when none is set.
        val behavior = layoutParams?.behavior as? AppBarLayout.Behavior
            ?: AppBarLayout.Behavior()
        // The callback captures draggable at call time. Calling this again replaces it with the new
        // value.
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return draggable
            }
        })
        layoutParams?.behavior = behavior
    }

    @JvmStatic fun setSelectedState(v: View, isSelected: Boolean) {
        // isSelected drives state_selected in the view's drawable and colour selectors.
        v.isSelected = isSelected
    }

    @JvmStatic fun setVisibleIf(v: View, visible: Boolean) {
        v.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic fun clearSubtitlesIf(v: SubtitleView, clearSubtitles: Boolean) {
        // False leaves the subtitle style as it is. It does not undo an earlier reset.
        v.takeIf { clearSubtitles }?.let { SubtitleViewUtils.resetSubtitleView(it) }
    }

    @JvmStatic fun setFadeVisible(v: View, visible: Boolean) {
        v.setVisibleOrHidden(visible)
    }

    @JvmStatic fun setTransitionDuration(v: View, delay: Long) {
        v.setDebouncedClickListener(delay)
    }

    /**
     * Builds a row of tag labels from styled text, one TextView per label.
     */
    fun addSpanPills(
        v: ViewGroup,
        labels: List<SpannableString>?,
        configureChip: ((TextView) -> Unit)?
    ) {
        // Existing children are removed first, so each rebind replaces the pills instead of
        // appending to them. Null labels leave the row empty.
        v.removeAllViews()
        labels?.forEach { label ->
            val chip = TextView(
                v.context,
                null,
                -1,
                R.style.Component_Tag_Lighten
            ).apply {
                text = label
                isEnabled = true
                // The label stays enabled for enabled-state styling, but it is not clickable, so
                // it does not consume taps.
                isClickable = false
                gravity = Gravity.CENTER
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // configureChip runs after the defaults above, so it can override any of them.
                configureChip?.let { it(this) }
            }
            // Width wraps the label. Height is fixed at 24, passed through scaledDimension.
            v.addView(
                chip,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                24.scaledDimension(v.context).toInt()
            )
        }
    }

    @JvmStatic fun setMarginsInts(
        v: View,
        all: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        v.addPaddingWithState(all, left, top, right, bottom)
    }

    @JvmStatic fun addPills(v: ViewGroup, label: String?, clickable: Boolean) {
        // A null label yields an empty list, which clears the container.
        val labels = label?.let { listOf(it) } ?: emptyList()
        addPillViews(v, labels, clickable)
    }

    /**
     * Builds a row of primary-style pills, one plain TextView per label.
     */
    fun addPillViews(
        v: ViewGroup,
        labels: List<String>?,
        clickable: Boolean
    ) {
        v.removeAllViews()
        labels?.forEach { label ->
            val pill = TextView(
                v.context,
                null,
                -1,
                R.style.Component_Pill_Primary
            ).apply {
                text = label
                isEnabled = true
                // Unlike addSpanPills, clickability comes from the argument and there is no
                // configure hook. Height wraps the content.
                isClickable = clickable
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            v.addView(
                pill,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    @JvmStatic fun applyJoinButtonStyle(
        view: LoadingButton,
        options: Challenge.JoinButtonStyle?,
        autoStopOnClick: Boolean?
    ) {
        // Loading is stopped on every bind. A null autoStopOnClick turns autoLoadOnClick off.
        view.stopLoading()
        view.autoLoadOnClick = autoStopOnClick ?: false
        // Null options keep the text, colours and icon from the previous bind.
        options?.let {
            view.text = it.joinButtonText
            view.setTextColor(it.joinButtonTextColor)
            view.backgroundTintList = ColorStateList.valueOf(it.joinButtonColor)
            view.icon = it.joinButtonDrawable
            // Only the start padding changes. Top, end and bottom keep their current values.
            view.setPaddingRelative(
                it.joinButtonPaddingStart,
                view.paddingTop,
                view.paddingEnd,
                view.paddingBottom
            )
        }
    }

    fun fadeInOrOut(v: View, visible: Boolean?, duration: Long?) {
        // Null and false both fade to GONE. A null duration falls back to 400 ms.
        v.animateVisibility(if (visible == true) View.VISIBLE else View.GONE, duration ?: 400L)
    }

    @JvmStatic fun animateAlpha(v: View, alpha: Float?, duration: Long?) {
        // A null alpha fades to 0, fully transparent, not to 1.
        v.fadeAlpha(alpha ?: 0.0f, duration ?: 400L)
    }

    @JvmStatic fun fadeVisibilityOrInvisible(
        v: View,
        isVisible: Boolean?,
        duration: Long?
    ) {
        val visible = isVisible ?: false
        // INVISIBLE keeps the view's layout space, unlike fadeInOrOut. A null flag also ends
        // INVISIBLE.
        val endVisibility = if (visible) View.VISIBLE else View.INVISIBLE

        v.animateVisibility(endVisibility, duration ?: 400L)
    }

    @JvmStatic fun animateScale(v: View, scale: Float?, duration: Long?) {
        // A null scale returns the view to its natural size of 1.0.
        v.scaleTo(scale ?: 1.0f, duration ?: 400L)
    }

    @JvmStatic fun setAnimationFlags(
        v: View,
        all: Boolean,
        left: Boolean,
        top: Boolean,
        right: Boolean,
        bottom: Boolean
    ) {
        v.setInsetMargins(all, left, top, right, bottom)
    }

    @JvmStatic fun setFlag(v: View, withMiniPlayer: Boolean) {
        v.applyMiniPlayerPadding(withMiniPlayer)
    }

    @JvmStatic fun setAnimationFlagsEnabled(
        v: View,
        all: Boolean,
        left: Boolean,
        top: Boolean,
        right: Boolean,
        bottom: Boolean
    ) {
        v.setInsetPadding(all, left, top, right, bottom)
    }

    @JvmStatic fun setTransitionProgress(v: View, alpha: Float) {
        v.setTransitionAlpha(alpha)
    }

    /**
     * Sets the view's height from a fraction of the window height once the view has been laid out.
     */
    @JvmStatic fun setAnimatedHeightFraction(
        v: View,
        fraction: Float,
        maxHeight: Int?
    ) {
        // doOnLayout runs the block at once if the view is already laid out with no layout
        // pending. Otherwise it runs once, after the next layout.
        v.doOnLayout {
            val ctx = v.context
            val targetHeight = (fraction * ctx.windowSize.height).toInt()

            // Assigning layoutParams back, rather than only changing height, makes the view
            // request a new layout.
            v.layoutParams = v.layoutParams.apply {
                // Height is that fraction of the window height, capped at maxHeight. For example,
                // 0.5 × 2000 gives 1000, which is capped to 800 when maxHeight is 800. A null
                // maxHeight means no cap.
                height = targetHeight.coerceAtMost(maxHeight ?: Int.MAX_VALUE)
            }
        }
    }

    fun isHiddenOrGone(v: View): Boolean {
        // Only VISIBLE returns false.
        return v.visibility == View.INVISIBLE || v.visibility == View.GONE
    }

    @JvmStatic fun setDimmed(v: View, dim: Boolean) {
        // Dimmed views draw at 60% opacity, undimmed ones at full opacity.
        v.alpha = if (dim) 0.6f else 1f
    }

    @JvmStatic fun setCheckedChangeListener(
        v: SwitchCompat,
        listener: CompoundButton.OnCheckedChangeListener
    ) {
        v.setOnCheckedChangeListener(listener)
    }

    @JvmStatic fun setScrollViewEnabled(sv: ScrollView, enabled: Boolean) {
        // Only the overscroll effect changes. The view scrolls either way.
        sv.overScrollMode = if (enabled) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }

    @JvmStatic fun setOverScrollWhenAtEnd(
        v: EpoxyRecyclerView,
        overScrollModeEnabled: Boolean
    ) {
        // The extension is a member of EpoxyRecyclerViewUtils, so with() supplies that object as a
        // receiver to make it callable.
        with(EpoxyRecyclerViewUtils) { v.setOverScrollMode(overScrollModeEnabled) }
    }

    @JvmStatic fun scrollToEndWhenLaidOut(v: HorizontalScrollView, scrollToEnd: Boolean) {
        // The scroll runs at once only when the view is laid out with no layout pending. Otherwise
        // fullScroll could measure stale child bounds, so it waits for the next layout.
        if (v.isLaidOut && !v.isLayoutRequested) {
            if (scrollToEnd) {
                v.fullScroll(View.FOCUS_RIGHT)
            }
        } else {
            // The listener is added even when scrollToEnd is false. In that case it only removes
            // itself on the first layout.
            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    oldL: Int,
                    oldT: Int,
                    oldR: Int,
                    oldB: Int
                ) {
                    // Removing itself first makes this run once, so later layouts do not snap the
                    // view back to the end.
                    view.removeOnLayoutChangeListener(this)
                    if (scrollToEnd) {
                        v.fullScroll(View.FOCUS_RIGHT)
                    }
                }
            })
        }
    }

    @JvmStatic fun scrollToStartWhenLaidOut(v: HorizontalScrollView, scrollToStart: Boolean) {
        // Uses the same wait-for-layout logic as scrollToEndWhenLaidOut, but scrolls to the left
        // edge.
        if (v.isLaidOut && !v.isLayoutRequested) {
            if (scrollToStart) {
                v.fullScroll(View.FOCUS_LEFT)
            }
        } else {
            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    oldL: Int,
                    oldT: Int,
                    oldR: Int,
                    oldB: Int
                ) {
                    // Runs once for the same reason, so later layouts keep the current scroll
                    // position.
                    view.removeOnLayoutChangeListener(this)
                    if (scrollToStart) {
                        v.fullScroll(View.FOCUS_LEFT)
                    }
                }
            })
        }
    }

    @JvmStatic fun setGradientBackgroundStops(
        v: View,
        color: Int
    ) {
        // Three evenly spaced stops from the bottom give solid color up to the middle, then a fade
        // to transparent at the top.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(color, color, Color.TRANSPARENT)
        )

        v.background = gradientDrawable
    }

    @JvmStatic fun setChipChecked(chip: Chip, isChecked: Boolean) {
        chip.isChecked = isChecked
    }

    @JvmStatic fun setAlphaValue(view: View, radius: Float) {
        view.setRoundedOutline(radius)
    }

    @JvmStatic fun setEnabledState(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
    }

    // The names the bindings call for the adapters above.
    @JvmStatic fun setGone(v: View, gone: Boolean) = setGoneIf(v, gone)
    @JvmStatic fun setVisible(v: View, visible: Boolean) = setVisibleIf(v, visible)
    @JvmStatic fun isVisible(v: View): Boolean = v.isVisibleNow()
    /**
     * invisible is inverted, so true hides the view through setVisibleOrHidden(false).
     */
    @JvmStatic fun setInvisibleIf(v: View, invisible: Boolean) = v.setVisibleOrHidden(!invisible)
    @JvmStatic fun setCornerRadius(v: View, radius: Float) = setAlphaValue(v, radius)
    @JvmStatic fun setRadius(v: View, radius: Float) = setAlphaValue(v, radius)
    @JvmStatic fun setEnabled(v: View, enabled: Boolean) = setEnabledState(v, enabled)
    @JvmStatic fun setSeekBarEnabled(v: View, enabled: Boolean) = setEnabledState(v, enabled)
    @JvmStatic fun setTouchEnabled(v: View, enabled: Boolean) = setEnabledState(v, enabled)
    @JvmStatic fun setImageEnabled(v: View, enabled: Boolean) = setEnabledState(v, enabled)
    @JvmStatic fun setActive(v: View, active: Boolean) = setEnabledState(v, active)
    /**
     * The disabled flag is inverted before it sets isEnabled.
     */
    @JvmStatic fun setDisabled(v: View, disabled: Boolean, duration: Long?) = setEnabledState(v, !disabled)
    @JvmStatic fun setActivated(v: View, activated: Boolean) { v.isActivated = activated }
    @JvmStatic fun setColorInt(v: View, color: Int) = v.setBackgroundColor(color)
    /**
     * The colour resource is resolved with the view's context, so themed and
     * configuration-specific values apply.
     */
    @JvmStatic fun setTextColorRes(v: TextView, @androidx.annotation.ColorRes res: Int) =
        v.setTextColor(androidx.core.content.ContextCompat.getColor(v.context, res))
    /**
     * Relative start wins over left, and end wins over right. 0 means no drawable, and top and
     * bottom are always cleared. With start null and left set, the left drawable shows at the
     * start edge.
     */
    @JvmStatic fun setCompoundDrawables(v: TextView, start: Int?, end: Int?, right: Int?, left: Int?) =
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(start ?: left ?: 0, 0, end ?: right ?: 0, 0)
    @JvmStatic fun setClickDebounce(v: View, delay: Long) = setTransitionDuration(v, delay)
    @JvmStatic fun setVisibleAnimated(v: View, visible: Boolean?, duration: Long?) = fadeInOrOut(v, visible, duration)
    @JvmStatic fun showRepeating(v: View, visible: Boolean?, duration: Long?) = fadeInOrOut(v, visible, duration)
    /**
     * No duration is passed, so the fade uses fadeInOrOut's 400 ms default.
     */
    @JvmStatic fun fadeGoneIfNot(v: View, visible: Boolean?) = fadeInOrOut(v, visible, null)
    /**
     * draggable passes straight through, so false blocks dragging the app bar.
     */
    @JvmStatic fun preventAppBarExpand(v: AppBarLayout, draggable: Boolean) = setAppBarDraggable(v, draggable)
    @JvmStatic fun applyInsets(v: View, all: Boolean, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) =
        setAnimationFlagsEnabled(v, all, left, top, right, bottom)
    @JvmStatic fun applyWindowInsetsPadding(v: View, all: Boolean, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) =
        setAnimationFlagsEnabled(v, all, left, top, right, bottom)
    @JvmStatic fun applyWindowInsetsMargin(v: View, all: Boolean, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) =
        setAnimationFlags(v, all, left, top, right, bottom)
    @JvmStatic fun setPadding(v: View, all: Int, left: Int, top: Int, right: Int, bottom: Int) =
        setMarginsInts(v, all, left, top, right, bottom)
    /**
     * hidden true means GONE, not INVISIBLE.
     */
    @JvmStatic fun setHidden(v: View, hidden: Boolean) = setGoneIf(v, hidden)
    @JvmStatic fun setVisibleOrGone(v: View, visible: Boolean) = setVisibleIf(v, visible)
    @JvmStatic fun setVisibleOrInvisible(v: View, visible: Boolean) = v.setVisibleOrHidden(visible)
    @JvmStatic fun setClickEnabled(v: View, clickable: Boolean) { v.isClickable = clickable }
    @JvmStatic fun setSeekEnabled(v: View, enabled: Boolean) = setEnabledState(v, enabled)
    @JvmStatic fun setInteractive(v: View, enabled: Boolean) = setEnabledState(v, enabled)
    @JvmStatic fun setSubtitleStyling(v: SubtitleView, clear: Boolean) = clearSubtitlesIf(v, clear)
    @JvmStatic fun styleSubtitles(v: SubtitleView, clear: Boolean) = clearSubtitlesIf(v, clear)
    @JvmStatic fun setTopGradientColor(v: View, color: Int) = setTopBottomGradient(v, color)
    @JvmStatic fun setTopFadeColor(v: View, color: Int) = setTopBottomGradient(v, color)
    @JvmStatic fun setBottomGradientColor(v: View, color: Int) = setBottomTopGradient(v, color)
    @JvmStatic fun setBottomFadeColor(v: View, color: Int) = setBottomTopGradient(v, color)
}
