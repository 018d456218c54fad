/*
 * Shows the audio player's queue in a sticky-header list whose rows are built by an
 * AudioQueueController from a view model shared with other player scenes. Each view model stream
 * change triggers a model rebuild, and the list scrolls once when the queue first arrives.
 */
package app.player

import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.observeAll
import adapters.observeOnce
import adapters.runWhenReady
import adapters.setSceneLightTheme
import adapters.setThrottledClickListener
import adapters.smoothScrollToPosition
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.R
import databinding.QueueFragmentBinding
import app.hallow.android.ui.AudioQueueController
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility

class QueueFragment :
    InjectedBaseScene(R.layout.fragment_queue, NavigationBarVisibility.HIDDEN) {

    companion object

    private val binding: QueueFragmentBinding by lazyViewLifecycle { QueueFragmentBinding.inflate(it) }
    /**
     * Fetched by the fixed key from the app-wide store, so every scene using this key and store
     * gets the same instance.
     */
    private val queueViewModel: AudioPlayerViewModel by lazy {
        ViewModelProvider(appViewModelStore, providerFactory)
            .get("PLAYER_SHARED_VIEW_MODEL", AudioPlayerViewModel::class.java)
    }
    /**
     * Lazily built on first use; its recyclerView is reattached in onViewCreated and cleared in
     * onDestroyView, so it must not keep a destroyed view.
     */
    private val audioQueueController: AudioQueueController by lazy { AudioQueueController(binding.recyclerView, queueViewModel) }

    override fun onSceneResumed() {
        runWhenReady {
            setSceneLightTheme(false)
        }
    }

    override fun onDestroyView() {
        // Drops the reference before the view goes away so the controller does not hold the old
        // RecyclerView.
        audioQueueController.recyclerView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioQueueController.recyclerView = binding.recyclerView
        binding.setViewModel(queueViewModel)
        binding.backButton.setThrottledClickListener { popBackStack() }

        binding.recyclerView.layoutManager = StickyHeaderLinearLayoutManager(requireContext())

        queueViewModel.queueItems.observeOnce {
            // With four queued items this scrolls to 5; a null list scrolls to 0.
            val position = if (it != null) it.size + 1 else 0
            runWhenReady {
                scrollToPosition(position)
            }
        }

        observeAll(
            queueViewModel.numberOfTracksToLoadLiveData,
            queueViewModel.queueItems,
            queueViewModel.originalQueueLiveData,
            queueViewModel.nextQueueLiveData,
            queueViewModel.audioProgressLiveData,
            queueViewModel.mediaDescription,
            queueViewModel.currentTrackLiveData,
        ) { refreshLayout() }
        // Builds once right away instead of waiting for the first stream emission.
        refreshLayout()
    }



    private fun scrollToPosition(position: Int) {
        with(binding.recyclerView) {
            // Posting with a 10 ms delay lets layout finish before scrolling.
            postDelayed({ runWhenReady {
                smoothScrollToPosition(
                    binding.recyclerView,
                    position,
                    3f
                )
            } }, 10)
        }
    }

    private fun refreshLayout() {
        runWhenReady { audioQueueController.requestModelBuild() }
    }
}
