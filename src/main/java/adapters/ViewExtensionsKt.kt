/*
 * Extension helpers for Android views: visibility toggles, tap, debounced and throttled click
 * handling, padding and margins driven by window insets, animations that remember their targets,
 * ConstraintLayout edge connections and TabLayout spacing. The inset helpers all go through
 * setPaddingInsetsListener, which records the padding as it was when the listener was set,
 * installs the callback and then requests insets through requestInsetsWhenAttached. Each call
 * therefore recomputes from that recorded base rather than stacking on the last result. The
 * animation and padding helpers keep their state in view tags keyed by R.id resources. Repeated
 * calls with the same target are skipped instead of restarting or adding again.
 */
package adapters

import app.hallow.android.extensions.isPlayerExpanded
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator

import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.hallow.android.R
import app.hallow.android.utilities.throttleValue

import com.google.android.material.tabs.TabLayout

/**
 * INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
 */
fun View.setVisibleOrHidden(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/** The property form of [setVisibleOrHidden]. */
var View.visibilityOrHidden: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleOrHidden(value)

/**
 * Snapshot of the view's current padding; later changes to the view do not update it.
 */
private fun View.getPaddingState() =
    PaddingState(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Invokes [onClick] for single taps detected by a [GestureDetector]; touch events are not consumed.
 */
fun View.setOnSingleTapListener(onClick: (View) -> Unit) {
    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes detector.onTouchEvent report true for the up event that completes a
        // single tap, and for no other event in that gesture.
        override fun onSingleTapUp(event: MotionEvent) = true
    })
    setOnTouchListener { v, event ->
        if (detector.onTouchEvent(event)) {
            onClick(v)
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after onClick.
        false
    }
}

fun View.runOnceAfterLayout(unit: View.() -> Unit) {
    // The listener removes itself on the first global layout, so unit runs once, after the next
    // layout pass.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The observer is fetched again from the view, and removal is guarded by isAlive,
            // because removing from a dead ViewTreeObserver throws IllegalStateException.
            if (this@runOnceAfterLayout.viewTreeObserver.isAlive) {
                this@runOnceAfterLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            unit(this@runOnceAfterLayout)
        }
    })
}

fun View.setInsetPadding(
    applyAll: Boolean,
    applyLeft: Boolean,
    applyTop: Boolean,
    applyRight: Boolean,
    applyBottom: Boolean
) {
    // Each dispatch adds insets to the padding captured when the listener was set, so repeated
    // dispatches do not accumulate. For example, bottom padding 16 and a bottom inset of 48 give
    // 64 every time.
    setPaddingInsetsListener { view, insets, padding ->
        val rect = insets.toRect()
        view.setPadding(
            padding.left + if (applyLeft || applyAll) rect.left else 0,
            padding.top + if (applyTop || applyAll) rect.top else 0,
            padding.right + if (applyRight || applyAll) rect.right else 0,
            padding.bottom + if (applyBottom || applyAll) rect.bottom else 0,
        )
    }
}

fun View.addPaddingWithState(
    all: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
) {
    // The tags record, for each side and for "all", whether a non-zero amount was added before. A
    // call with 0 leaves the flag unset, so a later non-zero call for that side still applies.
    var addedAllPaddings = getTag(R.id.state_added_all_padding_key) as? Boolean == true
    var addedLeftPadding = getTag(R.id.state_added_left_padding_key) as? Boolean == true
    var addedTopPadding = getTag(R.id.state_added_top_padding_key) as? Boolean == true
    var addedRightPadding = getTag(R.id.state_added_right_padding_key) as? Boolean == true
    var addedBottomPadding = getTag(R.id.state_added_bottom_padding_key) as? Boolean == true
    setTag(R.id.state_added_all_padding_key, addedAllPaddings || all != 0)
    setTag(R.id.state_added_left_padding_key, addedLeftPadding || left != 0)
    setTag(R.id.state_added_top_padding_key, addedTopPadding || top != 0)
    setTag(R.id.state_added_right_padding_key, addedRightPadding || right != 0)
    setTag(R.id.state_added_bottom_padding_key, addedBottomPadding || bottom != 0)
    // Sides already flagged add 0. For example, padding bottom 10 and bottom = 8 give 18 on the
    // first call, and a second call with bottom = 8 leaves it at 18. Unlike the inset helpers,
    // this adds to the view's current padding.
    val allPaddings = if (addedAllPaddings) 0 else all
    val leftPadding = if (addedLeftPadding) 0 else left
    val topPadding = if (addedTopPadding) 0 else top
    val rightPadding = if (addedRightPadding) 0 else right
    val bottomPadding = if (addedBottomPadding) 0 else bottom
    val padding = getPaddingState()
    this.setPadding(
        padding.left + allPaddings + leftPadding,
        padding.top + allPaddings + topPadding,
        padding.right + allPaddings + rightPadding,
        padding.bottom + allPaddings + bottomPadding
    )
}

