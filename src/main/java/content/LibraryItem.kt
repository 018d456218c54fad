/*
 * Describes one library list row for community content: display fields, an optional date range,
 * the source content and the menu flags.
 */
package content

import app.hallow.android.models.community.CommunityContent
import java.util.Date

data class LibraryItem(
    val id: String,
    val image: String,
    val poster: String,
    val isPosterCommunity: Boolean,
    val hasAccess: Boolean,
    val title: String,
    val startDate: Date?,
    val endDate: Date?,
    val originalContentItem: CommunityContent,
    val canRemove: Boolean,
    val isJoined: Boolean,
    val isMoreMenuVisible: Boolean = canRemove || isJoined
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LibraryItem

        // Only id is compared, so items with the same id but different titles or flags are equal;
        // hashCode follows the same rule.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
