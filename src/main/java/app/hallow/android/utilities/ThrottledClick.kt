package app.hallow.android.utilities

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** A tap handler of this fragment: runs at once, then drops further taps for the throttle delay. */
fun Fragment.throttledClick(callback: () -> Unit): () -> Unit = throttleAction(lifecycleScope, callback = callback)

/** [throttledClick] for a handler that takes a value. */
fun <T> Fragment.throttledClickWith(callback: (T) -> Unit): (T) -> Unit = throttleValue(lifecycleScope, callback = callback)
