/*
 * Outcomes of a purchase attempt; each is sent back to the page as its own status.
 */
package paywall.webview

sealed class PurchaseResult {
    object Purchased : PurchaseResult()
    object Restored : PurchaseResult()
    object Cancelled : PurchaseResult()
    object Pending : PurchaseResult()
    object Failed : PurchaseResult()
}
