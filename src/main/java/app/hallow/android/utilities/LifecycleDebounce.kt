package app.hallow.android.utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** debounceAction and debounceValue called on the lifecycle owner itself (a fragment or activity). */
fun LifecycleOwner.debounceAction(callback: () -> Unit): () -> Unit = debounceAction(lifecycleScope, callback = callback)

fun <T> LifecycleOwner.debounceValue(callback: (T) -> Unit): (T) -> Unit = debounceValue(lifecycleScope, callback = callback)
