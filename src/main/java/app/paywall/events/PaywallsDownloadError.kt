/*
 * Records a failed paywall download as a value object: the timestamp is handed to
 * TimestampedEvent, while the error text, whether the config was downloaded and the optional
 * timing, bundle and attempt counts live here. equals, hashCode and toString are written by hand
 * over the same ten values, so events with matching fields compare equal and hash alike. A field
 * added later has to go into all three methods, or two equal events could land in different hash
 * buckets.
 */
package app.paywall.events

class PaywallsDownloadError(
    timestamp: Long,
    val error: String,
    val isConfigDownloaded: Boolean,
    val downloadTimeTakenMS: Long?,
    val bundleDownloadTimeMS: Long?,
    val numBundles: Int?,
    val numBundlesNotDownloaded: Int?,
    val numAttempts: Int?,
    val numBundleAttempts: Int?,
    val totalInitializeTimeMS: Long?
) : TimestampedEvent(timestamp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final by Kotlin's default, so an is-check is enough to keep equals
        // symmetric.
        if (other !is PaywallsDownloadError) return false

        if (timestamp != other.timestamp) return false
        if (error != other.error) return false
        if (isConfigDownloaded != other.isConfigDownloaded) return false
        if (downloadTimeTakenMS != other.downloadTimeTakenMS) return false
        if (bundleDownloadTimeMS != other.bundleDownloadTimeMS) return false
        if (numBundles != other.numBundles) return false
        if (numBundlesNotDownloaded != other.numBundlesNotDownloaded) return false
        if (numAttempts != other.numAttempts) return false
        if (numBundleAttempts != other.numBundleAttempts) return false
        if (totalInitializeTimeMS != other.totalInitializeTimeMS) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each value in as 31 * result + its hash, wrapping on Int overflow; a null adds 0,
        // so a numBundles of null and a numBundles of 0 hash alike while equals still tells them
        // apart.
        var result = timestamp.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + isConfigDownloaded.hashCode()
        result = 31 * result + (downloadTimeTakenMS?.hashCode() ?: 0)
        result = 31 * result + (bundleDownloadTimeMS?.hashCode() ?: 0)
        result = 31 * result + (numBundles?.hashCode() ?: 0)
        result = 31 * result + (numBundlesNotDownloaded?.hashCode() ?: 0)
        result = 31 * result + (numAttempts?.hashCode() ?: 0)
        result = 31 * result + (numBundleAttempts?.hashCode() ?: 0)
        result = 31 * result + (totalInitializeTimeMS?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaywallsDownloadError(timestamp=$timestamp, error=$error, configDownloaded=$isConfigDownloaded, downloadTimeTakenMS=$downloadTimeTakenMS, bundleDownloadTimeMS=$bundleDownloadTimeMS, numBundles=$numBundles, numBundlesNotDownloaded=$numBundlesNotDownloaded, numAttempts=$numAttempts, numBundleAttempts=$numBundleAttempts, totalInitializeTimeMS=$totalInitializeTimeMS)"
    }
}
