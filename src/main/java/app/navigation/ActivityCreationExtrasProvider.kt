/*
 * Supplies CreationExtras for view model creation, using the given provider's result and falling
 * back to the activity's default extras when no provider is given.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProvider: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
