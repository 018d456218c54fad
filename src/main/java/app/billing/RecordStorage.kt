package app.billing

import com.velnelia.paywall.delegate.CachedPurchaseRecord

/** Where PurchaseRecordCache keeps its records by product type between launches. */
internal interface RecordStorage {
    fun loadRecords(): Map<String, List<CachedPurchaseRecord>>

    fun saveRecords(records: Map<String, List<CachedPurchaseRecord>>)
}
