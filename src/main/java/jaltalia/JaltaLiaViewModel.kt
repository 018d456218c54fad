/*
 * Seeds screen state from navigation args, then lets callers swap the community it holds.
 */
package jaltalia

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgsLazy
import app.hallow.android.models.community.Community
import app.hallow.android.utilities.SavedStateBundleProvider

internal class JaltaLiaViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Parsed from the SavedStateHandle on first access, which happens while state is initialized.
     * A missing community therefore throws during construction.
     */
    private val args by NavArgsLazy(JaltaLiaFragmentArgs::class, SavedStateBundleProvider(savedStateHandle))

    var state by mutableStateOf(JaltaLiaScreenState(community = args.community))
        private set

    fun setCommunity(community: Community) =
        updateState { copy(community = community) }

    /**
     * Locking on the view model makes each read-then-write of state atomic, so concurrent
     * setCommunity calls cannot overwrite each other mid-update.
     */
    private fun updateState(newState: JaltaLiaScreenState.() -> JaltaLiaScreenState) =
        synchronized(this) { state = state.newState() }
}
