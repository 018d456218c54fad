/*
 * Builds a section list store from navigation arguments kept in SavedStateHandle, and exposes that
 * store's current state together with community-provided external section data. A screen view
 * triggers a refresh and logs an analytics event, while refresh forwards to the store with
 * forceLoading set.
 */
package app.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.home.CommunityScreenStateHolder
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.ThrottledRefresher
import androidx.navigation.NavArgsLazy
import pages.ExternalSectionsData
import sections.SectionListViewModel
import sections.SectionsState

class SectionDetailsViewModel(
    private val analyticsTracker: EventLogger,
    sectionRepository: ContentRepository,
    prayerRepository: PrayerRepository,
    refreshableDataManager: ThrottledRefresher,
    savedStateHandle: SavedStateHandle,
    private val externalSectionsDataProvider: CommunityScreenStateHolder,
) : ViewModel() {
    /**
     * Arguments are resolved lazily from the saved state bundle; the first access happens while
     * sectionDetailsStore is being built, so the arguments must already be present when the
     * ViewModel is created.
     */
    private val viewModelLazy = NavArgsLazy(
        SectionDetailsFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle),
    )
    private val navArgs by viewModelLazy

    /**
     * The store shares viewModelScope, which ties its lifetime to this ViewModel.
     */
    private val sectionDetailsStore = SectionListViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        prayerRepository = prayerRepository,
        refreshableDataManager = refreshableDataManager,
        initialState = SectionsState(
            sectionId = navArgs.sectionId,
            sectionKey = navArgs.sectionKey,
            shimmerType = navArgs.shimmerType,
            options = SectionDisplayOptions(true, false, false, true, false)
        ),
    )

    init {
        // Observers start once, in init, scoped to this ViewModel.
        externalSectionsDataProvider.launchObservers(viewModelScope)
    }

    val externalSectionsData: ExternalSectionsData
        get() = externalSectionsDataProvider.state

    /**
     * Each access reads the store's current value, so callers get a snapshot, not a stream of
     * updates.
     */
    val uiState: SectionsState
        get() = sectionDetailsStore.state.value

    fun trackScreenViewed() {
        // Viewing the screen also refreshes, using the store's default refresh arguments.
        sectionDetailsStore.refresh()

        analyticsTracker.logEvent(
            "Viewed Screen",
            "screen_name" to "section_details",
            "section_id" to navArgs.sectionId,
            "section_key" to navArgs.sectionKey,
        )
    }

    fun refresh(force: Boolean = false) {
        // force defaults to false, while forceLoading is always true here.
        sectionDetailsStore.refresh(force, forceLoading = true)
    }
}
