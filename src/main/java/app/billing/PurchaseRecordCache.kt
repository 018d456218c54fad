/*
 * Keeps an in-memory map from product type to records of purchases in PURCHASED state. The map is
 * seeded from an optional RecordStorage and written back to it in full after every update.
 * addPurchased merges records into a type's list and drops repeated order IDs. replacePurchases
 * swaps the list out. getRecords reads one type, or all types flattened, with order IDs
 * deduplicated.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.Purchase
import com.velnelia.paywall.delegate.CachedPurchaseRecord
import java.util.concurrent.ConcurrentHashMap

internal class PurchaseRecordCache(
    private val store: RecordStorage?
) {
    // Cached purchase records keyed by product type
    private val recordsByType = ConcurrentHashMap<String, List<CachedPurchaseRecord>>()

    init {
        // With a null store the cache starts empty and never persists anything.
        store?.loadRecords()?.let { recordsByType.putAll(it) }
    }

    fun addPurchased(
        purchases: List<Purchase>,
        productType: String
    ) {
        updateRecords(
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED },
            productType = productType,
            replace = false
        )
    }

    fun replacePurchases(
        purchases: List<Purchase>,
        productType: String
    ) {
        updateRecords(
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED },
            productType = productType,
            replace = true
        )
    }

    fun getRecords(productType: String? = null): List<CachedPurchaseRecord> {
        val scopedRecords = if (productType != null) {
            recordsByType[productType].orEmpty()
        } else {
            recordsByType.values.flatten()
        }

        // distinctBy keeps the first record for each orderId. When all types are flattened, an
        // order stored under two types appears once, taken from whichever type the map iterates
        // first.
        return scopedRecords
            .distinctBy { it.orderId }
    }

    private fun updateRecords(
        purchases: List<Purchase>,
        productType: String,
        replace: Boolean
    ) {
        val updatedRecords = purchases.map { purchase ->
            purchase.toRecord(productType)
        }

        // The lock makes each read-modify-write of a type's list atomic. The save below runs
        // outside the lock, so two concurrent updates may reach the store in either order.
        synchronized(recordsByType) {
            if (replace) {
                recordsByType[productType] = updatedRecords
            } else {
                val newRecords = recordsByType[productType].orEmpty() + updatedRecords
                recordsByType[productType] = newRecords.distinctBy { it.orderId }
            }
        }
        store?.saveRecords(HashMap(recordsByType))
    }

    private fun Purchase.toRecord(productType: String): CachedPurchaseRecord {
        return CachedPurchaseRecord(
            products,
            purchaseState,
            isAutoRenewing,
            productType,
            orderId
        )
    }

    companion object {
        fun create(context: Context): PurchaseRecordCache {
            return PurchaseRecordCache(PurchaseCacheStore(context))
        }
    }
}
