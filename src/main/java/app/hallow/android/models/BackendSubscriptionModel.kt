/*
 * Describes a backend subscription record with its store type, end date, renewal and ownership
 * flags, an optional promo and its display text.
 */
package app.hallow.android.models

import java.util.Date

data class BackendSubscriptionModel(
    val id: Long,
    val type: String,
    val product: String,
    val endDate: Date,
    val isRenewing: Boolean,
    val promo: String?,
    val isOwner: Boolean,
    val displayMetadata: Metadata
) {
    data class Metadata(
        val title: String?,
        val description: String?,
        val details: String?,
    )

    enum class Type(val key: String) {
        APPLE("apple"),
        GOOGLE("google"),
        AMAZON("amazon"),
        STRIPE("stripe"),
        PAYPAL("paypal"),
        HALLOW("hallow"),
        UNKNOWN("unknown")
    }

    /**
     * The match is case-sensitive, so "google" maps to GOOGLE, while "Google" or any unlisted
     * value yields UNKNOWN.
     */
    val parsedType: Type get() = Type.entries.firstOrNull { it.key == type } ?: Type.UNKNOWN
}
