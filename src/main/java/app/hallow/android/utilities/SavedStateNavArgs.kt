package app.hallow.android.utilities

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/**
 * The fragment's arguments read back from a ViewModel's SavedStateHandle, which holds the
 * destination's arguments under their own keys.
 */
inline fun <reified Args : NavArgs> SavedStateHandle.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class, SavedStateBundleProvider(this))
