package app.navigation.state

/**
 * Represents the result of an HTML bundle fetch operation.
 */
sealed class BundleState() {
    data class Html(val bundleId: String, val htmlContent: String) : BundleState()
    data class Cached(val bundleId: String) : BundleState()
    /**
     * Carries no bundle ID, unlike the other two states.
     */
    data object Failed : BundleState()
}
