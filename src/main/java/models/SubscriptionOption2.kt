package models

/**
 * amount is a Float, so prices can carry binary rounding error.
 */
data class SubscriptionOption2(
    val sku: String,
    // the price
    val amount: Float,
    val currencyCode: String
)
