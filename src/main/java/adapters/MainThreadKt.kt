package adapters

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.hallow.android.extensions.runIfViewAttached

/** Posts [block] to the main thread's queue; it runs after the work already queued there. */
fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Posts [block] to the main thread's queue; it runs only if the fragment's view is still attached then. */
fun Fragment.postWhenAttached(block: () -> Unit) = runOnMainThread { runIfViewAttached(block) }
