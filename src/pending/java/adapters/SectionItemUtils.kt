package adapters

import app.hallow.android.models.section.SectionItem
import r5.b_2

fun List<SectionItem>.joinSectionTags(): String {
    // Each item's tag is joined with "_" between them.
    return b_2.e(this, "_") { it.tag }
}
