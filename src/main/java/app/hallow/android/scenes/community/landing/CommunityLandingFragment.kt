/*
 * Hosts the community tab as a Compose screen backed by one of two view models. When the
 * in-development hybrid flag is on, or hybrid is forced, CommunityHybridLandingViewModel is used;
 * otherwise CommunityLandingViewModel drives CommunityLandingScreenV6. onViewCreated starts the
 * chosen model's update loop and subscribes to its navigation events. handleAction sends each
 * event through a per-destination handler field to a private method that navigates with
 * safeNavigate, presents a child dialog or starts playback. Results from other screens, and
 * deeplinks delivered through runWhenReady, are routed back into whichever model is active, with
 * the flag read afresh at each check.
 */
package app.hallow.android.scenes.community.landing

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.CommunityChallengeDetailModel
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Post
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.repositories.SessionStore
import app.hallow.android.scenes.community.addcontent.CommunityCreatedInvitePromptDialog
import app.hallow.android.scenes.community.dms.thread.IntentionArg
import app.hallow.android.scenes.community.dms.thread.PromptResponseArg
import app.hallow.android.scenes.community.intentions.IntentionsFragment
import app.hallow.android.scenes.community.intentions.add.AddIntentionFragment
import app.hallow.android.scenes.community.melvafen.takeover.CompletionsTakeoverDialog
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.scenes.settings.indevelopment.InDevelopmentWorkType
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.utilities.DispatcherProvider as AppCoroutineDispatchers
import app.hallow.android.utilities.CommunityFlags
import app.hallow.android.utilities.InviteTextBuilder
import app.hallow.android.utilities.throttledClick
import app.hallow.android.utilities.throttledClickWith
import base.BaseFragment
import app.navigation.NavigationBarVisibility as SceneVisibility
import dagger.hilt.android.AndroidEntryPoint
import adapters.trackEventWithValues
import adapters.safeNavigate
import app.hallow.android.extensions.observeFragmentResult
import adapters.observeNavigationResult
import adapters.observeNonNull
import extensions.openRoute
import adapters.openUrl
import adapters.runWhenReady
import extensions.setTabBarVisible
import adapters.shareText
import extensions.showTabBar
import app.hallow.android.extensions.submitQueueUpdate
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import community.PostLikeResult as PostLikedResult
import navigation.AddContentDirections
import navigation.AuthDirections
import navigation.CampaignDirections
import navigation.CommunityChallengeDirections
import navigation.CommunityDetailsDirections
import navigation.CommunityHomeDirections
import navigation.CommunityInfoDirections
import navigation.CommunityPostsDirections
import navigation.ContentDetailDirections
import navigation.DmThreadDirections
import navigation.IntentionsDirections
import navigation.PostDirections
import navigation.ProfileNavigation
import navigation.SectionCollectionDirections
import optionsmenu.CampaignOptionsMenuStateCoordinator
import optionsmenu.ChallengeOptionsMenuStateCoordinator
import optionsmenu.CommunityChallengeOptionsMenuStateCoordinator
import playback.PlayableContent
import prayer.playContent
import screens.CommunityTabScreen

/**
 * Screen fragment for the community tab; BaseFragment is given VISIBLE for its navigation bar.
 * Hilt injects the lateinit fields when the fragment is attached, so they must not be read before
 * then. Each handler lambda captures this fragment and passes it as the fragment argument of the
 * navigation methods.
 */
@AndroidEntryPoint
class CommunityLandingFragment : BaseFragment(SceneVisibility.VISIBLE) {

    /**
     * Supplies the io and main dispatchers that shareCommunityInvite switches between.
     */
    @Inject
    lateinit var appCoroutineDispatchers: AppCoroutineDispatchers
    /**
     * Shows the campaign options menu; its onCampaignUpdated callback leads to
     * onCampaignDetailsReturned.
     */
    @Inject
    lateinit var campaignOptionsMenuStateCoordinator: CampaignOptionsMenuStateCoordinator
    /**
     * Used by openChallengeOptions; its completion block forces a refresh through onRefresh(true).
     */
    @Inject
    lateinit var challengeOptionsMenuStateCoordinator: ChallengeOptionsMenuStateCoordinator
    /**
     * Used by openCommunityChallengeOptions; the model it returns goes to showChallenge, which
     * also forces a refresh.
     */
    @Inject
    lateinit var communityChallengeOptionsMenuStateCoordinator: CommunityChallengeOptionsMenuStateCoordinator
    @Inject
    lateinit var baseApiUrlOverrideProvider: BaseApiUrlOverrideProvider

    /**
     * Read by isHybridEnabled to evaluate the in-development hybrid flag.
     */
    @Inject lateinit var settingsRepository: SessionStore

    /**
     * Both view models are fragment-scoped and created lazily on first access, so a model that no
     * executed path touches is never built. Which one is active is decided by isHybridEnabled at
     * each use.
     */
    private val viewModel: CommunityLandingViewModel by viewModels()
    private val hybridViewModel: CommunityHybridLandingViewModel by viewModels()

