/*
 * Shows the detail screen for one community challenge, with a collapsing toolbar, a call-to-action
 * button and two tabs that share one challenge view model. The challenge is loaded in onCreate
 * from the navigation arguments; on success the screen may open the share dialog or the discussion
 * tab, and on failure it shows a toast and navigates up. The view then binds toolbar callbacks and
 * builds the pager. It also observes the view model's button state, playlist-content events and
 * joined events. The CTA click picks one of several actions (options menu, share, play next
 * session or paywall) from the challenge's joined, access and content state.
 */
package app.hallow.android.scenes.communitychallenge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import databinding.CommunityChallengeFragmentBinding as FragmentCommunityChallengeBinding
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.RelatedLink
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.HallowTabLayout
import app.hallow.android.ui.TabsPagerAdapter
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.ifNotHandled
import adapters.logDebug
import adapters.trackEventWithValues
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import adapters.runWhenResumed
import adapters.setSceneLightTheme
import adapters.showToast
import adapters.successOnFragmentUi
import app.hallow.android.extensions.submitQueueUpdate
import app.feed.CommunityChallengeActions
import app.feed.GeneralPage
import zenvivia.GlobalReflectionDirections
import javax.inject.Inject
import nl.komponents.kovenant.ui.failUi
import subscription2.CommunityChallengeDetailViewModel
import subscription2.CommunityChallengeFragmentArgs
import subscription2.CommunityChallengeItemsFragment
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility

