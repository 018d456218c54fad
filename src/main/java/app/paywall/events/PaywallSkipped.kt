/*
 * Skip event holding only a trigger name; not a PaywallEvent, so EventDispatcher ignores it.
 */
package app.paywall.events

data class PaywallSkipped(
    val triggerName: String, override val timestamp: Long
) : TimestampedEvent(timestamp)
