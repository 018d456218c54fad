/*
 * Turns taps and callbacks from section-based screens into navigation, dialogs, deeplinks, sharing
 * and queue updates, all carried out through the one wrapped BaseSceneFragment. Most routes call
 * NavSafeCalls.navigate with the fragment's NavController and a directions object built from an
 * id, plus the model itself when the caller already has it. Other routes pass a deeplink to
 * fragment.handleDeeplink or show a dialog on the fragment's childFragmentManager.
 * onSectionItemSelected is the central dispatcher: it checks the concrete SectionItem subtype and
 * forwards to a private open helper or a public callback. Many paths call findNavController or
 * requireContext, so they expect the fragment to be attached to its host.
 */
package prayer

import adapters.NavSafeCalls
import adapters.formatTime
import adapters.logWarning
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.shareText
import app.hallow.android.extensions.submitQueueUpdate
import app.hallow.android.R
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.LegacyCollectionType
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Assignment
import app.hallow.android.models.Campaign
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionFilter
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.Prayer
import app.hallow.android.models.PrayerGoal
import app.hallow.android.models.RadioStation
import app.hallow.android.models.TextFirstContent
import app.hallow.android.models.User
import app.hallow.android.models.community.Post
import app.hallow.android.models.games.CategoriesGameDataContainer
import app.hallow.android.models.games.GameData
import app.hallow.android.models.games.TheWordData
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.routine.ActivityItem
import app.hallow.android.models.routine.RoutineItemActivity
import app.hallow.android.models.routine.RoutineItemCollection
import app.hallow.android.models.routine.RoutineItemPrayer
import app.hallow.android.models.routine.RoutineItemReminder
import app.hallow.android.models.routine.SuggestedRoutine
import app.hallow.android.models.section.EmptyReference
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCategoriesGame
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCommunityChallenge
import app.hallow.android.models.section.SectionCommunityChallengeAndSession
import app.hallow.android.models.section.SectionCommunityCollection
import app.hallow.android.models.section.SectionCommunityDailyAndSession
import app.hallow.android.models.section.SectionCreateCampaignBanner
import app.hallow.android.models.section.SectionCreateCampaignPromptV2Final
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionEmpty
import app.hallow.android.models.section.SectionHallowPlusBanner
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.models.section.SectionPrayerCompletion
import app.hallow.android.models.section.SectionRadioStation
import app.hallow.android.models.section.SectionRoutineItem
import app.hallow.android.models.section.SectionSuggestedRoutine
import app.hallow.android.models.section.SectionTextFirstContent
import app.hallow.android.models.section.SectionTextSummary
import app.hallow.android.models.section.SectionTheWord
import app.hallow.android.models.section.SectionTrivia
import app.hallow.android.models.section.SectionTriviaLeaderboard
import app.hallow.android.models.section.UserGeneratedText
import app.hallow.android.scenes.community.dms.thread.IntentionArg
import app.hallow.android.scenes.community.dms.thread.PromptResponseArg
import app.hallow.android.scenes.community.onboarding.shortened.CreateCommunityProfileDialogFragment
import app.hallow.android.scenes.general.NamedSection
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.ui.GameDialog
import app.hallow.android.utilities.EntityAndContent
import app.navigation.BaseSceneFragment
import zalnolio.CommunityEntryPoint
import zenvivia.CampaignDirections
import zenvivia.CollectionNavDirections
import zenvivia.CommunityChallengeNavDirections
import zenvivia.FilteredSectionDirections
import zenvivia.GlobalPageDirections
import zenvivia.GlobalPrayWithCommunityDirections
import zenvivia.PrayerGoalsNavDirections
import zenvivia.PrayerNavDirections
import zenvivia.RadioStationDirections
import zenvivia.SectionNavDirections
import zenvivia.SuggestedRoutinesDirections
import zenvivia.TriviaLeaderboardDirections
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import navigation2.directMessageThread

/**
 * Navigator bound to a single fragment. It keeps no state besides that reference, so every call
 * reads the fragment's current controller, context and services at the moment it runs.
 */
