/*
 * Shows a post's details in a Compose screen with the navigation bar visible, and carries out the
 * PostDetailsAction values the view model emits. Each action goes through a debounced wrapper to a
 * private method that reads the current post from the view model's state. That method then
 * navigates, opens the report dialog, or shares. On pause the fragment publishes the post's liked
 * state as a fragment result for any listener on that key.
 */
package app.hallow.android.scenes.community.landing.postdetails

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import adapters.safeNavigate
import adapters.observeWithOwner
import app.hallow.android.extensions.setFragmentResult
import zenvivia.CommunityDetailsDirections
import zenvivia.PrayerNavDirections
import zenvivia.AlviZaDirections
import zenvivia.UserProfileDirections
import navigation2.directMessageThread
import navigation2.NavTransitions
import app.hallow.android.R
import community.PostLikeResult

class PostDetailsFragment : BaseComposeFragment(
    NavigationBarVisibility.VISIBLE
) {

    private val viewModel by viewModels<PostDetailsViewModel>()

    /**
     * Runs on every pause, not only when leaving, so the liked state is published each time the
     * fragment goes to the background.
     */
    override fun onPause() {
        publishLikedState()

        super.onPause()
    }

    /**
     * Handlers are wrapped at construction: debounceAction for no-argument callbacks,
     * debounceValue for those taking one value, both bound to this fragment.
     */
    private val openAuthorProfileAction = debounceAction(this, callback = ::openAuthorProfile)
    private val openUserProfileAction = debounceValue(this, callback = ::openUserProfile)
    private val openCommunityAction = debounceAction(this, callback = ::openCommunity)
    private val showReportAction = debounceValue(this, callback = ::showReportDialog)
    private val openPrayerAction = debounceValue(this, callback = ::openPrayerDetails)
    private val sharePostAction = debounceAction(this, callback = ::sharePost)

    @Composable
    override fun Compose() {
        // The screen receives only the back callback, which pops directly without going through an
        // action.
        PostDetailsScreen(onBack = { this.popBackStack() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Actions are observed against viewLifecycleOwner, so navigation only runs while the view
        // exists.
        observeWithOwner(viewModel.events, viewLifecycleOwner, ::handleAction)
    }

    private fun showReportDialog(action : PostDetailsAction.Report) {
        // Shown on childFragmentManager, so the dialog belongs to this fragment.
        FlagRecordDialog.newInstance(action.id, action.type).show(childFragmentManager)
    }

    private fun openUserProfile(profile: UserProfile) {
        findNavController().safeNavigate(UserProfileDirections.create(userId = profile.id))
    }

    private fun handleAction(action: PostDetailsAction) {
        // The when covers every PostDetailsAction subtype; all except Dismiss go through a
        // debounced wrapper.
        when(action) {
            is PostDetailsAction.Dismiss -> popBackStack()
            is PostDetailsAction.OpenUserProfile -> openUserProfileAction(action.userProfile)
            is PostDetailsAction.OpenAuthorProfile -> openAuthorProfileAction()
            is PostDetailsAction.OpenPrayerDetails -> openPrayerAction(action.prayerId)
            is PostDetailsAction.Report -> showReportAction(action)
            is PostDetailsAction.OpenCommunity -> openCommunityAction()
            is PostDetailsAction.SharePost -> sharePostAction()
        }
    }

    private fun openPrayerDetails(prayerId: Int) {
        findNavController().safeNavigate(PrayerNavDirections.actionGlobalPrayer(prayerId = prayerId))
    }

    private fun openCommunity() {
        // Returns silently if no post is loaded yet.
        val post = viewModel.state.post ?: return

        // Only icebreaker responses lead anywhere, opening the community the post references;
        // intention posts and other types ignore the action.
        when(post) {
            is Post.IcebreakerResponsePost -> {
                findNavController().safeNavigate(CommunityDetailsDirections.create(communityId = post.reference.community.id))
            }
            is Post.IntentionPost -> {
                // do nothing
            }
            else -> {}
        }
    }

    private fun openAuthorProfile() {
        val post = viewModel.state.post ?: return
        // Opens a direct message thread with the post's author and pops post_details inclusively,
        // so going back from the thread skips this screen.
        findNavController().directMessageThread(
            recipientUserId = post.user.id,
            channelName = post.user.fullName,
            channelImageUrl = post.user.imageUrl,
            builder = { NavTransitions.applySlideTransitions(this); popUpTo(R.id.post_details) { inclusive = true } }
        )
    }

    private fun sharePost() {
        // Only intention posts are shared; a missing post or any other type returns without
        // navigating.
        val post = viewModel.state.post as? Post.IntentionPost ?: return
        findNavController().safeNavigate(AlviZaDirections.create(arrayOf(post)))
    }

    private fun publishLikedState() {
        val post = viewModel.state.post ?: return

        // Both branches send the same key and payload. Liked is true only when reactions, likes
        // and iReacted are all present and iReacted is true, so missing data reports not liked.
        when (post) {
            is Post.IcebreakerResponsePost ->
                setFragmentResult("result_post_liked_state", PostLikeResult(post.id, post.reactions?.likes?.iReacted == true))
            is Post.IntentionPost ->
                setFragmentResult("result_post_liked_state", PostLikeResult(post.id, post.reactions?.likes?.iReacted == true))
            else -> {}
        }
    }

    companion object
}
