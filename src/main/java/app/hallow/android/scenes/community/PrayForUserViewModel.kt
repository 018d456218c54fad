/*
 * Loads the pray-for prayers from the repository through RefreshableViewModel. It merges that
 * class's data and failed streams into one ViewState that the fragment observes. A first refresh
 * starts as soon as the view model is built.
 */
package app.hallow.android.scenes.community

import adapters.combineLatest2 as combineLatest
import androidx.lifecycle.LiveData
import app.hallow.android.models.Prayer
import app.hallow.android.repositories.PrayerRepository
import app.navigation.RefreshableViewModel
import java.util.concurrent.TimeUnit

class PrayForUserViewModel(
    private val prayerRepository: PrayerRepository,
) : RefreshableViewModel<List<Prayer>>(1, TimeUnit.SECONDS) {

    override fun fetchData() =
        prayerRepository.fetchPrayForPrayers()

    /**
     * A failure wins over data: failed true gives LoadingState even when prayers exist, and null
     * prayers without a failure give EmptyState.
     */
    private fun computeState(
        prayers: List<Prayer>?,
        requestFailed: Boolean?,
    ) = when {
        requestFailed == true ->ViewState.LoadingState
        prayers == null -> ViewState.EmptyState
        else -> ViewState.PrayersLoaded(prayers)
    }

    val state: LiveData<ViewState> = combineLatest(
        data,
        failed,
        ::computeState
    )

    sealed class ViewState {
        object LoadingState : ViewState()
        object EmptyState : ViewState()
        class PrayersLoaded(
            val prayerList: List<Prayer>,
        ) : ViewState()
    }

    /**
     * Property initializers run in order, so state is already combined before this first refresh
     * runs.
     */
    init {
        refreshData()
    }
}