class FragmentNavigator(
    private val fragment: BaseSceneFragment
) : Navigator {
    /**
     * Returns the wrapped fragment itself as the UI state, so code that holds only the Navigator
     * can still reach the fragment.
     */
    override fun getUiState(): BaseSceneFragment = fragment

    /**
     * Passes both the campaign id and the full Campaign to the campaign action, so the destination
     * receives the model as well as its id.
     */
    private fun openCampaign(campaign: Campaign, fromCampaignSelection: Boolean = false) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            CampaignDirections.actionCampaign(
                campaignId = campaign.id,
                campaign = campaign
            )
        )
    }

    /**
     * Same pattern as openCampaign, but through the global community challenge action, with the id
     * and the object together.
     */
    private fun openCommunityChallenge(communityChallenge: CommunityChallenge) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            CommunityChallengeNavDirections.actionGlobalCommunityChallenge(
                communityChallengeId = communityChallenge.id,
                communityChallenge = communityChallenge
            )
        )
    }

    /**
     * When the card has no localDeeplink, nothing opens; a warning naming the card id is logged
     * instead, so a bad card fails quietly for the user.
     */
    private fun openDeeplinkCard(deeplinkCard: DeeplinkCardData) {
        deeplinkCard.localDeeplink?.let { deeplink ->
            fragment.handleDeeplink(deeplink)
        } ?: run {
            logWarning(this, "Deeplink Card With Bad Data: ${deeplinkCard.id}")
        }
    }

    /**
     * Sends the station object along with its id, unlike openRadioStationById, which has only the
     * id to pass.
     */
    private fun openRadioStation(radioStation: RadioStation) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            RadioStationDirections.create(radioStation.id, radioStation)
        )
    }

    /**
     * Mirrors openDeeplinkCard. A null localDeeplink only logs a warning with the content id.
     */
    private fun openTextFirstContent(textFirstContent: TextFirstContent) {
        textFirstContent.localDeeplink?.let { deeplink ->
            fragment.handleDeeplink(deeplink)
        } ?: run {
            logWarning(this, "TextFirstContent With Bad Data: ${textFirstContent.id}")
        }
    }

    /**
     * Opens the suggested routines screen for this routine, passing its id and the routine object
     * positionally.
     */
    private fun openSuggestedRoutine(suggestedRoutine: SuggestedRoutine) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            SuggestedRoutinesDirections.actionSuggestedRoutines(
                suggestedRoutine.id,
                suggestedRoutine
            )
        )
    }

    /**
     * Unlike the deeplink card and text-first helpers, a null deeplink here is dropped with no log
     * at all.
     */
    private fun openEmptyReference(emptyReference: EmptyReference) {
        emptyReference.localDeeplink?.let { deeplink ->
            fragment.handleDeeplink(deeplink)
        }
    }

    /**
     * isProUser picks the destination. Pro users get the normal collection screen through
     * onCollectionSelected with no section id; everyone else gets the pray-with-community screen
     * for the same collection and its id.
     */
    private fun openCommunityCollection(
        sectionCommunityCollection: SectionCommunityCollection,
        isProUser: Boolean
    ) {
        if (isProUser) {
            onCollectionSelected(sectionCommunityCollection.reference, null)
        } else {
            val collection = sectionCommunityCollection.reference
            NavSafeCalls.navigate(
                fragment.findNavController(),
                GlobalPrayWithCommunityDirections.newActionGlobalPrayWithCommunity(collection, collection.id)
            )
        }
    }

    /**
     * Locked routine items stop at the paywall and nothing else runs. Unlocked items go through
     * two steps: first a toast subtitle is built, then the item is dispatched by its type.
     */
    private fun openRoutineItem(routineItem: SectionRoutineItem) {
        if (routineItem.reference.isLocked) {
            showHallowPlus()
            return
        }

        // Only prayer and collection items whose session has a timestamp get a subtitle. For
        // example, a prayer item with a session timestamp yields the adding-to-queue string with
        // that time formatted for the current context. A missing session or timestamp, or any
        // other item type, gives null.
        val todaySubtitle = when (val item = routineItem.reference) {
            is RoutineItemPrayer -> {
                item.session?.timestamp?.let {
                    fragment.getString(R.string.adding_time_block_routine_to_queue_toast, it.formatTime(fragment.requireContext()))
                }
            }
            is RoutineItemCollection -> {
                item.session?.timestamp?.let {
                    fragment.getString(R.string.adding_time_block_routine_to_queue_toast, it.formatTime(fragment.requireContext()))
                }
            }
            else -> null
        }

        // The same reference is checked again here to choose the action; the subtitle from the
        // previous step matters only for the queue branch.
        when (routineItem.reference) {
            is RoutineItemCollection,
            is RoutineItemPrayer -> {
                // Prayers and collections are not opened. Instead, a queue update holding only
                // this routine reference is submitted, with the subtitle from above, which may be
                // null.
                fragment.submitQueueUpdate(
                    UpdateQueueRequest(0, QueueRequestItem(routineItem.reference)),
                    todaySubtitle = todaySubtitle
                )
            }
            is RoutineItemActivity -> {
                // Activity items open the matching game dialog with the fixed source "routines",
                // instead of the caller's source string that onSectionItemSelected uses.
                when ((routineItem.reference as RoutineItemActivity).reference.actionType) {
                    ActivityItem.ActionType.TRIVIA -> {
                        openGameDialog(GameDialog.GameType.TRIVIA, "routines")
                    }

                    ActivityItem.ActionType.THE_WORD -> {
                        openGameDialog(GameDialog.GameType.THE_WORD, "routines")
                    }

                    ActivityItem.ActionType.CATEGORIES -> {
                        openGameDialog(GameDialog.GameType.CATEGORIES, "routines")
                    }
                }

            }
            is RoutineItemReminder -> {
                // Reminder items do not touch the queue; they go to the routine screen through its
                // deeplink.
                fragment.handleDeeplink(Deeplink.getRoutineDeeplink())
            }
        }
    }

    /**
     * Route.find resolves the stored deeplink string. When it finds no route and returns null, the
     * tap does nothing.
     */
    private fun openUserGeneratedText(userGeneratedText: UserGeneratedText) {
        Route.find(userGeneratedText.deeplink)?.let { deeplink ->
            fragment.handleDeeplink(deeplink)
        }
    }

    /**
     * Gets the subscription coordinator from the fragment's provider and shows the paywall with
     * the default trigger. This is reached from locked routine items and from the Hallow Plus
     * banner.
     */
    private fun showHallowPlus() {
        fragment.subscriptionCoordinator.get().showPaywall(
            fragment, HeliumTrigger.defaultTrigger()
        )
    }

    /**
     * An assignment opens its content as an ordinary prayer, with no autoplay and no section id.
     */
    private fun openAssignment(assignment: Assignment) {
        onPrayerSelected(assignment.content, AutoPlayCommand.NONE, null)
    }

    /**
     * Opens a campaign by id only. A null postId is passed on as -1L, so the action always gets a
     * Long. The boolean flags are forwarded positionally in the order the action declares them.
     */
    fun openCampaignById(
        campaignId: Long,
        postId: Long?,
        topPillBackOption: Boolean,
        prayed: Boolean,
        largeText: Boolean,
        fromInvite: Boolean,
        openComments: Boolean
    ) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            CampaignDirections.actionCampaign(
                campaignId,
                postId ?: -1L,
                topPillBackOption,
                prayed,
                largeText,
                fromInvite,
                openComments
            )
        )
    }

    /**
     * Campaign creation always goes through a deeplink. Both create-campaign banner types in
     * onSectionItemSelected end up here.
     */
    fun openCreateCampaign() {
        fragment.handleDeeplink(Deeplink.createCampaignDeeplink())
    }


    /**
     * Opens the filtered section screen for the given named section.
     */
    fun openNamedSection(namedSection: NamedSection) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            FilteredSectionDirections.create(namedSection)
        )
    }

    /**
     * Shows the game dialog on the fragment's child fragment manager. The dismiss callback calls
     * fragment.refreshData, so the host screen reloads its data whenever a game dialog closes,
     * whatever the game type or source.
     */
    fun openGameDialog(gameType: GameDialog.GameType, source: String) {
        GameDialog.newInstance(
            gameType, source
        ).apply {
            setOnDismiss {
                fragment.refreshData()
            }
        }.show(fragment.childFragmentManager)
    }

    /**
     * Passes only the prayer id, with no Prayer object. The argument names differ from the
     * parameter names: startIndex becomes guideOverrideId and prayed becomes isFromShareDeeplink.
     */
    fun openPrayerById(
        prayerId: Int,
        autoPlayCommand: AutoPlayCommand,
        startIndex: Int,
        source: String?,
        prayed: Boolean
    ) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            PrayerNavDirections.actionGlobalPrayer(
                prayerId = prayerId,
                autoPlayCommand = autoPlayCommand,
                guideOverrideId = startIndex,
                referrerName = source,
                isFromShareDeeplink = prayed
            )
        )
    }

    /**
     * Only the station id is available here, so the radio station screen gets no model.
     */
    fun openRadioStationById(stationId: Int) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            RadioStationDirections.create(
                stationId
            )
        )
    }

    /**
     * A null itemType falls back to SectionItemType.SMALL for the shimmer, so the destination
     * always has a placeholder style.
     */
    fun openSectionById(sectionId: Int, itemType: SectionItemType?) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            SectionNavDirections.actionGlobalSection(
                sectionId = sectionId,
                shimmerType = itemType ?: SectionItemType.SMALL
            )
        )
    }

    /**
     * Opens a collection by id with the requested autoplay command. The legacy type's value is
     * passed, or null when the type is null, and the filter is built raw from the title.
     * onCollectionSelected, by contrast, uses the collection's own filter.
     */
    override fun onAutoPlay(
        collectionId: Int,
        collectionTitle: String?,
        collectionType: LegacyCollectionType?,
        autoPlayCommand: AutoPlayCommand
    ) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            CollectionNavDirections.actionGlobalCollection(
                collectionId = collectionId,
                legacyCollectionType = collectionType?.value,
                collectionFilter = CollectionFilter.raw(collectionTitle),
                autoPlayCommand = autoPlayCommand,
            )
        )
    }

    /**
     * Shares the daily quote through the sticker share dialog, built from a daily-quote sticker
     * source.
     */
    override fun onDailyQuoteClicked(quoteData: DailyQuoteData) {
        ShareDialog.newInstance(
            StickerSource.DailyQuoteStickerSource(quoteData),
        ).show(
            fragment.childFragmentManager
        )
    }

    /**
     * Picks the analytics event name and the id key by game type. For example, TriviaData gives
     * "Tapped Share Trivia" with "trivia_id" set to gameData.id, plus screen_name. Any other
     * GameData subtype returns here, before any tracking or sharing.
     */
    override fun onGameSelected(gameData: GameData, screenName: String) {
        val pair = when (gameData) {
            is TriviaData -> "Tapped Share Trivia" to "trivia_id"
            is TheWordData -> "Tapped Share The Word" to "word_id"
            is CategoriesGameDataContainer -> "Tapped Share Categories" to "categories_id"
            else -> return
        }

        fragment.tracker.get().trackEventWithValues(
            pair.first,
            pair.second to gameData.id,
            "screen_name" to screenName
        )

        // The text to share is produced by the game data itself, using the fragment's context.
        fragment.shareText(text = gameData.getShareableText(fragment.requireContext()))
    }

    /**
     * Opens a page by id, passing the NamedPage too when the caller has one; it may be null.
     */
    override fun onNamedPageSelected(pageId: Long, page: NamedPage?) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            GlobalPageDirections.newActionGlobalPage(
                pageId = pageId,
                namedPage = page
            )
        )
    }

    /**
     * Builds optional extras for the DM thread from the post subtype. An intention post gives an
     * IntentionArg, a prompt response gives a PromptResponseArg, and an icebreaker response gives
     * welcome text with the poster's name. A post has one subtype, so at most one of these is
     * non-null. A null post leaves all extras, the channel name and the image null.
     */
    override fun onPostClicked(communityId: Int, threadId: Int, postId: Int, post: Post?) {
        val intention = (post as? Post.IntentionPost)?.let {
            IntentionArg(
                it.referenceId,
                it.user.fullName,
                it.reference.text
            )
        }
        val promptResponse = (post as? Post.PromptResponsePost)?.let {
            PromptResponseArg(
                it.referenceId,
                it.user.fullName,
                it.reference.text
            )
        }
        val icebreakerResponsePost = (post as? Post.IcebreakerResponsePost)?.let {
            fragment.getString(R.string.welcome_user_title, it.user.name)
        }
        (post as? Post.PrayerCompletionSummaryPost)?.let {
            // Prayer completion summary posts and UnknownPost throw IllegalStateException before
            // any navigation, so these posts never reach the thread screen.
            throw IllegalStateException("Unable to open DM thread for prayer completions post")
        }
        if (post == Post.UnknownPost) {
            throw IllegalStateException("Unable to open DM thread for unknown post")
        }

        // Navigates with the directMessageThread extension straight on the NavController, not
        // through NavSafeCalls. The channel name and image come from the post's user when a post
        // is given.
        fragment.findNavController().directMessageThread(
            channelId = threadId,
            recipientCommunityId = communityId,
            channelName = post?.user?.fullName,
            channelImageUrl = post?.user?.imageUrl,
            intention = intention,
            promptResponse = promptResponse,
            prePopulatedMessageText = icebreakerResponsePost
        )
    }

    /**
     * The prayer screen takes no section, so sectionId is not passed on.
     */
    override fun onPrayerSelected(prayer: Prayer, autoPlayCommand: AutoPlayCommand, sectionId: Int?) {
        // Passes the full Prayer object with its id and the caller's autoplay command.
        NavSafeCalls.navigate(
            fragment.findNavController(),
            PrayerNavDirections.actionGlobalPrayer(
                prayerId = prayer.id,
                prayer = prayer,
                autoPlayCommand = autoPlayCommand
            )
        )
    }

    /**
     * Opens prayer goals by id, passing the goal object positionally, which may be null.
     */
    override fun onPrayerGoalSelected(prayerGoalId: Long, prayerGoal: PrayerGoal?) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            PrayerGoalsNavDirections.actionGlobalPrayerGoals(prayerGoalId, prayerGoal)
        )
    }

    /**
     * Shows the create-community-profile dialog for the given entry point. onUserSelected also
     * comes here for users who have signed up but are not pro.
     */
    override fun onSectionAction(entryPoint: CommunityEntryPoint, communityImageUrl: String?) {
        CreateCommunityProfileDialogFragment.create(
            entryPoint,
            communityImageUrl
        ).show(fragment.childFragmentManager)
    }


    /**
     * Checks the subtypes in order and runs the first branch that matches. An item of any type not
     * listed does nothing. The section id goes on only for plain prayer and collection items;
     * every other branch passes null or none. isUserProOrOnboarded matters only for community
     * collections.
     */
    override fun onSectionItemSelected(sectionItem: SectionItem, isUserProOrOnboarded: Boolean, source: String, sectionId: Int?) {
        if(sectionItem is SectionPrayer) {
            onPrayerSelected(sectionItem.reference, AutoPlayCommand.NONE, sectionId)
        } else if(sectionItem is SectionCollection) {
            onCollectionSelected(collection = sectionItem.reference, sectionId = sectionId)
        } else if(sectionItem is SectionDeeplinkCard) {
            openDeeplinkCard(sectionItem.reference)
        } else if(sectionItem is SectionSuggestedRoutine) {
            openSuggestedRoutine(sectionItem.reference)
        } else if(sectionItem is SectionRadioStation) {
            openRadioStation(sectionItem.reference)
        } else if(sectionItem is SectionCampaign) {
            // The section's campaign reference is converted with toRegularCampaign before it is
            // opened.
            openCampaign(sectionItem.reference.toRegularCampaign())
        } else if(sectionItem is SectionTrivia) {
            openGameDialog(GameDialog.GameType.TRIVIA, source)
        } else if(sectionItem is SectionTriviaLeaderboard) {
            // The trivia leaderboard item opens the same trivia game dialog as a trivia item; it
            // does not open the leaderboard screen.
            openGameDialog(GameDialog.GameType.TRIVIA, source)
        } else if(sectionItem is SectionHallowPlusBanner) {
            showHallowPlus()
        } else if(sectionItem is SectionCreateCampaignBanner) {
            openCreateCampaign()
        } else if(sectionItem is SectionCreateCampaignPromptV2Final) {
            openCreateCampaign()
        } else if(sectionItem is SectionCommunityChallenge) {
            openCommunityChallenge(sectionItem.reference)
        } else if(sectionItem is SectionCommunityCollection) {
            // Here the pro-or-onboarded flag decides between the collection screen and the
            // pray-with-community screen.
            openCommunityCollection(sectionItem, isUserProOrOnboarded)
        } else if(sectionItem is SectionRoutineItem) {
            openRoutineItem(sectionItem)
        } else if(sectionItem is SectionEmpty) {
            openEmptyReference(sectionItem.reference)
        } else if(sectionItem is SectionTextSummary) {
            openUserGeneratedText(sectionItem.reference)
        } else if(sectionItem is SectionTheWord) {
            openGameDialog(GameDialog.GameType.THE_WORD, source)
        } else if(sectionItem is SectionCategoriesGame) {
            openGameDialog(GameDialog.GameType.CATEGORIES, source)
        } else if(sectionItem is SectionTextFirstContent) {
            openTextFirstContent(sectionItem.reference)
        } else if(sectionItem is SectionAssignment) {
            openAssignment(sectionItem.reference)
        } else if(sectionItem is SectionCommunityChallengeAndSession) {
            // Combined challenge-and-session items open only their community challenge.
            openCommunityChallenge(sectionItem.reference.communityChallenge)
        } else if(sectionItem is SectionCommunityDailyAndSession) {
            // Combined daily-and-session items open the daily's collection, with no section id.
            onCollectionSelected(sectionItem.reference.communityDaily.collection, null)
        } else if(sectionItem is SectionPrayerCompletion) {
            // Prayer completion items reopen their prayer with no autoplay.
            onPrayerSelected(sectionItem.reference.prayer, AutoPlayCommand.NONE, null)
        }
    }

    /**
     * Same as a normal prayer tap, except that it asks the prayer screen to start playing.
     */
    fun playPrayer(prayer: Prayer) = onPrayerSelected(prayer, AutoPlayCommand.PLAY, null)

    /**
     * Opens the item's collection with no section id.
     */
    fun openCollection(item: SectionCollection) = onCollectionSelected(item.reference, null)

    /**
     * Passes the collection's own id, filter and object, and no autoplay or legacy type, unlike
     * onAutoPlay.
     */
    override fun onCollectionSelected(collection: Collection, sectionId: Int?) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            CollectionNavDirections.actionGlobalCollection(
                collectionId = collection.id,
                collectionFilter = collection.filter,
                collection = collection
            )
        )
    }

    /**
     * Opens the trivia leaderboard for the given trivia data.
     */
    override fun onTriviaSelected(triviaData: TriviaData) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            TriviaLeaderboardDirections.create(triviaData)
        )
    }

    /**
     * Opens a section by key rather than by id. The id argument is fixed at -1 next to the key,
     * and a null item type falls back to SMALL.
     */
    override fun onSectionItemTypeSelected(sectionKey: String, sectionItemType: SectionItemType?) {
        NavSafeCalls.navigate(
            fragment.findNavController(),
            SectionNavDirections.actionGlobalSection(
                sectionId = -1,
                sectionKey = sectionKey,
                shimmerType = sectionItemType ?: SectionItemType.SMALL
            )
        )
    }

    /**
     * The invite tap is tracked first, whatever follows. Pro users share an invite text that
     * embeds the user's profile share content. Non-pro users who have signed up get the community
     * profile dialog with the trivia entry point; users who have not signed up are sent to the
     * auth deeplink.
     */
    override fun onUserSelected(screenName: String, isProUser: Boolean, user: User) {
        fragment.tracker.get().trackEventWithValues(
            "Tapped Invite Friends to Trivia",
            "screen_name" to screenName
        )

        if (isProUser) {
            // The share runs in the fragment's lifecycleScope, so the coroutine is cancelled if
            // the fragment's lifecycle is destroyed first.
            fragment.lifecycleScope.launch {
                fragment.shareText(text = fragment.getString(
                        R.string.trivia_leaderboard_invite_text,
                        EntityAndContent.shareUserProfile(fragment.requireContext(), user)
                    ))
            }
        } else {
            if (user.hasSignedUp) {
                onSectionAction(CommunityEntryPoint.TRIVIA_ENTRY_POINT, null)
            } else {
                fragment.handleDeeplink(Deeplink.getAuthDeeplink())
            }
        }
    }
}
