/*
 * Delivers each timestamped event to in-process listeners and to the global dispatcher from
 * `HeliumApi.settings`, then logs a one-line summary and passes the event to `AnalyticsSink`.
 * Listener delivery runs in a coroutine on `scope`, while logging and tracking run at once on the
 * caller's thread. Listeners passed to `register` are tied to a lifecycle through `observers`. On
 * `ON_DESTROY` their observer detaches itself and drops the listener 500 ms later, unless it has
 * been registered again by then.
 */
package com.velnelia.paywall.core

import app.analytics.AnalyticsSink
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.paywall.events.EventListener
import app.paywall.events.EventNameMapper
import app.paywall.events.PaywallEvent
import app.paywall.events.PaywallOpenFailedEvent
import app.paywall.events.PaywallSkippedEvent
import app.paywall.events.PurchaseEvent
import app.paywall.events.PurchaseFailed
import app.paywall.events.TimestampedEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * With a `SupervisorJob`, one failed dispatch coroutine does not cancel the scope's other jobs.
 */
internal class EventDispatcher(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
) : paywall.EventDispatcher {
    /**
     * Maps each lifecycle-bound listener to its lifecycle and observer. It is used to reject a
     * second registration and to tell whether a destroy event belongs to the current registration.
     */
    private val observers = ConcurrentHashMap<EventListener, Pair<Lifecycle, LifecycleEventObserver>>()
    /**
     * Copy-on-write, so `partition` reads a snapshot and adds or removes from other threads cannot
     * break iteration.
     */
    private val listeners = CopyOnWriteArrayList<EventListener>()

    override fun dispatch(event: TimestampedEvent) {
        scope.launch {
            // Dispatcher-type listeners are notified before the global dispatcher, all others after it.
            val (systemListeners, heliumListeners) = listeners.partition { it is events.EventDispatcher }
            systemListeners.forEach { it.onEvent(event) }
            HeliumApi.settings.eventDispatcher.dispatch(event)
            heliumListeners.forEach { it.onEvent(event) }
        }
        // `launch` only queues the block, so these two calls normally run before any listener sees
        // the event.
        logEvent(event)
        AnalyticsSink.track(event)
    }

    private fun logEvent(event: TimestampedEvent) {
        val eventName = EventNameMapper.nameOf(event)

        val params = mutableListOf<String>()
        // Branches are tried top to bottom, so if `PurchaseFailed` is also a `PurchaseEvent` it
        // must stay first to keep its error parameter.
        when (event) {
            is PurchaseFailed -> {
                params.add("trigger=${event.triggerName}")
                params.add("productId=${event.productId}")
                event.error?.let { params.add("error=$it") }
            }
            is PurchaseEvent -> {
                params.add("trigger=${event.triggerName}")
                params.add("productId=${event.productId}")
            }
            is PaywallOpenFailedEvent -> {
                params.add("trigger=${event.triggerName}")
                params.add("reason=${event.paywallUnavailableReason}")
            }
            is PaywallEvent -> {
                params.add("trigger=${event.triggerName}")
            }
            is PaywallSkippedEvent -> {
                params.add("trigger=${event.triggerName}")
            }
            else -> {}
        }

        // For example, trigger "onboarding" and product "pro" give " [trigger=onboarding,
        // productId=pro]". An event with no parameters gets no suffix.
        val paramSuffix = if (params.isNotEmpty()) " [${params.joinToString()}]" else ""
        HeliumApi.settings.logger.log("Helium event - $eventName$paramSuffix")
    }

    override fun register(lifecycleOwner: LifecycleOwner, listener: EventListener) {
        // Runs on the scope's dispatcher, which by default is the main thread that `addObserver`
        // expects.
        scope.launch {
            // A listener already bound to a lifecycle keeps its first owner, and later calls do
            // nothing.
            if (observers.containsKey(listener)) return@launch
            listeners.addIfAbsent(listener)

            val observer = LifecycleListenerObserver(listener)
            lifecycleOwner.lifecycle.addObserver(observer)

            observers[listener] = Pair(lifecycleOwner.lifecycle, observer)
        }
    }

    override fun addListener(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    private inner class LifecycleListenerObserver(
        private val listener: EventListener,
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                // The identity check keeps a stale observer from an earlier registration from
                // removing a newer entry.
                if (observers[listener]?.second === this) observers.remove(listener)

                // Drop the listener shortly after its owner is destroyed, unless it was registered again.
                scope.launch {
                    // The delay leaves time for a new registration to put the listener back into
                    // `observers`, in which case it is kept.
                    delay(500)
                    if (!observers.containsKey(listener)) listeners.remove(listener)
                }
            }
        }
    }

    companion object
}
