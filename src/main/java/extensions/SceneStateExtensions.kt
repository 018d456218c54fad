package extensions

import android.text.format.DateUtils
import app.hallow.android.extensions.getNavigationActivity
import app.navigation.BaseSceneFragment
import java.util.Date

// Scene and date checks of the prayer detail screen.

/** True while this scene is the one the navigation activity shows in its current tab. */
val BaseSceneFragment.isSceneActive: Boolean
    get() = isAdded && getNavigationActivity()?.currentScene() === this

/** True for a date within the last week (or later), as the stats line shows a relative release time. */
fun Date.isRecent(): Boolean = System.currentTimeMillis() - time < DateUtils.WEEK_IN_MILLIS
