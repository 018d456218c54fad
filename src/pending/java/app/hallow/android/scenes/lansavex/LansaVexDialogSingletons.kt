/*
 * Builds sample post-prayer dialog screens and exposes them as composable lambdas. Each of the
 * three private preview functions builds a full LansaVexV4ScreenState from hard-coded models. It
 * then renders that state through LansaVexV4DialogContent with an action handler that ignores
 * every action. The object wraps each preview in a stored lambda and adds one public lambda that
 * draws a padded divider inside a lazy-list item. The previews differ in which block is the
 * header, what fills lansaVexBlocks, and whether recommendations and community data are present.
 * They share no state, and every call rebuilds its models from scratch.
 */
package app.hallow.android.scenes.lansavex

import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.lansavex.CampaignCountLansaVexBlock
import app.hallow.android.models.lansavex.CelebrationLansaVexBlock
import app.hallow.android.models.lansavex.ContentLansaVexBlock
import app.hallow.android.models.lansavex.DynamicLansaVexBlock
import app.hallow.android.models.lansavex.LansaVexBlockType
import app.hallow.android.models.lansavex.LansaVexSession
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.lansavex.Recommendation
import app.hallow.android.models.lansavex.RecommendationLansaVexBlock
import app.hallow.android.models.section.SectionIcon
import components.Divider
import lazylist.LazyItemScope
import lansavex.LansaVexGivingCampaignPreview
import community.selector.CommunitySelectorItem
import java.time.ZonedDateTime

// Composable lambdas used by the post-prayer dialog content and its previews.
object LansaVexDialogSingletons {

    /**
     * Held in an object property, this lambda is created once, and every read returns that same
     * instance. Invoking it renders PrayerPreview, the variant with a celebration header, four
     * body blocks, one recommendation and community selector data.
     */
    private val contentLambda: @Composable () -> Unit = {
        PrayerPreview()
    }
    /**
     * Invoking it renders RosaryPreview, the variant whose header is a prayer content block and
     * whose only body block is a celebration. Like the other preview lambdas it is private, so
     * only code inside LansaVexDialogSingletons can read it.
     */
    private val rosaryLambda: @Composable () -> Unit = {
        RosaryPreview()
    }
    /**
     * Invoking it renders RecommendationPreview. In that variant the recommendation reaches the
     * dialog as an entry in lansaVexBlocks, and the model's recommendations list is empty.
     */
    private val recommendationLambda: @Composable () -> Unit = {
        RecommendationPreview()
    }

