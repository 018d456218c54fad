/*
 * Shows an options list for the prayer of one routine item and reports the user's choice through
 * LiveData streams that the host observes. newInstance packs the routine item, radio flag and
 * optional queue size into arguments, onCreate unpacks them, and onViewCreated starts two
 * observers that each call scheduleRebuild, which has the base dialog rebuild its entries from
 * getOptions. getOptions picks entries from access, download settings, queue size and radio state.
 * selectOption does repository work or publishes the prayer, logs a tracking event, and then
 * schedules a rebuild before passing the option to the base class.
 */
package app.hallow.android.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import adapters.isAtLeastTiramisu
import adapters.showToast
import adapters.withDefault
import app.hallow.android.R
import app.hallow.android.models.Prayer
import app.hallow.android.models.routine.RoutineItem
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.UserRepository
import databinding.TileDetailBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

@SuppressLint("CheckResult")
class RoutineSessionOptionsDialog : OptionsDialog() {

    @Inject
    lateinit var viewModelFactory: UserRepository

    @Inject
    lateinit var prayerRepository: PrayerRepository

    /**
     * Set only in onCreate; prayer, sessionLiveData and every getter built on them read it, so
     * none of them may run before onCreate has set it.
     */
    private lateinit var routineItem: RoutineItem
    private var isPlayingRadio = false
    /**
     * Stays null when the argument is absent; getOptions uses it with isPlayingRadio to choose
     * among play, play next and play later.
     */
    private var queueSize: Int? = null

    /**
     * Each private source is written only by selectOption and exposed read-only, so the host can
     * observe the choice but cannot post to it.
     */
    private val goToCollectionSource = MutableLiveData<Prayer>()
    val goToCollection: LiveData<Prayer> = goToCollectionSource
    private val playSource = MutableLiveData<Prayer>()
    val play: LiveData<Prayer> = playSource
    private val playNextSource = MutableLiveData<Prayer>()
    val playNext: LiveData<Prayer> = playNextSource
    private val playLaterSource = MutableLiveData<Prayer>()
    val playLater: LiveData<Prayer> = playLaterSource
    private val prayerDetailsSource = MutableLiveData<Prayer>()
    val prayerDetails: LiveData<Prayer> = prayerDetailsSource
    private val favoriteSource = MutableLiveData<Prayer?>()
    val favorite: LiveData<Prayer?> = favoriteSource
    private val downloadSource = MutableLiveData<Prayer>()
    val download: LiveData<Prayer> = downloadSource
    private val shareSource = MutableLiveData<Prayer>()
    val share: LiveData<Prayer> = shareSource
    /**
     * Holds the locally flipped favorite state so the label changes on the rebuild right after a
     * tap; once set it wins over prayer.isFavorite.
     */
    private var favoriteOverride: Boolean? = null

    // Emits once per second so the download progress in the options gets refreshed
    private val ticker = flow {
        // The loop never exits by itself; it ends only when the collecting coroutine is cancelled.
        while (true) {
            delay(1.seconds)
            emit(Unit)
        }
    }
    /**
     * Lazy so it is built after onCreate has set routineItem, and built once so every read shares
     * the same LiveData.
     */
    private val sessionLiveData by lazy { createPrayerLiveData() }

    /**
     * Every play entry also needs hasAccess. Worked cases: queueSize 3 and no radio gives play
     * next and play later; queueSize 1 gives play next only; radio, null or 0 gives play only.
     * Without a context the list is empty.
     */
    override fun getOptions(): List<OptionDialogModel> {
            context?.let {
                return listOfNotNull(
                    OptionDialogModel.getGoToSessionModel(it),
                    OptionDialogModel.getGoToCollectionModel(it),
                    if (hasAccess && isDownloadEnabled) {
                        // Uses the observed local prayer and the repository's current progress,
                        // which the one-second ticker keeps refreshing.
                        OptionDialogModel.getDownloadModel(
                            context = it,
                            localPrayer = sessionLiveData.value,
                            isDownloadingOverride = isDownloading == true,
                            downloadProgress = downloadProgress,
                        )
                    } else null,
                    OptionDialogModel.getPlayModel(it).takeIf { hasAccess }.let {
                        if (!isPlayingRadio && queueSize != null && queueSize != 0) null
                        else it
                    },
                    OptionDialogModel.getPlayNextModel(it).takeIf { hasAccess }.let {
                        if (isPlayingRadio || queueSize == null || queueSize!! <= 0) null
                        else it
                    },
                    OptionDialogModel.getPlayLaterModel(it).takeIf { hasAccess }.let {
                        if (isPlayingRadio || queueSize == null || queueSize!! <= 1) null
                        else it
                    },
                    OptionDialogModel.getFavoriteModel(
                        context = it,
                        isFavorite = favoriteOverride ?: prayer?.isFavorite == true,
                    ),
                    OptionDialogModel.getShareModel(it),
                )
            }
            return emptyList()
        }

    private val prayer: Prayer?
        get() = routineItem.session?.prayer

    private val isDownloading: Boolean?
        get() = sessionLiveData.value?.let { prayerRepository.isDownloading(it) }

    private val downloadProgress: Float?
        get() = sessionLiveData.value?.let { prayerRepository.getDownloadProgress(it) }

