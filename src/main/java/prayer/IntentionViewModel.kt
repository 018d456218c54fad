/*
 * Holds the intention text the user types, exposes whether that text is non-blank, and on submit
 * sends it to the repository, returning the repository's promise.
 */
package prayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.hallow.android.R
import app.hallow.android.repositories.IntentionRepository
import app.hallow.android.scenes.BaseApplication
import nl.komponents.kovenant.Promise

class IntentionViewModel(private val intentionRepository: IntentionRepository) : ViewModel() {

    private val _items = MutableLiveData<Boolean>()

    val items: LiveData<Boolean> = _items

    val text = MutableLiveData<String>()

    val textPresent: LiveData<Boolean> = text.map {
        !it.isNullOrBlank()
    }

    /**
     * With no text set at all, the repository is not called and an already-failed promise carries
     * the generic request-failure message; blank but non-null text is still passed on.
     */
    fun submit() = text.value?.let { intentionRepository.createIntention(it) }
        ?: Promise.ofFail(IllegalStateException(BaseApplication.getString(R.string.error_failed_request)))
}
