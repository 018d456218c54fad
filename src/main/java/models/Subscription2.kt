/*
 * Plain data holder for a subscription and not a Room entity.
 */
package models

import java.util.Date

data class Subscription2(
    val type: String,
    val product: String,
    val endDate: Date,
    val latestReceipt: String?
)
