/*
 * Carries a purchase receipt with product, price and currency; amazonUserId may be null.
 */
package app.hallow.android.api.requests

data class GiftRequest(
    val receipt: String,
    val product: String,
    val price: Float,
    val currency: String,
    val amazonUserId: String?
)
