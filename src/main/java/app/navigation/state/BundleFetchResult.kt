/*
 * Pairs a fetched bundle's state with its key, id and size in bytes.
 */
package app.navigation.state

data class BundleFetchResult(
    val key: String,
    val bundleId: String,
    val bundle: BundleState,
    val sizeBytes: Long
)
