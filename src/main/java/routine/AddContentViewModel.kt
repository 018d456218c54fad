/*
 * Holds the data behind AddContentScreen by wrapping a SectionListViewModel that loads the
 * "top-routine" section within viewModelScope. Construction starts the external sections
 * provider's observers in that same scope, so they run for as long as the view model does. Callers
 * read the current sections state and external data through the getters. trackAddContent refreshes
 * the sections and then logs a screen event, while refreshSections forces the loading flag.
 */
package routine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.ThrottledRefresher

import pages.ExternalSectionsData
import app.community.home.CommunityScreenStateHolder
import sections.SectionListViewModel
import sections.SectionsState

class AddContentViewModel(
    private val analyticsTracker: AnalyticsTracker,
    sectionRepository: ContentRepository,
    prayerRepository: PrayerRepository,
    refreshableDataManager: ThrottledRefresher,
    private val externalSectionsDataProvider: CommunityScreenStateHolder,
) : ViewModel() {
    /**
     * The initial state sets the section key, the SMALL shimmer type that ContentForState reads
     * while loading, and five display options that are all false.
     */
    private val sectionsLoader = SectionListViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        prayerRepository = prayerRepository,
        refreshableDataManager = refreshableDataManager,
        initialState = SectionsState(
            sectionKey = "top-routine",
            shimmerType = SectionItemType.SMALL,
            options = SectionDisplayOptions(false, false, false, false, false),
        ),
    )

    private val sectionsState = sectionsLoader.state

    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)
    }

    fun getExternalSectionsData(): ExternalSectionsData =
        externalSectionsDataProvider.state

    fun getSectionsState(): SectionsState = sectionsState.value

    fun trackAddContent() {
        // Called with the loader's default arguments, and the refresh is requested before the
        // screen event is logged.
        sectionsLoader.refresh()
        analyticsTracker.logScreenEvent("add_routine_content")
    }

    fun refreshSections(force: Boolean = false) {
        // Shown as a refresh (isRefreshing) over the sections already held. force defaults to false.
        sectionsLoader.refresh(force = force, forceLoading = true)
    }
}
