/*
 * Holds a section's index and page info, and DEFAULT keeps index at -1 with every page field null.
 */
package app.hallow.android.models.section

data class SectionDetails(
    val index: Int = -1,
    val pageId: Long?,
    val pageName: String? = null,
    val pageSlug: String? = null
) {
    companion object {
        val DEFAULT = SectionDetails(pageId = null)
    }
}
