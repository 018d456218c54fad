/*
 * Joins section item tags in list order, separated by underscores.
 */
package adapters

import app.hallow.android.models.section.SectionItem

fun List<SectionItem>.joinSectionTags(): String {
    return joinToString("_") { it.tag }
}
