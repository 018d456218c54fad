/*
 * Returns the given activity's ViewModelStore each time it is invoked, so view models fetched
 * through it are scoped to that activity.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