    /**
     * Each on*Action field wraps one navigation method with throttledClick or throttledClickWith.
     * handleAction and the deeplink code call these fields rather than the methods directly, so
     * events from the view models and from deeplinks pass through the same wrapper.
     */
    private val onAnonymousAuthAction: () -> Unit = throttledClick { openAnonymousAuth(this) }

    private val onProfileAction: (LandingNavigation.Profile) -> Unit = throttledClickWith {
        openProfile(this, it)
    }

    private val onCreateCommunityAction: () -> Unit = throttledClick {
        openCreateCommunity(this)
    }

    private val onAddIntentionAction: (LandingNavigation.AddIntention) -> Unit = throttledClickWith {
        openAddIntention(this, it)
    }

    private val onCreatedInviteAction: () -> Unit = throttledClick {
        openCommunityCreatePrompt(this)
    }

    private val onTabAction: (LandingNavigation.OpenCommunity) -> Unit = throttledClickWith {
        openCommunity(this, it)
    }

    private val onCommunityOverviewAction: (LandingNavigation.CommunityOverview) -> Unit = throttledClickWith {
        openCommunityOverview(this, it)
    }

    /**
     * Takes a bare community id, which handleAction supplies from the event's community and the
     * default-channel deeplink supplies from the parsed path.
     */
    private val onCommunityDmAction: (Int) -> Unit = throttledClickWith {
        openCommunityDm(this, it)
    }

    private val onFlagAction: (LandingNavigation.FlagRecord) -> Unit = throttledClickWith {
        showFlagRecord(this, it)
    }

    private val onReplyToPostAction: (LandingNavigation.ReplyToPost) -> Unit = throttledClickWith {
        replyToPost(this, it.post)
    }

    private val onIntentionAction: (LandingNavigation.Intention) -> Unit = throttledClickWith {
        openIntention(this, it)
    }

    private val onCommunityListAction: () -> Unit = throttledClick {
        openCommunityList(this)
    }

    private val onShareCommunityInviteAction: (LandingNavigation.ShareCommunityInvite) -> Unit = throttledClickWith {
        shareCommunityInvite(this, it)
    }

    private val onCommunityTabDetailsAction: (LandingNavigation.CommunityTabDetails) -> Unit = throttledClickWith {
        openCommunityTabDetails(this, it)
    }

    private val onCollectionAction: (LandingNavigation.OpenCollection) -> Unit = throttledClickWith {
        openCollection(this, it)
    }

    private val onCommunityCreatedSheetAction: (LandingNavigation.CommunityCreatedSheet) -> Unit = throttledClickWith {
        openCommunityCreatedSheet(this, it)
    }

    private val onCampaignAction: (LandingNavigation.Campaign) -> Unit = throttledClickWith {
        openCampaign(this, it)
    }

    private val onPrayerAction: (LandingNavigation.Prayer) -> Unit = throttledClickWith {
        openPrayer(this, it)
    }

    private val onActivityPrayerAction: (LandingNavigation.ActivityPrayer) -> Unit = throttledClickWith {
        openActivityPrayer(this, it)
    }

    private val onChallengeOptionsAction: (LandingNavigation.ChallengeOptions) -> Unit = throttledClickWith {
        openChallengeOptions(this, it)
    }

    private val onCommunityChallengeOptionsAction: (LandingNavigation.CommunityChallengeOptions) -> Unit =
        throttledClickWith {
            openCommunityChallengeOptions(this, it)
        }

    private val onAddContentAction: (LandingNavigation.AddContent) -> Unit = throttledClickWith {
        openAddContent(this, it)
    }

    /**
     * Forwards a Search event to handleSearch, which opens search with the event's query.
     */
    private val onDismissAction: (LandingNavigation.Search) -> Unit = throttledClickWith {
        handleSearch(this, it)
    }

    /**
     * Reached from the legacy model's shareStickerEvent and from the invite prompt's dismiss
     * action when both a sticker source and a content title exist.
     */
    private val onStickerShareAction: (StickerSource) -> Unit = throttledClickWith {
        openSharePrompt(this, it)
    }

    private val onCompletionsTakeoverAction: () -> Unit = throttledClick {
        openCompletionsTakeover(this)
    }

    private val onCreateAction: () -> Unit = throttledClick {
        openCreate(this)
    }

    private val onSectionCollectionAction: (LandingNavigation.OpenSectionCollection) -> Unit = throttledClickWith {
        openSectionCollection(this, it)
    }

    private val onCommunityChallengeAction: (LandingNavigation.CommunityChallenge) -> Unit = throttledClickWith {
        openCommunityChallenge(this, it)
    }

    private val onCampaignOptionsAction: (LandingNavigation.CampaignOptions) -> Unit = throttledClickWith {
        openCampaignOptions(this, it)
    }

    private val onCommunityTabAction: (LandingNavigation.CommunityTab) -> Unit = throttledClickWith {
        openCommunityTabAction(this, it)
    }

