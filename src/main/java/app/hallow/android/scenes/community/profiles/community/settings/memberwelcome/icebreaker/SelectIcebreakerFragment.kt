/*
 * Hosts the icebreaker selection screen with the navigation bar hidden. Back simply pops the back
 * stack, while saving sets "result_icebreakers_saved" to true before popping so the previous
 * screen can react.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.icebreaker

import adapters.resetScene
import app.hallow.android.extensions.setFragmentResult
import androidx.compose.runtime.Composable
import app.hallow.android.utilities.debounceAction
import community.icebreaker.SelectIcebreakerScreen
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

/**
 * Selects Icebreakers
 */
class SelectIcebreakerFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val saveAction = debounceAction(this) {
        // The result is set before popping so it is already published when this fragment leaves
        // the stack.
        setFragmentResult("result_icebreakers_saved", true)
        popBackStack()
    }

    @Composable
    override fun Compose() {
        SelectIcebreakerScreen(
            onBack = {
                popBackStack()
            },
            onSaved = saveAction,
        )
    }

    override fun onResume() {
        super.onResume()
        resetScene()
    }

    companion object
}
