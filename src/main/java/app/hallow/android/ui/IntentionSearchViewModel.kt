/*
 * Holds the text of an intention being typed and submits it through the intention repository,
 * exposing a loading flag while the request runs. The UI writes the text via setQuery, observes
 * results to learn whether it is non-blank, and calls submitIntention to create it.
 */
package app.hallow.android.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.hallow.android.models.Intention
import app.hallow.android.repositories.IntentionRepository
import app.hallow.android.repositories.UserRepository
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.task

class IntentionSearchViewModel(
    private val userRepository: UserRepository,
    private val intentionRepository: IntentionRepository
) : ViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    val query = MutableLiveData<String>()
    val results: LiveData<Boolean> = query.map(::isValidQuery)

    fun setQuery(newQuery: String?) {
        query.value = newQuery
    }

    fun submitIntention(): Promise<Intention?, Exception> {
        val text = query.value
        // Only null skips creation; blank text still goes to the repository.
        if (text == null) {
            // This resolves with null and does not touch the loading flag.
            return task { loadIntention() }
        } else {
            loadingState.value = true

            return intentionRepository.createIntention(text).always {
                resetLoading()
            }
        }
    }

    private fun loadIntention(): Intention? {
        return null
    }

    private fun resetLoading() {
        // postValue lets the flag be cleared from whichever thread runs the always callback.
        loadingState.postValue(false)
    }

    private fun isValidQuery(query: String?): Boolean {
        return !query.isNullOrBlank()
    }
}
