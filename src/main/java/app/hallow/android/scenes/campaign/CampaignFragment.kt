/*
 * Shows one campaign's detail screen: a collapsing toolbar with call-to-action, share and donate
 * buttons above a two-page pager of prayers and of notes of support or donations. The view model
 * is loaded in onCreate from the campaign id and optional campaign in the arguments. Its success
 * handler logs the view, acts on at most one launch option, then clears those options. View
 * observers keep the toolbar, tabs and giving flag in step with the view model's LiveData, and
 * fragment results from the donation payment and post-update screens feed fresh data back into it.
 * Taps pass through debounced wrappers into dialogs, navigation actions or a playback session.
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import databinding.CampaignFragmentBinding as FragmentCampaignBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CampaignPost
import app.hallow.android.models.PlaylistContent
import app.hallow.android.models.SessionIntention
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.HallowTabLayout
import app.hallow.android.ui.TabsPagerAdapter
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debounceValue
import campaign.CampaignDetailViewModel
import campaign.CampaignFragmentArgs
import zenvivia.CommunityDetailsDirections
import app.feed.CampaignActions
import app.feed.GeneralPage
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.failOnFragmentUi
import adapters.ifNotHandled
import adapters.logDebug
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import app.hallow.android.extensions.runIfViewAttached
import app.hallow.android.extensions.observeFragmentResult
import app.hallow.android.extensions.updateNavigationChrome
import adapters.setGoneIf
import adapters.showToast
import extensions.startSession
import adapters.successOnFragmentUi
import adapters.trackEventWithValues
import adapters.trackEvent
import javax.inject.Inject
import nl.komponents.kovenant.ui.failUi
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility

class CampaignFragment : InjectedBaseScene(R.layout.fragment_campaign, NavigationBarVisibility.VISIBLE) {

    private val binding by lazyViewLifecycle { FragmentCampaignBinding.inflate(it) }

    @Inject lateinit var campaignOptionsMenuStateCoordinator: CampaignActions

    // Read from the arguments each time, so a launch option handled once (and removed) is not handled again.
    private val args get() = CampaignFragmentArgs.fromBundle(requireArguments())

    private val sharedViewModel by lazy {
        // Kept in this fragment's own store, so each CampaignFragment (one per campaign opened)
        // holds its own campaign state, which its tab pages share through their parent.
        ViewModelProvider(viewModelStore, providerFactory).get("CAMPAIGN_SHARED_VIEW_MODEL", CampaignDetailViewModel::class.java)
    }

    private val viewModel get() = sharedViewModel

    /**
     * Forwards the scene's refresh request with force passed unchanged, unlike onResume, which
     * always passes false.
     */
    override fun refreshData(force: Boolean) {
        viewModel.refreshData(force)
    }

    /**
     * Each tap target is wrapped once by debounceValue or debounceAction. Listeners, dialogs and
     * launch options call these wrappers rather than the private methods they wrap, so every entry
     * point to an action shares one wrapper.
     */
    private val scrollToNote = debounceValue { entryId: Long -> scrollToNoteOfSupport(entryId) }
    private val showShare = debounceValue { model: Campaign -> showShareDialog(model) }
    private val showOptions = debounceValue { model: Campaign -> showCampaignOptions(model) }
    private val showEncouragement = debounceValue { model: Campaign -> showEncouragementDialog(model) }
    private val donate = debounceValue { location: String -> openDonation(location) }
    private val showCreateUpdate = debounceValue { model: Campaign -> showCreateUpdateDialog(model) }
    private val navigateToPost = debounceValue { model: CampaignPost -> openPost(model) }
    private val popBackAction = debounceAction { navigateToCommunityFeed() }

    override fun onSceneResumed() {
        // The navigation chrome is restored on each resume, but only through runIfViewAttached.
        runIfViewAttached {
            updateNavigationChrome(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // load may return null, and then the safe calls attach no handlers. On success the view
        // event is logged and a launch option handled. On failure the error is logged unless
        // already handled, a toast is shown, and the fragment is popped off the back stack.
        viewModel.load(
            args.campaignId,
            args.campaign,
        )?.successOnFragmentUi(this) {
            showCampaignDetailViewed(it)
        }?.failUi {
            onLoadError(it)
        }?.failOnFragmentUi(this) {
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-forced refresh runs on every resume; the forced one follows a donation result.
        viewModel.refreshData(force = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.also {
            // Back pops the stack, retry reopens the campaign options menu, end-reached follows
            // the given deeplink, share runs popBackAction (the updates list for the loaded model)
            // and next opens the first update post.
            it.setViewModel(viewModel)
            it.setBackClickListener(View.OnClickListener { popBackStack() })
            it.setOnRetry(showOptions)
            it.setOnEndReached({ deeplink: Deeplink -> navigateToDeeplink(deeplink) })
            it.setShareClickListener(View.OnClickListener { popBackAction() })
            it.setNextClickListener(View.OnClickListener { openUpdates() })
        }
        setupToolbar()

        // This is a var because the tab-tracking lambda and the creator-click listener capture it
        // and read it at tap time. It starts from the launch argument, so it is false when no
        // campaign was passed, until the data observer below sets it from the loaded
        // campaign.
        var giving = args.campaign?.giving != null

        // Chosen once from the launch argument; the data observer below replaces tab 1's text when
        // the loaded campaign says otherwise.
        val donationsTitle = if (giving) {
            R.string.giving_campaign_donations_tab_title
        } else {
            R.string.campaign_notes_of_support
        }

        // Page 0 lists prayers and page 1 notes of support or donations. Only the flag passed to
        // each CampaignItemsFragment tells them apart, and scrollToNoteOfSupport relies on the
        // notes page being index 1.
        val tabs = listOf(
            GeneralPage(
                1L,
                getString(R.string.campaign_detail_option_prayers)
            ) {
                CampaignItemsFragment().apply { setNotesTabSelected(false) }
            },
            GeneralPage(
                2L,
                getString(donationsTitle)
            ) {
                CampaignItemsFragment().apply { setNotesTabSelected(true) }
            }
        )

        val adapter = TabsPagerAdapter(this, tabs)
        val tabLayout = binding.toolbarLayout.findViewById<HallowTabLayout>(R.id.campaign_tabs)!!

        // The tracking lambda reads giving at tap time. Position 0 sends "prayers"; position 1
        // sends "donations" for a giving campaign and "notes_of_support" otherwise.
        tabLayout.attachPager(
            binding.pager,
            adapter,
            tracker.get()
        ) { _, _, position ->
            trackEventWithValues(
                "Tapped Toggle Header",
                "screen_name" to "campaign_detail",
                "option" to if (position == 0) "prayers" else if (giving) "donations" else "notes_of_support"
            )
        }

        // The enabled flag and two values are passed straight to the toolbar's CTA, replacing the
        // disabled state set in setupToolbar.
        viewModel.buttonState.observe(viewLifecycleOwner) { (enabled, first, second) ->
            binding.toolbarLayout.updateCtaButton(enabled, first, second)
        }

        viewModel.givingAvailable.observe(viewLifecycleOwner) {
            binding.toolbarLayout.setDonateButtonVisibility(it)
        }

        binding.toolbarLayout.onCreatorClick = {
            onCreatorClicked(giving)
        }

        // Every emission of updates, whatever its value, asks the coordinator to show the
        // notification primer.
        viewModel.updates.observe(viewLifecycleOwner) {
            campaignOptionsMenuStateCoordinator.showNotificationPrimer(this)
        }

        viewModel.playlistSelection.observeWithOwner(viewLifecycleOwner) { (content, model) ->
            selectPlaylist(content, model)
        }

        // Only a non-null campaign updates the screen. With notes of support off, the tab strip is
        // hidden and swiping is disabled, so the pager stays on its current page unless code moves
        // it.
        viewModel.data.observe(viewLifecycleOwner) {
            val campaign = it?.campaign
            if (campaign != null) {
                giving = campaign.giving != null
                tabLayout.setGoneIf(!campaign.hasNotesOfSupportEnabled)
                binding.pager.isUserInputEnabled = campaign.hasNotesOfSupportEnabled
                tabLayout.getTabAt(1)?.text =
                    getString(if (giving) R.string.giving_campaign_donations_tab_title else R.string.campaign_notes_of_support)
            }
        }

        // After a donation payment returns, data is reloaded with force, and once that succeeds
        // the pager moves to the notes page. The Boolean result itself is ignored.
        observeFragmentResult("donation_payment_result") { _: Boolean ->
            viewModel.refreshData(true)?.successOnFragmentUi(this) {
                scrollToNote(-1L)
            }
        }

        // A model posted back from the update screen replaces the view model's data without
        // scrolling.
        observeFragmentResult("post_update") { model: CampaignDetailModel ->
            onModelIgnored(model)
        }
    }

    private fun setupToolbar() {
        binding.toolbarLayout.setOnShareClicked { shareClickListener() }
        // The CTA starts disabled with no labels until buttonState first emits.
        binding.toolbarLayout.updateCtaButton(false, null, null)
        binding.toolbarLayout.setOnCtaClicked { onCtaClicked() }
        binding.toolbarLayout.setOnDonateClicked { onDonateClicked(it) }
    }

    private fun onLoadError(e: Exception) {
        e.ifNotHandled { logDebug("Error Loading Campaign", this) }
        showToast(R.string.campaigns_error_loading)
    }

    private fun navigateToDeeplink(deeplink: Deeplink) {
        handleDeeplink(deeplink)
    }

    /**
     * Selects page 1 and collapses the toolbar with animation, then passes entryId to every
     * CampaignItemsFragment attached to the child manager, not only the visible page.
     */
    private fun scrollToNoteOfSupport(entryId: Long) {
        binding.pager.setCurrentItem(1)
        binding.toolbarLayout.setExpanded(false, true)

        childFragmentManager.fragments.filterIsInstance<CampaignItemsFragment>().forEach { fragment ->
            fragment.scrollToNoteOfSupport(entryId)
        }
    }

    private fun shareClickListener() {
        // Share is a no-op until data holds a campaign.
        val campaign = viewModel.data.value?.campaign ?: return
        trackEventWithValues("Tapped Share Campaign Session Count", "screen_name" to "campaign_detail")
        showShare(campaign)
    }

    /**
     * Four outcomes. Not joined: a join is tracked and the options menu opened. Joined and
     * pending: friends are invited through share. Joined and active: the current playlist item is
     * selected, or nothing happens if there is none. Joined and finished: no action. For example,
     * a joined ACTIVE campaign with current content X selects X, which the playlistSelection
     * observer turns into a session.
     */
    private fun onCtaClicked() {
        val model = viewModel.data.value ?: return
        val campaign = model.campaign

        if (!campaign.hasJoined) {
            // collection_id comes from the first playlist entry and is null when the list is
            // empty.
            val collectionId = model.playlistContent.firstOrNull()?.content?.collectionId
            val subType = if (model.campaign.giving != null) "giving_campaign" else "prayer_campaign"
            // The status maps to the tracked state: PENDING to "waitlist", ACTIVE to "live" and
            // FINISHED to "self-paced".
            val state = when (model.campaign.status) {
                Campaign.Status.PENDING -> "waitlist"
                Campaign.Status.ACTIVE -> "live"
                Campaign.Status.FINISHED -> "self-paced"
            }
            tracker.get().trackEvent(
                "Tapped Join Content",
                "screen_name" to "campaign_detail",
                "campaign_id" to campaign.id,
                "community_id" to model.community?.id,
                "is_community_content" to (model.community?.id != null),
                "content_type" to "campaign",
                "content_sub_type" to subType,
                "content_state" to state,
                "collection_id" to collectionId
            )
            viewModel.openOptionsMenu(this, campaign)
            return
        }

        if (campaign.status == Campaign.Status.PENDING) {
            trackEventWithValues(
                "Tapped Invite Friends",
                "screen_name" to "campaign_detail",
                "campaign" to campaign.id,
                "campaign_name" to campaign.name
            )
            showShare(campaign)
            return
        }

        if (campaign.status == Campaign.Status.ACTIVE) {
            val content = viewModel.currentPlaylistContent.value ?: return
            tracker.get().trackEvent(
                "Tapped Pray Todays Session",
                "screen_name" to "campaign_detail",
                "campaign" to campaign.id,
                "campaign_name" to campaign.name
            )
            viewModel.selectPlaylistContent(content)
        }
    }

    private fun openUpdates() {
        val campaign = viewModel.data.value ?: return
        // Nothing opens when data or its updates list is null or empty.
        val firstUpdate = campaign.updates?.firstOrNull() ?: return
        navigateToPost(firstUpdate)
    }

    private fun navigateToCommunityFeed() {
        val model = viewModel.data.value ?: return
        findNavController().safeNavigate(CampaignDirections.actionToCampaignUpdatesList(model))
    }

    private fun onDonateClicked(location: String) {
        val campaign = viewModel.data.value?.campaign

        // A donation goes ahead only for a loaded campaign whose giving is not closed.
        if (campaign != null && !campaign.isGivingClosed) {
            donate(location)
        }
    }

    private fun openDonation(location: String) {
        val model = viewModel.data.value ?: return
        // Both loaded data and a giving block are required; without either, nothing is tracked or
        // opened.
        val giving = model.campaign.giving ?: return

        // The percent is the raised total over the goal, clamped to 0..1, times 100. For example,
        // 750 raised of 1000 gives 75.0, and 1500 of 1000 clamps to 100.0.
        trackEventWithValues(
            "Tapped Make a Donation",
            "has_hallow_match" to (giving.hallowMatch != null),
            "campaign_goal_amount" to giving.goalAmountRounded,
            "percent_progress_towards_goal" to
                (giving.currentTotalRaisedIncludingMatchRounded.toFloat() / giving.goalAmountRounded)
                    .coerceIn(0.0f, 1.0f) * 100,
            "campaign_id" to model.campaign.id,
            "community_id" to model.community?.id,
            "location" to location
        )
        // showCreateUpdateDialogFor navigates to the donation payment screen and does nothing
        // without a community.
        showCreateUpdateDialogFor(model)
    }

    /**
     * Opens the community detail only for giving campaigns with a loaded community. The flag comes
     * from the giving var captured in onViewCreated.
     */
    private fun onCreatorClicked(giving: Boolean) {
        if (giving) {
            val community = viewModel.data.value?.community
            if (community != null) {
                val directions = CommunityDetailsDirections.create(community.id)
                findNavController().safeNavigate(directions)
            }
        }
    }

    private fun showShareDialog(campaign: Campaign) {
        val shareDialog = ShareDialog.newInstance(StickerSource.CampaignStickerSource(campaign))

        shareDialog.show(childFragmentManager)
    }

    private fun showCreateUpdateDialog(campaign: Campaign) {
        // Saving an update replaces the view model's data without scrolling.
        CreateCampaignUpdateDialog.newInstance(campaign).apply {
            onSaved = { onModelIgnored(it) }
        }.show(childFragmentManager)
    }

    private fun showCreateUpdateDialogFor(model: CampaignDetailModel) {
        val community = model.community ?: return
        findNavController().safeNavigate(CampaignDirections.actionDonationPayment(community, model.campaign))
    }

    private fun showEncouragementDialog(campaign: Campaign) {
        // Saving a note replaces the data and then scrolls to the notes page.
        CreateNoteOfEncouragementDialog.newInstance(campaign).apply {
            onSaved = { onModelSaved(it) }
        }.show(childFragmentManager)
    }

    private fun showCampaignOptions(campaign: Campaign) {
        // The coordinator gets callbacks to replace data and to pop the stack, plus the debounced
        // create-update wrapper for posting updates.
        campaignOptionsMenuStateCoordinator.showCampaignOptions(
            this,
            campaign,
            { onModelIgnored(it) },
            ::popBackStack,
            onPostUpdate = showCreateUpdate
        )
    }

    private fun openPost(post: CampaignPost) {
        val model = viewModel.data.value ?: return
        val campaign = model.campaign ?: return
        findNavController().safeNavigate(CampaignDirections.actionToCampaignUpdateDetails(campaign, post))
    }

    private fun onModelSaved(model: CampaignDetailModel) {
        viewModel.onDataReceived(model)
        scrollToNote(-1L)
    }

    private fun onModelIgnored(model: CampaignDetailModel) {
        viewModel.onDataReceived(model)
    }

    private fun showCampaignDetailViewed(model: CampaignDetailModel) {
        // The view is logged with the launch arguments, not the loaded model, so campaign_name is
        // null when no campaign was passed.
        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "campaign_detail",
            "campaign" to args.campaignId,
            "campaign_name" to args.campaign?.name
        )

        // Only the first set flag is acted on, in the order share, prompt, showNotes, createNote,
        // donate, so a launch with both share and donate only shares. prompt shows its dialog only
        // to the organizer. showNotes and createNote need notes enabled, and createNote also needs
        // a signed-up user.
        when {
            args.share -> showShare(model.campaign)
            args.prompt -> {
                if (model.campaign.organizer.isSelf) {
                    val dialog = ShareCampaignPromptDialog.newInstance(model.campaign)
                    dialog.setOnShareClick(showShare)
                    dialog.show(childFragmentManager)
                }
            }
            args.showNotes -> {
                if (model.campaign.hasNotesOfSupportEnabled) {
                    scrollToNote(args.noteId)
                }
            }
            args.createNote -> {
                if (model.campaign.hasNotesOfSupportEnabled) {
                    val user = viewModel.user
                    if (user != null && user.hasSignedUp) {
                        scrollToNote(-1L)
                        showEncouragement(model.campaign)
                    }
                }
            }
            args.donate -> showCreateUpdateDialogFor(model)
        }

        // Launch options are handled once, then cleared from the arguments
        arguments?.remove("share")
        // Only the five flags are cleared; noteId and the campaign arguments stay in the bundle.
        arguments?.remove("prompt")
        arguments?.remove("showNotes")
        arguments?.remove("createNote")
        arguments?.remove("donate")
    }

    private fun selectPlaylist(content: PlaylistContent, model: CampaignDetailModel) {
        // Runs only with an attached view. The request queues the single chosen item, and the
        // intention ties the session to this campaign and its community.
        runIfViewAttached {
            val request = UpdateQueueRequest(QueueRequestItem(content))
            startSession(
                SessionIntention.ForCampaign(content.content.id, model.campaign, model.community),
                request
            )
        }
    }
}
