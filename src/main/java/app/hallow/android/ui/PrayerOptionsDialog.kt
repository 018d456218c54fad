/*
 * Shows a list of actions for one prayer and reports the user's choice to a host. newInstance
 * packs the display flags into the fragment arguments, and onCreate copies them into fields.
 * buildOptions combines those fields with the observed download state to decide which options
 * appear. onViewCreated rebuilds the list once, then on each distinct download-state change, then
 * every second. A tap either runs download or favorite work through prayerRepository or posts the
 * prayer to one of the public LiveData streams, then logs analytics and rebuilds the list.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import adapters.SdkVersion
import adapters.distinctUntilChanged
import adapters.showToast
import app.hallow.android.R
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.repositories.PrayerRepository
import models.FullPrayer
import pages.SmallSectionItem
import theme.HallowTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

class PrayerOptionsDialog : OptionsComposeDialog() {

    companion object {
        /**
         * Each key written here must match the key onCreate reads. A null audioFocusId or
         * queueSize is stored as a null bundle value, which onCreate reads back as 0 and then
         * turns into null. An explicit 0 is therefore also read back as null.
         */
        fun newInstance(
            prayer: Prayer,
            forceDarkMode: Boolean = false,
            audioFocusId: Long? = null,
            isCampaign: Boolean = false,
            showQueueOptions: Boolean = false,
            isPlayingRadio: Boolean = false,
            queueSize: Int? = null,
            showShareOption: Boolean = false,
            showFeedbackOption: Boolean = false,
            showOrderIlloOption: Boolean = false,
            showCastButton: Boolean = false,
            isCasting: Boolean = false,
            showPurchaseBookOption: Boolean = false,
            showPrayerRequestsOption: Boolean = false
        ): PrayerOptionsDialog {
            return PrayerOptionsDialog().apply {
                arguments = bundleOf(
                    "ARG_FORCE_DARK_MODE" to forceDarkMode,
                    "ARG_PRAYER" to prayer,
                    "ARG_AUDIO_FOCUS_ID" to audioFocusId,
                    "ARG_CAMPAIGN" to isCampaign,
                    "ARG_SHOW_QUEUE_OPTIONS" to showQueueOptions,
                    "ARG_IS_PLAYING_RADIO" to isPlayingRadio,
                    "ARG_QUEUE_SIZE" to queueSize,
                    "ARG_SHOW_SHARE_OPTION" to showShareOption,
                    "ARG_SHOW_FEEDBACK_OPTION" to showFeedbackOption,
                    "ARG_SHOW_ORDER_ILLO_OPTION" to showOrderIlloOption,
                    "ARG_SHOW_CAST_BUTTON" to showCastButton,
                    "ARG_IS_CASTING" to isCasting,
                    "ARG_SHOW_PURCHASE_BOOK_OPTION" to showPurchaseBookOption,
                    "ARG_SHOW_PRAYER_REQUESTS_OPTION" to showPrayerRequestsOption
                )
            }
        }
    }

    @Inject
    lateinit var prayerRepository: PrayerRepository

    /**
     * Assigned only in onCreate, so any read before onCreate throws; prayerLiveData and HeaderView
     * both depend on it.
     */
    private lateinit var prayer: Prayer

    private val orderPrintLiveData = MutableLiveData<Prayer>()
    /**
     * Each public stream posts the tapped prayer when its matching option id is selected, and the
     * host observes them. Values are set with setValue, so selections must arrive on the main
     * thread.
     */
    val orderPrintEvents: LiveData<Prayer> = orderPrintLiveData

    private val goToCollectionLiveData = MutableLiveData<Prayer>()
    val goToCollectionEvents: LiveData<Prayer> = goToCollectionLiveData

    private val playLiveData = MutableLiveData<Prayer>()
    val playEvents: LiveData<Prayer> = playLiveData

    private val playNextLiveData = MutableLiveData<Prayer>()
    val playNextEvents: LiveData<Prayer> = playNextLiveData

    private val playLaterLiveData = MutableLiveData<Prayer>()
    val playLaterEvents: LiveData<Prayer> = playLaterLiveData

    private val routineLiveData = MutableLiveData<Prayer>()
    val routineEvents: LiveData<Prayer> = routineLiveData

    private val favoriteLiveData = MutableLiveData<Prayer>()
    /**
     * Carries the Prayer returned by toggleFavorite, not the prayer field, which is never updated
     * after a toggle.
     */
    val favoriteUpdatesLive: LiveData<Prayer> = favoriteLiveData

    private val downloadLiveData = MutableLiveData<Prayer>()
    val downloadEvents: LiveData<Prayer> = downloadLiveData

    private val miscLiveData = MutableLiveData<Prayer>()
    val miscEvents: LiveData<Prayer> = miscLiveData

    private val feedbackLiveData = MutableLiveData<Prayer>()
    val feedbackEvents: LiveData<Prayer> = feedbackLiveData

    private val shareLiveData = MutableLiveData<Prayer>()
    val shareEvents: LiveData<Prayer> = shareLiveData

    private val castLiveData = MutableLiveData<Prayer>()
    val castEvents: LiveData<Prayer> = castLiveData

    private val purchaseBookLiveData = MutableLiveData<Prayer>()
    val purchaseBookEvents: LiveData<Prayer> = purchaseBookLiveData

    private val prayerRequestOptionLiveData = MutableLiveData<Prayer>()
    val prayerRequestsEvents: LiveData<Prayer> = prayerRequestOptionLiveData

    private var audioFocusId: Long? = null
    private var isCampaign: Boolean = false
    private var showQueueOptions: Boolean = false
    private var isPlayingRadio: Boolean = false
    private var queueSize: Int? = null
    private var showShareOption: Boolean = false
    private var showFeedbackOption: Boolean = false
    private var showOrderIlloOption: Boolean = false
    private var showCastButton: Boolean = false
    private var isCasting: Boolean = false
    private var showPurchaseBookOption: Boolean = false
    private var showPrayerRequestsOption: Boolean = false
    /**
     * Favorite state shown after taps in this dialog. Null means the display falls back to
     * prayer.isFavorite; once set, it stays in step across repeated toggles even though the prayer
     * field is never updated.
     */
    private var pendingFavorite: Boolean? = null

    /**
     * Cold and endless: it emits Unit every second only while something collects it, and stops
     * when the collecting coroutine is cancelled.
     */
    private val tickFlow = flow {
        while (true) {
            delay(1.seconds)
            emit(Unit)
        }
    }

    /**
     * Lazy, so prayer.id is read on first use after onCreate has set prayer, not during
     * construction.
     */
    private val prayerLiveData by lazy { prayerRepository.observeCollection(prayer.id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // On Tiramisu and later the typed getParcelable is used; older versions use the untyped
        // call and a cast. Either way, a missing or mistyped prayer throws through !!.
        prayer = if (SdkVersion.isAtLeastTiramisu()) {
            args.getParcelable("ARG_PRAYER", Prayer::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>("ARG_PRAYER") as? Prayer)!!
        }
        setForceDarkMode(args.getBoolean("ARG_FORCE_DARK_MODE"))
        // getLong returns 0 for a null or missing value, so 0 means there is no audio focus id and
        // downloads fall back to the whole prayer.
        audioFocusId = args.getLong("ARG_AUDIO_FOCUS_ID").takeIf { it != 0L }
        isCampaign = args.getBoolean("ARG_CAMPAIGN")
        showQueueOptions = args.getBoolean("ARG_SHOW_QUEUE_OPTIONS")
        isPlayingRadio = args.getBoolean("ARG_IS_PLAYING_RADIO")
        // A size of 0 becomes null here; buildOptions treats null and 0 the same for the Play
        // option.
        queueSize = args.getInt("ARG_QUEUE_SIZE").takeIf { it != 0 }
        showShareOption = args.getBoolean("ARG_SHOW_SHARE_OPTION")
        showFeedbackOption = args.getBoolean("ARG_SHOW_FEEDBACK_OPTION")
        showOrderIlloOption = args.getBoolean("ARG_SHOW_ORDER_ILLO_OPTION")
        showCastButton = args.getBoolean("ARG_SHOW_CAST_BUTTON")
        isCasting = args.getBoolean("ARG_IS_CASTING")
        showPurchaseBookOption = args.getBoolean("ARG_SHOW_PURCHASE_BOOK_OPTION")
        showPrayerRequestsOption = args.getBoolean("ARG_SHOW_PRAYER_REQUESTS_OPTION")
    }

    @Composable
    override fun HeaderView() {
        // Renders the prayer as a section row with its description, placed above the option list.
        SmallSectionItem(
            sectionItem = SectionPrayer(prayer),
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimens.standardPadding)
                .padding(top = HallowTheme.dimens.standardPadding)
                .padding(bottom = HallowTheme.dimens.sectionSpacing),
            options = SectionDisplayOptions(hideArtistText = false, imageOnly = false, showPrayerDescription = true),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First build, which may run before the observed FullPrayer arrives; the download option
        // then gets a null state and no progress.
        refreshOptions()

        // Observe download status changes to update the view state.
        getDownloadState().distinctUntilChanged().observe(viewLifecycleOwner) {
            refreshOptions()
        }

        // Tick every second to keep refreshing the view state.
        tickFlow.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                // Rebuilding each second picks up progress and isDownloading values that the
                // repository may report without a new FullPrayer emission. Collection follows the
                // view lifecycle scope.
                refreshOptions()
            }

        // Logged once per view creation, not once per dialog instance.
        analyticsTracker.get().trackEventWithValues(
            "Viewed Prayer Options",
            "prayer" to prayer.id,
            "Show Order Illo Option" to showOrderIlloOption
        )
    }

    /**
     * The two when blocks must stay in sync by id. Id 28 logs an empty name. An unknown id posts
     * nothing and logs "None", but still refreshes and calls super.
     */
    override fun onOptionSelected(model: OptionDialogModel) {
        // Option ids as returned by OptionDialogModel.id.
        when (model.id) {
            0 -> {
                // Only the download branch checks connectivity. The early return skips analytics,
                // refreshOptions and super.onOptionSelected.
                if (!networkStateManager.isOnline) {
                    showToast(R.string.general_phrase_no_internet_connection)
                    return
                }

                // Removes the download when the current FullPrayer reports downloaded audio;
                // otherwise it downloads. If no state has loaded yet, the value is null and the
                // tap downloads.
                val promise = if (getDownloadState().value?.hasDownloadedAudio() == true) {
                    prayerRepository.removePrayerDownload(prayer.id)
                } else {
                    // A non-null audioFocusId downloads just that audio; otherwise the whole
                    // prayer is downloaded.
                    if (audioFocusId == null) {
                        prayerRepository.downloadPrayer(prayer.id, prayer.isBackgroundTrack)
                    } else {
                        prayerRepository.downloadAudio(
                            audioFocusId!!,
                            prayer.isBackgroundTrack,
                        )
                    }
                }
                // Posted only on success. The option row itself changes through the observed
                // download state, not this event.
                promise.success {
                    downloadLiveData.value = prayer
                }
            }
            1 -> {
                // Flips the displayed state before the request finishes. Example: with isFavorite
                // false, the first tap sets true and the second sets false, whatever
                // toggleFavorite returns.
                pendingFavorite = !(pendingFavorite ?: prayer.isFavorite)
                prayerRepository.toggleFavorite(prayer)
                    .success { favoriteLiveData.value = it }
            }
            2 -> routineLiveData.value = prayer
            3 -> shareLiveData.value = prayer
            8 -> goToCollectionLiveData.value = prayer
            12 -> feedbackLiveData.value = prayer
            40 -> purchaseBookLiveData.value = prayer
            43 -> prayerRequestOptionLiveData.value = prayer
            14 -> playNextLiveData.value = prayer
            15 -> playLaterLiveData.value = prayer
            25 -> orderPrintLiveData.value = prayer
            26 -> playLiveData.value = prayer
            28 -> miscLiveData.value = prayer
            29 -> castLiveData.value = prayer
        }

        val name = when (model.id) {
            0 -> "download"
            1 -> "favorite"
            2 -> "routine"
            3 -> "share"
            8 -> "go_to_collection"
            12 -> "feedback"
            40 -> "purchase_book"
            43 -> "prayer_requests"
            14 -> "play_next"
            15 -> "play_later"
            25 -> "order_print"
            26 -> "play"
            28 -> ""
            29 -> "cast"
            else -> "None"
        }

        analyticsTracker.get().trackEventWithValues("Tapped Prayer Option", "option" to name)

        // Rebuilds at once so pendingFavorite and other changes show without waiting for the next
        // tick.
        refreshOptions()

        super.onOptionSelected(model)
    }

    /**
     * Download state is the repository's observation of the collection for prayer.id.
     */
    private fun getDownloadState(): LiveData<FullPrayer?> {
        return prayerLiveData
    }

    /**
     * Null until a FullPrayer has loaded; the value is then computed by the repository on each
     * call.
     */
    private fun getDownloadProgress(): Float? {
        val downloadState = getDownloadState().value ?: return null
        return prayerRepository.getDownloadProgress(downloadState)
    }

    /**
     * Null, not false, before data loads; buildOptions compares with == true, so null counts as
     * not downloading.
     */
    private fun isDownloading(): Boolean? {
        val downloadState = getDownloadState().value ?: return null
        return prayerRepository.isDownloading(downloadState)
    }

    private fun refreshOptions() {
        // updateState supplies the current state and stores the copy that buildOptions returns.
        updateState { buildOptions(it) }
    }

    private fun buildOptions(state: OptionsComposeDialog.OptionsDialogState): OptionsComposeDialog.OptionsDialogState {
        // A detached fragment has no context, so every option is cleared rather than built.
        val ctx = context ?: return state.copy(options = emptyList())
        val prayer = prayer
        // Local copies let the compiler smart-cast queueSize to Int in the comparisons below,
        // which it cannot do on a mutable field.
        val queueSize = queueSize

        // List order is display order. Chained takeIf calls act as AND, because a null from any
        // step stays null. Queue rules: with queueSize null and no radio, only Play appears; with
        // size 1, only Play Next; with size 2 or more, Play Next and Play Later. Play also shows
        // whenever radio is playing.
        val options: List<OptionDialogModel?> = listOf(
            OptionDialogModel.getShareModel(ctx).takeIf { showShareOption },
            OptionDialogModel.getCastModel(ctx, isCasting).takeIf { showCastButton },
            OptionDialogModel.getGoToCollectionModel(ctx).takeIf { !isCampaign },
            OptionDialogModel.getPrayerRequestsModel(ctx).takeIf { showPrayerRequestsOption },
            OptionDialogModel.getAddReflectionModel(ctx),
            OptionDialogModel.getDownloadModel(
                ctx,
                getDownloadState().value,
                isDownloading() == true,
                getDownloadProgress()
            ).takeIf { prayer.isDownloadEnabled }.takeIf { !isCampaign },
            OptionDialogModel.getFavoriteModel(ctx, pendingFavorite ?: prayer.isFavorite)
                .takeIf { !isCampaign },
            OptionDialogModel.getRoutineModel(ctx).takeIf { !isCampaign },
            OptionDialogModel.getOrderPrintModel(ctx).takeIf { showOrderIlloOption },
            OptionDialogModel.getPurchaseBookModel(ctx).takeIf { showPurchaseBookOption },
            OptionDialogModel.getPlayModel(ctx).takeIf { showQueueOptions }
                .takeIf { isPlayingRadio || queueSize == null || queueSize == 0 }
                .takeIf { !isCampaign },
            OptionDialogModel.getPlayNextModel(ctx).takeIf { showQueueOptions }.takeIf { !isPlayingRadio }
                .takeIf { queueSize != null && queueSize > 0 }
                .takeIf { !isCampaign },
            OptionDialogModel.getPlayLaterModel(ctx).takeIf { showQueueOptions }.takeIf { !isPlayingRadio }
                .takeIf { queueSize != null && queueSize > 1 }
                .takeIf { !isCampaign },
            OptionDialogModel.getFeedbackModel(ctx).takeIf { showFeedbackOption }
        )
        // Hidden options are the null entries, which are dropped here.
        return state.copy(options = options.filterNotNull())
    }
}
