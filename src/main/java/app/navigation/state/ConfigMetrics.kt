/*
 * Metrics for one config download, covering attempt counts and bundle figures; empty() returns one
 * shared instance with zeros, nulls and configDownloaded false.
 */
package app.navigation.state

data class ConfigMetrics(
    val downloadTimeTakenMS: Long,
    val bundleDownloadTimeMS: Long?,
    val numBundles: Int,
    val numBundlesFromCache: Int,
    val numBundlesNotDownloaded: Int,
    val uncachedBundleSizeKB: Long?,
    val numAttempts: Int,
    val numBundleAttempts: Int,
    val configDownloaded: Boolean,
) {
    companion object {
        private val EMPTY =
            ConfigMetrics(0, null, 0, 0, 0, null, 0, 0, false)

        fun empty() = EMPTY
    }
}
