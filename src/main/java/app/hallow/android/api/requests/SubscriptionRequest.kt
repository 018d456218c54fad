/*
 * Request body with a purchase receipt, product and optional Amazon user id.
 */
package app.hallow.android.api.requests

import androidx.annotation.Keep

@Keep
data class SubscriptionRequest(
    val receipt: String,
    val product: String,
    val amazonUserId: String?
)
