package models

import java.time.Period

/**
 * dbId defaults to 0 and both installment counts to null when omitted.
 */
data class Offer2(
    val offerToken: String,
    val subscriptionOptionSku: String,
    val id: String?,
    // the price
    val priceAmount: Float,
    val trialPeriod: Period?,
    val installmentPlanCommitmentPaymentsCount: Int? = null,
    val subsequentInstallmentPlanCommitmentPaymentsCount: Int? = null,
    val dbId: Long = 0
)
