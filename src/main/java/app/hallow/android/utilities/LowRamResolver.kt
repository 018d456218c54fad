/*
 * Returns a target width of 720 when the system reports a low-RAM device, otherwise 1080.
 */
package app.hallow.android.utilities

import android.app.ActivityManager
import android.content.Context

object LowRamResolver {
    fun getTargetWidth(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return if (am.isLowRamDevice) 720 else 1080
    }
}