    private val onCommunityDetailsAction: (Community) -> Unit = throttledClickWith {
        openCommunityDetails(this, it)
    }

    private val onPostAction: (LandingNavigation.OpenPost) -> Unit = throttledClickWith {
        openPost(this, it)
    }

    private val onCommunityInfoAction: (Community) -> Unit = throttledClickWith {
        openCommunityInfo(this, it)
    }

    /**
     * Logs the tap under the anonymous landing screen name before navigating to authentication.
     */
    private fun openAnonymousAuth(fragment: CommunityLandingFragment) {
        fragment.trackEventWithValues("Tapped Account Authentication", "screen_name" to "community_anonymous_landing")
        fragment.findNavController().safeNavigate(AuthDirections.toAuthentication())
    }

    private fun openCreate(fragment: CommunityLandingFragment) {
        fragment.findNavController().safeNavigate(AddContentDirections.toAddContent())
    }

    private fun openCreateCommunity(fragment: CommunityLandingFragment) {
        fragment.findNavController().safeNavigate(CommunityLandingFragmentDirections.toCreateCommunity())
    }

    private fun openCommunityList(fragment: CommunityLandingFragment) {
        fragment.findNavController().safeNavigate(CommunityLandingFragmentDirections.toCommunityList())
    }

    private fun openCommunityTabAction(fragment: CommunityLandingFragment, it: LandingNavigation.CommunityTab) {
        fragment.findNavController().safeNavigate(CommunityLandingFragmentDirections.toCommunityTab(it.tab))
    }

    private fun handleSearch(fragment: CommunityLandingFragment, it: LandingNavigation.Search) {
        fragment.findNavController().safeNavigate(CommunityLandingFragmentDirections.toSearch(it.query))
    }

    /**
     * Builds a DM thread destination to the post's author, with exactly one quoted context per
     * post type. An intention or prompt response carries its reference id, the author's full name
     * and the reference text. An icebreaker response instead passes a localized reply prompt built
     * from the author's short name. Example: for a PromptResponsePost, promptResponseArg is filled
     * while intentionArg and icebreakerPrompt stay null.
     */
    private fun replyToPost(fragment: CommunityLandingFragment, post: Post) {
        var icebreakerPrompt: String? = null
        var intentionArg: IntentionArg? = null
        var promptResponseArg: PromptResponseArg? = null

        when (post) {
            is Post.IntentionPost -> {
                intentionArg = IntentionArg(
                    post.referenceId,
                    post.user.fullName,
                    post.reference.text
                )
            }
            is Post.PromptResponsePost -> {
                promptResponseArg = PromptResponseArg(
                    post.referenceId,
                    post.user.fullName,
                    post.reference.text
                )
            }
            is Post.IcebreakerResponsePost -> {
                icebreakerPrompt = fragment.getString(R.string.create_post_reply_to_comment, post.user.name)
            }
            is Post.PrayerCompletionSummaryPost -> throw IllegalStateException("Unable to open DM thread for prayer completions post")
            // Like prayer-completion summaries, an unknown post throws before any navigation, so
            // ReplyToPost must not be emitted for either type.
            Post.UnknownPost -> throw IllegalStateException("Unable to open DM thread for unknown post")
        }

        // shouldSendPostedEvent is always true on this path; the user id, full name and image come
        // from the post author whatever the post type.
        val destination = DmThreadDirections.toFenveMex(
            userId = post.user.id,
            userName = post.user.fullName,
            userProfilePicUrl = post.user.imageUrl,
            intention = intentionArg,
            promptResponse = promptResponseArg,
            shouldSendPostedEvent = true,
            icebreakerPrompt = icebreakerPrompt
        )
        fragment.findNavController().safeNavigate(destination)
    }

    private fun openCommunityCreatePrompt(fragment: CommunityLandingFragment) {
        fragment.findNavController().safeNavigate(CommunityLandingFragmentDirections.toCommunityCreatePrompt())
    }

    private fun openCommunityDetails(fragment: CommunityLandingFragment, community: Community) {
        fragment.findNavController().safeNavigate(
            CommunityDetailsDirections.toCommunityDetails(community.id, community, false)
        )
    }

    private fun openSectionCollection(fragment: CommunityLandingFragment, it: LandingNavigation.OpenSectionCollection) {
        fragment.findNavController().safeNavigate(SectionCollectionDirections.toSectionCollection(it.section))
    }

    /**
     * A null user skips the self check and navigates with whatever userId the event carries, so a
     * profile can be opened from an id alone.
     */
    private fun openProfile(fragment: CommunityLandingFragment, it: LandingNavigation.Profile) {
        // Tapping one's own profile does nothing
        if (it.user?.isSelf == true) {
            return
        }
        fragment.findNavController().safeNavigate(ProfileNavigation.toProfile(it.user, it.userId))
    }

    private fun openIntention(fragment: CommunityLandingFragment, it: LandingNavigation.Intention) {
        // Opens the intention story viewer with a single-element array holding just this post.
        fragment.findNavController().safeNavigate(IntentionsDirections.toIntentionStories(arrayOf(it.post)))
    }

