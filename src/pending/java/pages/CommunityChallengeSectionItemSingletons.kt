/*
 * Provides fixed sample content for the community challenge and session section item, with each
 * variant wrapped in a composable lambda held by this object. Three variants (prayer, pending
 * challenge and active challenge) each build a full SectionCommunityChallengeAndSession and pass
 * it to communityChallengeAndSessionSectionItem with six callbacks. The challenge data is nearly
 * the same in all three. They differ only in status, start date, the completed-session flag and
 * whether playlist content is attached. Every callback goes to an empty private method. The empty,
 * blank and second blank lambdas compose functions that emit nothing.
 */
package pages

import adapters.DateUtils2
import androidx.compose.runtime.Composable
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.CommunityChallengeAndSession
import app.hallow.android.models.CommunityPlaylistContent
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.section.SectionCommunityChallengeAndSession
import app.hallow.android.models.section.SectionItem
import java.time.ZonedDateTime
import java.util.Date

/**
 * Sample composable content for the community challenge and session section item.
 */
@Suppress("unused", "UNUSED_PARAMETER")
object CommunityChallengeSectionItemSingletons {
    /**
     * Holds the prayer variant as a value, so callers can pass the composable around and Compose
     * invokes prayerItemContent only when this lambda is itself composed, not when the object is
     * initialised.
     */
    private val prayerItemLambda: @Composable () -> Unit = @Composable {
        CommunityChallengeSectionItemSingletons.prayerItemContent()
    }
    /**
     * Defers to pendingChallengeContent at composition time; like the other content lambdas it is
     * private, so it can be reached only from inside this object.
     */
    private val pendingChallengeLambda: @Composable () -> Unit = @Composable {
        CommunityChallengeSectionItemSingletons.pendingChallengeContent()
    }
    /**
     * Defers to activeChallengeContent, the variant with an active challenge but no attached
     * session content.
     */
    private val activeChallengeLambda: @Composable () -> Unit = @Composable {
        CommunityChallengeSectionItemSingletons.activeChallengeContent()
    }
    /**
     * Public lambda whose target has an empty body, so composing it adds nothing to the UI tree.
     */
    val emptyItemLambda: @Composable () -> Unit = @Composable {
        CommunityChallengeSectionItemSingletons.emptyItemContent()
    }
    /**
     * Same shape as emptyItemLambda: it composes blankItemContent, which also has an empty body.
     */
    val blankItemLambda: @Composable () -> Unit = @Composable {
        CommunityChallengeSectionItemSingletons.blankItemContent()
    }

