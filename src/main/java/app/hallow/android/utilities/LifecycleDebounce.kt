package app.hallow.android.utilities

import androidx.lifecycle.LifecycleOwner

/** debounceAction and debounceValue called on the lifecycle owner itself (a fragment or activity). */
fun LifecycleOwner.debounceAction(callback: () -> Unit): () -> Unit = debounceAction(this, callback = callback)

fun <T> LifecycleOwner.debounceValue(callback: (T) -> Unit): (T) -> Unit = debounceValue(this, callback = callback)