fun View.setInsetMargins(
    applyAll: Boolean,
    applyLeft: Boolean,
    applyTop: Boolean,
    applyRight: Boolean,
    applyBottom: Boolean
) {
    // Margins are read once, at call time, so every inset dispatch adds to these base values
    // instead of to margins left by an earlier dispatch.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    val initialLeftMargin = params?.leftMargin ?: 0
    val initialTopMargin = params?.topMargin ?: 0
    val initialRightMargin = params?.rightMargin ?: 0
    val initialBottomMargin = params?.bottomMargin ?: 0
    setPaddingInsetsListener { view, insets, _ ->
        val rect = insets.toRect()
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            initialLeftMargin + if (applyLeft || applyAll) rect.left else 0,
            initialTopMargin + if (applyTop || applyAll) rect.top else 0,
            initialRightMargin + if (applyRight || applyAll) rect.right else 0,
            initialBottomMargin + if (applyBottom || applyAll) rect.bottom else 0
        )
        // Assigning the params back makes the view request a layout, so the new margins take
        // effect. This happens even when the params are not MarginLayoutParams and nothing
        // changed.
        view.layoutParams = layoutParams
    }
}

fun View.setRoundedOutline(radius: Float) {
    outlineProvider = RoundedOutlineProvider(radius)
    // The outline only shapes the shadow unless clipToOutline is also set; with it, drawing is
    // clipped to the rounded shape.
    clipToOutline = true
}

fun View.setRoundedOutlineFromDimen(@DimenRes radiusDimen: Int) {
    setRoundedOutline(resources.getDimension(radiusDimen))
}

/**
 * 0 is returned when the background is not a plain ColorDrawable; as an ARGB colour this is fully
 * transparent.
 */
val View.backgroundColorOrZero: Int
    get() = (background as? ColorDrawable)?.color ?: 0

/**
 * Fade in/out for the current view.
 */
fun View.animateVisibility(finalVisibility: Int, duration: Long = 200L, withEndAction: () -> Unit = {}) {
    // The tag holds the target of the last started fade. While a fade runs, visibility stays
    // VISIBLE, so the tag is what stops a repeated call with the same target from restarting it.
    val tagVisibility = getTag(R.id.animating_visibility_tag_key) as? Int ?: this.visibility
    if (tagVisibility == finalVisibility) {
        return
    }
    setTag(R.id.animating_visibility_tag_key, finalVisibility)
    // Start alpha comes from the current visibility, not the current alpha. Hiding a VISIBLE view
    // starts at 1, and showing a hidden one starts at 0.
    val startAlpha = if (visibility == View.VISIBLE) 1f else 0f
    val targetAlpha = if (finalVisibility == View.VISIBLE) 1f else 0f
    alpha = startAlpha
    // The view must be VISIBLE for the fade to be seen. The requested visibility is applied only
    // in the end action.
    visibility = View.VISIBLE
    // A view being hidden is disabled at once, so it ignores taps while it fades out.
    isEnabled = finalVisibility == View.VISIBLE
    fadeAlpha(alpha = targetAlpha, withEndAction = {
        visibility = finalVisibility
        withEndAction()
    }, duration = duration)
}

fun View.fadeAlpha(alpha: Float, duration: Long = 500L, withEndAction: () -> Unit = {}) {
    // ViewPropertyAnimator replaces any running alpha animation on this view. withEndAction runs
    // only when the animation ends normally, not when it is cancelled or replaced.
    animate().alpha(alpha).setDuration(duration).setInterpolator(AccelerateInterpolator())
        .withEndAction { withEndAction() }.start()
}

fun View.animateTranslationY(
    translationY: Float,
    duration: Long = 400L,
    startDelay: Long = 50L,
    interpolator: BaseInterpolator = LinearInterpolator(),
    withEndAction: () -> Unit = {}
) {
    // The last requested target is kept in a tag, so a second call with the same target while the
    // first is running does nothing.
    val tagTranslateY = (getTag(R.id.animating_translation_y_tag_key) as? Float) ?: this.translationY
    if (translationY == tagTranslateY) {
        return
    }
    setTag(R.id.animating_translation_y_tag_key, translationY)
    // With only an end value, ObjectAnimator starts from the view's current translationY. A new
    // call therefore continues from wherever an earlier animation left the view.
    val animator = ObjectAnimator.ofFloat(this, "translationY", translationY)
    animator.duration = duration
    animator.startDelay = startDelay
    animator.interpolator = interpolator
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        // Animator calls onAnimationEnd after onAnimationCancel as well, so withEndAction also
        // runs when this animator is cancelled.
        override fun onAnimationEnd(animation: Animator) {
            withEndAction()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    })
    animator.start()
}

