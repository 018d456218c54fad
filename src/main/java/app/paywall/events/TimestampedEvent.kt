/*
 * Sealed root of all events, letting EventNameMapper's when stay exhaustive without else.
 */
package app.paywall.events

sealed class TimestampedEvent(open val timestamp: Long)
