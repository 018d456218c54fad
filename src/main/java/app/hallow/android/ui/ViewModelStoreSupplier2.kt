package app.hallow.android.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier2(private val provider: () -> Any?) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Throws if the provider returns null or a value that is not a ViewModelStoreOwner.
        return provider() as ViewModelStoreOwner
    }
}