fun View.animateBackgroundColor(colorTo: Int, duration: Long = 500L, withEndAction: () -> Unit = {}) {
    // The start colour is the last requested target if one is tagged, else the current background
    // colour. For example, with red tagged, a call for blue animates from red to blue even if an
    // earlier red animation has not finished.
    val colorFrom = (getTag(R.id.animating_background_color_tag_key) as? Int) ?: backgroundColorOrZero
    if (colorFrom == colorTo) {
        return
    }
    setTag(R.id.animating_background_color_tag_key, colorTo)
    val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
    colorAnimation.duration = duration
    colorAnimation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // Sets the exact target colour at the end, so the final background does not depend on
            // the last interpolated frame.
            setBackgroundColor(colorTo)
            withEndAction()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    })
    // ArgbEvaluator blends each channel separately, and each frame sets the blended colour as the
    // background.
    colorAnimation.addUpdateListener { animator -> setBackgroundColor(animator.animatedValue as Int) }
    colorAnimation.start()
}

/**
 * Subscribe the View to the system insets.
 */
fun View.setPaddingInsetsListener(f: (view: View, insets: WindowInsets, padding: PaddingState) -> Unit) {
    // Captured once here, before any insets are applied, so every callback gets the original
    // padding as its base.
    val padding = getPaddingState()
    setOnApplyWindowInsetsListener { view, insets ->
        f(view, insets, padding)
        // The insets are returned unchanged, so they are not consumed and still reach child views.
        insets
    }
    requestInsetsWhenAttached()
}

/**
 * Don't request insets until the view is attached to window.
 */
fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // The attach listener removes itself on the first attach, so insets are requested once. A
        // later detach and reattach does not request them again.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                // Do Nothing
            }

            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }
        })
    }
}

fun View.setDebouncedClickListener(delay: Long) {
    setOnSingleTapListener {
        // Disabling is posted 20 ms later so that this tap's own click is delivered first. The
        // touch listener runs before the view's onTouchEvent, and a disabled view would drop the
        // click.
        postDelayed({ isEnabled = false }, 20L)
        // With delay = 500, the view is disabled from about 20 ms until 500 ms after the tap.
        postDelayed({ isEnabled = true }, delay)
    }
}

/** The same debounce with [action] as the view's click: taps while it is disabled do nothing. */
fun View.setDebouncedClickListener(delay: Long = 500L, action: () -> Unit) {
    setDebouncedClickListener(delay)
    // The touch listener from the call above returns false, so this click listener still fires for
    // each tap made while the view is enabled.
    setOnClickListener { action() }
}

/** [callback] gets the clicked view both as its receiver and as its argument (`this` or `it`). */
fun View.setThrottledClickListener(millis: Long = 300, callback: View.(View) -> Unit) {
    // Nothing is installed when no view-tree lifecycle owner is found, for example on a view not
    // yet attached under a lifecycle owner.
    findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
        val throttledClickListener = throttleValue<View>(scope, millis) { view -> view.callback(view) }
        setOnClickListener { throttledClickListener.invoke(it) }
    }
}

fun View.setVisibleIfHeightLessThan(height: Float) {
    // When a completed layout is current, measuredHeight is reliable and is used at once.
    // Otherwise the check waits for the next layout change.
    if (isLaidOut && !isLayoutRequested) {
        setGoneIf(measuredHeight < height)
        return
    }
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
            // One-shot: the listener removes itself before the check, so later layout changes do
            // not re-evaluate the height.
            v.removeOnLayoutChangeListener(this)
            v.setGoneIf(v.measuredHeight < height)
        }
    })
}

fun View.isVisibleNow() = visibility == View.VISIBLE

/**
 * FragmentManager.findFragment throws IllegalStateException when the view is not inside a
 * fragment; runCatching turns that into null.
 */
fun View.findFragmentOrNull(): Fragment? = runCatching<Fragment> {
    FragmentManager.findFragment(this)
}.getOrNull()

