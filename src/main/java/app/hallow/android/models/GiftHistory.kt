/*
 * Records a gift's purchase date and promo code, with an optional redemption date.
 */
package app.hallow.android.models

import java.util.Date

data class GiftHistory(
    val purchaseDate: Date,
    val promoCode: String,
    val redemption: Redemption?
) {
    data class Redemption(
        val date: Date
    )
}
