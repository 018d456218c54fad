/*
 * A player-screen MotionLayout whose swipe transition runs only for gestures that start on the
 * watchScrim view and not on one of its clickable controls. onInterceptTouchEvent sets
 * isTouchingTarget. onTouchEvent then feeds every event to a GestureDetector and passes it on to
 * MotionLayout only while that flag holds. A confirmed single tap calls the listener given to
 * setOnTargetClick. Transition listeners are kept in a local list and reached through the one
 * listener installed on the parent. An internal listener in that list clears the flag whenever a
 * transition completes.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.OnSwipe
import app.hallow.android.R
import adapters.ViewUtils

class PlayerScreenMotionLayout(context: Context, attributeSet: AttributeSet?) :
    MotionLayout(context, attributeSet) {

    /**
     * Lazy, so the lookups run on first use after the layout's children exist; a missing scrim
     * gives null here.
     */
    private val viewToDetectTouch: View? by lazy { findViewById<View>(R.id.watchScrim) }
    private val viewsToAllowIntercept: List<View> by lazy {
        listOf(
            findViewById<View>(R.id.fastForwardButtonOuter),
            findViewById<View>(R.id.returnButtonOuter),
            findViewById<View>(R.id.playPauseButtonWrapper),
            findViewById<View>(R.id.rewindButtonOuter),
            findViewById<View>(R.id.guideDescriptionLabelWrapper),
            findViewById<View>(R.id.relatedAudiosLabel),
            findViewById<View>(R.id.audioSelectionButton)
        )
    }

    private var onTargetClickListener: OnClickListener? = null

    /**
     * Declared before the init block because the overridden addTransitionListener called there
     * writes into this list.
     */
    private val transitionListeners = mutableListOf<TransitionListener?>()

    private val gestureDetector: GestureDetector

    init {
        addTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                isTouchingTarget = false
            }
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        // The parent's single listener slot fans out to every registered listener
        super.setTransitionListener(object : TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                transitionListeners.toList().forEach { listener ->
                    listener!!.onTransitionChange(motionLayout, startId, endId, progress)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                transitionListeners.toList().forEach { listener ->
                    listener!!.onTransitionCompleted(motionLayout, currentId)
                }
            }
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })

        gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning false leaves the tap unconsumed. The view passed is the scrim, which
                // may be null. The detector only sees events that reach onTouchEvent.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onTargetClickListener?.onClick(viewToDetectTouch)
                    return false
                }
            })
    }

    /**
     * A fresh OnSwipe is built on each call and is tied to the scrim's id, or to -1 if the scrim
     * was not found.
     */
    private fun getOnSwipe(): OnSwipe {
        return OnSwipe().apply {
            t(0)
            x(viewToDetectTouch?.id ?: -1)
            w(0)
            u(200)
            v(2)
        }
    }

    /**
     * Overrides the parent's registration, so listeners receive only what the fan-out forwards.
     */
    override fun addTransitionListener(listener: TransitionListener?) {
        transitionListeners.add(listener)
    }

    override fun removeTransitionListener(listener: TransitionListener?): Boolean {
        return transitionListeners.remove(listener)
    }

    private var isTouchingTarget: Boolean = false

    /**
     * The hit test runs only while no target gesture is active. Once set, the flag holds until up
     * or cancel or until a transition completes.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!isTouchingTarget) {
            // Touches on clickable controls are left to the controls themselves
            val allowedView = viewsToAllowIntercept
                .filter { it.isClickable }
                .firstOrNull {
                    val bounds = Rect()
                    it.getHitRect(bounds)
                    // getHitRect is in the control's parent coordinates, so the parent's offset is
                    // removed. Example: parent at x=40 and touch at x=100 gives 60, which is
                    // tested against the control's rect.
                    val parent = it.parent as View
                    val (translatedX, translatedY) = event.x - parent.x to
                            event.y - parent.y
                    bounds.contains(translatedX.toInt(), translatedY.toInt())
                }

            if (allowedView == null) {
                val bounds = Rect()
                viewToDetectTouch?.getHitRect(bounds)
                // The scrim rect is compared with untranslated coordinates. With no scrim the Rect
                // stays empty, contains nothing, and the flag becomes false.
                isTouchingTarget = bounds.contains(event.x.toInt(), event.y.toInt())
            }
        }

        // Up and cancel clear the flag after the test, so these events are never intercepted here.
        when (event.actionMasked) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> isTouchingTarget = false
            else -> Unit
        }

        // Returning true takes the rest of the gesture away from the children and sends it to
        // onTouchEvent.
        return isTouchingTarget
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return when {
            // Extra pointers are consumed but never passed to MotionLayout, so multi-touch cannot
            // drive the swipe.
            event.actionIndex > 0 ||
                (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN &&
                    isTouchingTarget) -> true
            event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL -> {
                // The flag is saved before clearing so that MotionLayout still gets the closing
                // event of a target gesture and can settle the swipe.
                val wasTouchingTarget = isTouchingTarget
                isTouchingTarget = false
                // The target listener is notified only by a confirmed tap.
                if (wasTouchingTarget) super.onTouchEvent(event) else false
            }
            isTouchingTarget -> {
                super.onTouchEvent(event)
            }
            else -> false
        }
    }

    fun setOnTargetClick(clickListener: OnClickListener) {
        onTargetClickListener = clickListener
    }

    override fun setTransition(res: Int) {
        // Whatever swipe settings the transition resource had are replaced by getOnSwipe's.
        ViewUtils.prepareForTransition(this)
        val transition = getTransition(res).apply {
            val onSwipe = getOnSwipe()
            setOnSwipe(onSwipe)
        }
        super.setTransition(transition)
    }

    override fun setTransitionListener(listener: TransitionListener?) {
        // A null listener is ignored. A non-null one is added, not swapped in, so repeated calls
        // register every listener.
        if (listener != null) addTransitionListener(listener)
    }
}
