/*
 * Full-screen picker, shown with the navigation bar hidden, for choosing which challenge day's
 * prayer to reflect on. The Compose screen renders the view model's state and reports a pick to
 * prayerSelected, which records it in the view model. Only when the pick differs from the prayer
 * id passed in the navigation arguments does it log an event and send the new id back under the
 * result key, and it always leaves afterwards.
 */
package app.hallow.android.scenes.community.reflections

import adapters.resetScene
import app.hallow.android.extensions.setFragmentResult
import adapters.trackEventWithValues
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.models.Prayer
import app.hallow.challenge.ChallengeDaySelectionFragmentArgs
import app.hallow.challenge.ChallengeDaySelectionScreen
import app.hallow.challenge.PrayerSelectionViewModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class ChallengeDaySelectionFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    companion object {}

    private val promptViewModel by navArgs<ChallengeDaySelectionFragmentArgs>()
    private val viewModel by viewModels<PrayerSelectionViewModel>()

    private fun prayerSelected(prayer: Prayer) {
        viewModel.selectPrayer(prayer)

        // promptViewModel holds the navigation arguments, so this is the prayer the calling screen
        // was showing.
        val previousSelectedPrayer = promptViewModel.prayerId
        val selectedPrayer = prayer.id

        if (selectedPrayer != previousSelectedPrayer) {
            trackEventWithValues(
                "Changed Prompt Day",
                "prayer_id" to selectedPrayer,
            )

            setFragmentResult("challenge_day_selection_result", selectedPrayer)
        }
        // Pops whether or not the pick changed, so choosing the same day simply closes the picker
        // with no result.
        popBackStack()
    }

    @Composable
    override fun Compose() {
        ChallengeDaySelectionScreen(
            screenState = viewModel.uiState,
            onChallengeDaySelected = ::prayerSelected,
            onLoad = viewModel::load,
            onNavigateUp = { popBackStack() },
        )
    }

    override fun onResume() {
        super.onResume()
        resetScene()
    }
}
