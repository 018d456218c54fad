package sections

import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.ui.CollectionOptionsDialog
import app.hallow.android.ui.PrayerOptionsDialog

/**
 * Opens the options menu of a prayer or collection section item over the screen; other items
 * have none. [showDiscardBaselineCollection] and [communityId] are the handler's context for
 * the menu; neither options dialog offers a discard or community option.
 */
fun Navigator.showSectionItemOptions(
    sectionItem: SectionItem,
    showDiscardBaselineCollection: Boolean,
    communityId: Int?,
) {
    val manager = uiState.childFragmentManager
    when (sectionItem) {
        is SectionPrayer -> PrayerOptionsDialog.newInstance(sectionItem.reference).show(manager, null)
        is SectionCollection -> CollectionOptionsDialog(CollectionDetailModel(sectionItem.reference), false).show(manager, null)
        else -> {}
    }
}
