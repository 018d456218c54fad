package adapters

import androidx.fragment.app.Fragment
import app.hallow.android.R

/** Back to the plain scene: bars in the background colour, content laid out inside them. */
fun Fragment.resetScene() {
    val context = context ?: return
    activity?.window?.setSystemBarsColor(context.getColor(R.color.background))
}

/** Transparent bars over the scene; [lightTheme] gives the light status bar (dark icons). */
fun Fragment.setSceneLightTheme(lightTheme: Boolean = true) {
    activity?.window?.setTransparentSystemBars(lightTheme)
}

/** The window resizes for the keyboard instead of drawing under the bars. */
fun Fragment.disableEdgeToEdge() {
    activity?.window?.setAdjustResize()
}

fun Fragment.enableEdgeToEdge() {
    activity?.window?.setAdjustPan()
}
