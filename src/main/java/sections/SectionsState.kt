/*
 * Holds the immutable state of a sections screen: which section to show, its sort, mode,
 * placeholder item type, load progress, refresh flag, loaded sections and display options. As a
 * data class, it is updated with copy, changing only the fields that are needed.
 */
package sections

import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionMode
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.ui.CollectionSortOrder

data class SectionsState(
    val sectionId: Int? = null,
    val sectionKey: String? = null,
    val namedSection: NamedSection? = null,
    val sectionSort: CollectionSortOrder? = null,
    val sectionMode: SectionMode = SectionMode.COLLECTIONS,
    val shimmerType: SectionItemType = SectionItemType.MEDIUM,
    val loadingState: LoadingState = LoadingState.None,
    val isRefreshing: Boolean = false,
    val sections: List<Section>? = null,
    val options: SectionDisplayOptions = SectionDisplayOptions(true, false, true, true, false)
) {
    /**
     * None is the default before any load starts.
     */
    enum class LoadingState {
        None, Loading, Loaded, Error
    }
}
