package adapters

import androidx.fragment.app.Fragment
import app.hallow.android.extensions.getNavigationActivity

/** Shows or hides the bottom navigation of the activity this scene runs in. */
fun Fragment.setSceneState(navigationVisibility: Boolean) {
    getNavigationActivity()?.setNavigationVisible(navigationVisibility)
}
