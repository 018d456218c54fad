package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Result of querying purchases.
 */
data class QueryPurchasesResult(
    val billingResult: BillingResult?,
    val purchasesList: List<Purchase>
)
