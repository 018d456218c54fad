/*
 * Drives a two-page screen of sections: page 0 lists collections and any other page lists
 * sessions. Each page is its own SectionListViewModel running in viewModelScope. Both start with
 * the same named section and the sort order saved for it. setSort saves the new order per named
 * section and pushes it into both lists, so the pages stay in step. Sections from the community
 * screen state holder are exposed alongside and observed for the view model's lifetime.
 */
package app.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionMode
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.CollectionSortOrder
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.ThrottledRefresher
import app.community.home.CommunityScreenStateHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import sections.SectionListViewModel
import sections.SectionsState

@HiltViewModel
class SectionsViewModel @Inject constructor(
    private val settingsRepository: SessionStore,
    sectionRepository: ContentRepository,
    prayerRepository: PrayerRepository,
    refreshableCollectionDataManager: ThrottledRefresher,
    refreshableSessionDataManager: ThrottledRefresher,
    savedStateHandle: SavedStateHandle,
    private val externalSectionsDataProvider: CommunityScreenStateHolder
) : ViewModel() {
    /**
     * The arguments are read lazily from the SavedStateHandle's bundle as
     * FilteredSectionFragmentArgs, and namedSection is the key used for sorting and loading.
     */
    private val sectionArgs by NavArgsLazy(FilteredSectionFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    /**
     * The sort is looked up once at construction, and a named section with no saved entry starts
     * as RECENT. This property must stay above the two lists, because their initializers read it.
     */
    var sort: CollectionSortOrder = settingsRepository.selectedSectionSortMap[sectionArgs.namedSection] ?: CollectionSortOrder.RECENT
        private set
    private val collectionSection = SectionListViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        prayerRepository = prayerRepository,
        refreshableDataManager = refreshableCollectionDataManager,
        initialState = SectionsState(
            namedSection = sectionArgs.namedSection,
            options = SectionDisplayOptions(false, false, false, true, false),
            sectionMode = SectionMode.COLLECTIONS,
            shimmerType = SectionItemType.MEDIUM,
            sectionSort = sort
        )
    )
    /**
     * Uses the same options as the collection list but with the SESSIONS mode and the SMALL
     * shimmer.
     */
    private val sessionSection = SectionListViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        prayerRepository = prayerRepository,
        refreshableDataManager = refreshableSessionDataManager,
        initialState = SectionsState(
            namedSection = sectionArgs.namedSection,
            options = SectionDisplayOptions(false, false, false, true, false),
            sectionMode = SectionMode.SESSIONS,
            shimmerType = SectionItemType.SMALL,
            sectionSort = sort
        )
    )

    private val collectionSectionState = collectionSection.state
    private val sessionSectionState = sessionSection.state

    /**
     * Reads the current value on every access, so callers get a snapshot rather than updates.
     */
    val collectionState: SectionsState
        get() = collectionSectionState.value

    val externalSections
        get() = externalSectionsDataProvider.state

    val sessionState: SectionsState
        get() = sessionSectionState.value

    init {
        // The observers run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        externalSectionsDataProvider.launchObservers(viewModelScope)
    }

    fun refreshPage(pageIndex: Int) {
        // Any index other than 0, negatives included, goes to the session list.
        if(pageIndex == 0) {
            collectionSection.refresh()
        } else {
            sessionSection.refresh()
        }
    }

    fun loadPage(pageIndex: Int, force: Boolean = false) {
        if(pageIndex == 0) {
            // Unlike refreshPage, this always asks for the loading state; force is passed through
            // and is false by default.
            collectionSection.refresh(force = force, forceLoading = true)
        } else {
            sessionSection.refresh(force = force, forceLoading = true)
        }

    }

    fun setSort(sort: CollectionSortOrder) {
        this.sort = sort
        // A copy is edited and assigned back, so the store receives a whole new map through its
        // setter.
        val countPair = settingsRepository.selectedSectionSortMap.toMutableMap()
        countPair[sectionArgs.namedSection] = this.sort
        settingsRepository.selectedSectionSortMap = countPair
        // Both lists take the new order, so switching pages keeps the same sort.
        collectionSection.setSort(this.sort)
         sessionSection.setSort(this.sort)
    }

}
