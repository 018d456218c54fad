/*
 * Room entity for the Offer table, with each row tied to a subscription option through its sku.
 */
package models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Period

/**
 * Deleting a subscription option cascades to its offers, and the index on subscriptionOptionSku
 * serves that key. dbId defaults to 0 so that Room assigns a fresh key on insert.
 */
@Entity(tableName = "Offer", indices = [Index("subscriptionOptionSku")], foreignKeys = [ForeignKey(SubscriptionOption2::class, ["sku"], ["subscriptionOptionSku"], onDelete = ForeignKey.CASCADE)])
data class Offer2(
    val offerToken: String,
    val subscriptionOptionSku: String,
    val id: String?,
    // the price
    val priceAmount: Float,
    val trialPeriod: Period?,
    val installmentPlanCommitmentPaymentsCount: Int? = null,
    val subsequentInstallmentPlanCommitmentPaymentsCount: Int? = null,
    @PrimaryKey(autoGenerate = true) val dbId: Long = 0
)
