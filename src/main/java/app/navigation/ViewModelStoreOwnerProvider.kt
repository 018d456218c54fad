/*
 * Adapts any no-argument function into a ViewModelStoreOwner supplier by casting its result on
 * every call; a result of any other type throws ClassCastException.
 */
package app.navigation

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: Function0<*>) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
