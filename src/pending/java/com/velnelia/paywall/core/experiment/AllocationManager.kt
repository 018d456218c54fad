/*
 * Records which experiment variant the persistent user was placed in when a trigger fires, and
 * answers whether that user is enrolled. All methods share an in-memory map that is loaded once
 * from AllocationStorage at construction. Its keys combine the user id with the experiment id, and
 * fall back to user id with trigger. trackTrigger updates the map, writes the whole map back and
 * emits a UserAllocatedEvent, but only when the assignment changed. lookupAllocation reads the map
 * and reset wipes it.
 */
package com.velnelia.paywall.core.experiment

import app.paywall.events.EventListener
import app.paywall.events.UserAllocatedEvent
import app.support.DateFormatter
import experiment.ExperimentInfo
import com.velnelia.paywall.core.HeliumIdentity
import experiments.AllocationApi
import experiment.AllocationStorage
import experiment.EnrollmentDetails
import kotlinx.serialization.json.JsonObject

internal class AllocationManager(
    private val allocationStorage: AllocationStorage,
    private val eventListener: EventListener,
    private val experimentInfoFetcher: (String) -> ExperimentInfo?,
    private val dateTimeParser:DateFormatter = DateFormatter.Iso8601
) : AllocationApi {

    /**
     * This is a copy of the stored map, so later changes made directly to storage are not seen
     * here.
     */
    private var allocations: MutableMap<String, StoredAllocation> = allocationStorage.get().toMutableMap()

    /**
     * Tries "userId-experimentId" first and falls back to "userId-trigger". For example, user u1,
     * experiment e7 and trigger t give "u1-e7", then "u1-t". A null experimentId goes straight to
     * the trigger key.
     */
    private fun findAllocation(userId: String, experimentId: String?, trigger: String): StoredAllocation? {
        // Check with experimentId first
        val experimentIdAllocation = experimentId?.let {
            allocations["$userId-$it"]
        }

        // If not found, check with original trigger
        return experimentIdAllocation ?: allocations["$userId-$trigger"]
    }

    /**
     * Compares only experiment, variant id, variant index and audience. A repeat of the same
     * assignment with a different version id, time or trigger therefore counts as unchanged.
     */
    private fun isAllocationChanged(newAllocation: StoredAllocation, oldAllocation: StoredAllocation?): Boolean {
        if (oldAllocation == null) return true
        if (newAllocation.experimentId != oldAllocation.experimentId) return true
        if (newAllocation.allocationId != oldAllocation.allocationId) return true
        if (newAllocation.allocationIndex != oldAllocation.allocationIndex) return true
        return newAllocation.audienceId != oldAllocation.audienceId
    }

    override fun getAllocationJson(): JsonObject {
        return allocationStorage.toJsonObject()
    }

    override fun trackTrigger(trigger: String, checkConfigDownloaded: Boolean) {
        // Returns without recording when checkConfigDownloaded is true, or when the trigger has no
        // experiment info or experiment id.
        if (checkConfigDownloaded) return
        val experimentInfo = experimentInfoFetcher.invoke(trigger) ?: return
        val userId = HeliumIdentity.getInstance().getPersistentUserId()
        val experimentId = experimentInfo.experimentId ?: return

        val experimentIdKey = "$userId-$experimentId"
        val existingAllocation = findAllocation(userId, experimentId, trigger)

        val newStoreAllocation = StoredAllocation.create(experimentInfo, trigger)

        // Only a new or different assignment is saved and reported, so enrolledAt keeps the first
        // enrollment time across repeated triggers.
        if (isAllocationChanged(newStoreAllocation, existingAllocation)) {
            // Store allocation after checking if it changed
            allocations[experimentIdKey] = newStoreAllocation

            val originalTriggerKey = "$userId-$trigger"
            // Migrates a record from the trigger key to the experiment id key. For example, "u1-t"
            // is dropped once "u1-e7" is written.
            if (experimentIdKey != originalTriggerKey) {
                // We have now moved from orig trigger key to experiment id key, so remove orig trigger key record
                allocations.remove(originalTriggerKey)
            }

            allocationStorage.save(allocations)
            // The event carries a copy of the experiment info marked as enrolled with this
            // trigger. Its time comes from a separate clock read than the stored enrolledAt.
            eventListener.onEvent(
                UserAllocatedEvent(
                    System.currentTimeMillis(),
                    trigger,
                    experimentInfo.copy(
                        enrolledTrigger = trigger,
                        enrolledAt = dateTimeParser.formatDate(System.currentTimeMillis()),
                        enrolled = true
                    )
                )
            )
        }
    }

    /**
     * Clears both the in-memory map and storage, but only when checkConfigDownloaded is true.
     */
    override fun reset(checkConfigDownloaded: Boolean) {
        if (checkConfigDownloaded) {
            allocations.clear()
            allocationStorage.clear2()
        }
    }

    override fun lookupAllocation(trigger: String, experimentId: String?): EnrollmentDetails {
        val allocation = findAllocation(HeliumIdentity.getInstance().getPersistentUserId(), experimentId, trigger)
        // Any found record counts as enrolled. When none is found, enrolledAt and enrolledTrigger
        // are null.
        val enrolled = allocation != null
        return EnrollmentDetails(
            enrolledAt = allocation?.enrolledAt,
            isEnrolled = enrolled,
            enrolledTrigger = allocation?.enrolledTrigger
        )
    }
}