    /**
     * Presented as a child dialog, so it sits in childFragmentManager, which
     * openCompletionsTakeover checks for emptiness.
     */
    private fun showFlagRecord(fragment: CommunityLandingFragment, it: LandingNavigation.FlagRecord) {
        FlagRecordDialog
            .newInstance(it.recordId, it.recordType)
            .present(fragment.childFragmentManager)
    }

    private fun openPrayer(fragment: CommunityLandingFragment, it: LandingNavigation.Prayer) {
        fragment.prayerNavigator.playPrayer(it.prayer)
    }

    /**
     * An activity without a prayer is ignored: nothing is played or logged.
     */
    private fun openActivityPrayer(fragment: CommunityLandingFragment, it: LandingNavigation.ActivityPrayer) {
        val prayer = it.activity.prayer
        if (prayer != null) {
            fragment.prayerNavigator.playPrayer(prayer)
        }
    }

    private fun openCommunityChallenge(fragment: CommunityLandingFragment, it: LandingNavigation.CommunityChallenge) {
        fragment.findNavController().safeNavigate(CommunityChallengeDirections.toCommunityChallenge(it.challenge.id))
    }

    private fun openPost(fragment: CommunityLandingFragment, it: LandingNavigation.OpenPost) {
        fragment.findNavController().safeNavigate(PostDirections.toPost(it.communityId, it.postId))
    }

    private fun openCommunityInfo(fragment: CommunityLandingFragment, it: Community) {
        fragment.findNavController().safeNavigate(CommunityInfoDirections.toCommunityInfo(it.id, it))
    }

    /**
     * Playlist items are queued rather than played; addToQueue posts an UpdateQueueRequest once
     * the fragment is ready.
     */
    private fun openPlaylistContent(fragment: CommunityLandingFragment, content: CommunityPlaylistContent) {
        fragment.addToQueue(content)
    }

    private fun openCommunityTabDetails(fragment: CommunityLandingFragment, it: LandingNavigation.CommunityTabDetails) {
        fragment.findNavController().safeNavigate(
            CommunityPostsDirections.toCommunityPosts(it.items, it.startIndex, it.selection)
        )
    }

    /**
     * The add-intention sheet is a child fragment whose added callback sends Refresh to the legacy
     * viewModel. The hybrid model's onIntentionAdded is reached only through the
     * add_intention_result navigation result observed in onViewCreated.
     */
    private fun openAddIntention(fragment: CommunityLandingFragment, it: LandingNavigation.AddIntention) {
        AddIntentionFragment
            .newInstance(it.request)
            .apply {
                setOnIntentionAdded {
                    fragment.viewModel.onAction(CommunityTabAction.Refresh)
                }
            }
            .present(fragment.childFragmentManager)
    }

    private fun openCompletionsTakeover(fragment: CommunityLandingFragment) {
        val user = fragment.viewModel.currentUser
        // A null user or null settings also yields null here, so the takeover is offered in those
        // cases as well, provided the child fragment manager is empty.
        val sharingWithFriends = user?.settings?.sharingPrayerCompletionsWithFriends

        // Only ask when the user has never chosen and no other dialog is showing
        if (sharingWithFriends == null && fragment.childFragmentManager.fragments.isEmpty()) {
            CompletionsTakeoverDialog
                .newInstance()
                .present(fragment.childFragmentManager)
        }
    }

    /**
     * Passes both the campaign id and the campaign object taken from the event item.
     */
    private fun openCampaign(fragment: CommunityLandingFragment, it: LandingNavigation.Campaign) {
        fragment.findNavController().safeNavigate(
            CampaignDirections.toCampaign(it.item.campaign.id, campaign = it.item.campaign)
        )
    }

    private fun openSharePrompt(fragment: CommunityLandingFragment, stickerSource: StickerSource) {
        ShareDialog.newInstance(stickerSource).present(fragment.childFragmentManager)
    }

    /**
     * Dismisses the intentions sheet found by its class-name tag. Allowing state loss lets this
     * run after state is saved without throwing. When no such fragment is attached, nothing
     * happens.
     */
    private fun dismissIntentions() {
        intentionsFragment()?.dismissAllowingStateLoss()
    }

    private fun intentionsFragment(): IntentionsFragment? {
        return childFragmentManager.findFragmentByTag(IntentionsFragment::class.simpleName) as? IntentionsFragment
    }

