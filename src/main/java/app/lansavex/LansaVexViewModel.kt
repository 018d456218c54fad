/*
 * Holds the toggle flags of a post-prayer configurator screen and turns them into a sample
 * LansaVexV4Model on request. Each ConfiguratorAction passes through dispatch. Toggle actions go
 * to updateScreenState, which under a lock applies the matching apply function to the current
 * state and writes the copied state back into a Compose MutableState. ShowLansaVex goes instead to
 * emitLansaVexModel, which builds every sample block, keeps only those whose flag is on, and hands
 * the finished model to the single listener set through setModelListener. The listener should be
 * set before ShowLansaVex is dispatched, because the default one drops the model.
 */
package app.lansavex

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.hallow.android.models.BookLink
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.GivingDonation
import app.hallow.android.models.lansavex.BookLinkLansaVexBlock
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.models.lansavex.CelebrationLansaVexBlock
import app.hallow.android.models.lansavex.CommunitySummary
import app.hallow.android.models.lansavex.ContentLansaVexBlock
import app.hallow.android.models.lansavex.DynamicLansaVexBlock
import app.hallow.android.models.lansavex.GivingCampaignLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockModel
import app.hallow.android.models.lansavex.LansaVexBlockType
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.lansavex.Recommendation
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.models.lansavex.ReflectionLansaVexBlock
import app.hallow.android.models.lansavex.RoutineContentItem
import app.hallow.android.models.lansavex.RoutineLansaVexBlock
import app.hallow.android.models.lansavex.SubscriptionLansaVexBlock
import app.hallow.android.models.lansavex.UserMilestone
import app.hallow.android.models.routine.RoutineItemType
import java.util.Date
import lansavex.sampleCampaign
import lansavex.sampleCommunity
import lansavex.sampleGiving
import prayer.previewPrayer

/**
 * Configurator screen state for the post-prayer screen. Each toggle action flips one flag, and
 * ShowLansaVex builds a sample LansaVexV4Model from the current flags and passes it to the
 * registered listener.
 */
internal class LansaVexViewModel : ViewModel() {
    /**
     * All flags start from the defaults of LansaVexV4ConfiguratorScreenState until the first
     * action arrives.
     */
    private val screenState = mutableStateOf(LansaVexV4ConfiguratorScreenState())
    /**
     * Holds a single callback whose default does nothing, so a model built before setModelListener
     * is called is discarded. setModelListener replaces any earlier listener rather than adding
     * another one.
     */
    private var modelListener: (LansaVexV4Model) -> Unit = {}

