package extensions

import adapters.ViewUtils
import adapters.showToast
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

// The screen-level helpers of the search and player screens.

/** Keeps the screen on while this fragment's activity is in front. */
fun Fragment.keepScreenOn() {
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Lets the screen turn off again. */
fun Fragment.clearKeepScreenOn() {
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Runs [action] only while the fragment has its view. */
fun Fragment.runIfViewCreated(action: () -> Unit) {
    if (view != null) action()
}

/** The insets of the window the fragment's view is attached to; null before it is attached. */
fun Fragment.windowInsetsCompat(): WindowInsetsCompat? = view?.let { ViewCompat.getRootWindowInsets(it) }

/** Tells the user that something failed, with the string [resId]. */
fun Fragment.showErrorToast(@StringRes resId: Int) = showToast(resId)

/** Shows the view when [visible], otherwise takes it out of the layout. */
fun View.setVisibleIf(visible: Boolean) = ViewUtils.setVisibleIf(this, visible)

/** Runs [action] on the fragment's view after its next layout pass; nothing runs without a view. */
fun Fragment.postOnView(action: () -> Unit) {
    view?.post { if (view != null) action() }
}

/** The string resource [resId] formatted with [args]. */
fun String.Companion.formatResource(context: Context, @StringRes resId: Int, vararg args: Any?): String =
    context.getString(resId, *args)

/** The same, under the name some callers use. */
fun String.Companion.fromResource(context: Context, @StringRes resId: Int, vararg args: Any?): String =
    formatResource(context, resId, *args)

/** Jumps back to the first item. */
fun RecyclerView.resetScrollPosition() {
    scrollToPosition(0)
}
