/*
 * Shows a list of background tracks plus an "off" row, and lets the user pick one and set its
 * volume. onCreate reads the starting track from the arguments and loads the tracks into
 * queueItemsData, and onViewCreated wires the binding and builds one list row per track. The rows'
 * selected state and the playback controls are both computed from currentTrackId. Tapping a row
 * goes through selectPrayerItem, which updates currentTrackId, the user repository and
 * selectedItemData, then rebuilds the list. Volume is stored in Preferences.backgroundVolume as a
 * fraction and shown as a 0–100 integer.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hallow.android.R
import app.hallow.android.models.Preferences
import app.hallow.android.models.QueueItem
import bindings.DialogBackgroundMusicBinding
import epoxy.EpoxyModelWithHolderWithFlag
import adapters.observeOnce
import app.hallow.android.utilities.runDelayed
import extensions.runLayoutAnimation
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.withBinding
import adapters.EpoxyRecyclerViewUtils.bindModels
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.komponents.kovenant.ui.failUi
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.QueueRepository
import app.hallow.android.repositories.UserRepository

class BackgroundMusicDialog : BaseFullScreenDialog(R.layout.dialog_background_music) {

    private val binding by lazyViewLifecycle { DialogBackgroundMusicBinding.bind(it) }


    @Inject lateinit var queueRepository: QueueRepository
    @Inject lateinit var prayerRepository: PrayerRepository
    @Inject lateinit var userRepository: UserRepository

    private val queueItemsData = MutableLiveData<List<QueueItem.PrayerQueueItem>>()
    private val queueItems: LiveData<List<QueueItem.PrayerQueueItem>> = queueItemsData

    /**
     * Holds either a prayer id or the R.id.menu_off sentinel, which means music is off; every
     * selection, row flag and control state is derived from it.
     */
    private var currentTrackId = R.id.menu_off
    private val selectedItemData = MutableLiveData<QueueItem.PrayerQueueItem?>()
    val selectedItem: LiveData<QueueItem.PrayerQueueItem?> = selectedItemData

    private val volumeData = MutableLiveData<Float>()
    val volume: LiveData<Float> = volumeData

    companion object {
        private const val ARG_IMAGE_URL = "ARG_IMAGE_URL"
        private const val ARG_CURRENT_TRACK = "ARG_CURRENT_TRACK"

        /**
         * The current track is written only when non-null, so getCurrentTrackArg can tell "no
         * track given" apart from a real id.
         */
        fun newInstance(imageUrl: String?, currentTrack: Int?): BackgroundMusicDialog {
            return BackgroundMusicDialog().apply {
                arguments = FullScreenEpoxyDialog.createArgs(imageUrl, app.hallow.android.R.string.settings_background_music_title).apply {
                    imageUrl?.let {
                        putString(ARG_IMAGE_URL, it)
                    }
                    currentTrack?.let {
                        putInt(ARG_CURRENT_TRACK, it)
                    }
                }
            }
        }
    }

    private fun getCurrentTrackArg(): Int? {
        // The containsKey check is needed because Bundle.getInt returns 0 for a missing key, which
        // would otherwise be taken as a track id.
        return arguments?.takeIf { it.containsKey(ARG_CURRENT_TRACK) }?.getInt(ARG_CURRENT_TRACK)
    }

    private fun getImageUrlArg(): String? {
        return arguments?.getString(ARG_IMAGE_URL)
    }

    /**
     * A null item means "off": currentTrackId falls back to R.id.menu_off and null is passed on to
     * the repository.
     */
    private fun selectPrayerItem(item: QueueItem.PrayerQueueItem?) {
        val backgroundMusic = item?.prayer?.id
        this.currentTrackId = backgroundMusic ?: R.id.menu_off
        userRepository.updateBackgroundTrack(backgroundMusic)
        selectedItemData.value = item
        refreshList()
    }

    private fun onCloseClicked(view: View) {
        tracker.get().trackEvent("Tapped Close", "screen_name" to "background_music")
        dismissAllowingStateLoss()
    }

    /**
     * Rebuilding the models recomputes every row's selected flag from currentTrackId, and the
     * controls are then synced to the same value.
     */
    private fun refreshList() {
        withBinding {
            binding.recyclerView.requestModelBuild()
            updatePlaybackControls()
        }
    }

    private fun updatePlaybackControls() {
        val enabled = currentTrackId != R.id.menu_off
        // Example: a stored 0.35 shows as 35; while off, 0 is shown but the stored preference is
        // left untouched.
        val volume = if (enabled) (Preferences.backgroundVolume * 100).toInt() else 0
        binding.setVolume(volume)
        binding.setMusicEnabled(enabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before the view exists, so the first model build already marks the right row.
        getCurrentTrackArg()?.let {
            currentTrackId = it
        }
        // If the queue repository's promise fails, the list is loaded instead from the prayer
        // repository in a coroutine on the fragment's lifecycle scope.
        queueRepository.getBackgroundTracks().success { queueItems ->
            queueItemsData.value = queueItems
        }.failUi {
            lifecycleScope.launch {
                queueItemsData.value = prayerRepository.getBackgroundTracks()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setTitle(getString(R.string.settings_background_music_title))
        binding.setImageUrl(getImageUrlArg())
        // The slider value is divided by 100, so 40 is stored as 0.4f, then re-shown through
        // updatePlaybackControls.
        binding.setOnVolumeChanged { value ->
            Preferences.backgroundVolume = value / 100f
            volumeData.value = Preferences.backgroundVolume
            updatePlaybackControls()
        }

        binding.closeButton.setOnClickListener(this::onCloseClicked)

        with(binding.recyclerView) {
            addItemDecoration(
                DrawableDividerDecoration(
                    requireContext(),
                    R.drawable.empty
                )
            )

            itemAnimator = ListItemAnimator().apply {
                supportsChangeAnimations = true
            }

            // The third argument reverses the layout, so the first model sits at the bottom and
            // the "off" row, added last, appears at the top.
            layoutManager = LinearLayoutManager(this@BackgroundMusicDialog.context, RecyclerView.VERTICAL, true)
        }

        binding.recyclerView.bindModels(this) {
            // Until the tracks have loaded, no rows are built at all, not even the "off" row.
            val items = queueItems.value ?: return@bindModels
            items.forEach { prayerQueueItem ->
                add(EpoxyModelWithHolderWithFlag().apply {
                    // Row ids come from prayer ids, and the "off" row uses R.id.menu_off.
                    id(prayerQueueItem.prayer.id)
                    title(prayerQueueItem.prayer.title)
                    selected(currentTrackId == prayerQueueItem.prayer.id)
                    onClick {
                        selectPrayerItem(prayerQueueItem)
                    }
                })
            }

            add(EpoxyModelWithHolderWithFlag().apply {
                id(R.id.menu_off)
                title(this@BackgroundMusicDialog.context?.getString(R.string.background_music_off))
                // -1 is also treated as off, alongside the R.id.menu_off sentinel.
                selected(currentTrackId == R.id.menu_off || currentTrackId == -1)
                onClick {
                    selectPrayerItem(null)
                }
            })
        }

        binding.recyclerView.runLayoutAnimation(R.anim.layout_animation_from_bottom)

        updatePlaybackControls()

        queueItems.observeOnce { items ->
            runDelayed(800L) {
                // Scroll to the selected track, or past the last track when none matches
                val itemToScroll = items.indexOfFirst { currentTrackId == it.prayer.id }
                // Index items.size is the "off" row's adapter position, because that row is added
                // after every track; with 3 tracks and no match it scrolls to 3.
                binding.recyclerView.smoothScrollToPosition(if (itemToScroll == -1) items.size else itemToScroll)
            }
        }

        // Each new track list triggers a full rebuild and a control refresh.
        queueItems.observe(this) {
            refreshList()
        }
    }
}
