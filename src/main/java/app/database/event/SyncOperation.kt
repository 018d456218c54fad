package app.database.event

import kotlinx.coroutines.flow.Flow
import models.Offer2
import models.OfferTag
import models.SubscriptionOption2
import models.SubscriptionOptionWithOffers

abstract class SyncOperation {
  abstract fun observeAll(): Flow<List<SubscriptionOptionWithOffers>>
  abstract suspend fun upsertRecord(offer: Offer2): Long
  abstract suspend fun deleteRecord(subscription: SubscriptionOption2)
  abstract suspend fun insertBatch(tags: List<OfferTag>)
  abstract suspend fun getAll(): List<SubscriptionOptionWithOffers>
  abstract suspend fun deleteAll()
  abstract suspend fun trimSearches(): Boolean

  /**
   * Steps run one after another in this order, and deleteAll runs even when records is empty.
   */
  open suspend fun insertAll(records: List<SubscriptionOptionWithOffers>) {
    deleteAll()
    // Each subscription option is written again, then its offers and tags.
    records.forEach { group ->
      deleteRecord(group.subscriptionOption)

      group.offers.forEach { item ->
        // Tags are linked to the id returned for their offer.
        val id = upsertRecord(item.offer)
        insertBatch(item.tags.map { it.copy(parentOfferTokenId = id) })
      }
    }
  }
}