    /**
     * The only variant that attaches playlist content: an ACTIVE challenge that runs from now
     * until four days ahead, with hasCompletedAtLeastOneSession set to true. All dates come from
     * Date() and ZonedDateTime.now() inside the composable body and are not remembered. So every
     * composition of this function builds new objects whose dates follow the clock at that moment.
     */
    @Composable
    private fun prayerItemContent() {

        // Passes the sample data plus six bound method references. The this:: references target
        // this object, so the callbacks need no enclosing instance and each one resolves to an
        // empty method below. The challenge id is 0L, while the section item and the playlist
        // content use id 1 and the community uses id 2. The playlist's communityId of 1 does not
        // match the community's id of 2, so these values are not cross-checked anywhere in this
        // code.
        communityChallengeAndSessionSectionItem(
            sectionItem = SectionCommunityChallengeAndSession(
                id = 1,
                title = "",
                data = CommunityChallengeAndSession(
                    challenge = CommunityChallenge(
                        id = 0L,
                        startDate = Date(),
                        endDate = DateUtils2.addDays(Date(), 4),
                        creator = UserProfile(
                            id = 1,
                            firstName = "Some",
                            lastName = "Guy",
                            username = "someguy123",
                            bio = "",
                            avatar = "https://cdn.example/avatars/1.png",
                            isVerified = false,
                            relationshipState = RelationshipState.FRIENDS
                        ),
                        isOfficial = false,
                        status = CommunityChallenge.Status.ACTIVE,
                        tags = listOf("Starts 1 day"),
                        title = "Content Title",
                        description = "Community Challenge Description Longer Description",
                        smallIconDescription = "Community Challenge Description",
                        duration = "12 sessions",
                        inviteOnly = false,
                        hasCompletedAtLeastOneSession = true,
                        images = Images.fromCollectionId(100).copy(
                            background = "#5F2393"
                        ),
                        community = Community(
                            id = 2,
                            title = "Community Name",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.SMALL_GROUP,
                            category = "",
                            icon = "https://cdn.example/avatars/1.png",
                            tint = "#000000",
                            description = "This is a small group",
                            memberSummary = MemberSummary(
                                memberCount = 10,
                                memberImages = listOf(
                                    "https://cdn.example/avatars/1.png",
                                    "https://cdn.example/avatars/2.png"
                                ),
                                membershipStatus = MemberSummary.MembershipStatus.NOT_JOINED
                            ),
                            settings = Community.Settings(true),
                            hasNewContent = false,
                            dateCreated = ZonedDateTime.now(),
                            dateModified = ZonedDateTime.now(),
                            isArchived = false,
                            inviteCode = null,
                            shareUrl = null,
                            canPost = true,
                            role = null
                        ),
                        gracePeriodDays = 7,
                        newContentCount = 1,
                        userProgress = 0.45F,
                        hasBeenMembers = false

                    ),
                    playlistContent = CommunityPlaylistContent(
                        communityId = 1,
                        contentId = 1,
                        contentType = CommunityPlaylistContent.ContentType.PRAYER,
                        content = Prayer(
                            id = 1,
                            contentId = 1,
                            title = "Prayer Title",
                            superTitle = "Prayer super title",
                            subtitle = "Prayer Description. January is dedicated to the Holy name of Jesus. Join the Sample community and start each week with a meditation on his name.",
                            writers = "This is a more detailed description of the prayer",
                            length = "lengths",
                            description = "Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint?",
                            styledQuote = "some quote",
                            contentUrl = "sharing.url",
                            isPublished = true,
                            hasAudio = true,
                            isLocked = false,
                            isFavorite = false,
                            isDownloaded = false,
                            isCompleted = false,
                            quoteAuthor = null,
                            isNew = false,
                            backgroundMusic = null,
                            isGuided = false,
                            shareText = null,
                            position = 0,
                            collection = null,
                            images = Images("", "", "", "#239958"),
                            isPremium = false,
                            isMusic = false
                        ),
                        dateAdded = ZonedDateTime.now(),
                        completedAt = null
                    )
                ),
            ),
            onActionOne = this::onPrayerActionOne,
            onActionTwo = this::onPrayerActionTwo,
            onActionThree = this::onPrayerActionThree,
            onActionFour = this::onPrayerActionFour,
            onSectionClick = this::onPrayerItemClick,
            onActionFive = this::onPrayerActionFive
        )
    }

