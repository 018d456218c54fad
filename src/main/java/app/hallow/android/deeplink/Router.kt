/*
 * Routes a parsed deeplink from the current scene fragment to a screen, tab, dialog, player action
 * or external SDK. The public handleDeeplink first asks canRun whether the link may run at all.
 * canRun combines the route's own flags with the current user's signup and subscription state, the
 * fragment the link arrives on, and the user policy. A when over Route then picks the action. Most
 * branches navigate with the fragment's NavController or call its sceneInjector, and tab routes
 * call the supplied switchTab callback and forward the link to the fragment it hands back. User
 * state is read again from UserRepository on every check, and the auth response stored in
 * SessionStore is shared by the AUTH and ONBOARDING routes.
 */
package app.hallow.android.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.onboarding.OnBoardingStepsResponse
import app.hallow.android.models.routine.RoutineItemType
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.community.intentions.IntentionsFragment
import app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.scenes.onboard.OnboardingState
import app.hallow.android.scenes.onboard.longboarding.LongOnboardingFragment
import app.hallow.android.scenes.prints.PrintInfoDialog
import app.hallow.android.scenes.settings.MergeAccountsFragment
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.ui.GameDialog
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.utilities.EntryPoint
import app.hallow.android.utilities.UserPolicyStateHolder
import com.google.android.gms.cast.framework.CastContext
import com.velnelia.paywall.core.HeliumApi
import inject.factory.FeatureFlags
import zenvivia.AiChatDirections
import zenvivia.AuthDirections
import zenvivia.CampaignListDirections
import zenvivia.CommunityChallengeNavDirections
import zenvivia.CommunityDetailsDirections
import zenvivia.CommunityLibraryDirections
import zenvivia.CommunitySearchDirections
import zenvivia.CommunitySmallGroupsDirections
import zenvivia.CreateCampaignDirections
import zenvivia.GiftDirections
import zenvivia.GlobalAddContentDirections
import zenvivia.HeliumDirections
import zenvivia.JoinedCommunityDirections
import zenvivia.LongboardingDirections
import zenvivia.WelnetorDirections
import zenvivia.OnboardingDirections
import zenvivia.PostDetailsDirections
import zenvivia.PrayerDirections
import zenvivia.AlviZaDirections
import directions.PromptResponsesDirections
import zenvivia.ReadingsDirections
import zenvivia.RedeemGiftDirections
import zenvivia.RoutineDirections
import zenvivia.SettingsDirections
import zenvivia.StreakDirections
import zenvivia.SuggestedRoutinesDirections
import zenvivia.TranscriptDirections
import zenvivia.TriviaLeaderboardDirections
import zenvivia.UserProfileDirections
import zenvivia.WelcomeDirections
import adapters.trackEventWithValues
import app.hallow.android.extensions.shareText
import adapters.safeNavigate
import extensions.toDateTime
import app.hallow.android.extensions.submitQueueUpdate
import app.navigation.BaseSceneFragment
import dagger.Lazy
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import navigation2.directMessagesInbox
import subscription.PaywallReadiness.isPaywallReady

/**
 * Holds the dependencies the routes need. SubscriptionFlow sits behind dagger's Lazy, and get() is
 * called only in the SUBSCRIBE branch, so it is first created when a subscribe link actually runs.
 */
