/*
 * Allocation event pairing a trigger with ExperimentInfo; EventDispatcher never forwards it.
 */
package app.paywall.events

import experiment.ExperimentInfo

data class UserAllocatedEvent(
    override val timestamp: Long, val trigger: String, val experimentInfo: ExperimentInfo
) : TimestampedEvent(timestamp)
