/*
 * Hosts the Compose screen listing who reacted to a post. onCreate loads the view model once with
 * the post id from navigation arguments, and each composition renders its state. Add-friend taps
 * log an analytics event before reaching the view model.
 */
package app.hallow.android.scenes.community.reflections

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.hallow.android.scenes.ComposeFragment
import extensions.hideAudioPlayer
import extensions.showBottomNav
import adapters.trackEventWithValues
import whoreacted.WhoReactedArgs
import whoreacted.WhoReactedScreen
import whoreacted.WhoReactedViewModel

/**
 * Fragment that shows the list of users who reacted to a post.
 */
class WhoReactedFragment : ComposeFragment() {

    private val viewModel: WhoReactedViewModel by viewModels()

    private val args: WhoReactedArgs by navArgs()

    private fun addRelationship(relationshipId: Int) {
        trackEventWithValues("Tapped Add Friend", "screen_name" to "who_reacted")
        viewModel.addFriend(relationshipId)
    }

    @Composable
    override fun Compose() {
        val state = viewModel.state

        WhoReactedScreen(
            state = state,
            onBack = this::popBackStack,
            onAddRelationship = ::addRelationship
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onViewCreated, so returning from the back stack with a
        // rebuilt view does not reload the list.
        viewModel.init(args.postId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the player stays hidden and the bottom nav visible after coming
        // back from another screen.
        hideAudioPlayer()
        showBottomNav()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEventWithValues("Viewed Screen", "screen_name" to "who_reacted")
    }
}
