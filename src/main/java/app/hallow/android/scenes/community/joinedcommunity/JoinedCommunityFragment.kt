/*
 * Hosts the join-community intro post screen in a Compose fragment with the navigation bar hidden.
 * It turns the view model's two one-shot event streams into fragment results and then pops itself
 * off the back stack. A dismiss reports the community id from the navigation arguments, while a
 * created post forwards the emitted value.
 */
package app.hallow.android.scenes.community.joinedcommunity

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.community.join.IntroPostViewModel
import app.community.join.JoinedCommunityFragmentArgs
import app.community.join.JoinedCommunityPostScreen
import adapters.observeWithOwner
import app.hallow.android.extensions.setFragmentResult
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class JoinedCommunityFragment
    : BaseComposeFragment(
    NavigationBarVisibility.HIDDEN
) {
    private val viewModel by viewModels<IntroPostViewModel>()
    private val sharedViewModel by navArgs<JoinedCommunityFragmentArgs>()


    @Composable
    override fun Compose() {
        JoinedCommunityPostScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop with the view; the result is set
        // before popping.
        observeWithOwner(viewModel.dismissEventsView, viewLifecycleOwner) {
            setFragmentResult(
                "result_community_joined_flow_closed",
                sharedViewModel.communityId
            )
            popBackStack()
        }

        observeWithOwner(viewModel.postCreatedEventsView, viewLifecycleOwner) {
            // Forwards the emitted value unchanged under a key separate from the dismiss key.
            setFragmentResult("result_community_joined_preferences_updated", it)
            popBackStack()
        }
    }

    companion object
}
