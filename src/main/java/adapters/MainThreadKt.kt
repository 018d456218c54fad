package adapters

import android.os.Handler
import android.os.Looper

/** Posts [block] to the main thread's queue; it runs after the work already queued there. */
fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
