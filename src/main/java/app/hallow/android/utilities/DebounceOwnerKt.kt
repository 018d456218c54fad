package app.hallow.android.utilities

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

// The debounced callbacks in the form some screens call them, as members of their lifecycle owner
// (LifecycleDebounce.kt holds the forms that take the owner as an argument).

fun LifecycleOwner.debouncedAction(
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: () -> Unit
): () -> Unit = debounceAction(lifecycleScope, throttleDelay, callback)

fun <T> LifecycleOwner.debouncedValue(
    throttleDelay: Long = DEBOUNCE_THROTTLE_DELAY_MS,
    callback: (T) -> Unit
): (T) -> Unit = debounceValue(lifecycleScope, throttleDelay, callback)
