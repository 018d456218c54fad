/*
 * Supplies the ViewModelStore of the owner held in the lazy, resolving that owner only when
 * invoked.
 */
package app.hallow.android.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreGetter(private val activityViewModelsLazy: Lazy<ViewModelStoreOwner>) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activityViewModelsLazy.value
            .viewModelStore
    }
}
