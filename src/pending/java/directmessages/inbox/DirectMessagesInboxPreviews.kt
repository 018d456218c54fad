/*
 * Renders the direct-messages inbox screen in the IDE preview pane with hand-built sample data, so
 * the screen can be checked without a backend or a running app. Each preview function builds its
 * own DirectMessagesInboxScreenState and passes it, with twelve do-nothing lambdas, to
 * DirectMessagesInboxScreen. One preview fills the state with sample user-pair, community-default,
 * unknown and group channels on a live clock. The other three set only a load state and a fixed
 * clock, plus a refresh flag in one of them, and leave every other field at the state class's
 * constructor defaults. No state is shared between the functions, so the preview tool can render
 * them in any order.
 */
package directmessages.inbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.directmessages.ChannelPoster
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.CommunityDefaultChannelInfo
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.GroupChannelInfo
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.directmessages.StandardDirectMessageContent
import app.hallow.android.models.directmessages.UnknownChannel
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.models.directmessages.UserPairChannelInfo
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

@Suppress("unused")
object DirectMessagesInboxPreviews {

    val placeholderPreview:  @Composable () -> Unit = @Composable { }

    /**
     * Shows a populated inbox. It is the only preview here that uses real channel models and a
     * moving system clock, so its relative times are worked out against the current moment.
     */
    @Preview
    @Composable
    private fun populatedInboxPreviewContent() {
        // Every timestamp below comes from ZonedDateTime.now() plus or minus whole minutes, and
        // the clock is Clock.systemDefaultZone(). The gaps therefore stay the same on every
        // render. For example, the first user-pair message's createdAt is five minutes before now
        // and that channel's lastActiveAt is sixty minutes before now, while most other channels
        // report lastActiveAt as now. allChannels holds a user-pair, a community-default and an
        // unknown channel. nonRequests holds a user-pair, a community-default and a group channel,
        // so the same user-pair and community samples appear in both lists. numRequests is the
        // literal 5; it is not counted from either list, so changing the lists leaves it as it is.
        // The same sample UserProfile is written out for the pair partner and for every message
        // poster, so all the previews show one sender.
        val screenState = DirectMessagesInboxScreenState(
            clock = Clock.systemDefaultZone(),
            numRequests = 5,
            allChannels = listOf(
                UserPairChannel(
                    id = 1,
                    name = "Some Guy",
                    info = UserPairChannelInfo(
                        user = UserProfile(
                            id = 1,
                            firstName = "Some",
                            lastName = "Guy",
                            nickname = "someguy123",
                            bio = "",
                            avatarUrl = "https://cdn.example/avatars/1.png",
                            eligibleForShipping = false,
                            relationshipState = RelationshipState.FRIENDS
                        ),
                        isContact = true,
                        hasBlocked = false,
                        blockedByOtherUser = false,
                        role = "Friend"
                    ),
                    latestMessage = DirectMessage(
                        id = 1,
                        poster = ChannelPoster(
                            user = UserProfile(
                                id = 1,
                                firstName = "Some",
                                lastName = "Guy",
                                nickname = "someguy123",
                                bio = "",
                                avatarUrl = "https://cdn.example/avatars/1.png",
                                eligibleForShipping = false,
                                relationshipState = RelationshipState.FRIENDS
                            ),
                            canEdit = false,
                            canDelete = false
                        ),
                        type = MessageType.MESSAGE,
                        content = StandardDirectMessageContent("Hello, how are you doing?", null),
                        createdAt = ZonedDateTime.now().minusMinutes(5),
                        notificationText = "Sent a message",
                        updatedAt = ZonedDateTime.now(),
                        deletedAt = null,
                        deletionType = null
                    ),
                    unreadCount = 2,
                    isContact = false,
                    lastActiveAt = ZonedDateTime.now().minusMinutes(60),
                    activeSince = ZonedDateTime.now().minusMinutes(5)
                ),
                CommunityDefaultChannel(
                    id = 2,
                    name = "Some Community",
                    info = CommunityDefaultChannelInfo(
                        hasBlockedCommunity = false,
                        blockedByCommunity = false,
                        community = CommunityDefaultChannelInfo.Community(
                            name = "Some Communtiy",
                            iconUrl = "https://cdn.example/avatars/2.png",
                            id = 1,
                            primaryColorHex = "#494925",
                            status = Community.Status.LAUNCHED
                        )
                    ),
                    latestMessage = DirectMessage(
                        id = 1,
                        poster = ChannelPoster(
                            user = UserProfile(
                                id = 1,
                                firstName = "Some",
                                lastName = "Guy",
                                nickname = "someguy123",
                                bio = "",
                                avatarUrl = "https://cdn.example/avatars/1.png",
                                eligibleForShipping = false,
                                relationshipState = RelationshipState.FRIENDS
                            ),
                            canEdit = false,
                            canDelete = false
                        ),
                        type = MessageType.MESSAGE,
                        content = StandardDirectMessageContent("Hello, how are you doing?", null),
                        createdAt = ZonedDateTime.now(),
                        notificationText = "Sent a message",
                        updatedAt = ZonedDateTime.now(),
                        deletedAt = null,
                        deletionType = null
                    ),
                    unreadCount = 2,
                    isCommunityMember = true,
                    lastActiveAt = ZonedDateTime.now(),
                    activeSince = ZonedDateTime.now().minusMinutes(5)
                ),
                UnknownChannel(
                    id = 2,
                    name = "Some Unknown Channel",
                    latestMessage = DirectMessage(
                        id = 1,
                        poster = ChannelPoster(
                            user = UserProfile(
                                id = 1,
                                firstName = "Some",
                                lastName = "Guy",
                                nickname = "someguy123",
                                bio = "",
                                avatarUrl = "https://cdn.example/avatars/1.png",
                                eligibleForShipping = false,
                                relationshipState = RelationshipState.FRIENDS
                            ),
                            canEdit = false,
                            canDelete = false
                        ),
                        type = MessageType.MESSAGE,
                        content = StandardDirectMessageContent("Hello, how are you doing?", null),
                        createdAt = ZonedDateTime.now(),
                        notificationText = "Sent a message",
                        updatedAt = ZonedDateTime.now(),
                        deletedAt = null,
                        deletionType = null
                    ),
                    unreadCount = 2,
                    isCommunityMember = false,
                    lastActiveAt = ZonedDateTime.now(),
                    activeSince = ZonedDateTime.now().minusMinutes(5)
                )
            ),
            nonRequests = listOf(
                UserPairChannel(
                    id = 1,
                    name = "Some Guy",
                    info = UserPairChannelInfo(
                        user = UserProfile(
                            id = 1,
                            firstName = "Some",
                            lastName = "Guy",
                            nickname = "someguy123",
                            bio = "",
                            avatarUrl = "https://cdn.example/avatars/1.png",
                            eligibleForShipping = false,
                            relationshipState = RelationshipState.FRIENDS
                        ),
                        isContact = true,
                        hasBlocked = false,
                        blockedByOtherUser = false,
                        role = "Friend"
                    ),
                    latestMessage = DirectMessage(
                        id = 1,
                        poster = ChannelPoster(
                            user = UserProfile(
                                id = 1,
                                firstName = "Some",
                                lastName = "Guy",
                                nickname = "someguy123",
                                bio = "",
                                avatarUrl = "https://cdn.example/avatars/1.png",
                                eligibleForShipping = false,
                                relationshipState = RelationshipState.FRIENDS
                            ),
                            canEdit = false,
                            canDelete = false
                        ),
                        type = MessageType.MESSAGE,
                        content = StandardDirectMessageContent("Hello, how are you doing?", null),
                        createdAt = ZonedDateTime.now(),
                        notificationText = "Sent a message",
                        updatedAt = ZonedDateTime.now(),
                        deletedAt = null,
                        deletionType = null
                    ),
                    unreadCount = 2,
                    isContact = false,
                    lastActiveAt = ZonedDateTime.now().minusMinutes(60),
                    activeSince = ZonedDateTime.now().minusMinutes(5)
                ),
                CommunityDefaultChannel(
                    id = 2,
                    name = "Some Community",
                    info = CommunityDefaultChannelInfo(
                        hasBlockedCommunity = false,
                        blockedByCommunity = false,
                        community = CommunityDefaultChannelInfo.Community(
                            name = "Some Communtiy",
                            iconUrl = "https://cdn.example/avatars/2.png",
                            id = 1,
                            primaryColorHex = "#494925",
                            status = Community.Status.LAUNCHED
                        )
                    ),
                    latestMessage = DirectMessage(
                        id = 1,
                        poster = ChannelPoster(
                            user = UserProfile(
                                id = 1,
                                firstName = "Some",
                                lastName = "Guy",
                                nickname = "someguy123",
                                bio = "",
                                avatarUrl = "https://cdn.example/avatars/1.png",
                                eligibleForShipping = false,
                                relationshipState = RelationshipState.FRIENDS
                            ),
                            canEdit = false,
                            canDelete = false
                        ),
                        type = MessageType.MESSAGE,
                        content = StandardDirectMessageContent("Hello, how are you doing?", null),
                        createdAt = ZonedDateTime.now().minusMinutes(5),
                        notificationText = "Sent a message",
                        updatedAt = ZonedDateTime.now(),
                        deletedAt = null,
                        deletionType = null
                    ),
                    unreadCount = 2,
                    isCommunityMember = true,
                    lastActiveAt = ZonedDateTime.now(),
                    activeSince = ZonedDateTime.now().minusMinutes(5)
                ),
                GroupChannel(
                    id = 3,
                    name = "Test Tester & 10 others",
                    latestMessage = DirectMessage(
                        id = 1,
                        poster = ChannelPoster(
                            user = UserProfile(
                                id = 1,
                                firstName = "Some",
                                lastName = "Guy",
                                nickname = "someguy123",
                                bio = "",
                                avatarUrl = "https://cdn.example/avatars/1.png",
                                eligibleForShipping = false,
                                relationshipState = RelationshipState.FRIENDS
                            ),
                            canEdit = false,
                            canDelete = false
                        ),
                        type = MessageType.MESSAGE,
                        content = StandardDirectMessageContent("Hello, how are you doing?", null),
                        createdAt = ZonedDateTime.now().minusMinutes(5),
                        notificationText = "Sent a message",
                        updatedAt = ZonedDateTime.now(),
                        deletedAt = null,
                        deletionType = null
                    ),
                    unreadCount = 2,
                    isAdmin = true,
                    lastActiveAt = ZonedDateTime.now(),
                    activeSince = ZonedDateTime.now().minusMinutes(5),
                    info = GroupChannelInfo(adminProfileUrl = "", defaultTitle = "")
                ),
            ),
            loadingState = InboxLoadState.LOADED,
        )
        // The twelve empty lambdas fill the screen's callback parameters by position, not by name.
        // They must stay in the same order and number as the screen's parameters. If a callback
        // parameter without a default is added to the screen, this call and the three below stop
        // compiling until one more lambda is added to each.
        DirectMessagesInboxScreen(
            screenState,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    // ─── Supplemental State Previews ────────────────────────────────────

    @Preview
    @Composable
    private fun emptyInboxPreviewContent() {
        // Shows the loaded state with no channel data passed in. loadingState and clock are the
        // only arguments, so the lists, the request count and the refresh flag all take the state
        // class's defaults. The fixed clock returns the same instant in a fixed zone on every
        // call, so any time-based text renders the same way each time.
        DirectMessagesInboxScreen(
            DirectMessagesInboxScreenState(
                loadingState = InboxLoadState.LOADED,
                clock = Clock.fixed(Instant.parse("2024-04-15T10:15:30.00Z"), ZoneId.of("America/Chicago"))
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * This preview sets isRefreshing to true, so it shows a screen that is already LOADED while a
     * refresh is under way.
     */
    @Preview
    @Composable
    private fun loadedInboxPreviewContent() {
        // It uses the same fixed instant and zone as the empty and failed previews. As a result,
        // the only difference between this preview and the empty one is the refresh flag, which
        // lets the refresh indicator be compared side by side with the plain loaded screen.
        DirectMessagesInboxScreen(
            DirectMessagesInboxScreenState(
                loadingState = InboxLoadState.LOADED,
                clock = Clock.fixed(Instant.parse("2024-04-15T10:15:30.00Z"), ZoneId.of("America/Chicago")),
                isRefreshing = true
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Shows the screen after loading has failed.
     */
    @Preview
    @Composable
    private fun failedToLoadPreviewContent() {
        // Only loadingState is changed from the empty preview, to FAILED_TO_LOAD. Everything else,
        // including the fixed clock, is identical, so any visual difference between the two comes
        // from the load state alone. The lists fall back to their defaults, so this preview does
        // not show what the screen does when a failure arrives while channels are already on
        // screen.
        DirectMessagesInboxScreen(
            DirectMessagesInboxScreenState(
                loadingState = InboxLoadState.FAILED_TO_LOAD,
                clock = Clock.fixed(Instant.parse("2024-04-15T10:15:30.00Z"), ZoneId.of("America/Chicago"))
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
