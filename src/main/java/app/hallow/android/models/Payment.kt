/*
 * Holds one payment record, with its receipt kept as a raw Gson JsonObject.
 */
package app.hallow.android.models

import com.google.gson.JsonObject

data class Payment(
    val platform: String,
    val type: String,
    val subtype: String,
    val transactionId: String,
    val product: String,
    val amount: Float,
    val receipt: JsonObject
)
