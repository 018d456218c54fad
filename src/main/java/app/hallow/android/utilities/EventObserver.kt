/*
 * Adapts LiveData observation of ConsumableEvent values so the handler runs only when
 * consumeContent returns a non-null value. Null events are ignored.
 */
package app.hallow.android.utilities

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<ConsumableEvent<T>?> {
    fun dispatchUnhandledEvent(event: ConsumableEvent<T>?) {
        event?.consumeContent()?.let(onEventUnhandledContent)
    }

    override fun onChanged(event: ConsumableEvent<T>?) {
        dispatchUnhandledEvent(event)
    }
}
