/*
 * Supplies CreationExtras for a ViewModel lookup. It prefers extras from the caller and otherwise
 * falls back to the owner's defaults.
 */
package app.hallow.android.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasSupplier: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplier that returns null falls through to the owner, so the lazy owner is resolved
        // only when no explicit extras exist. Owners without a default factory get
        // CreationExtras.Empty.
        extrasSupplier?.invoke()?.let { return it }
        val owner = owner.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