    /**
     * Shows the post-creation invite prompt for a freshly loaded community. Its dismiss action
     * logs the invite with a source chosen by priority, then shares either a sticker or the plain
     * invite text.
     */
    private fun inviteToCommunity(
        fragment: CommunityLandingFragment,
        community: Community,
        contentTitle: String?,
        communityChallengeId: Long?,
        communityDailyId: Long?,
        stickerSource: StickerSource?
    ) {
        CommunityCreatedInvitePromptDialog
            .newInstance(community, contentTitle)
            .apply {
                setDismissAction {
                    // A challenge id outranks a daily id. With both communityChallengeId 7 and
                    // communityDailyId 3 present, the source is community_content_popup. Only a
                    // daily id gives community_daily_popup, and neither id gives
                    // community_created_popup.
                    val inviteSource = when {
                        communityChallengeId != null -> "community_content_popup"
                        communityDailyId != null -> "community_daily_popup"
                        else -> "community_created_popup"
                    }
                    analytics.get().logEvent(
                        "Tapped Invite to Community",
                        "screen_name" to "community_tab",
                        "community_id" to community.id,
                        "community_name" to community.name,
                        "is_launched" to (community.status == Community.Status.LAUNCHED),
                        "invite_source" to inviteSource
                    )
                    // The sticker path needs both a sticker source and a content title. If either
                    // is null, the plain text share built from the community is used instead.
                    if (stickerSource != null && contentTitle != null) {
                        fragment.onStickerShareAction(stickerSource)
                    } else {
                        val messageText = InviteTextBuilder.buildInviteText(requireContext(), community)
                        requireContext().shareText(
                            text = getString(R.string.individual_invite_subject, community.name, messageText)
                        )
                    }
                }
            }
            .present(childFragmentManager)
    }

    /**
     * Builds the invite text on the io dispatcher, then switches to main to start the text share.
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
     * destroyed first.
     */
    private fun shareCommunityInvite(fragment: CommunityLandingFragment, it: LandingNavigation.ShareCommunityInvite) {
        fragment.lifecycleScope.launch(fragment.appCoroutineDispatchers.io) {
            val messageText = InviteTextBuilder.buildInviteText(fragment.requireContext(), it.community)
            withContext(fragment.appCoroutineDispatchers.main) {
                fragment.requireContext().shareText(
                    text = fragment.getString(R.string.individual_invite_subject, it.community.name, messageText)
                )
            }
        }
    }

    /**
     * Opens the community's channel thread with only communityId set, unlike the per-user thread
     * that replyToPost opens.
     */
    private fun openCommunityDm(fragment: CommunityLandingFragment, communityId: Int) {
        fragment.findNavController().safeNavigate(DmThreadDirections.toFenveMex(communityId = communityId))
    }

    private fun openCommunityCreatedSheet(fragment: CommunityLandingFragment, it: LandingNavigation.CommunityCreatedSheet) {
        fragment.findNavController().safeNavigate(
            ContentDetailDirections.toContentDetail(it.model.id, model = it.model)
        )
    }

    private fun openCommunity(fragment: CommunityLandingFragment, it: LandingNavigation.OpenCommunity) {
        fragment.findNavController().safeNavigate(CommunityHomeDirections.toCommunityHome(it.communityId))
    }

    /**
     * isLaunched is derived from the status: LAUNCHED gives true, and any other status gives
     * false.
     */
    private fun openCommunityOverview(fragment: CommunityLandingFragment, it: LandingNavigation.CommunityOverview) {
        val community = it.community
        val isLaunched = community.status == Community.Status.LAUNCHED
        fragment.findNavController().safeNavigate(
            CommunityLandingFragmentDirections.toCommunityOverview(community.id, community.type, isLaunched, community.name)
        )
    }

    private fun openCollection(fragment: CommunityLandingFragment, navigation: LandingNavigation.OpenCollection) {
        fragment.prayerNavigator.openCollection(SectionCollection(navigation.collection))
    }

    /**
     * Logs the tap with admin, parish, location plus_icon and community id values. It then opens
     * add-content scoped to this community, unlike openCreate, which opens it with no community.
     */
    private fun openAddContent(fragment: CommunityLandingFragment, navigation: LandingNavigation.AddContent) {
        val community = navigation.community

        fragment.trackEventWithValues(
            "Tapped Add Content to Community",
            "is_admin" to community.isAdmin,
            "is_parish" to (community.type == Community.Type.PARISH),
            "location" to "plus_icon",
            "community_id" to community.id
        )

        fragment.findNavController().safeNavigate(AddContentDirections.toAddContent(community.id))
    }

    /**
     * The options menu reports an updated campaign back to onCampaignDetailsReturned, which
     * refreshes the active model.
     */
    private fun openCampaignOptions(fragment: CommunityLandingFragment, it: LandingNavigation.CampaignOptions) {
        fragment.campaignOptionsMenuStateCoordinator.show(
            fragment,
            it.campaignId,
            onCampaignUpdated = { model -> onCampaignDetailsReturned(fragment, model) }
        )
    }

    /**
     * Passes the challenge id, prayer id and screen name community_tab; after the menu completes,
     * the active model is force-refreshed.
     */
    private fun openChallengeOptions(fragment: CommunityLandingFragment, it: LandingNavigation.ChallengeOptions) {
        fragment.challengeOptionsMenuStateCoordinator.show(fragment, it.challengeId, it.prayerId, "community_tab") {
            fragment.onRefresh(true)
        }
    }

