package app.hallow.android.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasGetter(
    private val factoryProducer: (() -> CreationExtras)?,
    private val activityViewModelsLazy: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
    // Falls back to the owner's default extras, or empty extras, when no producer gives any
    override fun invoke(): CreationExtras {
        // A given producer always wins, even over the owner's defaults.
        return factoryProducer?.let { it() } ?: run {
            val store = activityViewModelsLazy.value
            // Owners without a default factory offer no default extras, hence Empty.
            if (store is HasDefaultViewModelProviderFactory) {
                store.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
