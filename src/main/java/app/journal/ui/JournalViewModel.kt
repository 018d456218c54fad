/*
 * Loads journals 25 per page from a data source factory into an Epoxy paging controller, and turns
 * the controller's click callbacks into events the screen can observe. Observers registered in the
 * init blocks pass each loading change and each new paged list to the controller. The boundary
 * callback tells the controller when the data has ended or is empty. The screen shows the
 * controller's adapter and calls refresh to reload.
 */
package app.journal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.repositories.JournalRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.profile.JournalPagingController
import app.hallow.android.utilities.ConsumableEvent
import com.airbnb.epoxy.EpoxyControllerAdapter
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class JournalViewModel constructor(
    journalRepository: JournalRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Each click is wrapped in a ConsumableEvent and sent with postValue, which also works when
     * called off the main thread.
     */
    val journalClicks = MutableLiveData<ConsumableEvent<Journal>>()
    val prayerClicks = MutableLiveData<ConsumableEvent<Prayer>>()
    val prayerLongClicks = MutableLiveData<ConsumableEvent<Prayer>>()

    // Pages of 25 journals, without placeholders
    private val pagingConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(25)
        .build()

    private val boundaryCallback = object : PagedList.BoundaryCallback<Journal>() {
        override fun onItemAtEndLoaded(itemAtEnd: Journal) {
            super.onItemAtEndLoaded(itemAtEnd)

            // The paging library calls this once the last item of the whole data set has loaded,
            // so the controller knows no further pages follow.
            controller.setEndReached(true)
        }

        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()

            // Called when the first load returns no items at all.
            controller.setIsEmpty(true)
        }
    }

    private var journalSource = JournalDataSourceFactory(journalRepository)


    init {
        journalSource.isLoading.observeForever(::onLoadingChanged)
    }

    private val pagedJournals: LiveData<PagedList<Journal>> = LivePagedListBuilder(journalSource, pagingConfig)
        .setBoundaryCallback(boundaryCallback)
        .build()

    /**
     * Initializers and init blocks run in source order, so this is assigned after the paged
     * LiveData is built. Loading starts only when it is observed at the end of the block below, so
     * the boundary callback already has a controller.
     */
    private val controller: JournalPagingController

    init {
        controller = JournalPagingController(
            ::onJournalClicked,
            ::onPrayerClicked,
            ::onPrayerLongClicked
        )

        pagedJournals.observeForever(::onJournalsLoaded)
    }

    private fun onJournalClicked(journal: Journal) {
        journalClicks.postValue(ConsumableEvent(journal))
    }

    private fun onPrayerClicked(prayer: Prayer) {
        prayerClicks.postValue(ConsumableEvent(prayer))
    }

    private fun onPrayerLongClicked(prayer: Prayer) {
        prayerLongClicks.postValue(ConsumableEvent(prayer))
    }

    private fun onJournalsLoaded(journals: PagedList<Journal>) {
        controller.addJournals(journals)
    }

    private fun onLoadingChanged(loading: Boolean) {
        controller.isLoading(loading)
    }

    fun refresh() {
        // The next list comes through onJournalsLoaded, as the built LiveData still observes this
        // factory.
        journalSource.invalidate()
    }

    val adapter: EpoxyControllerAdapter
        get() = controller.adapter
}
