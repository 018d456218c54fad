/*
 * Drives a three-tab campaign list. It keeps the selected tab index in Compose state, owns one
 * PageViewModel per tab and refreshes only the page behind the relevant tab. selectTab stores the
 * new index and then refreshes that tab's page, while loadCampaigns and trackScreenView refresh
 * whichever tab is current. Page contents are read through the getters from each PageViewModel's
 * state, and external sections data comes from the injected CommunityScreenStateHolder.
 */
package campaign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.hallow.android.models.User
import app.hallow.android.models.section.NamedPage
import app.hallow.android.repositories.UserRepository
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.ThrottledRefresher

import app.community.home.CommunityScreenStateHolder
import app.community.home.PageState
import app.community.home.PageViewModel

import androidx.compose.runtime.mutableStateOf

import pages.ExternalSectionsData

class CampaignListViewModel(
    private val analyticsTracker: EventLogger,
    private val userRepository: UserRepository,
    sectionRepository: ContentRepository,
    private val externalSectionsDataProvider: CommunityScreenStateHolder
) : ViewModel() {

    private val tabIndexState = mutableStateOf(CampaignListState())
    /**
     * Each page runs in viewModelScope, so its work is cancelled when the ViewModel is cleared,
     * and each page has its own ThrottledRefresher.
     */
    private val featuredCampaignsSection = PageViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        refreshableDataManager = ThrottledRefresher(),
        initialState = PageState(namedPage = NamedPage.FEATURED_CAMPAIGNS)
    )

    private val nearYouCampaignsSection = PageViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        refreshableDataManager = ThrottledRefresher(),
        initialState = PageState(namedPage = NamedPage.NEAR_YOU_CAMPAIGNS)
    )

    private val myCampaignsSection = PageViewModel(
        scope = viewModelScope,
        sectionRepository = sectionRepository,
        refreshableDataManager = ThrottledRefresher(),
        initialState = PageState(namedPage = NamedPage.MY_CAMPAIGNS)
    )

    private val featuredCampaignsItems = featuredCampaignsSection.state
    private val nearYouCampaignsItems = nearYouCampaignsSection.state
    private val myCampaignsItems = myCampaignsSection.state

    /**
     * Observers are started once at construction in viewModelScope, so they are cancelled together
     * with this ViewModel.
     */
    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)
    }

    fun selectTab(tabIndex: Int) {
        updateState {
            copy(currentTabIndex = tabIndex)
        }

        // Index 0 is featured, 1 is near you and 2 is my campaigns. Any other index is still
        // stored but refreshes nothing, and this path passes false for both refresh flags, unlike
        // loadCampaigns.
        when (tabIndex) {
            0 -> featuredCampaignsSection.refresh(false, false)
            1 -> nearYouCampaignsSection.refresh(false, false)
            2 -> myCampaignsSection.refresh(false, false)
            else -> null
        }
    }

    fun getExternalSectionsData(): ExternalSectionsData {
        return externalSectionsDataProvider.state
    }

    fun getFeaturedCampaigns(): PageState {
        return featuredCampaignsItems.value
    }

    fun getMyCampaigns(): PageState {
        return myCampaignsItems.value
    }

    fun getNearYouCampaigns(): PageState {
        return nearYouCampaignsItems.value
    }

    fun getTabState() = tabIndexState.value

    fun getUser(): User? = userRepository.getUser()

    fun trackScreenView() {
        // Passes force = true before logging, so each screen view requests a forced refresh of the
        // current tab's page.
        loadCampaigns(true)
        analyticsTracker.logEvent(
            "Viewed Screen",
            "screen_name" to "campaign_list"
        )
    }

    fun loadCampaigns(force: Boolean = false) {
        when (getTabState().currentTabIndex) {
            0 -> featuredCampaignsSection.refresh(force, true)
            1 -> nearYouCampaignsSection.refresh(force, true)
            2 -> myCampaignsSection.refresh(force, true)
            else -> null
        }
    }

    /**
     * Synchronized so that concurrent updates read and write tabIndexState one at a time, and no
     * update is lost between the read and the set.
     */
    @Synchronized
    private fun updateState(update: CampaignListState.() -> CampaignListState) {
        val currentState = getTabState()
        setState(update(currentState))
    }

    private fun setState(state: CampaignListState) {
        tabIndexState.value = state
    }
}
