/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is first resolved when
 * this is invoked.
 */
package app.navigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreGetter(private val fragment: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.value.viewModelStore
    }
}
