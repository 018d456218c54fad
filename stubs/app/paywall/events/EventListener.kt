/*
 * Stands in for the paywall SDK's EventListener (the SDK is not served; its engine is not in the
 * tree): what receives the SDK's paywall events.
 */
package app.paywall.events

interface EventListener {
    fun onEvent(event: TimestampedEvent)
}