fun View.applyMiniPlayerPadding(withMiniPlayer: Boolean) {
    // The fragment and the player state are looked up again on each inset dispatch, not once when
    // the listener is set.
    setPaddingInsetsListener { view, insets, padding ->
        val fragment = findFragmentOrNull()
        // Extra bottom padding is added only when withMiniPlayer is true, a fragment is found and
        // the player is showing.
        val miniPlayerHeight = if (fragment != null && fragment.isPlayerExpanded()) {
            context.getDimensionPixelSize2(R.dimen.mini_player_height)
        } else {
            0
        }
        view.setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom + if (withMiniPlayer) miniPlayerHeight else 0
        )
    }
}

@SuppressLint("WrongConstant")
fun View.constrainStartToEndOf(view: View) {
    // Each constrain helper returns without change unless the parent is a ConstraintLayout. It
    // copies the parent's current constraints, connects this view to the other by their ids with 0
    // margin, and applies the set back. Both views therefore need ids.
    val constraintLayout = parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    // This view's START edge goes to the END edge of view, which places it just after that view.
    constraintSet.connect(id,
        ConstraintSet.START, view.id, ConstraintSet.END, 0)
    constraintSet.applyTo(constraintLayout)
}

@SuppressLint("WrongConstant")
fun View.constrainEndToEndOf(view: View) {
    val constraintLayout = parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    constraintSet.connect(id, ConstraintSet.END, view.id, ConstraintSet.END, 0)
    constraintSet.applyTo(constraintLayout)
}

@SuppressLint("WrongConstant")
fun View.constrainTopToTopOf(view: View) {
    val constraintLayout = parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    constraintSet.connect(id, ConstraintSet.TOP, view.id,
        ConstraintSet.TOP, 0)
    constraintSet.applyTo(constraintLayout)
}

@SuppressLint("WrongConstant")
fun View.constrainTopToBottomOf(view: View) {
    val constraintLayout = parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    // This view's TOP edge goes to the BOTTOM edge of view, which places it directly below.
    constraintSet.connect(id, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM, 0)
    constraintSet.applyTo(constraintLayout)
}

@SuppressLint("WrongConstant")
fun View.constrainBottomToBottomOf(view: View) {
    val constraintLayout = parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    constraintSet.connect(id, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM, 0)
    constraintSet.applyTo(constraintLayout)
}

@SuppressLint("WrongConstant")
fun View.constrainStartToStartOf(view: View) {
    val constraintLayout = parent as? ConstraintLayout ?: return
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    constraintSet.connect(id,
        ConstraintSet.START, view.id, ConstraintSet.START, 0)
    constraintSet.applyTo(constraintLayout)
}

/** Pins this view's top, bottom and start to the same edges of [view] (or of the parent, when [view] is it). */
@SuppressLint("WrongConstant")
fun View.addLayoutConstraints(view: View) {
    val constraintLayout = parent as? ConstraintLayout ?: return
    // A child's constraint cannot name its parent's own id; ConstraintSet.PARENT_ID is used
    // instead.
    val target = if (view === constraintLayout) ConstraintSet.PARENT_ID else view.id
    val constraintSet = ConstraintSet()
    constraintSet.clone(constraintLayout)
    // END is not connected, so horizontal placement comes only from the start edge.
    for (side in intArrayOf(ConstraintSet.TOP, ConstraintSet.BOTTOM, ConstraintSet.START)) constraintSet.connect(id, side, target, side, 0)
    constraintSet.applyTo(constraintLayout)
}

fun TabLayout.applyTabSpacing(@DimenRes tabSpaceDimen: Int) {
    val tabSpace = context.getDimensionPixelSize2(tabSpaceDimen)
    val windowPadding = context.getDimensionPixelSize2(R.dimen.visualWindowPadding)
    // Tab views are children of the TabLayout's first child (the tab strip). If that child is not
    // a ViewGroup, the list is empty and nothing changes.
    val tabViews = (0 until tabCount).mapNotNull {
        val tabStrip = getChildAt(0) as? ViewGroup
        tabStrip?.getChildAt(it)
    }
    tabViews.forEachIndexed { index, view ->
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // With 3 tabs, this gives margins of (windowPadding, tabSpace), (0, tabSpace) and (0,
            // windowPadding) on start and end. A single tab matches index 0 first, so it gets
            // tabSpace at its end, not windowPadding.
            when (index) {
                0 -> {
                    it.setMargins(windowPadding, 0, tabSpace, 0)
                }
                tabCount - 1 -> {
                    it.setMargins(0, 0, windowPadding, 0)
                }
                else -> {
                    it.setMargins(0, 0, tabSpace, 0)
                }
            }
            view.requestLayout()
        }
    }
}

fun TabLayout.setOnTabSelectedListener(callback: (TabLayout.Tab) -> Unit) {
    // Only selection is forwarded. Unselect and reselect are ignored, and a null tab is dropped.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let(callback)
        }
    })
}
