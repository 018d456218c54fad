/*
 * Records a successful paywall download as a value object: the timestamp goes to TimestampedEvent,
 * and every other measurement is an optional field here. These cover download and localized-price
 * timings, bundle, cache and attempt counts, and the uncached bundle size. equals, hashCode and
 * toString cover the same eleven values by hand, so equal events hash alike; each new field must
 * be added to all three.
 */
package app.paywall.events

class PaywallsDownloadSuccess(
    timestamp: Long,
    val downloadTimeTakenMS: Long?,
    val bundleDownloadTimeMS: Long?,
    val localizedPriceTimeMS: Long?,
    val localizedPriceSuccess: Boolean?,
    val numBundles: Int?,
    val numBundlesFromCache: Int?,
    val numAttempts: Int?,
    val numBundleAttempts: Int?,
    val uncachedBundleSizeKB: Long?,
    val totalInitializeTimeMS: Long?
) : TimestampedEvent(timestamp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check suffices because the class is final, so no subclass can break symmetry.
        if (other !is PaywallsDownloadSuccess) return false

        if (timestamp != other.timestamp) return false
        if (downloadTimeTakenMS != other.downloadTimeTakenMS) return false
        if (bundleDownloadTimeMS != other.bundleDownloadTimeMS) return false
        if (localizedPriceTimeMS != other.localizedPriceTimeMS) return false
        if (localizedPriceSuccess != other.localizedPriceSuccess) return false
        if (numBundles != other.numBundles) return false
        if (numBundlesFromCache != other.numBundlesFromCache) return false
        if (numAttempts != other.numAttempts) return false
        if (numBundleAttempts != other.numBundleAttempts) return false
        if (uncachedBundleSizeKB != other.uncachedBundleSizeKB) return false
        if (totalInitializeTimeMS != other.totalInitializeTimeMS) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as the other events, starting from the inherited
        // timestamp; each Long field hashes as the XOR of its high and low 32 bits.
        var result = timestamp.hashCode()
        result = 31 * result + (downloadTimeTakenMS?.hashCode() ?: 0)
        result = 31 * result + (bundleDownloadTimeMS?.hashCode() ?: 0)
        result = 31 * result + (localizedPriceTimeMS?.hashCode() ?: 0)
        // A Boolean? gives three distinct contributions: null adds 0, true adds 1231 and false
        // adds 1237.
        result = 31 * result + (localizedPriceSuccess?.hashCode() ?: 0)
        result = 31 * result + (numBundles?.hashCode() ?: 0)
        result = 31 * result + (numBundlesFromCache?.hashCode() ?: 0)
        result = 31 * result + (numAttempts?.hashCode() ?: 0)
        result = 31 * result + (numBundleAttempts?.hashCode() ?: 0)
        result = 31 * result + (uncachedBundleSizeKB?.hashCode() ?: 0)
        result = 31 * result + (totalInitializeTimeMS?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaywallsDownloadSuccess(timestamp=$timestamp, downloadTimeTakenMS=$downloadTimeTakenMS, bundleDownloadTimeMS=$bundleDownloadTimeMS, localizedPriceTimeMS=$localizedPriceTimeMS, localizedPriceSuccess=$localizedPriceSuccess, numBundles=$numBundles, numBundlesFromCache=$numBundlesFromCache, numAttempts=$numAttempts, numBundleAttempts=$numBundleAttempts, uncachedBundleSizeKB=$uncachedBundleSizeKB, totalInitializeTimeMS=$totalInitializeTimeMS)"
    }
}