    private val hasAccess: Boolean
        get() = prayer?.hasAccess == true

    private val isDownloadEnabled: Boolean
        get() = prayer?.isDownloadEnabled == true

    /**
     * Without a prayer this is an empty MutableLiveData with no value, so isDownloading and
     * downloadProgress return null.
     */
    private fun createPrayerLiveData() = prayer?.let {
        prayerRepository.observeCollection(it.id)
    } ?: MutableLiveData()

    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        // A routine item with no session prayer keeps the base class header.
        val prayer = prayer ?: return super.inflateHeader(inflater, viewGroup)
        return DataBindingUtil.inflate<TileDetailBinding>(
            inflater,
            R.layout.dialog_options_prayer_cell,
            viewGroup,
            true
        ).apply {
            subtitle = prayer.images.medium
            visible = !prayer.hasAccess
            description = prayer.title
            setTitle(prayer.labelDesc)
            label = prayer.lengths
        }
    }

    override fun selectOption(option: OptionDialogModel) {
        val prayer = prayer

        when (option.id) {
            1 -> prayer?.let {
                // Flips on each tap whatever the request returns: if the override is null and
                // isFavorite is false, the first tap sets true and the second sets false.
                favoriteOverride = !(favoriteOverride ?: prayer.isFavorite)
                prayerRepository.toggleFavorite(prayer)
                    .success { favoriteSource.value = it }
            }
            0 -> prayer?.let {
                // When offline this returns early, so no tracking event, no rebuild and no
                // super.selectOption happen.
                if (networkStateManager.isOnline) {
                    val session = sessionLiveData.value
                    // Audio that is already downloaded gets removed; otherwise a download starts.
                    // The host hears of it only on success.
                    val promise = if (session != null && session.hasDownloadedAudio()) {
                        prayerRepository.removePrayerDownload(prayer.id)
                    } else {
                        prayerRepository.downloadPrayer(prayer.id, prayer.isBackgroundTrack)
                    }
                    promise.success { downloadSource.value = prayer }
                } else {
                    showToast(R.string.general_phrase_no_internet_connection)
                    return
                }
            }
            8 -> prayer?.let { goToCollectionSource.value = it }
            21 -> prayer?.let { prayerDetailsSource.value = it }
            3 -> prayer?.let { shareSource.value = it }
            26 -> prayer?.let { playSource.value = it }
            14 -> prayer?.let { playNextSource.value = it }
            15 -> prayer?.let { playLaterSource.value = it }
        }

        // Uses the same id-to-name mapping as the branches above; any other id is logged as
        // "none".
        tracker.get().trackEventWithValues(
            "Tapped Routine Option",
            "option" to when (option.id) {
                1 -> "favorite"
                0 -> "download"
                8 -> "go_to_collection"
                21 -> "go_to_prayer_details"
                3 -> "share"
                26 -> "play"
                14 -> "play_next"
                15 -> "play_later"
                else -> "none"
            }
        )
        // Rebuilds so the favorite and download entries reflect what the tap just changed.
        super.scheduleRebuild()
        super.selectOption(option)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Uses the typed getParcelable on Tiramisu and newer; older versions use the untyped
            // call with a safe cast, so a value of the wrong type becomes null.
            val item = if (isAtLeastTiramisu()) {
                it.getParcelable(ARG_ROUTINE_ITEM, RoutineItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_ROUTINE_ITEM) as? RoutineItem
            }
            // A missing or mistyped routine item dismisses the dialog instead of showing it.
            if (item != null) {
                routineItem = item
                isPlayingRadio = arguments?.getBoolean(ARG_IS_PLAYING_RADIO) ?: false
                // Checks the key first because getInt returns 0 for an absent key; getOptions
                // shows the same entries for 0 and null anyway.
                queueSize = if (arguments?.containsKey(ARG_QUEUE_SIZE) == true)
                    arguments?.getInt(ARG_QUEUE_SIZE)
                else null
            } else dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to the view lifecycle, so the rebuilds stop when the view is
        // destroyed.
        sessionLiveData.withDefault().observe(viewLifecycleOwner) { super.scheduleRebuild() }
        // Rebuilding every second keeps the shown download progress current while a download runs.
        ticker.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { super.scheduleRebuild() }

        // Logs the prayer id, which is null when the routine item has no session prayer.
        tracker.get().trackEventWithValues("Viewed Routine Session Options", "prayer" to prayer?.id)
    }

    companion object {
        const val ARG_ROUTINE_ITEM = "arg_routine_item"
        private const val ARG_IS_PLAYING_RADIO = "arg_is_playing_radio"
        private const val ARG_QUEUE_SIZE = "arg_queue_size"

        /**
         * A null queueSize is still stored under its key; see how onCreate reads it back.
         */
        fun newInstance(
            routineItem: RoutineItem,
            isPlayingRadio: Boolean,
            queueSize: Int?
        ): RoutineSessionOptionsDialog {
            val dialog = RoutineSessionOptionsDialog()
            // These keys must match the ones onCreate reads.
            dialog.arguments = bundleOf(
                ARG_ROUTINE_ITEM to routineItem,
                ARG_IS_PLAYING_RADIO to isPlayingRadio,
                ARG_QUEUE_SIZE to queueSize,
            )
            return dialog
        }
    }

}
