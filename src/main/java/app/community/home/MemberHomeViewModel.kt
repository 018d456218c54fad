/*
 * View model for a member's home page. It pairs a section feed run by PageViewModel, keyed by the
 * page id and named page from navigation arguments, with the community state from
 * CommunityScreenStateHolder. The holder's observers are started in init on viewModelScope, so
 * they stop when the view model is cleared. Both states are exposed as getters that return the
 * current snapshot.
 */
package app.community.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.User
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.ThrottledRefresher
import androidx.navigation.NavArgsLazy
import pages.ExternalSectionsData

class MemberHomeViewModel(
    private val userRepository: UserRepository,
    private val sectionRepository: ContentRepository,
    private val refreshableDataManager: ThrottledRefresher,
    savedStateHandle: SavedStateHandle,
    private val externalSectionsDataProvider: CommunityScreenStateHolder
) : ViewModel() {

    /**
     * This resolves lazily. Its first use is in sectionFeedController's initializer just below, so
     * the arguments are read during construction.
     */
    private val args: PageDetailsFragmentArgs by NavArgsLazy(PageDetailsFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    private val sectionFeedController = PageViewModel(
        viewModelScope,
        sectionRepository,
        refreshableDataManager,
        PageState(pageId = args.pageId, namedPage = args.namedPage)
    )
    private val stateFlow = sectionFeedController.state

    init {
        // This runs after sectionFeedController and stateFlow are initialized, because property
        // initializers and init blocks run in declaration order.
        externalSectionsDataProvider.launchObservers(viewModelScope)
    }

    val communityState: ExternalSectionsData
        get() = externalSectionsDataProvider.state

    val sectionFeedState: PageState
        get() = stateFlow.value

    val user: User?
        get() = userRepository.user

    /**
     * Neither this method nor loadSections calls the holder's refresh, so user data is not
     * re-fetched from here.
     */
    fun refresh() {
        sectionFeedController.refresh()
    }

    fun loadSections(force: Boolean = false) {
        // Unlike refresh(), this passes force and true through to PageViewModel's refresh.
        sectionFeedController.refresh(force, true)
    }
}
