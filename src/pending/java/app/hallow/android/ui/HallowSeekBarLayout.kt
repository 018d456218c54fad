/*
 * Places a seek bar above three labels: elapsed time at the start, a pulsing center text, and
 * remaining time at the end. Every `onUserSeek` callback rebuilds both time labels from the
 * position and `max`, treating them as milliseconds. When the change comes from the user, that
 * callback also shifts down whichever label lies under the thumb's area. The public setters
 * forward to the seek bar or the center label.
 */
package app.hallow.android.ui

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.hallow.android.R
import adapters.animateTranslationY
import adapters.animateVisibility
import extensions.applyTextAppearance
import adapters.constrainEndToEndOf
import extensions.constrainEndToStartOf
import adapters.constrainStartToEndOf
import adapters.constrainStartToStartOf
import adapters.constrainTopToBottomOf
import adapters.constrainTopToTopOf
import adapters.dpToPx
import adapters.getDimensionPixelSize2
import extensions.startPulsing
import util.TimeSpan

class HallowSeekBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val seekbar: HallowSeekBar
    /**
     * The distance a label is moved down while the thumb passes over it.
     */
    private val textOffset = context.getDimensionPixelSize2(R.dimen.one_and_a_half_space)
    private val sidePadding = dpToPx(15, context).toInt()
    private val elapsedLabel: TextView
    private val centerLabel: TextView
    private val remainingLabel: TextView
    private val textColor = ContextCompat.getColor(context, R.color.white)
    private val elapsedSpan = TimeSpan()
    private val remainingSpan = TimeSpan()

    init {
        seekbar = HallowSeekBar(context).apply {
            id = R.id.seekbar
            // For example, position 30000 of max 120000 gives a progress of 0.25, which is outside
            // every label's range, so no label moves.
            onUserSeek = { position, fromUser ->
                val progress = position / max.toFloat()
                updateTimeLabels(position, max)
                animateTimeLabels(progress, fromUser)
            }
        }

        elapsedLabel = TextView(context).apply {
            id = R.id.label_progress
            // A placeholder until the first seek callback fills in the time.
            text = "--:--"
            applyTextAppearance(R.style.text_body)
            setTextColor(textColor)
            textAlignment = TEXT_ALIGNMENT_VIEW_START
        }

        centerLabel = TextView(context).apply {
            id = R.id.label_center
            applyTextAppearance(R.style.text_body)
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_control_text))
            startPulsing(2000)
        }

        remainingLabel = TextView(context).apply {
            id = R.id.label_remaining
            text = "--:--"
            applyTextAppearance(R.style.text_body)
            setTextColor(textColor)
            textAlignment = TEXT_ALIGNMENT_VIEW_END
        }

        // Clipping is turned off so labels moved down by `textOffset` are drawn outside the
        // layout's bounds instead of being cut off.
        clipChildren = false
        clipToPadding = false

        addView(seekbar, LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(32, context).toInt()))
        seekbar.constrainTopToTopOf(this)

        addView(centerLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        centerLabel.constrainStartToStartOf(this)
        centerLabel.constrainEndToEndOf(this)
        centerLabel.constrainTopToBottomOf(seekbar)
        centerLabel.setPadding(0, 0, 0, 0)

        // A width of 0 means match constraints: the elapsed label fills from the parent's start to
        // the center label, and the remaining label mirrors it on the end side.
        addView(elapsedLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        elapsedLabel.constrainStartToStartOf(this)
        elapsedLabel.constrainEndToStartOf(centerLabel)
        elapsedLabel.constrainTopToBottomOf(seekbar)
        elapsedLabel.setPadding(sidePadding, 0, 0, 0)

        addView(remainingLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        remainingLabel.constrainStartToEndOf(centerLabel)
        remainingLabel.constrainEndToEndOf(this)
        remainingLabel.constrainTopToBottomOf(seekbar)
        remainingLabel.setPadding(0, 0, sidePadding, 0)
    }

    fun setCenterText(text: String?) {
        centerLabel.text = text
    }

    /**
     * `super` is not called, so only the seek bar's enabled state changes, not this layout's.
     */
    override fun setEnabled(enabled: Boolean) {
        seekbar.isEnabled = enabled
    }

    fun setMax(max: Int) {
        seekbar.max = max
    }

    fun setOnCenterTextClicked(listener: View.OnClickListener) {
        centerLabel.setOnClickListener(listener)
    }

    fun setOnSeekComplete(onSeekComplete: (Int) -> Unit) {
        seekbar.onSeekComplete = onSeekComplete
    }

    fun setProgress(progress: Int) {
        seekbar.progress = progress
    }

    fun setSecondaryProgress(progress: Int) {
        seekbar.secondaryProgress = progress
    }

    fun setShowCenterText(show: Boolean) {
        // INVISIBLE rather than GONE keeps the center label's space, so the side labels do not
        // reflow.
        centerLabel.animateVisibility(if (show) View.VISIBLE else View.INVISIBLE, 400)
    }

    fun isSeeking() = seekbar.isSeeking

    private fun updateTimeLabels(position: Int, duration: Int) {
        // Hours are split off and then folded back into minutes, so minutes can pass 59. For
        // example, 3725000 ms gives 3725 s, 62 min and 1 h, which becomes 62 min and 5 s, shown as
        // "62:05"; a negative position shows "00:00".
        var secondsElapsed = position / 1000
        if (secondsElapsed < 0) secondsElapsed = 0

        var minutesElapsed = secondsElapsed / 60
        val hoursElapsed = minutesElapsed / 60
        minutesElapsed = hoursElapsed * 60 + minutesElapsed % 60
        secondsElapsed %= 60

        // Clamped so a position past the duration shows "-00:00" instead of a negative time.
        var secondsRemaining = (duration - position) / 1000
        if (secondsRemaining < 0) secondsRemaining = 0

        var minutesRemaining = secondsRemaining / 60
        val hoursRemaining = minutesRemaining / 60
        minutesRemaining = hoursRemaining * 60 + minutesRemaining % 60
        secondsRemaining %= 60

        val elapsedString = "%02d:%02d".format(minutesElapsed, secondsElapsed)
        val remainingString = "-%02d:%02d".format(minutesRemaining, secondsRemaining)

        // The same TimeSpan instance is reused on every update and spans the whole string.
        SpannableString(elapsedString)
            .also { string -> string.setSpan(elapsedSpan, 0, elapsedString.length, 0) }
            .let(elapsedLabel::setText)

        SpannableString(remainingString)
            .also { string -> string.setSpan(remainingSpan, 0, remainingString.length, 0) }
            .let(remainingLabel::setText)
    }

    // Offsets the label the thumb passes over while the user drags
    private fun animateTimeLabels(progressPercent: Float, animate: Boolean) {
        // The bands are under 15% for elapsed, 40% to 60% for center, and over 85% for remaining.
        // At 0.5, only the center label moves down; when the change is not from the user, all
        // three labels go back to 0.
        elapsedLabel.animateTranslationY(
            when {
                animate && progressPercent < 0.15 -> textOffset.toFloat()
                else -> 0f
            },
            150,
            0,
        )

        centerLabel.animateTranslationY(
            when {
                animate && progressPercent > 0.4 && progressPercent < 0.6 -> textOffset.toFloat()
                else -> 0f
            },
            150,
            0,
        )

        remainingLabel.animateTranslationY(
            when {
                animate && progressPercent > 0.85 -> textOffset.toFloat()
                else -> 0f
            },
            150,
            0,
        )
    }
}
