/*
 * Fans each event out to registered listeners and then to an upstream callback, running both
 * inside coroutines launched on the supplied scope. Each listener is bound to a lifecycle whose
 * observer removes it on destroy. The listener list and the observer map are concurrent
 * collections shared by launched coroutines, lifecycle callbacks and clear().
 */
package paywall

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.paywall.events.EventListener
import app.paywall.events.TimestampedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dispatches events to lifecycle-bound listeners on a CoroutineScope, then to the upstream dispatcher.
 */
internal class CampaignOptionsMenuStateCoordinator(
        private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
        private val upstreamDispatcher: (TimestampedEvent) -> Unit,
): EventDispatcher {
    /**
     * Maps each listener to the lifecycle and observer it was registered with, so both can be
     * detached later.
     */
    private val observers = ConcurrentHashMap<EventListener, Pair<Lifecycle, LifecycleEventObserver>>()
    private val listeners = CopyOnWriteArrayList<EventListener>()

    /**
     * Listeners get the event in registration order before the upstream dispatcher does, and
     * dispatch returns before any of them runs.
     */
    override fun dispatch(event: TimestampedEvent) {
        coroutineScope.launch {
            for (listener in listeners) {
                listener.onEvent(event)
            }

            upstreamDispatcher(event)
        }
    }

    override fun addListener(lifecycleOwner: LifecycleOwner, listener: EventListener) {
        coroutineScope.launch {
            // A listener already present in observers is skipped, so registering it again with a
            // second owner keeps the first binding.
            if (!observers.containsKey(listener)) {
                listeners.addIfAbsent(listener)

                val observer: LifecycleEventObserver = LifecycleCleanupObserver(listener)

                lifecycleOwner.lifecycle.addObserver(observer)
                observers[listener] = Pair(lifecycleOwner.lifecycle, observer)
            }
        }
    }

    /**
     * May be called on any thread.
     */
    fun clear() {
        // CopyOnWriteArrayList is thread-safe.
        listeners.clear()

        // ConcurrentHashMap is thread-safe.
        // removeAllObservers runs on the main thread.
        val runnable = Runnable { this.removeAllObservers() }

        // Observers are removed on the main thread: directly when already on it, otherwise through
        // a posted runnable, so they are only detached after clear() has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    private fun removeAllObservers() {
        for (value in observers.values) {
            val lifecycle = value.first
            val observer = value.second

            lifecycle.removeObserver(observer)
        }

        // Emptying the map afterwards lets a later addListener call register the same listener
        // again.
        observers.clear()
    }

    private inner class LifecycleCleanupObserver(
            private val listener: EventListener
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // On destroy the listener leaves both collections and the observer unregisters itself,
            // so no later event reaches that listener.
            if (event == Lifecycle.Event.ON_DESTROY) {
                listeners.remove(listener)
                observers.remove(listener)
                source.lifecycle.removeObserver(this)
            }
        }
    }
}
