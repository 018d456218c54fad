/*
 * Hosts the prayer reflection question screen with the navigation bar hidden, wiring its callbacks
 * to navigation, an error dialog and analytics. Changing the prompt day opens the day selection
 * screen. The chosen prayer id comes back through the result listener registered in onViewCreated
 * and is handed to the view model. Picking a user opens that user's profile.
 */
package app.hallow.android.scenes.community.reflections

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import adapters.safeNavigate
import adapters.disableEdgeToEdge
import adapters.listenForResults
import adapters.resetScene
import adapters.trackEventWithValues
import dialog.AlertDialogBuilder
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import app.hallow.challenge.PrayerReflectionQuestionScreen
import app.hallow.challenge.PrayerReflectionViewModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import zenvivia.UserProfileDirections

class PrayerReflectionQuestionFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel by viewModels<PrayerReflectionViewModel>()

    @Composable
    override fun Compose() {
        PrayerReflectionQuestionScreen(
            state = viewModel.getState(),
            onAction = viewModel::handleAction,
            onClose = { popBackStack() },
            onUserSelected = onUserSelected,
            onErrorPostingReflection = ::showErrorPostingReflectionDialog,
            onSelectPrompt = ::goToChallengeDaySelection,
        )
    }

    private fun goToChallengeDaySelection() {
        val currentPrayerId = viewModel.getPrayerId()

        // Prompt switching needs a containing collection and a known community challenge id
        val collectionId = viewModel.getCollectionId() ?: return
        val currentCommunityChallengeId = viewModel.getJournalId()
        // A challenge id of -1 means none is known; the picker is then not opened and nothing is
        // tracked.
        if (currentCommunityChallengeId == -1L) {
            return
        }

        trackEventWithValues(
            "Tapped Prompt Day Changer",
            "prayer_id" to currentPrayerId,
        )

        findNavController().safeNavigate(ChallengeActions.FACTORY.actionToChallengeDaySelection(
                prayerId = currentPrayerId,
                collectionId = if (currentCommunityChallengeId > 0) -1 else collectionId,
                communityChallengeId = currentCommunityChallengeId,
            ),
        )
    }

    private val onUserSelected = { user: UserProfile ->
        findNavController().safeNavigate(UserProfileDirections.create(userProfile = user),
        )
    }

    private fun showErrorPostingReflectionDialog() {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.general_word_error)
            setMessage(text = "Failed to post reflection. Please double check your internet connection and try to post again")
            setPositiveButton(R.string.general_word_ok)
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before the view and its screen are created.
        viewModel.queryText = "prayer_prompt"
    }

    override fun onResume() {
        super.onResume()
        resetScene()
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "prayer_prompt",
            "organization_id" to viewModel.getPrayerOrder(),
        )

        // Registered on each view creation. The received Int replaces the view model's prayer id,
        // and the day picker only sends one when the pick changed.
        listenForResults("challenge_day_selection_result") { prayerId: Int ->
            viewModel.setPrayerId(prayerId)
        }
    }
}
