package app.hallow.android.utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * debounceAction and debounceValue run in the coroutine scope of a lifecycle owner (a fragment or
 * activity), so a pending call is dropped once the owner is destroyed.
 */
fun debounceAction(
    owner: LifecycleOwner,
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: () -> Unit
): () -> Unit = debounceAction(owner.lifecycleScope, throttleDelay, callback)

fun <T> debounceValue(
    owner: LifecycleOwner,
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: (T) -> Unit
): (T) -> Unit = debounceValue(owner.lifecycleScope, throttleDelay, callback)

fun LifecycleOwner.debounceAction(callback: () -> Unit): () -> Unit = debounceAction(this, callback = callback)

fun <T> LifecycleOwner.debounceValue(callback: (T) -> Unit): (T) -> Unit = debounceValue(this, callback = callback)
