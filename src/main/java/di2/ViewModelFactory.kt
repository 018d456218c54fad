/*
 * Supplies ViewModels from two injected maps keyed by class. The extras-aware create first tries
 * an assisted creator, which receives a SavedStateHandle built from the extras. If no creator
 * matches, or it returns null, control falls back to the plain create, which takes a Provider from
 * the first map.
 */
package di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>,
    private val assistedCreators: Map<Class<*>, @JvmSuppressWildcards Any>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An unregistered class fails here with an exception instead of producing null.
        val creator = creators[modelClass] ?: throw IllegalStateException("Unknown ViewModel: $modelClass")
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val assistedCreator = assistedCreators[modelClass]
        if (assistedCreator is ViewModelCreator) {
            val savedStateHandle = extras.createSavedStateHandle()
            val viewModel = assistedCreator.createViewModel(savedStateHandle)
            if (viewModel != null) {
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
        return super.create(modelClass, extras)
    }
}
