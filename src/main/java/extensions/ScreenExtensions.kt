package extensions

import android.content.Context
import android.view.WindowManager
import androidx.annotation.StringRes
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
