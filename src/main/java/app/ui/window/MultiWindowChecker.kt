/*
 * Reports whether the given activity is currently in multi-window mode.
 */
package app.ui.window

import android.app.Activity

internal object MultiWindowChecker {
    fun isMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode

}
