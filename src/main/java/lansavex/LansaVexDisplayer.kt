/*
 * Decides when to fetch and publish post-prayer content and exposes it as one-shot LiveData
 * events. A collector on the queue state starts a V4 load near the end of a paused prayer, and a
 * collector on intention events shows the result, starting or waiting for a load when needed. Both
 * paths share the private DisplayState, which moves from Idle to Loading to SuccessV4 or Error and
 * is reset to Idle once handled. A separate fetch of app-open steps runs once at construction and
 * does not touch that state.
 */
package lansavex

import adapters.isBeforeAddingSeconds
import adapters.logDebugWithTag
import adapters.onErrorDo
import adapters.postEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.api.requests.LansaVexRequestType
import app.hallow.android.models.QueueItem
import app.hallow.android.models.SessionIntention
import app.hallow.android.models.lansavex.LansaVexModel
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.utilities.runDelayed
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.ReviewPrompt
import app.hallow.android.utilities.Result
import app.player.AudioPlayerState
import app.player.MediaControllerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.hallow.android.utilities.ConsumableEvent
import dagger.Lazy
import java.util.Date
import kotlin.math.max

class LansaVexDisplayer(
    audioPlayerState: AudioPlayerState,
    mediaControllerManager: MediaControllerManager,
    private val appScope: CoroutineScope,
    private val prayerSessionRepository: PrayerSessionRepository,
    private val storeReviewManager: Lazy<ReviewPrompt>,
    private val dispatchers: DispatcherProvider,
) {
    /**
     * App-open steps from showLansaVexOnAppOpen are posted here.
     */
    private val _prayerSteps = MutableLiveData<ConsumableEvent<LansaVexModel>>()
    val prayerSteps: LiveData<ConsumableEvent<LansaVexModel>> = _prayerSteps

    /**
     * V4 blocks from displayWhenReady are posted here.
     */
    private val _lansaVexModel = MutableLiveData<ConsumableEvent<LansaVexV4Model>>()
    val lansaVexModel: LiveData<ConsumableEvent<LansaVexV4Model>> = _lansaVexModel

    /**
     * Written from launched coroutines and from the intention collector.
     */
    private var state: DisplayState = DisplayState.Idle

    init {
        // Start loading the post-prayer content once the session reaches its last queue items
        appScope.launch {
            audioPlayerState.nextQueueItemState.collect {
                // A null value or any value above 2 is ignored, so only 1, 2 and lower values can
                // start a load.
                if (it != null && it <= 2) {
                    val queueItem = audioPlayerState.currentPrayerState.value?.item as? QueueItem.PrayerQueueItem
                    val prayer = queueItem?.prayer
                    // If no controller exists, the safe call yields null and the comparison is
                    // false, so nothing is loaded.
                    val isNotPlaying = withContext(dispatchers.main) { mediaControllerManager.getCurrentMediaController()?.isPlaying == false }
                    if (prayer != null && isNotPlaying) {
                        loadLansaVex(audioPlayerState.sessionIntentionState.value is SessionIntention.Personal)
                    }
                }
            }
        }

        // Present the loaded post-prayer content on each intention event
        appScope.launch {
            audioPlayerState.intentionEventsFlow.collect {
                // Taken when the event arrives so that a later wait for the load still measures
                // from this moment.
                val date = Date()
                displayWhenReady(audioPlayerState.sessionIntentionState.value is SessionIntention.Personal, date)
            }
        }

        // Runs at construction, separately from DisplayState.
        showLansaVexOnAppOpen()
    }

    private fun fetchLansaVex(isPersonal: Boolean) =
        appScope.launch {
            storeReviewManager.get().maybeRequestReview()

            val result = prayerSessionRepository.fetchLansaVexV4Blocks(isPersonal)

            // Replaces the Loading state once the fetch finishes.
            state = when (result) {
                is Result.Success -> DisplayState.SuccessV4(result.value)
                is Result.Failure -> DisplayState.Error(result.exception)
            }
        }

    /**
     * Kick off loading if Idle. No-op if already loading or loaded/error.
     */
    private fun loadLansaVex(isPersonal: Boolean) {
        // Repeated queue updates therefore start only one fetch per Idle cycle.
        if (state !is DisplayState.Idle) return
        val job = fetchLansaVex(isPersonal)
        state = DisplayState.Loading(job)
    }

    private fun showLansaVexOnAppOpen() = appScope.launch {
        storeReviewManager.get().maybeRequestReview()

        val now = Date()
        logDebugWithTag("LansaVexDisplayer", "showLansaVexOnAppOpen()")

        when (
            val result = prayerSessionRepository.fetchLansaVexSteps(LansaVexRequestType.APP_OPEN, false)
        ) {
            is Result.Success -> {
                // A missing or empty step list is never posted.
                val model = result.value
                if (model != null && model.steps.isNotEmpty() && !now.isBeforeAddingSeconds(5)) {
                    _prayerSteps.postEvent(model)
                }
            }

            is Result.Failure -> { }
        }
    }

    /**
     * Shows the loaded post-prayer content, loading it first or waiting for the running load if needed.
     */
    private fun displayWhenReady(isPersonal: Boolean, date: Date) {
        when (val state = this.state) {
            is DisplayState.Idle -> {
                loadLansaVex(isPersonal)
                // After loadLansaVex the state is no longer Idle, so this call goes to another
                // branch instead of recursing again.
                displayWhenReady(isPersonal, date)
            }

            is DisplayState.Loading -> {
                // Registers a retry of displayWhenReady with the original date through onErrorDo
                // on the load job.
                state.job.onErrorDo { displayWhenReady(isPersonal, date) }
            }

            is DisplayState.SuccessV4 -> {
                val model = state.data
                // Reset before posting, so each loaded model is shown at most once and the next
                // event triggers a new fetch.
                this.state = DisplayState.Idle
                if (model.blocks.isNotEmpty() && !date.isBeforeAddingSeconds(5)) {
                    val end = System.currentTimeMillis()
                    val diff = end - date.time
                    // Pads the wait to 400 ms from the event, for example 150 ms elapsed gives a
                    // 250 ms delay and 600 ms elapsed gives max(-200, 0) = 0.
                    runDelayed(max(400 - diff, 0)) {
                        _lansaVexModel.postEvent(model)
                    }
                }
            }

            is DisplayState.Error -> {
                // A failed load shows nothing, and the next event fetches again.
                this.state = DisplayState.Idle
            }
        }
    }

    private sealed interface DisplayState {
        data object Idle : DisplayState
        data class Loading(val job: Job) : DisplayState
        data class Error(val exception: Throwable) : DisplayState
        data class SuccessV4(val data: LansaVexV4Model) : DisplayState
    }

    companion object
}
