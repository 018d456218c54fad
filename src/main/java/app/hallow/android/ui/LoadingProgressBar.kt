package app.hallow.android.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import app.hallow.android.R
import java.util.Date
import adapters.ViewUtils
import adapters.diffMillisFromNow
import adapters.resolveThemeAttribute
import app.hallow.android.utilities.runDelayed

class LoadingProgressBar : ProgressBar {

    companion object

    /**
     * The most recent date when our visibility setting changed.
     */
    private var visibilityChangedAt = Date(System.currentTimeMillis() - 1500L)

    // The most recent date when a visibility change was requested.
    private var requestedAt = visibilityChangedAt

    // The visibility asked for by the most recent call.
    private var requestedVisible = false

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style) {
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(context.resolveThemeAttribute(R.attr.colorOnBackground))
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : this(context, attrs, android.R.attr.progressBarStyleHorizontal)

    private val shouldChangeVisibility get() = visibilityChangedAt.diffMillisFromNow() <= -1500L && requestedAt.diffMillisFromNow() <= -1500L

    fun setVisible(visible: Boolean) {
        requestedVisible = visible
        if (ViewUtils.isVisible(this) != visible) {
            // Showing always applies at once; only hiding has to pass the timing check, and
            // otherwise is retried later.
            if (shouldChangeVisibility || visible) {
                ViewUtils.setVisible(this, visible)
                visibilityChangedAt = Date()
            } else {
                scheduleVisibilityChange(visible)
            }
            // Every request that differs from the current state updates this, whether it was
            // applied or deferred.
            requestedAt = Date()
        }
    }

    // Retries hiding after a delay, so quick toggles do not make the bar flicker.
    private fun scheduleVisibilityChange(visible: Boolean) {
        runDelayed(1500L) {
            // Re-checks the current state, because a later call may already have set it or the
            // gate may still be closed.
            if (requestedVisible == visible && ViewUtils.isVisible(this) != visible && shouldChangeVisibility) {
                ViewUtils.setVisible(this, visible)
                visibilityChangedAt = Date()
            }
        }
    }

}
