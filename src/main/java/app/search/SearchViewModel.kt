/*
 * Backs the search landing screen by joining three sources: a PageViewModel that loads the search
 * page's sections, an external sections holder whose observers start on creation, and a Compose
 * state holding the landing screen state. Refresh calls go to the page controller. showLoading and
 * hideLoading only flip the scrollToTop flag through a locked read-modify-write.
 */
package app.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.home.CommunityScreenStateHolder
import app.community.home.PageState
import app.community.home.PageViewModel
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.utilities.ThrottledRefresher
import pages.ExternalSectionsData

class SearchViewModel(
    sectionRepository: ContentRepository,
    refreshableDataManager: ThrottledRefresher,
    private val externalSectionsDataProvider: CommunityScreenStateHolder,
) : ViewModel() {
  /**
   * Runs in viewModelScope, so its work stops when this view model is cleared.
   */
  private val sectionsController: PageViewModel =
      PageViewModel(
          scope = viewModelScope,
          sectionRepository = sectionRepository,
          refreshableDataManager = refreshableDataManager,
          initialState = PageState(
            namedPage = NamedPage.SEARCH,
            options = SectionDisplayOptions(true, true, true, true, true)
          ),
      )

  private val optionsState = sectionsController.state

  private val uiState = mutableStateOf<SearchLandingScreenState>(SearchLandingScreenState())

  init {
    // The observers are tied to viewModelScope and live only as long as this view model.
    externalSectionsDataProvider.launchObservers(viewModelScope)
  }

  private fun asLoading(state: SearchLandingScreenState): SearchLandingScreenState =
    state.copy(
      scrollToTop = true,
    )

  private fun asNotLoading(state: SearchLandingScreenState): SearchLandingScreenState =
    state.copy(
      scrollToTop = false,
    )

  private fun setUiState(state: SearchLandingScreenState) {
    uiState.value = state
  }

  private fun updateState(update: (SearchLandingScreenState) -> SearchLandingScreenState) {
    // Locking on the view model keeps two concurrent updates from reading the same old state and
    // losing one change; setUiState itself is not locked.
    synchronized(this) {
      setUiState(update(getUiState()))
    }
  }

  fun getSections(): ExternalSectionsData {
    return externalSectionsDataProvider.state
  }

  fun getOptions() = optionsState.value

  fun getUiState() = uiState.value

  fun refresh() {
    sectionsController.refresh()
  }

  fun loadSections(force: Boolean = false) {
    // Unlike refresh, this passes force through and always sends true as the second argument.
    sectionsController.refresh(force, true)
  }

  fun showLoading() {
    updateState(::asLoading)
  }

  fun hideLoading() {
    updateState(::asNotLoading)
  }
}
