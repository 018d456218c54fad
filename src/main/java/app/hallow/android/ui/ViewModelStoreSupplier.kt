/*
 * Casts the supplier's result to ViewModelStoreOwner on each call and throws if the result is not
 * one.
 */
package app.hallow.android.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val supplier: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return supplier() as ViewModelStoreOwner
    }
}