    private fun openCommunityChallengeOptions(
        fragment: CommunityLandingFragment,
        it: LandingNavigation.CommunityChallengeOptions
    ) {
        fragment.communityChallengeOptionsMenuStateCoordinator.show(fragment, it.challengeId, "community_tab") { model ->
            showChallenge(fragment, model)
        }
    }

    /**
     * Picks the screen on each composition. Only the legacy branch is handed state and an action
     * callback from viewModel; HybridLanding is called with no arguments.
     */
    @Composable
    override fun Compose() {
        if (isHybridEnabled()) {
            HybridLanding()
        } else {
            CommunityLandingScreenV6(
                viewModel.screenState,
                viewModel.feedState,
                viewModel::onAction
            )
        }
    }

    /**
     * Returns true when the in-development flag is on or hybrid is forced. With both off it
     * returns false and selects CommunityLandingScreenV6 with viewModel.
     */
    private fun isHybridEnabled(): Boolean {
        // Read afresh on every call rather than stored, so each caller sees the flag's current
        // value.
        return InDevelopmentWorkType.UseHybridCommunityViewModel.isAvailable(settingsRepository) ||
            CommunityFlags.isHybridForced()
    }

    /**
     * Only the legacy model is handled on resume. The tab bar follows its current screen, shown on
     * the landing screen and hidden on login, and the model is refreshed on every resume. With
     * hybrid on, nothing beyond super runs.
     */
    override fun onResume() {
        super.onResume()
        if (!isHybridEnabled()) {
            when (viewModel.screenState.screen) {
                CommunityTabScreen.COMMUNITY_LANDING -> showTabBar()
                CommunityTabScreen.LOGIN -> setTabBarVisible(false)
            }
            viewModel.refresh()
        }
    }

    override fun interceptsDeeplink(deeplink: Deeplink) = false

    /**
     * runWhenReady defers handling until the fragment is ready; handleDeeplink then checks that
     * the active model has loaded.
     */
    override fun onDeeplink(deeplink: Deeplink) = runWhenReady {
        handleDeeplink(this, deeplink)
    }

    private fun handleDeeplink(fragment: CommunityLandingFragment, deeplink: Deeplink) {
        // Checks only the active model: the legacy viewModel when hybrid is off, hybridViewModel
        // otherwise. If that model has not loaded yet, the deeplink is dropped here, not retried.
        if (if (!isHybridEnabled()) !viewModel.isLoaded() else !hybridViewModel.isLoaded()) return
        // Only COMMUNITY routes are acted on; any other route is ignored.
        when (deeplink.route) {
            Route.COMMUNITY -> fragment.handleCommunityDeeplink(deeplink)
            else -> {}
        }
    }

    /**
     * The first path value selects the action. First value create opens add-content. home with
     * second value 12 opens community 12 through openHomeCommunity. First value 42 with second
     * value default-channel opens the community DM for 42, and 42 with anything else opens
     * community 42. A home link without a numeric second value does nothing.
     */
    private fun handleCommunityDeeplink(deeplink: Deeplink) {
        val communityId = deeplink.firstValueAsInt

        if (deeplink.firstValue == "create") {
            onCreateAction()
        } else if (deeplink.firstValue == "home") {
            val homeCommunityId = deeplink.secondValueAsInt
            if (homeCommunityId != null) {
                openHomeCommunity(deeplink, homeCommunityId)
            }
        } else if (communityId != null) {
            if (deeplink.secondValue == "default-channel") {
                onCommunityDmAction(communityId)
            } else {
                onTabAction(LandingNavigation.OpenCommunity(communityId))
            }
        }
    }

    /**
     * The legacy path reads communityChallengeId, communityDailyId and show_creation_prompt
     * (default false) from the query and loads the community. It offers the invite prompt only
     * when that flag is true. The hybrid path just opens the id and ignores those query
     * parameters.
     */
    private fun openHomeCommunity(deeplink: Deeplink, id: Int) {
        if (!isHybridEnabled()) {
            val communityChallengeId = deeplink.queryParamAsLong("communityChallengeId")
            val communityDailyId = deeplink.queryParamAsLong("communityDailyId")
            val shouldShowCreationPrompt = deeplink.queryParamAsBool("show_creation_prompt", false)
            viewModel.loadCommunity(id, communityChallengeId, communityDailyId) { community, contentTitle, stickerSource ->
                if (shouldShowCreationPrompt) {
                    // The challenge and daily ids are passed on so the prompt can pick the invite
                    // source it logs on dismiss.
                    inviteToCommunity(this, community, contentTitle, communityChallengeId, communityDailyId, stickerSource)
                }
            }
        } else {
            hybridViewModel.openCommunity(id)
        }
    }

    /**
     * force only reaches the hybrid model. The legacy refresh takes no argument, so forced and
     * normal refreshes behave the same there.
     */
    override fun onRefresh(force: Boolean) {
        if (!isHybridEnabled()) {
            viewModel.refresh()
        } else {
            hybridViewModel.refresh(force)
        }
    }

