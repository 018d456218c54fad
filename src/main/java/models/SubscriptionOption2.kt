/*
 * Room entity for the SubscriptionOption table keyed by sku, which Offer rows reference.
 */
package models

import androidx.room.Entity

@Entity(tableName = "SubscriptionOption", primaryKeys = ["sku"])
data class SubscriptionOption2(
    val sku: String,
    // the price
    val amount: Float,
    val currencyCode: String
)
