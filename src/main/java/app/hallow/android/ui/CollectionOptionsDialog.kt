/*
 * Builds an options sheet for one collection and acts on the chosen option. The option list
 * depends on the collection type and status, the download state of its prayers, the UI flags and
 * local overrides that record taps before the repositories answer. A selection either calls a
 * repository directly (download, favorite, reset) or posts the collection or book link to a
 * `LiveData` for the host to observe. Each selection is then logged and the sheet rebuilt.
 * `onViewCreated` also rebuilds whenever the observed prayers change or the countdown emits.
 */
package app.hallow.android.ui

import adapters.runIfNetworkAvailable
import adapters.showToast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import databinding.CollectionItemBinding
import app.hallow.android.models.BookLink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionDetailModel
import models.FullPrayer
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.PrayerRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class CollectionOptionsDialog(
    private val collectionDetailModel: CollectionDetailModel,
    private val shouldShowOrderIlloOption: Boolean,
) : OptionsDialog() {

    @Inject
    lateinit var prayerRepository: PrayerRepository

    @Inject
    lateinit var contentRepository: CollectionRepository

    /**
     * Null until a download is started here. It is passed to `getDownloadModel` so the option can
     * reflect the request before any prayer reports downloaded audio.
     */
    private var downloadRequested: Boolean? = null
    /**
     * Holds the favorite state the user set locally. While null, `collection.isFavorited` is used.
     */
    private var favoriteOverride: Boolean? = null

    private val collection: Collection = collectionDetailModel.collection

    /**
     * Each `LiveData` below is an outgoing event: the dialog only sets a value, and the host
     * decides what the option does.
     */
    private val _orderPrintLive = MutableLiveData<Collection>()
    val orderPrintLive: LiveData<Collection> = _orderPrintLive

    private val _leaveChallengeLive = MutableLiveData<Collection>()
    val leaveChallengeLive: LiveData<Collection> = _leaveChallengeLive

    private val _shareLive = MutableLiveData<Collection>()
    val shareLive: LiveData<Collection> = _shareLive

    private val _favoriteLive = MutableLiveData<Collection>()
    val favoriteLive: LiveData<Collection> = _favoriteLive

    private val _downloadLive = MutableLiveData<Collection>()
    val downloadLive: LiveData<Collection> = _downloadLive

    private val _resetLive = MutableLiveData<Collection>()
    val resetLive: LiveData<Collection> = _resetLive

    private val _restartLive = MutableLiveData<Collection>()
    val restartLive: LiveData<Collection> = _restartLive

    private val _routineLive = MutableLiveData<Collection>()
    val routineLive: LiveData<Collection> = _routineLive

    private val _purchaseBookLive = MutableLiveData<BookLink>()
    val purchaseBookLive: LiveData<BookLink> = _purchaseBookLive

    /**
     * Lazy, so the injected `prayerRepository` is first touched in `onViewCreated`, after
     * injection. Only download-enabled prayers are observed, and a null prayer list observes an
     * empty list.
     */
    private val prayerIdsFlow by lazy {
        val downloadableIds = collection.prayers
            ?.filter { it.isDownloadEnabled }
            ?.map { it.id }
            ?: listOf()

        prayerRepository.observePrayers(downloadableIds)
    }

    /**
     * Latest emission of `prayerIdsFlow` (full prayers, not ids). It stays empty until the first
     * emission arrives.
     */
    private var prayerIds: List<FullPrayer> = listOf()

    private fun toggleFavorite() {
        // Flips relative to the override when one exists, so repeated taps alternate before the
        // repository answers. With `isFavorited` false, the first tap gives true and the second
        // gives false.
        favoriteOverride = !(favoriteOverride ?: collection.isFavorited)

        contentRepository.toggleFavorite(collection)
            .success(::postFavorite)
    }

    private fun postFavorite(collection: Collection) {
        _favoriteLive.value = collection
    }

    private fun postReset(collection: Collection) {
        _resetLive.value = collection
    }

    /**
     * The repository result is ignored; the dialog's own collection is posted.
     */
    private fun emitDownloadEvent(result: Any) {
        _downloadLive.value = collection
    }

    /**
     * Hidden when the UI options disable it, and shown when the user has just favorited. Otherwise
     * it is hidden only when no prayer has access and none is favorited. An empty prayer list
     * therefore hides it, and a null list shows it.
     */
    private fun isFavoriteAllEnabled(): Boolean {
        if (!collectionDetailModel.uiOptions.showFavoriteAll) {
            return false
        }

        if (favoriteOverride == true) {
            return true
        }

        val prayers = collection.prayers

        val requiresUnlock = prayers?.none { it.hasAccess } == true
        val hasFavorites = prayers != null && prayers.isNotEmpty() && prayers.any { it.isFavorite }

        if (requiresUnlock && !hasFavorites) {
            return false
        }

        return true
    }

    /**
     * Null entries stand for options that are hidden in the current state. The order of this list
     * is the order passed on to the base dialog.
     */
    override fun getOptions(): List<OptionDialogModel?> {
        val shareModel = OptionDialogModel.getShareModel(context)

        var downloadModel: OptionDialogModel? = OptionDialogModel.getDownloadModel(
            requireContext(),
            prayerIds,
            downloadRequested
        )

        // The download model is built first and then dropped for challenges or collections with
        // downloads disabled.
        if (!collection.isDownloadEnabled || collection is Challenge) {
            downloadModel = null
        }

        var favoriteModel: OptionDialogModel? = OptionDialogModel.getFavoriteModel(
            context,
            favoriteOverride ?: collection.isFavorited,
            true
        )

        if (!isFavoriteAllEnabled()) {
            favoriteModel = null
        }

        val routineModel = OptionDialogModel.getRoutineModel(context)

        var orderPrintModel: OptionDialogModel? = OptionDialogModel.getOrderPrintModel(context)

        if (!shouldShowOrderIlloOption) {
            orderPrintModel = null
        }

        var purchaseBookModel: OptionDialogModel? = OptionDialogModel.getPurchaseBookModel(context)

        if (collectionDetailModel.bookLink == null) {
            purchaseBookModel = null
        }

        // Only a finished challenge offers a restart. Every other collection, challenges included,
        // gets mark-unplayed.
        val restartModel = if ((collection as? Challenge)?.status == Challenge.Status.DONE) {
            OptionDialogModel.getRestartChallengeModel(context)
        } else {
            OptionDialogModel.getMarkUnplayedModel(context)
        }

        // A finished challenge gets the stop-plan label. Non-challenges lose this entry at the end
        // of the returned list.
        val leaveModel = if ((collection as? Challenge)?.status == Challenge.Status.DONE) {
            OptionDialogModel.getStopPlanModel(context)
        } else {
            OptionDialogModel.getLeaveChallengeModel(context)
        }

        return listOf(
            shareModel,
            downloadModel,
            favoriteModel,
            routineModel,
            orderPrintModel,
            purchaseBookModel,
            restartModel,
            leaveModel.takeIf { collection is Challenge }
        )
    }

    /**
     * Inflated attached to `viewGroup`, with the header bound to this collection.
     */
    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        return DataBindingUtil.inflate<CollectionItemBinding>(
                inflater,
                R.layout.dialog_options_chapter_cell,
                viewGroup,
                true
            ).also {
                it.collection = collection
        }
    }

    /**
     * These numeric ids must match the ids of the models from `OptionDialogModel` and the
     * analytics names further down. Unknown ids do nothing here but are still logged and rebuilt.
     */
    override fun selectOption(option: OptionDialogModel) {
        when (option.id) {
            0 -> {
                if (!networkStateManager.isOnline) {
                    showToast(R.string.general_phrase_no_internet_connection)
                } else {
                    // Remove the download only when every prayer is already downloaded
                    val promise = if (prayerIds.isNotEmpty() && prayerIds.all { it.hasDownloadedAudio() }) {
                        prayerRepository.removeCollectionDownload(collection.id)
                    } else {
                        // Set only on the download branch and never cleared in this code.
                        downloadRequested = true

                        prayerRepository.downloadCollection(
                            collection.id,
                            collection.isBackgroundTrackAlbum
                        )
                    }

                    promise.success(::emitDownloadEvent)
                }
            }

            1 -> {
                // Unlike download, which checks `isOnline` itself, favorite relies on
                // `runIfNetworkAvailable` to show the toast when offline.
                runIfNetworkAvailable(
                    networkStateManager,
                    showToastOnFailure = true
                ) {
                    toggleFavorite()
                }
            }

            3 -> {
                _shareLive.value = collection
            }
            2 -> {
                _routineLive.value = collection
            }
            13 -> {
                // The toast appears at once, while `resetLive` fires only after the repository
                // succeeds.
                showToast(R.string.dialog_chapter_options_resetting_progress)

                contentRepository.restartCollection(collection)
                    .success(::postReset)
            }
            6 -> {
                _leaveChallengeLive.value = collection
            }
            41 -> {
                _restartLive.value = collection
            }
            25 -> {
                _orderPrintLive.value = collection
            }
            40 -> {
                // Posts nothing without a book link, matching `getOptions`, which hides the option
                // in that case.
                collectionDetailModel.bookLink?.let {
                    _purchaseBookLive.value = it
                }
            }
        }

        // Logged for every selection after the dispatch, with unmatched ids reported as "none".
        val eventName = "Tapped Collection Option"

        val optionName = when (option.id) {
            0 -> "download"
            1 -> "favorite"
            2 -> "routine"
            3 -> "share"
            6 -> "leave_challenge"
            13 -> "mark_all_unplayed"
            25 -> "order_print"
            40 -> "purchase_book"
            41 -> "restart_challenge"
            else -> "none"
        }

        tracker.get().trackEventWithValues(
            eventName,
            "collection" to collection.id,
            "option" to optionName
        )
        // Rebuilds before the base class handles the selection, so local overrides such as
        // `favoriteOverride` and `downloadRequested` show up in the list.
        scheduleRebuild()
        super.selectOption(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle, so collection stops when the view is destroyed. Each
        // emission replaces `prayerIds` and rebuilds the download option.
        viewLifecycleOwner.lifecycleScope.launch {
            prayerIdsFlow.collect {
                prayerIds = it
                scheduleRebuild()
            }
        }

        // Every value the countdown emits triggers a rebuild while the view is alive.
        CountdownViewModel(2_000L).apply {
            observe(viewLifecycleOwner) {
                scheduleRebuild()
            }
        }

        // Logged once per view creation, including whether the order-print option was allowed.
        val eventName = "Viewed Collection Options"
        val properties = arrayOf(
            "collection" to collection.id,
            "Show Order Illo Option" to shouldShowOrderIlloOption
        )

        tracker.get().trackEventWithValues(eventName, *properties)
    }
}
