/*
 * Shows a community challenge's playlist as a scrolling list, built from the data held by a view
 * model shared with the parent fragment. Once the view exists, it binds the list builder, adds a
 * scroll-to-end tracker and observes the shared data. Each data change rebuilds the list and
 * scrolls back to the top, and so does each resume. The joined flag, set from outside through
 * setJoined, picks between discussion-prompt rows and playlist-session rows, and it also controls
 * whether the bottom-of-list event is sent. Clicks log an event, then pass the chosen content to
 * the shared view model.
 */
package subscription2

import adapters.addGuideShimmerItems
import adapters.addOnScrollToEndListener
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.getDimensionPixels
import adapters.runOnMainThread
import adapters.EpoxyRecyclerViewUtils.bindModels
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.R
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.CommunityPlaylistContent
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.airbnb.epoxy.EpoxyController
import databinding.CommunityChallengeItemsBinding
import zenvivia.CommunityChallengeDiscussionItemModel
import zenvivia.CommunityPlaylistItemModel
import zenvivia.SpaceModel

class CommunityChallengeItemsFragment : InjectedBaseScene(R.layout.fragment_community_challenge_items, NavigationBarVisibility.VISIBLE) {

    private val binding by lazyViewLifecycle(CommunityChallengeItemsBinding::bind)
    /**
     * Fetched from the parent CommunityChallengeFragment's store under its key, so this page shares
     * that screen's instance and sees the same challenge data.
     */
    private val sharedViewModel: CommunityChallengeDetailViewModel
            by lazy {
                ViewModelProvider(requireParentFragment().viewModelStore, providerFactory)
                        .get("COMMUNITY_CAMPAIGN_SHARED_VIEW_MODEL", CommunityChallengeDetailViewModel::class.java)
            }

    /**
     * Starts false, so until setJoined is called the list shows session rows, or shimmer
     * placeholders while content is null.
     */
    private var joined: Boolean = false

    override fun onResume() {
        super.onResume()
        // Sends the list back to the top every time the page comes back into view, not only when
        // the data changes.
        postScrollToTop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.bindModels(this) { buildModels(this) }
        binding.recyclerView.addOnScrollToEndListener {
            trackDiscussionsBottomViewed()
        }

        // Bound to the view lifecycle, so updates stop once the view is destroyed. Each update
        // rebuilds the list and scrolls back to the top.
        sharedViewModel.data.observe(viewLifecycleOwner, ::onChallengeChanged)
    }

    /**
     * Only stores the flag and does not request a rebuild, so the new mode appears at the next
     * data change or model build.
     */
    fun setJoined(joined: Boolean) {
        this.joined = joined
    }

    private fun buildModels(controller: EpoxyController) {
        // This comes from the challenge data and is separate from the fragment's joined flag;
        // missing data counts as not joined.
        val hasJoined = sharedViewModel.data.value?.communityChallenge?.hasJoined ?: false
        val playlistContent = sharedViewModel.data.value?.playlistContent

        if (joined) {
            addPlaylistModels(controller, hasJoined, playlistContent)
        } else {
            addPlaylistItemsOrEmpty(controller, playlistContent)
        }
    }

    private fun trackDiscussionsBottomViewed() {
        if (joined) {
            // The challenge is read from a separate challenge value, not from data; a null id ends
            // up as the text "null" in the event key.
            val community_challenge: CommunityChallenge? = sharedViewModel.challenge.value
            val playlistContent = sharedViewModel.data.value?.playlistContent ?: listOf()

            tracker.get().logEventWithSource(
                    "community_challenge_discussions_bottom_${community_challenge?.id}",
                    30,
                    name = "Viewed Bottom of Discussions",
                    "screen_name" to "community_challenge_detail",
                    "campaign" to community_challenge?.id,
                    "count_of_items" to playlistContent.count()
            )
        }
    }

    /**
     * The argument is not used; buildModels reads the current value of sharedViewModel.data when
     * the list is rebuilt.
     */
    private fun onChallengeChanged(data: CommunityChallengeDetailModel) {
        binding.recyclerView.requestModelBuild()
        postScrollToTop()
    }

    private fun postScrollToTop() {
        runOnMainThread(this::scrollRecyclerToTop)
    }

    private fun scrollRecyclerToTop() = binding.recyclerView.scrollToTop()

    private fun addPlaylistModels(
            controller: EpoxyController,
            hasJoined: Boolean,
            playlistItems: List<CommunityPlaylistContent>?
    ) {
        // Adds a discussion row and then a spacer for each item. A null list adds nothing here, so
        // this mode shows no shimmer.
        playlistItems?.forEachIndexed { index, content ->
            CommunityChallengeDiscussionItemModel().also {
                it.id("content_${content?.id}")
                it.content(content)
                // Positions start at 1, so the third item gets 3.
                it.gravity(index + 1)
                // A row is expanded only when both its content is available and the challenge data
                // says the user has joined.
                it.expanded(content?.isAvailable == true && hasJoined)
                it.onClick { onDiscussionPromptClicked(content, it) }
                controller.add(it)
            }

            SpaceModel().also {
                it.id("divider_${content?.id}")
                it.setBackgroundRes(getDimensionPixels(R.dimen.xxsSpacing))
                controller.add(it)
            }
        }
    }

    private fun onDiscussionPromptClicked(content: CommunityPlaylistContent, view: View) {
        tracker.get().trackEventWithValues(
                "Tapped Discussion Prompt",
                "screen_name" to "community_challenge_detail"
        )
        sharedViewModel.selectPlaylistContent(content)
    }

    private fun addPlaylistItemsOrEmpty(
            controller: EpoxyController,
            playlistItems: List<CommunityPlaylistContent>?
    ) {
        // Null means the content has not loaded yet and shows placeholders; an empty list adds no
        // rows.
        if (playlistItems == null) {
            controller.addGuideShimmerItems(requireContext())
        } else {
            playlistItems.forEachIndexed { index, content ->
                CommunityPlaylistItemModel().also {
                    it.id("content_${content?.tag}")
                    it.setPlaylist(content)
                    it.setPosition(index + 1)
                    it.setOnClickListener { view -> onSessionClicked(view, content) }
                    controller.add(it)
                }

                SpaceModel().also {
                    it.id("divider_${content?.id}")
                    it.setBackgroundRes(getDimensionPixels(R.dimen.xxsSpacing))
                    controller.add(it)
                }
            }
        }
    }

    private fun onSessionClicked(view: View, content: CommunityPlaylistContent) {
        val data = sharedViewModel.data.value?.communityChallenge

        tracker.get().trackEventWithValues(
                "Tapped Community Challenge Session",
                "screen_name" to "community_challenge_detail",
                "community_challenge" to data?.id
        )

        // Logs the tap with the current challenge id first, then passes the content to the view
        // model to handle the join.
        sharedViewModel.handleContentJoin(content)
    }
}