    /**
     * Builds a PENDING challenge whose start date is one day after now and whose end date is four
     * days after now. If DateUtils2.addDays shifts by whole days, composing at noon on a Monday
     * gives a start at noon Tuesday and an end at noon Friday, a three-day window. Unlike the
     * prayer variant, playlistContent is null. The tag still reads "Starts 1 day", which matches
     * this start offset.
     */
    @Composable
    private fun pendingChallengeContent() {

        // Uses the same callback shape as the prayer variant, but wires it to the
        // pending-challenge handlers, so a change to one variant's callbacks does not affect the
        // others.
        communityChallengeAndSessionSectionItem(
            sectionItem = SectionCommunityChallengeAndSession(
                id = 1,
                title = "",
                data = CommunityChallengeAndSession(
                    challenge = CommunityChallenge(
                        id = 0L,
                        startDate = DateUtils2.addDays(Date(), 1),
                        endDate = DateUtils2.addDays(Date(), 4),
                        creator = UserProfile(
                            id = 1,
                            firstName = "Some",
                            lastName = "Guy",
                            username = "someguy123",
                            bio = "",
                            avatar = "https://cdn.example/avatars/1.png",
                            isVerified = false,
                            relationshipState = RelationshipState.FRIENDS
                        ),
                        isOfficial = false,
                        status = CommunityChallenge.Status.PENDING,
                        tags = listOf("Starts 1 day"),
                        title = "Content Title",
                        description = "Community Challenge Description Longer Description",
                        smallIconDescription = "Community Challenge Description",
                        duration = "12 sessions",
                        inviteOnly = false,
                        hasCompletedAtLeastOneSession = true,
                        images = Images.fromCollectionId(100).copy(
                            background = "#5F2393"
                        ),
                        community = Community(
                            id = 2,
                            title = "Community Name",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.SMALL_GROUP,
                            category = "",
                            icon = "https://cdn.example/avatars/1.png",
                            tint = "#000000",
                            description = "This is a small group",
                            memberSummary = MemberSummary(
                                memberCount = 10,
                                memberImages = listOf(
                                    "https://cdn.example/avatars/1.png",
                                    "https://cdn.example/avatars/2.png"
                                ),
                                membershipStatus = MemberSummary.MembershipStatus.NOT_JOINED
                            ),
                            settings = Community.Settings(true),
                            hasNewContent = false,
                            dateCreated = ZonedDateTime.now(),
                            dateModified = ZonedDateTime.now(),
                            isArchived = false,
                            inviteCode = null,
                            shareUrl = null,
                            canPost = true,
                            role = null
                        ),
                        gracePeriodDays = 7,
                        newContentCount = 1,
                        userProgress = 0.45F,
                        hasBeenMembers = false
                    ),
                    playlistContent = null
                ),
            ),
            onActionOne = this::onPendingChallengeActionOne,
            onActionTwo = this::onPendingChallengeActionTwo,
            onActionThree = this::onPendingChallengeActionThree,
            onActionFour = this::onPendingChallengeActionFour,
            onSectionClick = this::onPendingChallengeItemClick,
            onActionFive = this::onPendingChallengeActionFive
        )
    }

    /**
     * The same challenge as the prayer variant (ACTIVE, starting now, ending four days ahead),
     * except that hasCompletedAtLeastOneSession is false and playlistContent is null. Comparing it
     * with prayerItemContent isolates the effect of those two fields on the rendered item.
     */
    @Composable
    private fun activeChallengeContent() {

        // Wires the active-challenge handlers into the shared section item. The data matches the
        // other variants except for the fields noted on this function.
        communityChallengeAndSessionSectionItem(
            sectionItem = SectionCommunityChallengeAndSession(
                id = 1,
                title = "",
                data = CommunityChallengeAndSession(
                    challenge = CommunityChallenge(
                        id = 0L,
                        startDate = Date(),
                        endDate = DateUtils2.addDays(Date(), 4),
                        creator = UserProfile(
                            id = 1,
                            firstName = "Some",
                            lastName = "Guy",
                            username = "someguy123",
                            bio = "",
                            avatar = "https://cdn.example/avatars/1.png",
                            isVerified = false,
                            relationshipState = RelationshipState.FRIENDS
                        ),
                        isOfficial = false,
                        status = CommunityChallenge.Status.ACTIVE,
                        tags = listOf("Starts 1 day"),
                        title = "Content Title",
                        description = "Community Challenge Description Longer Description",
                        smallIconDescription = "Community Challenge Description",
                        duration = "12 sessions",
                        inviteOnly = false,
                        hasCompletedAtLeastOneSession = false,
                        images = Images.fromCollectionId(100).copy(
                            background = "#5F2393"
                        ),
                        community = Community(
                            id = 2,
                            title = "Community Name",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.SMALL_GROUP,
                            category = "",
                            icon = "https://cdn.example/avatars/1.png",
                            tint = "#000000",
                            description = "This is a small group",
                            memberSummary = MemberSummary(
                                memberCount = 10,
                                memberImages = listOf(
                                    "https://cdn.example/avatars/1.png",
                                    "https://cdn.example/avatars/2.png"
                                ),
                                membershipStatus = MemberSummary.MembershipStatus.NOT_JOINED
                            ),
                            settings = Community.Settings(true),
                            hasNewContent = false,
                            dateCreated = ZonedDateTime.now(),
                            dateModified = ZonedDateTime.now(),
                            isArchived = false,
                            inviteCode = null,
                            shareUrl = null,
                            canPost = true,
                            role = null
                        ),
                        gracePeriodDays = 7,
                        newContentCount = 1,
                        userProgress = 0.45F,
                        hasBeenMembers = false
                    ),
                    playlistContent = null
                ),
            ),
            onActionOne = this::onActiveChallengeActionOne,
            onActionTwo = this::onActiveChallengeActionTwo,
            onActionThree = this::onActiveChallengeActionThree,
            onActionFour = this::onActiveChallengeActionFour,
            onSectionClick = this::onActiveChallengeItemClick,
            onActionFive = this::onActiveChallengeActionFive
        )
    }

