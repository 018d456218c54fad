/*
 * Holds one community search hit, with nullable location, image, color and contract fields.
 */
package app.hallow.android.models.community

import adapters.parseColor
import androidx.compose.ui.graphics.Color
import java.time.ZonedDateTime

data class CommunitySearchResult(
    val id: Int,
    val name: String,
    val simpleAddressLabel: String?,
    val memberCount: Int,
    val imageUrl: String?,
    val colorHex: String?,
    val contractStartDate: ZonedDateTime?,
    val contractDeletedAt: ZonedDateTime?,
    val isPartner: Boolean?
) {
    /**
     * Parsed from the hex string again on each access, and null when colorHex is null.
     */
    val color: Color? get() = colorHex?.let { parseColor(it) }
}