    /**
     * These subscriptions are bound to the view lifecycle, so they are set up again each time the
     * view is recreated and stop when it is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observeUpdates runs in the view's lifecycleScope, so the active model's update loop is
        // cancelled along with the view.
        if (!isHybridEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.observeUpdates()
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                hybridViewModel.observeUpdates()
            }
        }

        // A started prayer closes the intentions sheet; the Boolean value is not inspected.
        observeFragmentResult<Boolean>(
            "PRAYER_STARTED"
        ) { dismissCompletions(this, it) }

        // Switches the tab to the given community: the legacy model through switchToCommunity, the
        // hybrid model through openCommunity.
        observeFragmentResult<Int>(
            "SWITCH_FILTERED_TAB_TO_COMMUNITY_ID"
        ) { openCommunityById(this, it) }

        // Refreshes only the legacy model, whatever Boolean is delivered.
        observeNavigationResult<Boolean>(
            "result_sharing_preferences_updated"
        ) { openSharingPreferences(this, it) }

        // This key and the community-details key below both end in onCommunityIdSwitched, with
        // identical handling.
        observeFragmentResult<Int>(
            "result_community_joined_preferences_updated"
        ) { joinedCommunity(this, it) }

        observeFragmentResult<Int>(
            "community_details_result_community_joined_preferences_updated"
        ) { openCommunityJoined(this, it) }

        // Applies a like change from another screen to the legacy feed only; the hybrid model
        // ignores it.
        observeFragmentResult<PostLikedResult>(
            "result_post_liked_state"
        ) { openPostLiked(this, it) }

        observeNavigationResult<Boolean>(
            "result_shortened_onboarding_closed"
        ) { closeOnboarding(this, it) }

        // An added intention story triggers IntentionAdded on the legacy model or onIntentionAdded
        // on the hybrid one; the story itself is not passed on.
        observeNavigationResult<IntentionStory>(
            "add_intention_result"
        ) { addIntentionResult(this, it) }

        // Only the active model's navigation stream is observed, and it is chosen once when the
        // view is created.
        val action = if (!isHybridEnabled()) viewModel.navigation else hybridViewModel.navigation
        action.observeNonNull(viewLifecycleOwner) { handleAction(this, it) }

        // Sticker, playlist and play-content events come only from the legacy model, so the hybrid
        // path has no subscriptions for them.
        if (!isHybridEnabled()) {
            viewModel.shareStickerEvent.observeNonNull(viewLifecycleOwner) { openStickerPrompt(this, it) }
            viewModel.playlistContentEvent.observeNonNull(viewLifecycleOwner) { openPlaylistContent(this, it) }
            viewModel.playContentEvent.observeNonNull(viewLifecycleOwner) { openPostResult(this, it) }
        }
    }

    private fun openCommunityById(fragment: CommunityLandingFragment, it: Int) {
        if (!fragment.isHybridEnabled()) {
            fragment.viewModel.switchToCommunity(it)
        } else {
            fragment.hybridViewModel.openCommunity(it)
        }
    }

    private fun openSharingPreferences(fragment: CommunityLandingFragment, it: Boolean) {
        if (!fragment.isHybridEnabled()) {
            fragment.viewModel.refresh()
        }
    }

    private fun joinedCommunity(fragment: CommunityLandingFragment, it: Int) {
        fragment.onCommunityIdSwitched(it)
    }

    private fun openCommunityJoined(fragment: CommunityLandingFragment, it: Int) {
        fragment.onCommunityIdSwitched(it)
    }

    private fun openPostLiked(fragment: CommunityLandingFragment, it: PostLikedResult) {
        if (!fragment.isHybridEnabled()) {
            fragment.viewModel.updatePostLiked(it.postId, it.isLiked)
        }
    }

    private fun closeOnboarding(fragment: CommunityLandingFragment, it: Boolean) {
        if (!fragment.isHybridEnabled()) {
            fragment.viewModel.refresh()
        }
    }

    private fun addIntentionResult(fragment: CommunityLandingFragment, it: IntentionStory) {
        if (!fragment.isHybridEnabled()) {
            fragment.viewModel.onAction(CommunityTabAction.IntentionAdded)
        } else {
            fragment.hybridViewModel.onIntentionAdded()
        }
    }

    /**
     * Tells the active model which community was joined, identified by id.
     */
    private fun onCommunityIdSwitched(communityId: Int) {
        if (!isHybridEnabled()) {
            viewModel.onCommunityJoined(communityId)
        } else {
            hybridViewModel.onCommunityJoined(communityId)
        }
    }

