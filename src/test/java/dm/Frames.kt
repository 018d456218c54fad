package dm

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import org.robolectric.Shadows.shadowOf
import start.laidOut
import start.roots
import java.time.Duration

/**
 * Runs the main looper's tasks one at a time for [ms] of clock, laying the window out after each as a frame would
 * (the choreographer is paused): a field a screen focuses as it opens then finds itself placed.
 */
internal fun stepLaidOut(activity: Activity, ms: Long = 1000) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + ms
    while (SystemClock.uptimeMillis() < end) {
        if (looper.isIdle) looper.idleFor(Duration.ofMillis(16)) else looper.runOneTask()
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(decor.left, decor.top, decor.right, decor.bottom)
        roots(decor).forEach { laidOut(it) }
    }
}
