package app.hallow.android.utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

// The debounced callbacks of the screens, tied to the lifecycle of the fragment or activity that
// owns them: pending calls are dropped once it is destroyed.

fun LifecycleOwner.debouncedAction(
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: () -> Unit
): () -> Unit = debounceAction(lifecycleScope, throttleDelay, callback)

fun <T> LifecycleOwner.debouncedValue(
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: (T) -> Unit
): (T) -> Unit = debounceValue(lifecycleScope, throttleDelay, callback)

fun LifecycleOwner.debounceAction(callback: () -> Unit): () -> Unit = debouncedAction(callback = callback)

fun <T> LifecycleOwner.debounceValue(callback: (T) -> Unit): (T) -> Unit = debouncedValue(callback = callback)

fun <T> LifecycleOwner.throttleCallback(callback: (T) -> Unit): (T) -> Unit = throttleValue(lifecycleScope, callback = callback)