    /**
     * Intentionally emits no UI; it is the target of the public emptyItemLambda.
     */
    @Composable
    private fun emptyItemContent() {
    }

    /**
     * Emits no UI; it is reached only through blankItemLambda.
     */
    @Composable
    private fun blankItemContent() {
    }

    /**
     * Wired to onActionOne in the prayer variant. Like every handler below, it has an empty body,
     * so invoking that callback has no effect.
     */
    private fun onPrayerActionOne() {
    }

    private fun onPrayerActionTwo() {
    }

    private fun onPrayerActionThree() {
    }

    private fun onPrayerActionFour() {
    }

    /**
     * Takes a SectionItem so that its reference fits the onSectionClick parameter of
     * communityChallengeAndSessionSectionItem. The argument is ignored.
     */
    private fun onPrayerItemClick(it: SectionItem) {
    }

    private fun onPrayerActionFive() {
    }

    /**
     * Handlers for the pending variant. They mirror the prayer set one for one, so that each
     * variant's callbacks stay separate.
     */
    private fun onPendingChallengeActionOne() {
    }

    private fun onPendingChallengeActionTwo() {
    }

    private fun onPendingChallengeActionThree() {
    }

    private fun onPendingChallengeActionFour() {
    }

    /**
     * Same signature as onPrayerItemClick so that it fits onSectionClick. The clicked item is
     * ignored.
     */
    private fun onPendingChallengeItemClick(it: SectionItem) {
    }

    private fun onPendingChallengeActionFive() {
    }

    /**
     * Handlers for the active variant, following the same pattern as the prayer and pending sets.
     */
    private fun onActiveChallengeActionOne() {
    }

    private fun onActiveChallengeActionTwo() {
    }

    private fun onActiveChallengeActionThree() {
    }

    private fun onActiveChallengeActionFour() {
    }

    /**
     * Accepts the clicked SectionItem to match onSectionClick and does nothing with it.
     */
    private fun onActiveChallengeItemClick(it: SectionItem) {
    }

    private fun onActiveChallengeActionFive() {
    }

    /**
     * Declared after the functions it refers to. An object's property initialisers run in textual
     * order, but this one only captures a call to blankItemSecondContent and does not run it. So
     * its position does not affect when or whether that function executes.
     */
    val blankItemSecondLambda: @Composable () -> Unit = @Composable {
        CommunityChallengeSectionItemSingletons.blankItemSecondContent()
    }

    /**
     * Has an empty body like the other blank targets, so composing blankItemSecondLambda produces
     * no UI.
     */
    @Composable
    private fun blankItemSecondContent() {
    }
}
