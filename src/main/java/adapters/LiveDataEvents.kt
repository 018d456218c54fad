package adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Posts [event] to [subject] (from any thread) for the screen that observes it through [observeWithOwner]. */
fun <T> postEvent(subject: MutableLiveData<T>, event: T) = subject.postValue(event)

/**
 * Hands [observer] each event posted to [liveData] after this call while [owner] is started. A value the
 * live data already held went to an earlier observer, so a new view (after navigating back) does not get
 * that event again.
 */
fun <T> observeWithOwner(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    var handled = liveData.value
    liveData.observe(owner) { value ->
        if (handled != null && handled === value) {
            handled = null
        } else {
            handled = null
            observer(value)
        }
    }
}
