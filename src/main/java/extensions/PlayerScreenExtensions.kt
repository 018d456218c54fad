package extensions

import android.os.Build
import android.transition.Transition
import android.view.SurfaceView
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.hallow.android.scenes.PlayerActivity

// The screen-level helpers of the player screen.

/** The player activity hosting this fragment, or null under any other activity. */
fun Fragment.findPlayerActivity(): PlayerActivity? = activity as? PlayerActivity

/** Hides the status and navigation bars; a swipe from the edge shows them for a moment. */
fun Fragment.enterImmersiveMode() {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

/** Shows the status and navigation bars again. */
fun Fragment.exitImmersiveMode() {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

/** Sizes the surface to the largest [aspectRatio] (width / height) box that fits its parent. */
fun SurfaceView.applyAspectRatio(aspectRatio: Float) {
    val parentView = parent as? View ?: return
    parentView.post {
        val width = parentView.width
        val height = parentView.height
        if (width == 0 || height == 0 || aspectRatio <= 0f) return@post
        updateLayoutParams {
            if (width.toFloat() / height > aspectRatio) {
                this.height = height
                this.width = (height * aspectRatio).toInt()
            } else {
                this.width = width
                this.height = (width / aspectRatio).toInt()
            }
        }
    }
}

fun isAtLeastQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/** Runs [action] whenever any of [sources] changes while the fragment's view is alive. */
fun Fragment.observeChanges(sources: Array<out LiveData<*>>, action: () -> Unit) {
    sources.forEach { source -> source.observe(viewLifecycleOwner) { action() } }
}

/** The shared element transition this fragment enters with, if it is a framework transition. */
fun Fragment.sharedEnterTransition(): Transition? = sharedElementEnterTransition as? Transition

/** Hides the view but keeps its space in the layout. */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}
