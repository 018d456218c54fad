package section

import android.content.Context
import app.hallow.android.models.section.SectionDataItem

/**
 * Utility for extracting titles from section items
 */
object SectionTitles {
    /**
     * Extract title from section data item
     */
    fun extractTitle(item: SectionDataItem, context: Context?): String {
        return item.titleText.toString()
    }

    /**
     * Gets the title text for a section data item
     */
    fun getTitle(item: SectionDataItem, context: Context?): String {
        // Delegates to extractTitle, so both methods always return the same string for an item.
        return extractTitle(item, context)
    }
}
