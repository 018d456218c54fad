/*
 * Initialize event outside PaywallEvent, carrying session, initialize and nullable persistent IDs.
 */
package app.paywall.events

data class InitializeCalled(
    override val timestamp: Long,
    val heliumPersistentID: String?,
    val heliumSessionID: String,
    val heliumInitializeId: String
) : TimestampedEvent(timestamp)
