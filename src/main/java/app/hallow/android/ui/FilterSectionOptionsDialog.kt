/*
 * Offers sort-by-recent and sort-by-title options for a section and marks the one equal to
 * currentSort. A tap maps the option id to a CollectionSortOrder and logs the choice with the
 * section's log value. It then rebuilds and hands off to the base dialog.
 */
package app.hallow.android.ui

import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.scenes.general.NamedSection

class FilterSectionOptionsDialog(
    private val namedSection: NamedSection,
    private val currentSort: CollectionSortOrder,
) : OptionsDialog() {

    override fun getOptions(): List<OptionDialogModel> {
        return listOf(
            OptionDialogModel.getSortRecentModel(context, currentSort == CollectionSortOrder.RECENT),
            OptionDialogModel.getSortTitleModel(context, currentSort == CollectionSortOrder.TITLE),
        )
    }

    /**
     * Defaults to a no-op, so a tap with no listener set is still tracked.
     */
    var onSortSelected: (CollectionSortOrder) -> Unit = {}

    override fun onOptionSelected(option: OptionDialogModel) {
        when (option.id) {
            19 -> onSortSelected(CollectionSortOrder.RECENT)
            20 -> onSortSelected(CollectionSortOrder.TITLE)
        }

        tracker.get().trackEvent(
            "Tapped Section Sort Option",
            "option" to when (option.id) {
                19 -> "recently_added"
                20 -> "title"
                else -> "none"
            },
            "section_name" to namedSection.logValue,
        )

        super.scheduleRebuild()
        super.onOptionSelected(option)
    }
}