class Router(
    private val userRepository: UserRepository,
    private val subscriptionCoordinator: Lazy<SubscriptionFlow>,
    private val settingsRepository: SessionStore,
    private val application: Application,
    private val userPolicyChecker: UserPolicyStateHolder,
    private val featureFlags: FeatureFlags
) {

    /**
     * The checks run in order and the first one that returns decides. For example, ACCOUNT_MERGE
     * arriving on MergeAccountsFragment returns true before the signup check, so it is allowed
     * even if that route requires signup. Section routes are decided entirely at their own check
     * and never reach the tab-only, subscription, gift or policy checks.
     */
    private fun canRun(deeplink: Deeplink, from: BaseSceneFragment, canHandleDeeplink: Boolean): Boolean {
        if (deeplink.route == Route.ACCOUNT_MERGE && from is MergeAccountsFragment) return true
        if (deeplink.route.requireSignup && !hasSignedUp) return false
        // For a user who has not signed up, AUTH and WELCOME are allowed here and skip the later
        // checks. For a signed-up user they fall through to the remaining checks.
        if ((deeplink.route == Route.AUTH || deeplink.route == Route.WELCOME) && canShowLoginScreen) return true
        // A section route runs here only when the current fragment will not take it itself.
        // Passing canHandleDeeplink = false forces it to run here.
        if (deeplink.route.isSectionRoute()) return !(canHandleDeeplink && from.canHandleDeeplink(deeplink))
        // A route flagged runOnTabsOnly passes this check only when the fragment reports
        // isBottomBarHiddenScene() as true.
        if (deeplink.route.runOnTabsOnly && !from.isBottomBarHiddenScene()) return false
        // A content route is not run here when canHandleDeeplink is true and the current fragment
        // says it can handle the link itself.
        if (deeplink.route.isContentRoute() && canHandleDeeplink && from.canHandleDeeplink(deeplink)) return false
        if (deeplink.route == Route.SUBSCRIBE && hasSubscription) return false
        // Only an explicit isStudent == true blocks GIFT. A missing user or a null flag lets it
        // through.
        if (deeplink.route == Route.GIFT && userRepository.getUser()?.isStudent == true) return false

        // Community routes are blocked by the user policy
        if (isCommunityRoute(deeplink.route) && userPolicyChecker.communityBlocked().value) return false
        // Direct messages are blocked by the user policy
        if (deeplink.route == Route.DIRECT_MESSAGES && userPolicyChecker.directMessagesBlocked().value) return false

        // Any route that reaches this line without being rejected is allowed.
        return true
    }

    /**
     * This is simply the negation of hasSignedUp, so a missing user can always see the login
     * screen.
     */
    private val canShowLoginScreen: Boolean get() = !hasSignedUp

    /**
     * These getters query the repository on every access, so each check sees the current user. A
     * null user counts as not signed up and not subscribed.
     */
    private val hasSignedUp: Boolean get() = userRepository.getUser()?.hasSignedUp ?: false

    private val hasSubscription: Boolean get() {
        return userRepository.getUser()?.hasSubscription ?: false
    }

    // Matches the community routes by their position in Route
    private fun isCommunityRoute(route: Route): Boolean = when (route.ordinal) {
        // These values are enum ordinals, so they depend on the declaration order of Route.
        // Adding, removing or reordering entries in Route changes which routes this matches, and
        // the list must be kept in step with it.
        16, 55, 45, 44, 59, 46, 47, 48 -> true
        else -> false
    }

    /**
     * Convenience overload whose switchTab does nothing. Routes that act only through switchTab,
     * such as HOME, GROUPS or SETTINGS, have no effect through this entry point. retry also does
     * nothing here, and canHandleDeeplink stays true.
     */
    fun handleDeeplink(
        from: BaseSceneFragment,
        deeplink: Deeplink,
        intent: Intent?
    ) {
        handleDeeplink(from, deeplink, intent, switchTab = { _, _ -> })
    }

    /**
     * Shared by AUTH, community links from users who have not signed up, and campaign creation
     * without signup.
     */
    private fun routeToAuthScreen(from: BaseSceneFragment) {
        val directions = AuthDirections.create()
        from.findNavController().safeNavigate(directions)
    }

    /**
     * Hands the link to the fragment's own onDeeplink. For tab routes this is the fragment
     * returned by switchTab, not the caller.
     */
    private fun sendToFragment(fragment: BaseSceneFragment, deeplink: Deeplink) {
        fragment.onDeeplink(deeplink)
    }

    /**
     * Gates only the community "challenge" branch. When this is false, a challenge link falls
     * through to the later community branches.
     */
    private fun isCommunityOnboarded(): Boolean {
        return userRepository.hasCompletedZalnoLio()
    }

    /**
     * With "all" as the first segment, shows the intention list for the community_id query value,
     * which may be null. A feature flag chooses between the selector dialog and
     * IntentionsFragment. Any other first segment is read as a single intention id.
     */
    private fun handleCommunityIntentionDeeplink(deeplink: Deeplink, from: BaseSceneFragment) {
        if (deeplink.firstValue == "all"){
            val communityId = deeplink.queryParamAsInt("community_id")
            val dialog = if (featureFlags.intentionSelectorEnabled) {
                IntentionsSelectorDialog.newInstance(communityId = communityId)
            } else {
                IntentionsFragment.newInstanceForCommunity(communityId)
            }
            dialog.show(from.childFragmentManager)
            return
        }

        // A first segment that is not numeric (and not "all") does nothing.
        deeplink.firstValueAsInt?.let { intentionId ->
            IntentionsFragment.newInstanceForIntention(intentionId).show(from.childFragmentManager)
        }
    }

    /**
     * switchTab receives a tab id and a callback to run with that tab's fragment. retry is used
     * only by PARCELBOI to re-run a resolved link. canHandleDeeplink = false stops canRun from
     * deferring section and content routes to the current fragment.
     */
    fun handleDeeplink(
        from: BaseSceneFragment,
        deeplink: Deeplink,
        intent: Intent?,
        retry: (deeplink: Deeplink) -> Unit = { },
        switchTab: (tabId: Int, onTabSet: (BaseSceneFragment) -> Unit) -> Unit,
        canHandleDeeplink: Boolean = true
     ) {
        // A blocked link is dropped silently, with no navigation or message.
        if (!canRun(deeplink, from, canHandleDeeplink)) return

        val homeTab = R.id.home
        val groupsTab = R.id.community_tab
        val profileTab = R.id.profile

        when (deeplink.route) {
            Route.HOME -> switchTab(homeTab) {
                sendToFragment(it, deeplink)
            }
            // With an id segment, opens that item with no item type. Without one, opens the named
            // page with the placeholder id -1L. SLEEP and MUSIC follow the same pattern.
            Route.MEDITATE -> {
                deeplink.firstValue?.let { meditationId ->
                    from.sceneInjector.onSectionItemTypeSelected(meditationId, null)
                } ?: from.sceneInjector.onNamedPageSelected(
                    -1L, NamedPage.MEDITATE
                )
            }
            Route.SLEEP -> {
                deeplink.firstValue?.let { journeyId ->
                    from.sceneInjector.onSectionItemTypeSelected(journeyId, null)
                } ?: from.sceneInjector.onNamedPageSelected(
                    -1L, NamedPage.SLEEP
                )
            }
            Route.MUSIC -> {
                deeplink.firstValue?.let { journeyId ->
                    from.sceneInjector.onSectionItemTypeSelected(journeyId, null)
                } ?: from.sceneInjector.onNamedPageSelected(
                    -1L, NamedPage.MUSIC
                )
            }
            // Only switches to the groups tab. The link is not forwarded to the tab's fragment.
            Route.GROUPS -> switchTab(groupsTab) {
            }
            Route.ME, Route.PROGRESS -> switchTab(profileTab) {
                sendToFragment(it, deeplink)
            }
            Route.NEXTUP -> switchTab(homeTab) {
                sendToFragment(it, deeplink)
            }
            // MAGIC links are accepted by canRun but take no action here.
            Route.MAGIC -> return

            Route.SETTINGS -> switchTab(profileTab) {
                // Opens settings on the profile tab and passes the link's settingsCommand to it.
                it.findNavController().safeNavigate(SettingsDirections.actionSettings(settingsCommand =  deeplink.settingsCommand))
            }

            Route.ACCOUNT_MERGE -> {
                // If the user is already on the merge screen, that screen consumes the link.
                // Otherwise settings opens on the profile tab carrying the whole deeplink.
                if (from is MergeAccountsFragment) {
                    sendToFragment(from, deeplink)
                } else {
                    switchTab(profileTab) {
                        it.findNavController().safeNavigate(
                            SettingsDirections.actionSettings(deeplink = deeplink)
                        )
                    }
                }
            }

            Route.SEARCH -> switchTab(R.id.search_tab) {
                sendToFragment(it, deeplink)
            }
            Route.BIBLE -> switchTab(R.id.bible_tab) {
                sendToFragment(it, deeplink)
            }
            // Example: "/routine/12/play" gives items = false, routineId = 12 and secondValue
            // "play". It queues routine block 12 and returns without navigating. "/routine/items"
            // sets items = true and goes on to the routine screen.
            Route.ROUTINE -> {
                val items = deeplink.firstValue == "items"
                val routineId = deeplink.firstValueAsLong
                if (!items && routineId != null && deeplink.secondValue == "play") {
                    from.submitQueueUpdate(
                        UpdateQueueRequest(
                            0,
                            QueueRequestItem(
                                contentId = routineId,
                                contentType = QueueRequestItem.ContentType.ROUTINE_BLOCK
                            )
                        )
                    )
                    return
                }
                // For non-play links, a second segment of "create" asks the routine screen to
                // create a reminder. A numeric second segment becomes the category id.
                val createReminder = deeplink.secondValue == "create"
                // Missing or non-numeric values fall back to -1L. The reference type falls back to
                // REMINDER, and time is null when the "time" query parameter is absent.
                val categoryId = deeplink.secondValueAsInt?.toLong() ?: -1L
                val typeRaw = RoutineItemType.raw(deeplink.queryParam("reference_type")) ?: RoutineItemType.REMINDER
                val referenceId = deeplink.queryParamAsInt("reference_id")?.toLong() ?: -1L
                val time = deeplink.queryParam("time")?.toDateTime()
                from.findNavController().safeNavigate(
                    RoutineDirections.create(
                        items,
                        createReminder,
                        categoryId,
                        typeRaw,
                        referenceId,
                        time
                    )
                )
            }

            // Needs a numeric first segment; otherwise nothing happens.
            Route.SUGGESTED_ROUTINES -> deeplink.firstValueAsInt?.let { id ->
                from.findNavController().safeNavigate(
                    SuggestedRoutinesDirections.actionSuggestedRoutines(id, null)
                )
            }

            Route.INTENTION_VIEW -> switchTab(profileTab) {
                sendToFragment(it, deeplink)
            }

            Route.TRIVIA -> {
                // The "leaderboard" segment opens the leaderboard. Any other value opens the
                // trivia game dialog with the literal label "deeplink", as THE_WORD and CATEGORIES
                // do.
                if (deeplink.firstValue == "leaderboard") {
                    from.findNavController().safeNavigate(TriviaLeaderboardDirections.create(null))
                } else {
                    from.sceneInjector.openGameDialog(GameDialog.GameType.TRIVIA, "deeplink")
                }
            }
            Route.THE_WORD -> from.sceneInjector.openGameDialog(GameDialog.GameType.THE_WORD, "deeplink")
            Route.CATEGORIES -> from.sceneInjector.openGameDialog(GameDialog.GameType.CATEGORIES, "deeplink")

            Route.CHALLENGES, Route.CHALLENGES_SHORT -> {
                // Autoplays the collection with the id, the "filter" query value and the link's
                // autoPlayCommand, marked as a challenge. A missing or non-numeric id does
                // nothing.
                deeplink.firstValueAsInt?.let { id ->
                    from.sceneInjector.onAutoPlay(
                        id,
                        deeplink.queryParam("filter"),
                        LegacyCollectionType.CHALLENGE,
                        deeplink.autoPlayCommand,
                    )
                }
            }
            Route.CHAPTERS -> {
                // Same as the challenge case, but marked as a chapter.
                deeplink.firstValueAsInt?.let { id ->
                    from.sceneInjector.onAutoPlay(
                        id,
                        deeplink.queryParam("filter"),
                        LegacyCollectionType.CHAPTER,
                        deeplink.autoPlayCommand,
                    )
                }
            }
            Route.COLLECTIONS, Route.COLLECTIONS_SHORT -> {
                // Passes no legacy type. Unlike the two branches above, a missing id falls back to
                // the MEDITATE page.
                deeplink.firstValueAsInt?.let { id ->
                    from.sceneInjector.onAutoPlay(
                        id,
                        deeplink.queryParam("filter"),
                        null,
                        deeplink.autoPlayCommand
                    )
                } ?: from.sceneInjector.onNamedPageSelected(-1L, NamedPage.MEDITATE)
            }

            Route.AUTH -> {
                // Clearing the stored auth response first means a later ONBOARDING link finds
                // nothing to continue.
                settingsRepository.setAuthResponse(null)
                routeToAuthScreen(from)
            }

            Route.ONBOARDING -> {
                // Onboarding continues only for a signed-up user with a stored auth response.
                // Otherwise it does nothing except clear the response.
                val onBoardingDataMaybe = settingsRepository.getAuthResponse()

                if (hasSignedUp && onBoardingDataMaybe != null) {
                    settingsRepository.setAuthResponse(null)
                    val isLongboarding = deeplink.queryParamAsBool("isLongboarding")
                    val communityIdToJoin = deeplink.queryParamAsInt("communityId")

                    val fragmentOfInterest = from is LongOnboardingFragment

                    // The long flow is used when the isLongboarding query flag is set or the link
                    // arrives on LongOnboardingFragment. Its single step group is wrapped in a
                    // list, and a missing communityId becomes -1.
                    val directions = if (isLongboarding || fragmentOfInterest) {
                        val flow = onBoardingDataMaybe.onboardingFlow ?: ""
                        val steps = OnBoardingStepsResponse(listOf(onBoardingDataMaybe.onboardingSteps), flow)

                        LongboardingDirections.actionLongboarding(
                            onboardingStepsResponse = steps,
                            previousStepGroupCount = onBoardingDataMaybe.previousStepGroupCount,
                            showProgressBar = onBoardingDataMaybe.showProgressBar,
                            communityId = communityIdToJoin ?: -1
                        )
                    } else {
                        // Otherwise the short onboarding flow starts with the flow, steps and
                        // isNew flag from the stored response.
                        val state = OnboardingState(
                            onBoardingDataMaybe.onboardingFlow,
                            onBoardingDataMaybe.onboardingSteps,
                            onBoardingDataMaybe.isNew
                        )

                        OnboardingDirections.create(state)
                    }

                    from.findNavController().safeNavigate(directions)
                }
                // The stored response is cleared on every path, so each response drives onboarding
                // at most once.
                settingsRepository.setAuthResponse(null)
            }

            Route.MAGIC_ME -> {
                // Without a "redirect" query parameter nothing happens.
                val redirect = deeplink.queryParam("redirect")

                if (redirect != null) {
                    val uri = Uri.parse(redirect)

                    // The sign-in runs in the view's lifecycle scope, so it is cancelled if the
                    // fragment's view is destroyed first.
                    from.viewLifecycleOwner.lifecycleScope.launch {
                        userRepository.signInWithDeepLink(
                            from.requireContext(),
                            uri,
                            null
                        )
                    }
                }
            }

            Route.CAST -> {
                // Needs the launching Intent. Without one the link is ignored.
                intent?.let {
                    // The shared CastContext is obtained asynchronously on the main executor. The
                    // event is tracked and the session started with the intent only after that
                    // succeeds.
                    CastContext.getSharedInstance(
                        application,
                        ContextCompat.getMainExecutor(application)
                    ).addOnSuccessListener { castContext ->
                        from.trackEventWithValues("Opened Cast Join Link")
                        castContext.sessionManager.startSession(intent)
                    }
                }
            }

            Route.PARISH -> {
                // Signed-up users get the groups tab with the link forwarded. The branches below
                // apply only to users who have not signed up.
                if (hasSignedUp) {
                    switchTab(groupsTab) {
                        sendToFragment(it, deeplink)
                    }
                    return
                }

                when {
                    // No segment opens community search outside the community tab. A lone numeric
                    // id opens that community's details. Any other shape does nothing.
                    deeplink.firstValue == null -> {
                        from.findNavController().safeNavigate(
                            CommunitySearchDirections.create(fromCommunityTab = false)
                        )
                    }
                    deeplink.firstValueAsInt != null && deeplink.secondValue == null -> {
                        from.findNavController().safeNavigate(
                            CommunityDetailsDirections.create(
                                communityId = deeplink.firstValueAsInt!!
                            )
                        )
                    }
                }
            }

            // Branches are tried top to bottom and the first match wins. Example:
            // "/communities/5/library/edit" skips the earlier branches and opens community 5's
            // library in edit mode. Any shape not matched falls to the groups tab at the end.
            Route.COMMUNITIES, Route.COMMUNITY -> when {
                !hasSignedUp -> {
                    // Users who have not signed up can only open the details of a single
                    // community. Every other shape sends them to auth.
                    if (deeplink.firstValueAsInt != null && deeplink.secondValue == null) {
                        val directions = CommunityDetailsDirections.create(
                            communityId = deeplink.firstValueAsInt!!
                        )
                        from.findNavController().safeNavigate(directions)
                    } else {
                        routeToAuthScreen(from)
                    }
                }
                // "create" with no community id starts the add-group flow without a parent.
                deeplink.firstValue == "create" -> {
                    from.findNavController().safeNavigate(
                        directions = GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
                            AddContentToCommunityFlow.ADD_GROUP
                        )
                    )
                }
                deeplink.firstValue == "challenge" && isCommunityOnboarded() -> {
                    // The second segment must parse as a Long. A third segment of "discussion"
                    // opens the challenge with its discussions shown.
                    deeplink.secondValue?.let { deeplinkId ->
                        deeplinkId.toLongOrNull()?.let { id ->

                            from.findNavController().safeNavigate(
                                CommunityChallengeNavDirections.actionGlobalCommunityChallenge(
                                    communityChallengeId = id,
                                    showDiscussions = deeplink.thirdValue == "discussion"
                                )
                            )
                        }
                    }
                }
                deeplink.firstValueAsInt != null && deeplink.secondValue == null -> {
                    from.findNavController().safeNavigate(
                        CommunityDetailsDirections.create(
                            deeplink.firstValueAsInt!!
                        )
                    )
                }
                deeplink.firstValueAsInt != null && deeplink.secondValue == "library" -> {
                    from.findNavController().safeNavigate(
                        CommunityLibraryDirections.create(
                            communityId = deeplink.firstValueAsInt!!,
                            isEditMode = deeplink.thirdValue == "edit"
                        )
                    )
                }
                deeplink.firstValueAsInt != null && deeplink.secondValue == "create" -> {
                    from.findNavController().safeNavigate(
                        directions = GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
                            flow = AddContentToCommunityFlow.ADD_CONTENT,
                            communityId = deeplink.firstValueAsInt!!
                        )
                    )
                }
                deeplink.firstValueAsInt != null && deeplink.secondValue == "create-group" -> {
                    from.findNavController().safeNavigate(
                        directions = GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
                            flow = AddContentToCommunityFlow.ADD_GROUP,
                            parentCommunityId = deeplink.firstValueAsInt!!
                        )
                    )
                }
                deeplink.firstValueAsInt != null && deeplink.secondValue == "small-groups" -> {
                    from.findNavController().safeNavigate(
                        CommunitySmallGroupsDirections.actionCommunitySmallGroups(
                            communityId = deeplink.firstValueAsInt!!
                        )
                    )
                }
                deeplink.firstValueAsInt != null && deeplink.secondValue == "create-intro-post" -> {
                    from.findNavController().safeNavigate(
                        JoinedCommunityDirections.create(
                            deeplink.firstValueAsInt!!,
                            null,
                            false,
                            true
                        )
                    )
                }

                deeplink.firstValueAsInt != null && deeplink.secondValue == "prayer-activity" -> {
                    // Passes the raw first-segment string, not the parsed int, as the community
                    // filter.
                    from.findNavController().safeNavigate(
                        PrayerDirections.newActionGlobalMelvaFen(
                            communityFilter = deeplink.firstValue!!
                        )
                    )
                }


                // Opens community details with the admin manage-members settings open.
                deeplink.firstValueAsInt != null && deeplink.secondValue == "settings" && deeplink.thirdValue == "manage-members" -> {
                    from.findNavController().safeNavigate(
                        CommunityDetailsDirections.create(
                            communityId = deeplink.firstValueAsInt!!,
                            openAdminSettingsManageMembers = true
                        )
                    )
                }

                else -> {
                    // Unmatched community links go to the groups tab, which receives the whole
                    // deeplink.
                    switchTab(groupsTab) {
                        sendToFragment(it, deeplink)
                    }
                }
            }

            Route.USERS -> {
                // Needs a numeric user id; otherwise nothing happens.
                deeplink.firstValueAsInt?.let { desiredUserId ->
                    from.findNavController().safeNavigate(
                        UserProfileDirections.create(userId = desiredUserId)
                    )
                }
            }

            Route.DIRECT_MESSAGES -> {
                // A missing or non-numeric channel id is passed as -1.
                from.findNavController().directMessagesInbox(
                    channelId = deeplink.firstValueAsInt ?: -1
                )
            }

            Route.WELNETOR -> {
                from.findNavController().safeNavigate(
                    WelnetorDirections.create()
                )
            }

            Route.COMMUNITY_INTENTION -> handleCommunityIntentionDeeplink(deeplink, from)

            Route.SUPPORT -> {
                // Presents the Intercom messenger directly, with no navigation.
                Intercom.client().present()
            }

            Route.CALENDAR -> from.findNavController().safeNavigate(
                StreakDirections.actionStreak()
            )

            Route.DOWNLOADS -> from.sceneInjector.openNamedSection(NamedSection.DOWNLOADS)

            Route.FAVORITES -> from.sceneInjector.openNamedSection(NamedSection.FAVORITES)

            // The RECENTLY_PRAYED route opens the NamedSection.RECENTLY_PLAYED section.
            Route.RECENTLY_PRAYED -> from.sceneInjector.openNamedSection(NamedSection.RECENTLY_PLAYED)

            Route.SHARE -> {
                val context = from.requireContext()
                val user = userRepository.getUser()
                // The referral code is null when there is no user. The share text is built with
                // the DEEPLINK entry point and handed to the system share flow.
                val share = EntityAndContent.shareReferral(context, user?.referralCode, EntryPoint.DEEPLINK)

                from.shareText(text = share)
            }
            Route.SUBSCRIBE -> {
                // This is the only place the Lazy SubscriptionFlow is resolved. It shows the
                // paywall with the default trigger.
                subscriptionCoordinator.get().showPaywall(from, HeliumTrigger.default())
            }
            Route.PAGES -> {
                // The first segment serves both as a numeric id (-1L if not numeric) and as the
                // raw named-page value.
                from.sceneInjector.onNamedPageSelected(
                    deeplink.firstValueAsLong ?: -1L,
                    NamedPage.Companion.raw(deeplink.firstValue)
                )
            }
            Route.SECTIONS -> {
                // Example: "/sections/42" opens section 42 by id. A non-numeric slug is used only
                // if it is not blank. Both paths pass the item type parsed from the "item_type"
                // query parameter.
                val id = deeplink.firstValueAsInt
                val slug = deeplink.firstValue
                val sectionItemType = SectionItemType.from(deeplink.queryParam("item_type"))

                id?.let {
                    from.sceneInjector.openSectionById(it, sectionItemType)
                } ?: slug?.takeIf { it.isNotBlank() }?.let {
                    from.sceneInjector.onSectionItemTypeSelected(it, sectionItemType)
                }
            }
            Route.PRINTS -> {
                // Reads the collection id from the "collectionId" query parameter, not a path
                // segment. A missing or non-numeric value does nothing.
                deeplink.queryParam("collectionId")?.toIntOrNull()?.let { collectionId ->
                    PrintInfoDialog.newInstance(collectionId)
                        .show(from.childFragmentManager)
                }
            }

            Route.RADIO_STATION -> deeplink.firstValueAsInt?.let { stationId ->
                from.sceneInjector.openRadioStationById(stationId)
            }

            Route.PRAYER_GOALS -> {
                // The goal id must parse as a Long; otherwise nothing happens.
                deeplink.firstValue?.toLongOrNull()?.let { goalId ->
                    from.sceneInjector.onPrayerGoalSelected(goalId, null)
                }
            }

            Route.PRAYERS -> {
                // Example: "/prayers/10/prompt-responses?communityId=3" opens prompt responses for
                // prayer title 10 in group 3. The challenge id is -1L unless communityChallengeId
                // is given. Without communityId nothing opens, and the return stops the normal
                // prayer path either way.
                if (deeplink.secondValue == "prompt-responses") {
                    deeplink.firstValueAsInt?.let { prayerTitleId ->
                        val groupId = deeplink.queryParamAsInt("communityId")
                        groupId?.let {
                            val challengeId = deeplink.queryParamAsLong("communityChallengeId") ?: -1L
                            from.findNavController().safeNavigate(
                                PromptResponsesDirections.actionGlobalPromptResponses(
                                    prayerTitleId,
                                    it,
                                    challengeId
                                )
                            )
                        }
                    }
                    return
                }

                // Opens the prayer with the link's autoplay command. guide_id defaults to -1,
                // referrer_name may be null, and is_shared is read as a boolean query flag.
                deeplink.firstValueAsInt?.let { prayerTitleId ->
                    from.sceneInjector.openPrayerById(
                        prayerTitleId,
                        deeplink.autoPlayCommand,
                        deeplink.queryParamAsInt("guide_id") ?: -1,
                        deeplink.queryParam("referrer_name"),
                        deeplink.queryParamAsBool("is_shared")
                    )
                }
            }
            Route.CAMPAIGNS -> {
                when (deeplink.firstValue) {
                    "create" -> {
                        val user = userRepository.getUser()
                        // Creating a campaign needs a signed-up user. Anyone else is sent to auth.
                        if (user?.hasSignedUp == true) {
                            from.findNavController().safeNavigate(
                                CreateCampaignDirections.actionCreateCampaign()
                            )
                        } else {
                            routeToAuthScreen(from)
                        }
                    }
                    "home" -> {
                        from.findNavController().safeNavigate(
                            CampaignListDirections.create()
                        )
                    }
                    else -> {
                        // "/campaigns/7/share" opens campaign 7 with the share sheet. The third
                        // segment, if numeric, selects the initial welnetor item.
                        deeplink.firstValueAsLong?.let { campaignId ->
                            from.sceneInjector.openCampaignById(
                                campaignId,
                                deeplink.thirdValue?.toLongOrNull(),
                                deeplink.secondValue == "share",
                                deeplink.secondValue == "prompt",
                                deeplink.secondValue == "notes",
                                deeplink.secondValue == "create-note",
                                deeplink.secondValue == "donate"
                            )
                        }
                    }
                }
            }
            Route.TRANSCRIPT -> {
                deeplink.firstValueAsLong?.let { episodeId ->
                    val alreadyInPlayer = deeplink.queryParamAsInt("from_player") == 1
                    val primaryColorHex = deeplink.queryParam("color_hex")
                    from.findNavController().safeNavigate(
                        TranscriptDirections.actionTranscript(
                            audioId = episodeId,
                            fromPlayer = alreadyInPlayer,
                            colorHex = primaryColorHex
                        )
                    )
                }
            }
            Route.AI_CHAT -> {
                // Both flags are true only for the exact string "true". The first segment becomes
                // the chat query only in search mode.
                val isTextMode = deeplink.queryParams["searchMode"] == "true"
                val chatMessage = if (isTextMode) deeplink.firstValue else null
                val openKeyboard = deeplink.queryParams["showKeyboard"] == "true"

                from.findNavController().safeNavigate(
                    AiChatDirections.create(
                        searchMode = isTextMode,
                        query = chatMessage,
                        showKeyboard = openKeyboard
                    )
                )
            }

            Route.GIFT -> {
                from.findNavController().safeNavigate(
                    GiftDirections.create()
                )
            }

            Route.REDEEM -> {
                // A redeem link without a code returns without navigating.
                val code = deeplink.firstValue ?: return
                from.findNavController().safeNavigate(
                    RedeemGiftDirections.create(
                        promoCode = code
                    )
                )
            }

            Route.POST -> {
                deeplink.firstValueAsInt?.let { postId ->
                    from.findNavController().safeNavigate(
                        PostDetailsDirections.create(postId)
                    )
                }
            }

            Route.READINGS -> {
                // The whole deeplink is handed to the readings screen to interpret.
                from.findNavController().safeNavigate(
                    directions = ReadingsDirections.create(deeplink)
                )
            }

            Route.PRAY_FOR_ALL -> {
                val intentionIdsRaw = deeplink.queryParam("intention-ids")

                // Example: "1,x,3" becomes [1, 3], because entries that are not integers are
                // dropped. A missing parameter gives an empty list. Only ids are passed; the
                // intentions array is always empty.
                val intentionIds = intentionIdsRaw
                    ?.split(",")
                    ?.mapNotNull { it.toIntOrNull() }
                    ?: emptyList()

                from.findNavController().safeNavigate(
                    AlviZaDirections.create(
                        intentions = emptyArray(),
                        intentionIds = intentionIds.toIntArray()
                    )
                )
            }

            Route.PARCELBOI -> {
                // Resolves the short link and retries with the deeplink it points to
                from.lifecycleScope.launch {
                    // If the link cannot be resolved, or resolves to a URI that matches no Route,
                    // the coroutine stops without navigating.
                    val resolvedUri = BaseApplication.instance.linkResolver().resolve(deeplink.fullUri)
                        ?: return@launch
                    val resolvedDeeplink = Route.find(resolvedUri.toString()) ?: return@launch
                    // Through the overload without retry this does nothing, so the resolved link
                    // only runs when the caller passes retry.
                    retry(resolvedDeeplink)
                }
            }

            Route.WELCOME -> {
                from.findNavController().safeNavigate(
                    WelcomeDirections.create()
                )
            }

            Route.HELIUM -> {
                // The readiness check runs inside this coroutine, so navigation happens only after
                // it completes and only for a ready trigger.
                from.launch {
                    // The trigger is required, if one isn't provided, return
                    val trigger = deeplink.firstValue?.let {
                        HeliumTrigger(it)
                    } ?: return@launch

                    // Only navigate when the paywall for this trigger is available
                    if (isPaywallReady(trigger)) {
                        from.findNavController().safeNavigate(HeliumDirections.actionHelium(trigger))
                    }
                }
            }

            Route.HELIUM_TEST -> {
                // Hands the full link string straight to HeliumApi's handler, with no navigation
                // or readiness check.
                HeliumApi.api.handleDeepLink(deeplink.fullUri.toString())
            }
        }
    }
}
