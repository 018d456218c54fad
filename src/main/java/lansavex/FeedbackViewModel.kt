/*
 * Drives a feedback form for one audio item. setupFeedback stores the ids and content type and
 * fetches the feedback options, so it must run before fetchData or submitFeedback can do anything.
 * feedbackVisible is shared: it shows the form, and the same Boolean is sent as the rating on
 * submit. toggleOption and openFeedbackForm maintain the selected options. submitFeedback sends
 * them with the comment and logs an analytics event on success.
 */
package lansavex

import adapters.combineLatest3
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.hallow.android.R
import app.hallow.android.api.requests.FeedbackOptions
import app.hallow.android.models.QueueItem
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.navigation.RefreshableViewModel
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then

class FeedbackViewModel(
    private val contentRepository: CollectionRepository,
    private val tracker: SegmentAnalyticsTracker
) : RefreshableViewModel<FeedbackOptions?>() {
    private var contentId : Int? = null
    private var audioId : Long? = null

    private val contentType = MutableLiveData(QueueItem.Type.PRAYER)

    val feedbackVisible = MutableLiveData<Boolean>()
    /**
     * True once feedbackVisible holds any value, including false; only the unset initial state
     * maps to false.
     */
    val visibilityStatus = feedbackVisible.map { it != null }

    val selectedOptions = MutableLiveData<List<FeedbackOptions.FeedbackOption>>()

    /**
     * Enabled only for PRAYER content while feedbackVisible is false and the fetched options
     * include at least one multiple-choice entry; a null data value counts as empty.
     */
    val submitEnabled = combineLatest3(contentType, feedbackVisible, data) { ptype, rating, options ->
        ptype == QueueItem.Type.PRAYER && rating == false && (options?.multipleChoice?.isNotEmpty() ?: false)
    }

    val comment = MutableLiveData<String>()

    val promptText = contentType.map {
        if (it == QueueItem.Type.RADIO_SONG) {
            BaseApplication.getString(R.string.let_us_know_your_thoughts_song)
        } else {
            BaseApplication.getString(R.string.let_us_know_your_thoughts_session)
        }
    }

    /**
     * Without an audioId the promise fails at once with IllegalStateException instead of calling
     * the repository.
     */
    override fun fetchData() = audioId?.let {
        contentRepository.getFeedbackOptions(it)
    } ?: Promise.ofFail(IllegalStateException("No audioId provided"))

    fun hideFeedbackForm() {
        feedbackVisible.value = false
    }

    fun toggleOption(option: FeedbackOptions.FeedbackOption) {
        // Works on a copy and assigns a new list, so observers of selectedOptions see the change;
        // an option already present is removed by equality.
        val current = selectedOptions.value?.toMutableList() ?: mutableListOf()
        if (current.contains(option)) {
            current.remove(option)
        } else {
            current.add(option)
        }

        selectedOptions.value = current
    }

    fun openFeedbackForm() {
        feedbackVisible.value = true
        selectedOptions.value = listOf()
    }

    fun submitFeedback() : Promise<Boolean, Exception> {
        // Resolves to false without contacting the repository when audioId or feedbackVisible is
        // null. Otherwise it resolves true once rateContent succeeds, with missing options sent as
        // an empty list.
        return audioId?.let { aid ->
            feedbackVisible.value?.let { rating ->
                val options = selectedOptions.value ?: listOf()
                contentRepository.rateContent(aid, rating, options, comment.value).then {
                    true
                }.success {
                    trackSubmission(this, rating, it)
                }
            } ?: task {
                false
            }
        } ?: task {
            false
        }
    }

    fun setupFeedback(audioId: Long, contentId: Int, type: QueueItem.Type) {
        this.audioId = audioId
        this.contentId = contentId
        contentType.value = type

        refreshData()
    }

    private fun trackSubmission(viewModel: FeedbackViewModel, thumbsUp: Boolean, isValid: Boolean) {
        val contentType = viewModel.contentType.value
        // A true rating is tracked as thumbs_up, anything else as thumbs_down.
        viewModel.tracker.trackEventWithValues("Submitted Feedback", "content_id" to viewModel.contentId, "content_type" to contentType?.value, "rating" to if (thumbsUp) "thumbs_up" else "thumbs_down")
    }
}
