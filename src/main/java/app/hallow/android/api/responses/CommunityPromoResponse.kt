/*
 * Wraps a single PromoResponse.Promo in the promo field for community promotions.
 */
package app.hallow.android.api.responses

data class CommunityPromoResponse(
    val promo: PromoResponse.Promo
)
