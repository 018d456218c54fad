/*
 * Counts and timing for one bundle fetch; empty() returns one shared instance with all counts zero
 * and no download time.
 */
package app.navigation.state

data class BundleFetchMetrics(
    val downloadTimeMS: Long?,
    val numBundles: Int,
    val numBundlesFromCache: Int,
    val numBundlesFailed: Int,
    val numMaxAttempts: Int,
    val uncachedBundleSizeBytes: Long,
) {
    companion object {
        private val EMPTY = BundleFetchMetrics(null, 0, 0, 0, 0, 0)
        fun empty() = EMPTY
    }
}
