/*
 * Holds the single promo code string a caller wants redeemed.
 */
package app.hallow.android.api.requests

data class RedeemPromoCodeRequest(val promoCode: String)
