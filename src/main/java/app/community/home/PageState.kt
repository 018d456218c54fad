/*
 * Holds the immutable state of one page screen, which PageViewModel replaces with modified copies.
 */
package app.community.home

import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionPage

data class PageState(
    val pageId: Long? = null,
    val namedPage: NamedPage? = null,
    val loadingState: LoadingState = LoadingState.None,
    val isRefreshing: Boolean = false,
    val sectionPage: SectionPage? = null,
    val options: SectionDisplayOptions = SectionDisplayOptions(true, false, true, true, true)
) {
    /**
     * Loading is set only when no page is shown yet, and Error follows any failed load.
     */
    enum class LoadingState {
        None,
        Loading,
        Loaded,
        Error
    }
}