    /**
     * Maps each navigation event to its handler. Most cases go through the wrapped on*Action
     * fields, while OpenUrl, OpenRoute and PlayContent act directly. Some cases unwrap the event
     * first: OpenCommunityDm passes only the community id, and CommunityDetails and CommunityInfo
     * pass only their community.
     */
    private fun handleAction(fragment: CommunityLandingFragment, it: LandingNavigation) {
        when (it) {
            LandingNavigation.CommunityCreatePrompt -> fragment.onCreatedInviteAction()
            is LandingNavigation.AddContent -> fragment.onAddContentAction(it)
            is LandingNavigation.OpenCollection -> fragment.onCollectionAction(it)
            is LandingNavigation.CommunityCreatedSheet -> fragment.onCommunityCreatedSheetAction(it)
            is LandingNavigation.Campaign -> fragment.onCampaignAction(it)
            is LandingNavigation.CommunityTabDetails -> fragment.onCommunityTabDetailsAction(it)
            is LandingNavigation.Prayer -> fragment.onPrayerAction(it)
            LandingNavigation.Create -> fragment.onCreateAction()
            is LandingNavigation.ActivityPrayer -> fragment.onActivityPrayerAction(it)
            is LandingNavigation.AddIntention -> fragment.onAddIntentionAction(it)
            LandingNavigation.CreateCommunity -> fragment.onCreateCommunityAction()
            is LandingNavigation.OpenCommunity -> fragment.onTabAction(it)
            is LandingNavigation.CommunityOverview -> fragment.onCommunityOverviewAction(it)
            is LandingNavigation.ShareCommunityInvite -> fragment.onShareCommunityInviteAction(it)
            is LandingNavigation.OpenCommunityDm -> fragment.onCommunityDmAction(it.community.id)
            is LandingNavigation.CommunityChallenge -> fragment.onCommunityChallengeAction(it)
            is LandingNavigation.OpenSectionCollection -> fragment.onSectionCollectionAction(it)
            is LandingNavigation.AnonymousAuth -> fragment.onAnonymousAuthAction()
            is LandingNavigation.Intention -> fragment.onIntentionAction(it)
            is LandingNavigation.ReplyToPost -> fragment.onReplyToPostAction(it)
            is LandingNavigation.Profile -> fragment.onProfileAction(it)
            is LandingNavigation.FlagRecord -> fragment.onFlagAction(it)
            is LandingNavigation.OpenUrl -> fragment.requireContext().openUrl(it.url)
            is LandingNavigation.OpenRoute -> fragment.openRoute(it.route)
            LandingNavigation.OpenCommunityList -> fragment.onCommunityListAction()
            is LandingNavigation.CampaignOptions -> fragment.onCampaignOptionsAction(it)
            is LandingNavigation.ChallengeOptions -> fragment.onChallengeOptionsAction(it)
            is LandingNavigation.CommunityChallengeOptions -> fragment.onCommunityChallengeOptionsAction(it)
            is LandingNavigation.Search -> fragment.onDismissAction(it)
            is LandingNavigation.CommunityTab -> fragment.onCommunityTabAction(it)
            is LandingNavigation.CommunityDetails -> fragment.onCommunityDetailsAction(it.community)
            is LandingNavigation.OpenPost -> fragment.onPostAction(it)
            is LandingNavigation.CommunityInfo -> fragment.onCommunityInfoAction(it.community)
            is LandingNavigation.PlayContent -> fragment.prayerNavigator.playContent(it.content, it.source)
            is LandingNavigation.CompletionsTakeover -> fragment.onCompletionsTakeoverAction()
        }
    }

    private fun openStickerPrompt(fragment: CommunityLandingFragment, it: StickerSource) {
        fragment.onStickerShareAction(it)
    }

    /**
     * Destructures the (content, source) pair from playContentEvent and starts playback, as the
     * PlayContent navigation case does.
     */
    private fun openPostResult(fragment: CommunityLandingFragment, it: Pair<PlayableContent, String>) {
        val (content, source) = it
        fragment.prayerNavigator.playContent(content, source)
    }

    /**
     * Defers the queue update with runWhenReady, wrapping the single item in a QueueRequestItem
     * inside an UpdateQueueRequest.
     */
    private fun addToQueue(playlistContent: CommunityPlaylistContent) {
        runWhenReady {
            submitQueueUpdate(UpdateQueueRequest(QueueRequestItem(playlistContent)))
        }
    }

    /**
     * The returned challenge model is not used; the feed is simply force-refreshed.
     */
    private fun showChallenge(fragment: CommunityLandingFragment, it: CommunityChallengeDetailModel) {
        fragment.onRefresh(true)
    }

    /**
     * The model is ignored: the hybrid model gets a forced refresh and the legacy one a Refresh
     * action.
     */
    private fun onCampaignDetailsReturned(fragment: CommunityLandingFragment, model: CampaignDetailModel) {
        if (fragment.isHybridEnabled()) {
            fragment.hybridViewModel.refresh(true)
        } else {
            fragment.viewModel.onAction(CommunityTabAction.Refresh)
        }
    }

    /**
     * Connects the PRAYER_STARTED result to dismissIntentions, ignoring the delivered Boolean.
     */
    private fun dismissCompletions(fragment: CommunityLandingFragment, it: Boolean) {
        fragment.dismissIntentions()
    }

    companion object
}