class CommunityChallengeFragment : InjectedBaseScene(
    R.layout.fragment_community_challenge,
    NavigationBarVisibility.VISIBLE
) {
    private val binding by lazyViewLifecycle(FragmentCommunityChallengeBinding::bind)
    /**
     * Kept in this fragment's own store, so each CommunityChallengeFragment (one per challenge
     * opened) holds its own challenge state, which its tab pages share through their parent. It is
     * lazy, so it is created on first use in onCreate.
     */
    private val sharedViewModel: CommunityChallengeDetailViewModel by lazy {
        ViewModelProvider(
            this.viewModelStore,
            this.providerFactory
        ).get(
            "COMMUNITY_CAMPAIGN_SHARED_VIEW_MODEL",
            CommunityChallengeDetailViewModel::class.java
        )
    }
    /**
     * Despite its name, this holds the typed navigation arguments: challenge id, optional
     * challenge object and the share and showDiscussions flags.
     */
    private val viewModel: CommunityChallengeFragmentArgs by navArgs()

    /**
     * Share requests from both the navigation flag and the CTA go through this one shareDebounced
     * instance, and showDiscussionsDebounced is shared in the same way.
     */
    private val showDiscussionsDebounced = debounceAction { showDiscussionsTab() }
    private val shareDebounced = debounceValue<CommunityChallenge> { showShareDialog(it) }
    /**
     * The toolbar share click is bound to this, so it opens the options dialog rather than the
     * share sheet directly.
     */
    private val showOptionsDebounced = debounceValue<CommunityChallenge> { loadChallengeDetail(it) }

    @Inject
    lateinit var communityChallengeOptionsMenuStateCoordinator: CommunityChallengeActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communityChallengeOptionsMenuStateCoordinator.listenForCommunityIdResult(this)

        // loadChallenge returns a nullable promise; when it is null, the safe-call chain skips
        // every callback, so no event, no toast and no navigation happen.
        sharedViewModel.loadChallenge(
            viewModel.communityChallengeId,
            viewModel.communityChallenge
        )?.successOnFragmentUi(this) {
            trackEventWithValues(
                "Viewed Screen",
                "screen_name" to "community_challenge_detail",
                "community_id" to it.communityChallenge.community.id,
                "community_challenge" to viewModel.communityChallengeId,
                "community_challenge_title" to it.communityChallenge.contentTitle
            )
            // Share wins over showDiscussions: if both flags are true, only the share dialog
            // opens.
            when {
                viewModel.share -> {
                    shareDebounced(it.communityChallenge)
                }
                viewModel.showDiscussions -> {
                    showDiscussionsDebounced()
                }
            }

            // The arguments Bundle survives re-creation of the fragment, so clearing these keys
            // keeps a re-created screen from opening the share dialog or jumping to discussions
            // again.
            arguments?.remove("share")
            arguments?.remove("showDiscussions")
        }?.failUi { ex ->
            ex.ifNotHandled {
                logDebug("Error Loading Campaign", this)
            }
            showToast(R.string.campaigns_error_loading)
        }?.failOnFragmentUi(this) {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one right after the onCreate load.
        sharedViewModel.refreshData()
    }

    override fun refreshData(force: Boolean) {
        sharedViewModel.refreshData(force)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = sharedViewModel
        binding.clickHandler = View.OnClickListener {
            popBackStack()
        }

        binding.onShareClick = showOptionsDebounced
        // The non-null assertion throws if the binding ever passes a null deeplink.
        binding.onJoinClick = { handleDeeplink(it!!) }
        binding.onLeaveClick = { onPartnerLinkClicked(it) }

        // The CTA starts hidden with no labels until buttonState emits a value.
        binding.toolbarLayout.setCtaButton(false, null, null)
        binding.toolbarLayout.setOnCtaClicked { onCtaClicked() }

        // Set up adapter
        val display = listOf(
            GeneralPage(1L, getString(R.string.community_challenge_detail_option_sessions)) {
                createSessionsFragment()
            },
            GeneralPage(2L, getString(R.string.community_challenge_detail_option_discussion)) {
                createDiscussionsFragment()
            }
        )
        val adapter = TabsPagerAdapter(this, display)

        // Set up the tabs
        binding.toolbarLayout.findViewById<HallowTabLayout>(R.id.community_campaign_tabs)!!.attachPager(
            binding.viewPager,
            adapter,
            this.tracker.get()
        ) { _, _, position ->
            trackEventWithValues(
                "Tapped Toggle Header",
                "screen_name" to "community_challenge_detail",
                "option" to if (position == 0) "sessions" else "discussion"
            )
        }

        // Show the CTA only while a button state is present
        sharedViewModel.buttonState.observe(viewLifecycleOwner) { state ->
            val isVisible = state != null
            // A null state destructures to two nulls, so the button is hidden and its labels are
            // cleared together.
            val (first, second) = state ?: Pair(null, null)
            binding.toolbarLayout.setCtaButton(isVisible, first, second)
        }

        sharedViewModel.playlistContentEvents.observeWithOwner(viewLifecycleOwner) {
            openSessionDetail(it)
        }

        sharedViewModel.joinedEvents.observeWithOwner(viewLifecycleOwner) {
            playSessionContent(it)
        }
    }

    private fun onCtaClicked() {
        // Does nothing until the challenge has loaded.
        val challenge = sharedViewModel.data.value?.communityChallenge ?: return
        val accessibleContent = sharedViewModel.accessibleContent.value

        // Picks the first accessible session not yet completed, or falls back to the first
        // accessible one; this is null when the accessible list is null or empty.
        val nextSession = accessibleContent?.firstOrNull {
            !it.isCompleted
        } ?: accessibleContent?.firstOrNull()

        // Branch order matters. If the user has not joined, the options menu opens. If they have
        // joined and hasIncompleteContent is false or null, the invite share opens. If available
        // content exists, the next session plays or the paywall shows. If available content is
        // empty, nothing happens.
        if (!challenge.hasJoined) {
            tracker.get().trackEvent(
                "Tapped Join Community Challenge",
                "screen_name" to "community_challenge_detail",
                "community_challenge" to challenge.id,
                "community_challenge_title" to challenge.contentTitle,
                "community_id" to challenge.community.id
            )
            sharedViewModel.showOptionsMenu(this, challenge)
        } else if (sharedViewModel.hasIncompleteContent.value != true) {
            trackEventWithValues(
                "Tapped Invite Friends",
                "screen_name" to "community_challenge_detail",
                "community_challenge" to challenge.id
            )
            shareDebounced(challenge)
        } else if (sharedViewModel.availableContent.value?.firstOrNull() != null) {
            when {
                // For example, if the user has joined, has incomplete content and has available
                // content but no accessible content, nextSession is null and the paywall opens
                // even when hasAccess is true.
                nextSession == null -> {
                    showUnlockPaywall(challenge)
                }
                challenge.hasAccess -> {
                    trackEventWithValues(
                        "Tapped Play Next Session",
                        "screen_name" to "community_challenge_detail",
                        "community_challenge" to challenge.id
                    )
                    playSessionContent(nextSession)
                }
                else -> {
                    showUnlockPaywall(challenge)
                }
            }
        }
    }

    private fun showShareDialog(communityChallenge: CommunityChallenge) {
        ShareDialog.newInstance(
            StickerSource.CommunityChallengeStickerSource(communityChallenge)
        ).show(childFragmentManager)
    }

    private fun showDiscussionsTab() {
        with(binding) {
            // Index 1 is the discussion page, the second entry in the pager's page list.
            viewPager.currentItem = 1
            toolbarLayout.setExpanded(false, true)
        }
    }

    private fun showUnlockPaywall(challenge: CommunityChallenge) {
        trackEventWithValues(
            "Tapped Community Challenge Unlock",
            "community_challenge_id" to challenge.id,
            "button_text" to "unlock_with_free_trial"
        )
        // Only the first available content item is handed to the paywall; if there is none, the
        // event is still tracked but no paywall is shown.
        sharedViewModel.availableContent.value?.firstOrNull()?.let { content ->
            subscriptionCoordinator.get()
                .showPrayerPaywall(
                    this,
                    HeliumTrigger.communityChallenge(),
                    content.content,
                    true,
                    challenge.community.id,
                    "challenge"
                )
        }
    }

    private fun loadChallengeDetail(communityChallenge: CommunityChallenge) {
        // onRefreshData pushes the updated challenge back into the shared view model, and
        // onDeleted pops this screen because the challenge no longer exists.
        communityChallengeOptionsMenuStateCoordinator.showOptionsDialog(
            this,
            communityChallenge,
            "community_challenge_detail",
            onRefreshData = { sharedViewModel.onDataReceived(it) },
            onDeleted = ::popBackStack
        )
    }

    /**
     * Both tab pages use the same fragment class and differ only in the flag passed to setJoined:
     * false here and true for the discussion page.
     */
    private fun createSessionsFragment(): Fragment {
        val fragment = CommunityChallengeItemsFragment()
        fragment.setJoined(false)
        return fragment
    }

    private fun createDiscussionsFragment(): Fragment {
        val fragment = CommunityChallengeItemsFragment()
        fragment.setJoined(true)
        return fragment
    }

    private fun openSessionDetail(communityCampaignPlaylistContent: CommunityPlaylistContent) {
        // Both the community and the challenge id come from the view model's loaded challenge; if
        // it is not loaded, the tap is ignored.
        val community = sharedViewModel.challenge.value?.community ?: return
        val challengeId = sharedViewModel.challenge.value?.id ?: return
        val contentId = communityCampaignPlaylistContent.contentId

        // The content id is narrowed with toInt() to fit the reflection-question action's
        // parameter.
        val nav = GlobalReflectionDirections.newActionGlobalReflectionQuestion(
            contentId.toInt(),
            community.id,
            challengeId
        )

        findNavController().navigate(nav)
    }

    private fun playSessionContent(playlistContent: CommunityPlaylistContent) {
        // Both joined events and the CTA's play branch queue the session through this method.
        runWhenResumed {
            submitQueueUpdate(UpdateQueueRequest(QueueRequestItem(playlistContent)))
        }
    }

    private fun onPartnerLinkClicked(link: RelatedLink) {
        val type = link.type.name.lowercase()
        // The event is tracked even when the link has no local deeplink to open.
        trackEventWithValues(
            "Tapped Partner Name",
            "type" to type,
            "name" to link.name,
            "id" to link.id,
            "reference_type" to "community_challenge",
            "reference_id" to sharedViewModel.challenge.value?.id,
            "reference_title" to sharedViewModel.challenge.value?.contentTitle
        )
        // Only links with a local deeplink navigate anywhere.
        link.localDeeplink?.let { handleDeeplink(it) }
    }

    override fun onSceneResumed() {
        runWhenResumed {
            setSceneLightTheme(false)
        }
    }
}
