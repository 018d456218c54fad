package app.hallow.android.ui

import androidx.fragment.app.a1_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner is resolved on every call, not when this getter is built.
 */
class FragmentViewModelStoreGetter(private val activityViewModelsLazy: Lazy<ViewModelStoreOwner>) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return a1_2.a(activityViewModelsLazy)
            .viewModelStore
    }
}