    /**
     * Like every apply function here, this is a pure step: it returns a copy of the given state
     * with one field changed and the rest as they were. The cast assumes dispatch passes only a
     * SignUp action, and any other subtype would throw ClassCastException.
     */
    private fun applySignUp(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(signUp = (action as ConfiguratorAction.SignUp).enabled)

    /**
     * Sets routineAutoAdded, which emitLansaVexModel uses to decide whether the view-routine block
     * with two items is appended to blocks.
     */
    private fun applyRoutineAutoAdded(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            routineAutoAdded = (action as ConfiguratorAction.RoutineAutoAdded).enabled
        )

    /**
     * Sets addToRoutine, which gates the routine block with the ADD action and one item in the
     * built model.
     */
    private fun applyAddToRoutine(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            addToRoutine = (action as ConfiguratorAction.AddToRoutine).enabled
        )

    /**
     * Stores the chosen HeaderBlockType. Unlike the other apply functions, this one carries a type
     * rather than a Boolean, and it decides which block becomes the model's headerBlock.
     */
    private fun applyHeaderBlockType(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            headerBlockType = (action as ConfiguratorAction.ToggleHeaderBlockType).type
        )

    /**
     * Sets subscription, which gates the subscription block in the blocks list.
     */
    private fun applySubscription(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(subscription = (action as ConfiguratorAction.Subscription).enabled)

    /**
     * Sets include15MinutesMilestone. The milestone it controls goes into the model's milestones
     * list, not into blocks.
     */
    private fun applyInclude15MinutesMilestone(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            include15MinutesMilestone = (action as ConfiguratorAction.Include15MinutesMilestone).enabled
        )

    /**
     * Sets includeFirstPrayerMilestone, which controls the first entry the milestones list can
     * hold.
     */
    private fun applyIncludeFirstPrayerMilestone(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            includeFirstPrayerMilestone = (action as ConfiguratorAction.IncludeFirstPrayerMilestone).enabled
        )

    /**
     * Sets includeChallengeMilestone, which controls the last of the three possible milestones,
     * the only one that carries a collectionId and a collectionName.
     */
    private fun applyIncludeChallengeMilestone(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            includeChallengeMilestone = (action as ConfiguratorAction.IncludeChallengeMilestone).enabled
        )

    /**
     * Sets recommendationBlock, which gates the recommendation block at the end of blocks. The
     * pinned Recommendation is gated separately by pinRecommendation.
     */
    private fun applyRecommendationBlock(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            recommendationBlock = (action as ConfiguratorAction.RecommendationBlock).enabled
        )

    /**
     * Sets givingCampaignDonated, which gates the giving campaign block whose campaign carries
     * three sample donations. It is independent of givingCampaign, so both giving blocks can
     * appear together.
     */
    private fun applyGivingCampaignDonated(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            givingCampaignDonated = (action as ConfiguratorAction.GivingCampaignDonated).enabled
        )

    /**
     * Sets bookLink, which gates the book link block near the end of blocks.
     */
    private fun applyBookLink(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(bookLink = (action as ConfiguratorAction.BookLink).enabled)

    /**
     * Sets campaignOrganizer, which gates the campaign count block built from the sample campaign.
     */
    private fun applyCampaignOrganizer(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            campaignOrganizer = (action as ConfiguratorAction.CampaignOrganizer).enabled
        )

    /**
     * Sets givingCampaign, which gates the giving campaign block built from the unmodified sample
     * campaign.
     */
    private fun applyGivingCampaign(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            givingCampaign = (action as ConfiguratorAction.GivingCampaign).enabled
        )

    /**
     * Sets contentBlock. This decides only whether the content block appears in blocks, and the
     * same block can still be the header when headerBlockType is CONTENT.
     */
    private fun applyContentBlock(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(contentBlock = (action as ConfiguratorAction.ContentBlock).enabled)

    /**
     * Sets celebrationBlock, which, like contentBlock, affects only the blocks list and not the
     * header choice.
     */
    private fun applyCelebrationBlock(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            celebrationBlock = (action as ConfiguratorAction.CelebrationBlock).enabled
        )

    /**
     * Sets campaignParticipant, which gates the dynamic block asking for a note of support.
     */
    private fun applyCampaignParticipant(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            campaignParticipant =
                (action as ConfiguratorAction.CampaignParticipant).enabled
        )

    /**
     * Sets pinRecommendation, which decides whether the model's recommendations list holds one
     * item or is empty.
     */
    private fun applyPinRecommendationFlag(
        action: ConfiguratorAction,
        state: LansaVexV4ConfiguratorScreenState,
    ): LansaVexV4ConfiguratorScreenState =
        state.copy(
            pinRecommendation = (action as ConfiguratorAction.PinRecommendation).enabled
        )

    /**
     * Writes straight to the MutableState with no lock of its own. It is called only from
     * updateScreenState, which supplies the lock.
     */
    private fun setScreenState(nextState: LansaVexV4ConfiguratorScreenState) {
        // Assigning value publishes the new state to Compose snapshot readers, so composables that
        // read getScreenState during composition are recomposed.
        screenState.value = nextState
    }

    /**
     * Reading this inside composition subscribes the caller to later changes. Callers change the
     * state only through dispatch.
     */
    fun getScreenState(): LansaVexV4ConfiguratorScreenState = screenState.value

    /**
     * The when is the function's expression body, so it must cover every ConfiguratorAction
     * subtype, and adding a subtype requires a branch here. Each toggle branch pairs its subtype
     * with its own apply function through updateScreenState, where the receiver this is the
     * current state. ShowLansaVex is the only branch that leaves the state alone and builds a
     * model instead, passing its two raw strings on for parsing.
     */
    fun dispatch(action: ConfiguratorAction) =
        when (action) {
            is ConfiguratorAction.AddToRoutine ->
                updateScreenState { applyAddToRoutine(action, this) }

            is ConfiguratorAction.RoutineAutoAdded ->
                updateScreenState { applyRoutineAutoAdded(action, this) }

            is ConfiguratorAction.IncludeFirstPrayerMilestone ->
                updateScreenState { applyIncludeFirstPrayerMilestone(action, this) }

            is ConfiguratorAction.Include15MinutesMilestone ->
                updateScreenState { applyInclude15MinutesMilestone(action, this) }

            is ConfiguratorAction.IncludeChallengeMilestone ->
                updateScreenState { applyIncludeChallengeMilestone(action, this) }

            is ConfiguratorAction.CampaignOrganizer ->
                updateScreenState { applyCampaignOrganizer(action, this) }

            is ConfiguratorAction.GivingCampaign ->
                updateScreenState { applyGivingCampaign(action, this) }

            is ConfiguratorAction.GivingCampaignDonated ->
                updateScreenState { applyGivingCampaignDonated(action, this) }

            is ConfiguratorAction.CampaignParticipant ->
                updateScreenState { applyCampaignParticipant(action, this) }

            is ConfiguratorAction.ToggleHeaderBlockType ->
                updateScreenState { applyHeaderBlockType(action, this) }

            is ConfiguratorAction.ContentBlock ->
                updateScreenState { applyContentBlock(action, this) }

            is ConfiguratorAction.BookLink ->
                updateScreenState { applyBookLink(action, this) }

            is ConfiguratorAction.SignUp ->
                updateScreenState { applySignUp(action, this) }

            is ConfiguratorAction.Subscription ->
                updateScreenState { applySubscription(action, this) }

            is ConfiguratorAction.RecommendationBlock ->
                updateScreenState { applyRecommendationBlock(action, this) }

            is ConfiguratorAction.CelebrationBlock ->
                updateScreenState { applyCelebrationBlock(action, this) }

            is ConfiguratorAction.PinRecommendation ->
                updateScreenState { applyPinRecommendationFlag(action, this) }

            is ConfiguratorAction.ShowLansaVex ->
                emitLansaVexModel(action.streakCount, action.reflectionCount)
        }

    /**
     * Only one listener is kept, and it receives every model built by later ShowLansaVex actions.
     */
    fun setModelListener(listener: (LansaVexV4Model) -> Unit) {
        modelListener = listener
    }

    // Builds a sample post-prayer model from the toggles in the screen state and hands it to the listener.
    private fun emitLansaVexModel(streakCountText: String, reflectionCountText: String) {
        // Text that is not a valid Int, such as "abc", falls back to 1. Parsed values are used as
        // they are, so "0" gives 0 and "-3" gives -3. The result feeds both the celebration title
        // and its count; for example, "5" gives "5 Day Streak" and 5.
        val streakCount = streakCountText.toIntOrNull() ?: 1

        // Wraps a copy of previewPrayer with fixed sample text, an image set whose colorHex is
        // overridden, and "Day 8 of 20" as the final argument. It is built on every call and then
        // used as the header or in blocks only if the flags call for it.
        val contentBlock =
            ContentLansaVexBlock(
                10,
                LansaVexBlockType.CONTENT,
                null,
                previewPrayer.copy(
                    id = 1,
                    collectionId = 1,
                    title = "Prayer Title",
                    supertitle = "Prayer super title",
                    labelDesc = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Vigil community and start each week with a meditation on his name.",
                    detailedDesc = "This is a more detailed description of the prayer",
                    lengths = "lengths",
                    shareableQuote = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore.",
                    prompt = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                    shareableUrl = "sharing.url",
                    images =
                        Images
                            .fromCollectionId(123)
                            .copy(colorHex = "#51301F"),
                ),
                "Day 8 of 20",
            )

        // A dynamic block with title, body and button text for account sign-up. It appears in
        // blocks only when signUp is on.
        val signUpBlock =
            DynamicLansaVexBlock(
                1,
                LansaVexBlockType.DYNAMIC,
                null,
                "Create Your Free Account",
                "Keep your prayers, progress, and purpose all in one place",
                null,
                "",
                "Sign Up",
                null,
            )

        // Carries nothing beyond its id, type and a null argument, and it is included only when
        // subscription is on.
        val subscriptionBlock =
            SubscriptionLansaVexBlock(
                2,
                LansaVexBlockType.SUBSCRIPTION,
                null,
            )

        // This copy of the sample campaign overrides only joinedCount, setting it to 347.
        val campaignCountBlock =
            CampaignCountLansaVexBlock(
                3,
                LansaVexBlockType.CAMPAIGN_COUNT,
                null,
                sampleCampaign.copy(
                    joinedCount = 347L,
                ),
            )

        // Has the same DynamicLansaVexBlock shape as the sign-up block, but with an image from
        // Images.fromCollectionId and an "Add note" button. campaignParticipant gates it.
        val campaignNoteBlock =
            DynamicLansaVexBlock(
                4,
                LansaVexBlockType.DYNAMIC,
                null,
                "A few words go a long way",
                "Add a note of support to encourage this campaign",
                Images.fromCollectionId(id = 1).medium,
                "",
                "Add note",
                null,
            )

        // Wraps the sample campaign and community in a CampaignDetailModel with empty playlist,
        // posts and updates lists, so only campaign and community data reach this block.
        val givingCampaignBlock =
            GivingCampaignLansaVexBlock(
                5,
                LansaVexBlockType.DYNAMIC,
                null,
                CampaignDetailModel(
                    campaign = sampleCampaign,
                    playlistContent = emptyList(),
                    latestPosts = emptyList(),
                    updates = emptyList(),
                    community = sampleCommunity,
                ),
            )

        // Uses the same wrapper as the giving campaign block, but replaces the campaign's giving
        // data with three donations. Their statuses are SUCCESSFUL, PENDING and FAILED, with
        // amounts 1500, 2000 and 3000. Each Date() is taken when the model is built, so every
        // ShowLansaVex gives fresh timestamps.
        val givingCampaignDonatedBlock =
            GivingCampaignLansaVexBlock(
                6,
                LansaVexBlockType.DYNAMIC,
                null,
                CampaignDetailModel(
                    campaign =
                        sampleCampaign.copy(
                            giving =
                                sampleGiving.copy(
                                    myDonations =
                                        listOf(
                                            GivingDonation(
                                                status = GivingDonation.Status.SUCCESSFUL,
                                                amount = 1500,
                                                lastUpdatedAt = Date(),
                                            ),
                                            GivingDonation(
                                                status = GivingDonation.Status.PENDING,
                                                amount = 2000,
                                                lastUpdatedAt = Date(),
                                            ),
                                            GivingDonation(
                                                status = GivingDonation.Status.FAILED,
                                                amount = 3000,
                                                lastUpdatedAt = Date(),
                                            ),
                                        ),
                                ),
                        ),
                    playlistContent = emptyList(),
                    latestPosts = emptyList(),
                    updates = emptyList(),
                    community = sampleCommunity,
                ),
            )

        // The reflection block is the only entry in blocks with no flag, so it is always added.
        // Its prayer copy differs from the content block's in the shareable quote and in an Images
        // value built directly from four strings.
        val reflectionBlock =
            ReflectionLansaVexBlock(
                7,
                LansaVexBlockType.REFLECTION,
                null,
                previewPrayer.copy(
                    id = 1,
                    collectionId = 1,
                    title = "Prayer Title",
                    supertitle = "Prayer super title",
                    labelDesc = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Vigil community and start each week with a meditation on his name.",
                    detailedDesc = "This is a more detailed description of the prayer",
                    lengths = "lengths",
                    shareableQuote = "some quote",
                    prompt = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                    shareableUrl = "sharing.url",
                    images = Images("", "", "", "#239958"),
                ),
                reflectionCountText
                    .toIntOrNull()
                    ?.takeIf { it >= 1 }
                    ?.let {
                        // A summary exists only when the reflection count text parses to an Int of
                        // at least 1. For example, "3" gives the title "3 reflecting", while "0",
                        // "-2" or "abc" leave the summary null. The two images come from fixed
                        // collection ids.
                        CommunitySummary(
                            images = listOf(Images.fromCollectionId(106).medium, Images.fromCollectionId(107).medium),
                            title = "$it reflecting",
                        )
                    },
            )

        // takeIf yields the milestone when includeFirstPrayerMilestone is on and null otherwise,
        // and listOfNotNull later drops the nulls. The other two milestones follow the same
        // pattern.
        val firstPrayerMilestone =
            UserMilestone(
                id = 1,
                badgeImageUrl = "https://cdn.example/milestones/badges/1.webp",
                backgroundImageUrl = "https://cdn.example/milestones/backgrounds/1.webp",
                backgroundColorHex = "#3475B5",
                lansaVexTitle = "You've completed your first prayer!",
                lansaVexSubtitle = "Congratulations! Your devotion is extraordinary.",
                shareSheetSupertitle = "I COMPLETED",
                shareSheetTitle = "My First Prayer!",
                analyticsName = "first_prayer",
                analyticsType = "first_prayer",
                collectionId = null,
                collectionName = null,
            ).takeIf { screenState.value.includeFirstPrayerMilestone }

        // Gated by include15MinutesMilestone. When all three milestones are on, this one sits
        // between the first-prayer and challenge milestones in the milestones list.
        val fifteenMinutesMilestone =
            UserMilestone(
                id = 200,
                badgeImageUrl = "https://cdn.example/milestones/badges/200.webp",
                backgroundImageUrl = "https://cdn.example/milestones/backgrounds/200.webp",
                backgroundColorHex = "#3475B5",
                lansaVexTitle = "You've reached 15 Minutes of prayer!",
                lansaVexSubtitle = "Congratulations! Your devotion is a blessing.",
                shareSheetSupertitle = "I REACHED",
                shareSheetTitle = "15 Minutes of Prayer!",
                analyticsName = "minutes_15",
                analyticsType = "minutes",
                collectionId = null,
                collectionName = null,
            ).takeIf { screenState.value.include15MinutesMilestone }

        // The only milestone with a null backgroundImageUrl and with collectionId and
        // collectionName set. includeChallengeMilestone gates it.
        val challengeMilestone =
            UserMilestone(
                id = 300,
                badgeImageUrl = "https://cdn.example/covers/2403_m.webp",
                backgroundImageUrl = null,
                backgroundColorHex = "#2C454C",
                lansaVexTitle = "You've completed King David!",
                lansaVexSubtitle = "Congratulations! Your devotion is a blessing.",
                shareSheetSupertitle = "I COMPLETED",
                shareSheetTitle = "King David",
                analyticsName = "challenge",
                analyticsType = "challenge",
                collectionId = 2403,
                collectionName = "King David",
            ).takeIf { screenState.value.includeChallengeMilestone }

        // Title and count both come from the parsed streak count, so they always agree. For streak
        // text "12", the title is "12 Day Streak" and the count is 12.
        val celebrationBlock =
            CelebrationLansaVexBlock(
                0,
                LansaVexBlockType.CELEBRATION,
                null,
                "$streakCount Day Streak",
                "Thank you very much! Continue praying to grow close to God.",
                streakCount,
            )

        // The header is chosen by headerBlockType alone, without looking at the contentBlock or
        // celebrationBlock flags, so the same block object can be both the header and an entry in
        // blocks. The when has no else, so a new HeaderBlockType value needs a branch here.
        val communityTitleBlock: LansaVexBlockModel =
            when (screenState.value.headerBlockType) {
                HeaderBlockType.CONTENT -> contentBlock
                HeaderBlockType.CELEBRATION -> celebrationBlock
            }

        // The routine block with the ADD action and a single prayer item, added to blocks when
        // addToRoutine is on.
        val routineBlock =
            RoutineLansaVexBlock(
                36,
                LansaVexBlockType.ROUTINE,
                null,
                RoutineLansaVexBlock.RoutineLansaVexAction.ADD,
                listOf(
                    RoutineContentItem(
                        id = 1,
                        type = RoutineItemType.PRAYER,
                        title = "Prayer Title",
                        imageUrl = Images.fromCollectionId(67).medium,
                    ),
                ),
            )

        // The same block type with the VIEW action and two prayer items. routineAutoAdded gates it
        // independently of addToRoutine, so both routine blocks can appear.
        val viewRoutineBlock =
            RoutineLansaVexBlock(
                37,
                LansaVexBlockType.ROUTINE,
                null,
                RoutineLansaVexBlock.RoutineLansaVexAction.VIEW,
                listOf(
                    RoutineContentItem(
                        id = 1,
                        type = RoutineItemType.PRAYER,
                        title = "Prayer Title",
                        imageUrl = Images.fromCollectionId(54).medium,
                    ),
                    RoutineContentItem(
                        id = 2,
                        type = RoutineItemType.PRAYER,
                        title = "Prayer Title 2",
                        imageUrl = Images.fromCollectionId(52).medium,
                    ),
                ),
            )

        // A book link holding two image URLs built with imageSize "m" for two collection ids, plus
        // heading and body text. bookLink gates it.
        val bookLinkBlock =
            BookLinkLansaVexBlock(
                1,
                LansaVexBlockType.BOOK_LINK,
                null,
                BookLink(
                    0,
                    listOf(
                        Images
                            .imageUrl(
                                collectionId = 100,
                                imageSize = "m",
                            ),
                        Images
                            .imageUrl(
                                collectionId = 102,
                                imageSize = "m",
                            ),
                    ),
                    "",
                    "Go Deeper",
                    "Get the book to read along with the challenge!",
                ),
            )

        // A recommendation block built from a full Images value rather than a single URL.
        // recommendationBlock gates it.
        val recommendationBlock =
            RecommendationLansaVexBlock(
                1,
                LansaVexBlockType.RECOMMENDATION,
                null,
                "Session Name",
                "Sessions Description",
                Images.fromCollectionId(100),
                "",
                "",
                "",
            )

        // The blocks list keeps its written order with disabled entries removed. For example, with
        // only contentBlock and addToRoutine on, blocks is contentBlock, reflectionBlock,
        // routineBlock. Each flag is read from screenState.value at the point of its check rather
        // than from one saved copy, and not under the lock that updateScreenState takes. Sessions
        // and communities are always empty, and friendSummary is null.
        val model =
            LansaVexV4Model(
                colorHex = "#51301F",
                askForRating = false,
                headerBlock = communityTitleBlock,
                blocks =
                    listOfNotNull(
                        contentBlock.takeIf { screenState.value.contentBlock },
                        celebrationBlock.takeIf { screenState.value.celebrationBlock },
                        (signUpBlock.takeIf { screenState.value.signUp }),
                        subscriptionBlock.takeIf { screenState.value.subscription },
                        campaignCountBlock.takeIf { screenState.value.campaignOrganizer },
                        (campaignNoteBlock.takeIf { screenState.value.campaignParticipant }),
                        givingCampaignBlock.takeIf { screenState.value.givingCampaign },
                        (givingCampaignDonatedBlock.takeIf { screenState.value.givingCampaignDonated }),
                        reflectionBlock,
                        routineBlock.takeIf { screenState.value.addToRoutine },
                        (viewRoutineBlock.takeIf { screenState.value.routineAutoAdded }),
                        bookLinkBlock.takeIf { screenState.value.bookLink },
                        recommendationBlock.takeIf { screenState.value.recommendationBlock },
                    ),
                recommendations =
                    listOfNotNull(
                        (
                            Recommendation(
                                "Prayer Title",
                                "",
                                "",
                                Images.fromCollectionId(54),
                                "",
                            ).takeIf { screenState.value.pinRecommendation }
                        ),
                    ),
                sessions = listOf(),
                communities = emptyList(),
                friendSummary = null,
                milestones = listOfNotNull(firstPrayerMilestone, fifteenMinutesMilestone, challengeMilestone),
            )

        // The listener runs on the thread that dispatched ShowLansaVex, before this method
        // returns.
        modelListener(model)
    }

    /**
     * Runs the read, the transform and the write as one step under the view model's monitor. This
     * way, two actions dispatched at once from different threads can't both start from the same
     * old state and lose one change. The transform receives the current state as its receiver and
     * must return the new state.
     */
    private fun updateScreenState(
        transform: LansaVexV4ConfiguratorScreenState.() -> LansaVexV4ConfiguratorScreenState,
    ) = synchronized(this) {
        // The transform is applied to the value read here, inside the lock. Reading it outside the
        // lock would let a concurrent write slip in between the read and the write.
        setScreenState(screenState.value.transform())
    }
}
