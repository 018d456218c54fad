/*
 * The same kind of view callback as the plain section item event, but it also reports the row
 * ratio given at construction as items_per_row. Invoking it calls logViewWithRatio, which sends
 * one "Viewed Section Item" timed event built only from constructor values.
 */
package pages

import android.content.Context
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionItem
import app.hallow.android.utilities.EventLogger
import dagger.Lazy

class SectionItemViewEventWithRatio(
    private val analytics: Lazy<EventLogger>,
    private val item: SectionItem,
    private val section: Section,
    private val details: SectionDetails,
    private val sectionType: Section.SectionType,
    private val context: Context,
    private val index: Int,
    private val itemsPerRow: Float,
    private val screenName: String
) : () -> Unit {

    fun logViewWithRatio() {
        // The key embeds the item id, so it differs per item; a null section item list sends a
        // null count, and null cohort ids or names fall back to "not_set".
        analytics.get().logTimedEvent(
            "section_item_${item.id}", 30,
            "Viewed Section Item",
            "section_item_id" to item.id,
            "section_id" to section.id,
            "page_id" to details.pageId,
            "page_title" to details.pageName,
            "page_slug" to details.pageSlug,
            "section_title" to section.title,
            "section_type" to sectionType.trackingName,
            "section_item_title" to item.trackingName(context),
            "item_type" to section.itemType.key,
            "index" to index,
            "items_per_row" to itemsPerRow,
            "section_item_count" to section.items?.size,
            "screen_name" to screenName,
            "section_cohort_id" to (section.cohortIds ?: "not_set"),
            "section_cohort" to (section.cohortNames ?: "not_set"),
        )
    }

    override fun invoke() {
        logViewWithRatio()
    }
}
