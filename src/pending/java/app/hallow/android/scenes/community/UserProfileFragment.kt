/*
 * Compose-hosted profile screen for a user. In onCreate it initializes the view model with the
 * user id from the navigation arguments. It renders UserProfileScreen from the view model's
 * uiState and routes each callback to a view model action or a navigation helper. Screen tracking
 * runs on every resume.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.safeNavigate
import adapters.showToast
import app.hallow.android.extensions.trackScreen
import app.hallow.android.models.community.toCommunityUser
import app.navigation.BaseComposeFragment

class UserProfileFragment : BaseComposeFragment() {
  private val viewModel: UserProfileViewModel by viewModels()
  private val navArgs: UserProfileNavArgs by navArgs()

  @Composable
  override fun Compose() {
    val uiState = viewModel.uiState

    UserProfileScreen(
      uiState = uiState,
      onBack = { popBackStack() },
      onAddFriend = { viewModel.onAddFriend() },
      onMore = { viewModel.onMore() },
      onPray = { goToPrayFor() },
      onSendMessage = { goToPrayForIntentions() },
      onRemoveFriend = { viewModel.onRemoveFriend() },
      onReport = { viewModel.reportUserProfile() },
      onMoreDialogDismissed = { viewModel.moreOptionsDialogDismissed() },
      onMutualPress = { goToMutualFriends() },
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.initialize(navArgs.userId)
  }

  override fun onResume() {
    super.onResume()

    trackScreen()
  }

  /**
   * Does nothing if the slim profile or its id is null; otherwise navigates to the mutual friends
   * list for that id.
   */
  private fun goToMutualFriends() {
    viewModel.getSlimProfile()?.id?.let {
      val navDirections = UserProfileFragmentDirections.toMutualFriends(userId = it)
      findNavController().safeNavigate(navDirections)
    }
  }

  private fun goToPrayFor() {
    // Needs a loaded full profile, converted to a community user for the pray-for destination; a
    // null profile means no navigation.
    viewModel.getProfile()?.let {
      val navDirections = CommunityDirections.toPrayFor(it.toCommunityUser())
      findNavController().safeNavigate(navDirections)
    }
  }

  private fun goToPrayForIntentions() {
    showToast("WIP")
  }
}
