/*
 * Compact prayer record with text fields, a collection id and an optional color hex.
 */
package app.hallow.android.models.community

data class PrayerSlim(
    val id: Int,
    val title: String,
    val shortDesc: String,
    val prompt: String,
    val collectionId: Int,
    val colorHex: String?
)
