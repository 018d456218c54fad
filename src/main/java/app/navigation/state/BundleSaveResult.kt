/*
 * Outcome of saving bundles, with no data carried in either case.
 */
package app.navigation.state

sealed class BundleSaveResult {
    data object Success : BundleSaveResult()
    data object Failure : BundleSaveResult()
}