    /**
     * The object's only public member. Its LazyItemScope receiver means it fits wherever lazy-list
     * item content is expected. It emits one Divider whose modifier comes from passing
     * dividerPadding() to Modifier.i. It takes no parameters, so every item that uses it gets an
     * identical divider.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier.i(dividerPadding()),
        )
    }
}

/**
 * Renders the dialog with a 21-streak celebration header, four body blocks, one recommendation and
 * one community. Nothing here is wrapped in remember, so each recomposition rebuilds the whole
 * model tree, including new timestamps. Because onAction is an empty lambda, pressing any button
 * or selector in the preview has no effect.
 */
@Composable
private fun PrayerPreview() {
    // Built positionally: id 0, a name, ACTIVE status and PARISH type, an empty string, two nulls
    // and a description. Then come a MemberSummary made from 28, two avatar URLs and JOINED,
    // followed by Settings(true) and the remaining flags. Both ZonedDateTime values come from
    // now() at composition time, so they change between runs. This single instance feeds both
    // supportedCommunities and the selector item below, so any edit here shows up in both places.
    val community = Community(
        0,
        "St. John Parish",
        Community.Status.ACTIVE,
        Community.Type.PARISH,
        "",
        null,
        null,
        "This is a parish",
        MemberSummary(
            28,
            listOf(
                "https://cdn.example/avatars/1.png",
                "https://cdn.example/avatars/2.png",
            ),
            MemberSummary.MembershipStatus.JOINED,
        ),
        Community.Settings(true),
        false,
        ZonedDateTime.now(),
        ZonedDateTime.now(),
        false,
        null,
        null,
        true,
        null,
    )
    // The header's numberOfStreaks of 21 matches its "21 day streak" title. Read by id,
    // lansaVexBlocks runs 2, 3, 1, 2: the first and last entries are identical
    // DynamicLansaVexBlocks, so ids repeat within this list. The campaign block copies
    // sampleCampaign with only totalAmount changed, to 347. The single session has id 1, which
    // matches the prayer's sessionId, and showRecommendation is true. Selection appears only in
    // communityItems, where isSelected is true; the model's selectedCommunity is null.
    LansaVexV4DialogContent(
        state = LansaVexV4ScreenState(
            screen = LansaVexV4Model(
                backgroundColorHex = "#232313",
                isLastPrayerWrapped = false,
                headerBlock = CelebrationLansaVexBlock(
                    id = 0,
                    blockType = LansaVexBlockType.CELEBRATION,
                    jsonNode = null,
                    title = "21 day streak",
                    subtitle = "Three weeks of prayer -- amazing job!",
                    numberOfStreaks = 21,
                ),
                lansaVexBlocks = listOf(
                    DynamicLansaVexBlock(
                        id = 2,
                        blockType = LansaVexBlockType.DYNAMIC,
                        jsonNode = null,
                        title = "Title",
                        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec purus nec libero.",
                        imageUrl = Images.fromCollectionId(collectionId = 160).medium,
                        videoUrl = "",
                        buttonText = "CTA",
                        buttonIcon = SectionIcon.EDIT,
                    ),
                    CampaignCountLansaVexBlock(
                        id = 3,
                        blockType = LansaVexBlockType.CAMPAIGN_COUNT,
                        jsonNode = null,
                        campaign = LansaVexGivingCampaignPreview.sampleCampaign.copy(totalAmount = 347L),
                    ),
                    ContentLansaVexBlock(
                        id = 1,
                        blockType = LansaVexBlockType.CONTENT,
                        jsonNode = null,
                        prayer = Prayer(
                            id = 1,
                            sessionId = 1,
                            title = "Prayer Title",
                            superTitle = "Prayer super title",
                            description = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Lumen community and start each week with a meditation on his name.",
                            detailedDescription = "This is a more detailed description of the prayer",
                            length = "lengths",
                            sortOrder = 0,
                            isFree = true,
                            isHidden = false,
                            isInProgress = false,
                            isPinned = false,
                            isFavorite = false,
                            isLiked = false,
                            isCompleted = true,
                            isShareable = false,
                            shareUrl = "sharing.url",
                            backgroundImage = Images(
                                large = "",
                                medium = "",
                                small = "",
                                averageColorHex = "#239958",
                            ),
                            question = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                            quote = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur.",
                            isExplicit = false,
                            subtitle = null,
                            audioUrl = null,
                            campaignId = null,
                            isSelected = false,
                            thumbnailUrl = null,
                        ),
                        title = "Day 2 of 30",
                    ),
                    DynamicLansaVexBlock(
                        id = 2,
                        blockType = LansaVexBlockType.DYNAMIC,
                        jsonNode = null,
                        title = "Title",
                        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec purus nec libero.",
                        imageUrl = Images.fromCollectionId(collectionId = 160).medium,
                        videoUrl = "",
                        buttonText = "CTA",
                        buttonIcon = SectionIcon.EDIT,
                    ),
                ),
                recommendations = listOf(
                    Recommendation(
                        title = "Recomendation Title",
                        description = "",
                        CTA = "",
                        backgroundImage = Images.fromCollectionId(collectionId = 1822),
                        type = "",
                    ),
                ),
                sessions = listOf(
                    LansaVexSession(
                        id = 1,
                        isCompleted = true,
                        showRecommendation = true,
                    ),
                ),
                supportedCommunities = listOf(community),
                selectedCommunity = null,
                customPostPrayers = emptyList(),
            ),
            communityItems = listOf(
                CommunitySelectorItem.Community2(
                    community = community,
                    isSelected = true,
                ),
            ),
        ),
        onAction = {},
    )
}

/**
 * Renders the same screen layout as PrayerPreview, but a recommendation block sits among the body
 * blocks. The Community and the state scaffolding are written out again rather than shared with
 * PrayerPreview. A change to either preview's data must therefore be made in both places to keep
 * the two screens alike.
 */
@Composable
private fun RecommendationPreview() {
    // Same arguments as the Community in PrayerPreview, with fresh ZonedDateTime.now() timestamps.
    // As there, it feeds supportedCommunities and also the selector item, which is marked
    // isSelected.
    val community = Community(
        0,
        "St. John Parish",
        Community.Status.ACTIVE,
        Community.Type.PARISH,
        "",
        null,
        null,
        "This is a parish",
        MemberSummary(
            28,
            listOf(
                "https://cdn.example/avatars/1.png",
                "https://cdn.example/avatars/2.png",
            ),
            MemberSummary.MembershipStatus.JOINED,
        ),
        Community.Settings(true),
        false,
        ZonedDateTime.now(),
        ZonedDateTime.now(),
        false,
        null,
        null,
        true,
        null,
    )
    // Same screen as PrayerPreview, with two changes: a RecommendationLansaVexBlock sits second
    // in lansaVexBlocks, and recommendations is empty. The recommendation therefore reaches the
    // dialog only as a block. The header's numberOfStreaks is 30 while its title text is
    // unchanged.
    LansaVexV4DialogContent(
        state = LansaVexV4ScreenState(
            screen = LansaVexV4Model(
                backgroundColorHex = "#232313",
                isLastPrayerWrapped = false,
                headerBlock = CelebrationLansaVexBlock(
                    id = 0,
                    blockType = LansaVexBlockType.CELEBRATION,
                    jsonNode = null,
                    title = "21 day streak",
                    subtitle = "Three weeks of prayer -- amazing job!",
                    numberOfStreaks = 30,
                ),
                lansaVexBlocks = listOf(
                    DynamicLansaVexBlock(
                        id = 2,
                        blockType = LansaVexBlockType.DYNAMIC,
                        jsonNode = null,
                        title = "Title",
                        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec purus nec libero.",
                        imageUrl = Images.fromCollectionId(collectionId = 160).medium,
                        videoUrl = "",
                        buttonText = "CTA",
                        buttonIcon = SectionIcon.EDIT,
                    ),
                    RecommendationLansaVexBlock(
                        1,
                        LansaVexBlockType.RECOMMENDATION,
                        null,
                        "Session Name",
                        "Sessions Description",
                        Images.fromCollectionId(collectionId = 100),
                        "",
                        "",
                        "",
                    ),
                    CampaignCountLansaVexBlock(
                        id = 3,
                        blockType = LansaVexBlockType.CAMPAIGN_COUNT,
                        jsonNode = null,
                        campaign = LansaVexGivingCampaignPreview.sampleCampaign.copy(totalAmount = 347L),
                    ),
                    ContentLansaVexBlock(
                        id = 1,
                        blockType = LansaVexBlockType.CONTENT,
                        jsonNode = null,
                        prayer = Prayer(
                            id = 1,
                            sessionId = 1,
                            title = "Prayer Title",
                            superTitle = "Prayer super title",
                            description = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Lumen community and start each week with a meditation on his name.",
                            detailedDescription = "This is a more detailed description of the prayer",
                            length = "lengths",
                            sortOrder = 0,
                            isFree = true,
                            isHidden = false,
                            isInProgress = false,
                            isPinned = false,
                            isFavorite = false,
                            isLiked = false,
                            isCompleted = true,
                            isShareable = false,
                            shareUrl = "sharing.url",
                            backgroundImage = Images(
                                large = "",
                                medium = "",
                                small = "",
                                averageColorHex = "#239958",
                            ),
                            question = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                            quote = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur.",
                            isExplicit = false,
                            subtitle = null,
                            audioUrl = null,
                            campaignId = null,
                            isSelected = false,
                            thumbnailUrl = null,
                        ),
                        title = "Day 2 of 30",
                    ),
                    DynamicLansaVexBlock(
                        id = 2,
                        blockType = LansaVexBlockType.DYNAMIC,
                        jsonNode = null,
                        title = "Title",
                        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla nec purus nec libero.",
                        imageUrl = Images.fromCollectionId(collectionId = 160).medium,
                        videoUrl = "",
                        buttonText = "CTA",
                        buttonIcon = SectionIcon.EDIT,
                    ),
                ),
                recommendations = emptyList(),
                sessions = listOf(
                    LansaVexSession(
                        id = 1,
                        isCompleted = true,
                        showRecommendation = true,
                    ),
                ),
                supportedCommunities = listOf(community),
                selectedCommunity = null,
                customPostPrayers = emptyList(),
            ),
            communityItems = listOf(
                CommunitySelectorItem.Community2(
                    community = community,
                    isSelected = true,
                ),
            ),
        ),
        onAction = {},
    )
}

@Composable
private fun RosaryPreview() {
    // Header and celebration swap places here. The header is a ContentLansaVexBlock whose title
    // is null, and the celebration moves into lansaVexBlocks as the only block.
    // isLastPrayerWrapped is true, and backgroundColorHex equals the prayer image's
    // averageColorHex (#00393D). sessions and supportedCommunities are empty, and communityItems
    // is not passed, so this preview has no community selection data.
    LansaVexV4DialogContent(
        state = LansaVexV4ScreenState(
            screen = LansaVexV4Model(
                backgroundColorHex = "#00393D",
                isLastPrayerWrapped = true,
                headerBlock = ContentLansaVexBlock(
                    id = 1,
                    blockType = LansaVexBlockType.CONTENT,
                    jsonNode = null,
                    prayer = Prayer(
                        id = 1,
                        sessionId = 1,
                        title = "Wednesday Daily Rosary",
                        superTitle = "Dailies",
                        description = "Glorious Mysteries",
                        detailedDescription = "Today we'll meditate on the five Glorious Mysteries of the Rosary.",
                        length = "15-28 min",
                        sortOrder = 5,
                        isFree = true,
                        isHidden = false,
                        isInProgress = true,
                        isPinned = true,
                        isFavorite = true,
                        isLiked = false,
                        isCompleted = false,
                        isShareable = false,
                        shareUrl = "https://app.example/prayers/1603",
                        backgroundImage = Images(
                            large = "",
                            medium = "",
                            small = "",
                            averageColorHex = "#00393D",
                        ),
                        question = "What stood out to you from this session?",
                        quote = @Suppress("SpellCheckingInspection") "\u201cDeath has been swallowed up in victory. Where, O death, is your victory? Where, " +
                            "O death, is your sting?\u201d",
                        isExplicit = false,
                        subtitle = null,
                        audioUrl = null,
                        campaignId = null,
                        isSelected = false,
                        thumbnailUrl = null,
                    ),
                    title = null,
                ),
                lansaVexBlocks = listOf(
                    CelebrationLansaVexBlock(
                        id = 53,
                        blockType = LansaVexBlockType.CELEBRATION,
                        jsonNode = null,
                        title = "1 day streak",
                        subtitle = "Thanks for praying with us! Jump back in again tomorrow!",
                        numberOfStreaks = 30,
                    ),
                ),
                recommendations = listOf(
                    Recommendation(
                        title = "Wednesday Rosary",
                        description = "",
                        CTA = "",
                        backgroundImage = Images.fromCollectionId(
                            collectionId = 217,
                        ),
                        type = "next_up",
                    ),
                ),
                sessions = emptyList(),
                supportedCommunities = emptyList(),
                selectedCommunity = null,
                customPostPrayers = emptyList(),
            ),
        ),
        onAction = {},
    )
}
