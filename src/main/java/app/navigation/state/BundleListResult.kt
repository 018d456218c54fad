/*
 * Result of listing stored bundles: their names on success, or a bare failure.
 */
package app.navigation.state

sealed class BundleListResult {
    data class Success(val bundles: List<String>) : BundleListResult()
    data object Failure : BundleListResult()
}
