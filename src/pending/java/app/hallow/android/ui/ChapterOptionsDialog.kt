/*
 * Shows a chapter's options sheet and turns each tapped option into a value on one of the public
 * LiveData streams, which the host observes to act on the chapter. The sheet is rebuilt from
 * buildOptions whenever reloadOptions runs. favoriteOverride and downloadRequested hold taps
 * locally, so the sheet can change before repository calls finish. Both repositories are lateinit
 * and must be assigned before prayerStatus is first read, which happens no later than
 * onViewCreated.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Chapter
import app.hallow.android.models.view.OptionDialogModel
import q7.DownloadStatus
import databinding.CollectionItemBinding
import w7.runWithConnection
import adapters.showToast
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.PrayerRepository

class ChapterOptionsDialog(
    private val chapter: Chapter,
    private val showOrderOption: Boolean
) : OptionsDialog() {

    /**
     * Reading either repository before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var prayerRepository: PrayerRepository
    lateinit var contentRepository: ContentRepository

    // Overrides the favorite state once the favorite action is tapped
    private var favoriteOverride: Boolean? = null
    /**
     * Set to true when a download is started from this dialog and passed to the download model.
     * Nothing here resets it to false or null.
     */
    private var downloadRequested: Boolean? = null

    private val orderPrintEvent = MutableLiveData<Chapter>()
    val orderPrint: LiveData<Chapter> = orderPrintEvent

    private val routineEvent = MutableLiveData<Chapter>()
    val routine: LiveData<Chapter> = routineEvent

    private val favoriteEvent = MutableLiveData<Chapter>()
    val favorite: LiveData<Chapter> = favoriteEvent

    private val downloadEvent = MutableLiveData<Chapter>()
    val download: LiveData<Chapter> = downloadEvent

    private val restartEvent = MutableLiveData<Chapter>()
    val restart: LiveData<Chapter> = restartEvent

    private val shareEvent = MutableLiveData<Chapter>()
    val share: LiveData<Chapter> = shareEvent

    // Live model of download status for all downloadable prayers in the chapter
    private val prayerStatus: LiveData<List<DownloadStatus>?> by lazy {
        // A collection whose prayers list is null gives an empty id list, so the repository is
        // asked about no prayers.
        val downloadablePrayerIds = chapter.collection.prayers
            ?.filter { it.isDownloadEnabled }
            ?.map { it.id } ?: listOf()
        prayerRepository.getDownloadStatus(downloadablePrayerIds)
    }

    /**
     * Example: if no prayer has access and none is favorited, the result is false and the favorite
     * row is hidden. If the prayers list is null, both checks are false, so the row is shown.
     */
    private fun shouldShowFavorite(): Boolean {
        if (favoriteOverride == true) return true // If they have requested to favorite
        val noAccessToPrayers = chapter.collection.prayers?.none { it.hasAccess } == true
        val hasFavoritedPrayers = chapter.collection.prayers?.any { it.isFavorite } == true
        return !(noAccessToPrayers && !hasFavoritedPrayers) // Hidden if they have no access to any prayer and haven't favorited ANY prayers in the collection
    }

    /**
     * listOfNotNull drops the options whose condition fails, and the rest keep the order written
     * here.
     */
    override fun buildOptions() = listOfNotNull(
        OptionDialogModel.getShareModel(context),
        if (showOrderOption) OptionDialogModel.getOrderPrintModel(context) else null,
        if (chapter.isDownloadEnabled) {
            // Before prayerStatus has emitted, its value is null and the model is built from an
            // empty status list.
            OptionDialogModel.getDownloadModel(requireContext(), prayerStatus.value ?: listOf(), downloadRequested)
        } else null,
        if (shouldShowFavorite()) OptionDialogModel.getFavoriteModel(context, favoriteOverride ?: chapter.isFavorited, true) else null,
        OptionDialogModel.getRoutineModel(context),
        OptionDialogModel.getMarkUnplayedModel(context)
    )

    override fun inflateContent(inflater: LayoutInflater, viewGroup: ViewGroup) {
        DataBindingUtil.inflate<CollectionItemBinding>(inflater, R.layout.dialog_options_chapter_cell, viewGroup, true)
            .also { it.setCollection(chapter.collection) }
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        when (option.id) {
            3 -> shareEvent.value = chapter
            25 -> orderPrintEvent.value = chapter
            2 -> routineEvent.value = chapter
            1 -> {
                runWithConnection(internetConnection(), notifyOffline = true) {
                    // The state flips before the request finishes, so the reloadOptions call below
                    // shows it at once. Example: isFavorited is false and the override is null, so
                    // the override becomes true.
                    favoriteOverride = !(favoriteOverride ?: chapter.isFavorited)
                    contentRepository.toggleFavorite(chapter).success {
                        favoriteEvent.value = it
                    }
                }
            }
            0 -> {
                if (internetConnection().isConnected()) {
                    // all on an empty list is true. The isNotEmpty check on the next line keeps an
                    // empty status list from counting as fully downloaded and sends it to
                    // downloadCollection instead.
                    val allPrayersExist = prayerStatus.value?.all { it.isAvailableLocally } ?: false
                    val promise = if (allPrayersExist && prayerStatus.value?.isNotEmpty() == true) {
                        prayerRepository.removeDownloads(chapter.collectionId)
                    } else {
                        downloadRequested = true
                        prayerRepository.downloadCollection(
                            chapter.collectionId,
                            chapter.collection.isBackgroundTrackAlbum
                        )
                    }
                    // downloadEvent fires only after the repository promise succeeds, whether it
                    // removed or started downloads.
                    promise.success {
                        downloadEvent.value = chapter
                    }
                } else {
                    showToast(R.string.general_phrase_no_internet_connection)
                }
            }
            13 -> {
                showToast(R.string.dialog_chapter_options_resetting_progress)
                // restartEvent carries the chapter returned by the repository, not the dialog's
                // own copy.
                contentRepository.resetProgress(chapter).success {
                    restartEvent.value = it
                }
            }
            else -> Unit
        }

        // Every tap is tracked, including ids with no action, which are labelled "None".
        analytics().get().track("Tapped Chapter Option",
            "chapter" to chapter.id,
            "option" to when(option.id) {
                3 -> "Share"
                25 -> "Order Print"
                2 -> "Routine"
                1 -> "Favorite"
                0 -> "Download"
                13 -> "Restart"
                else -> "None"
            }
        )
        // The rebuild runs after the local overrides change, so the sheet shows them, and only
        // then is the base handler called.
        reloadOptions()
        super.onOptionSelected(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every time the download state changes, recreate the options buttons
        prayerStatus.observe(viewLifecycleOwner) { reloadOptions() }
        // Recreate the options buttons again after 2 seconds
        TimerLiveData(2000).observe(viewLifecycleOwner) { reloadOptions() }
        // The event records whether the order option was offered, since that depends on the
        // constructor flag and not on the chapter.
        analytics().get().track(
            "Viewed Chapter Options",
            "chapter" to chapter.id,
            "Show Order Illo Option" to showOrderOption
        )
    }
}
