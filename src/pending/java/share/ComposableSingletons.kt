/*
 * Holds fixed composable lambdas for the share-to-chat bottom sheet. One is a public per-slot
 * lambda for a lazy list. The rest are private previews that pass ShareToChatBottomSheetContent a
 * CalriNoScreenState set to Loaded, Loading or Error, or set to Loaded with a sample list of
 * channels. Each preview is paired with a lambda that wraps it in a Material Surface. The pairs
 * rely on declaration order, because a wrapper reads its preview's val when the object is
 * initialized.
 */
package share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.directmessages.Channel
import app.hallow.android.models.directmessages.ChannelPoster
import app.hallow.android.models.directmessages.CommunityDefaultChannel
import app.hallow.android.models.directmessages.CommunityDefaultChannelInfo
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.models.directmessages.GroupChannelInfo
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.directmessages.StandardDirectMessageContent
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.models.directmessages.UserPairChannelInfo
import java.time.ZonedDateTime

/**
 * As an object, each val here is built once, the first time the object is accessed, and every
 * caller then gets that same lambda instance. Properties are initialized top to bottom, so a val
 * may only reference vals declared above it.
 */
object ComposableSingletons {
    /**
     * The signature matches a lazy list slot that receives the item scope and the slot index. Both
     * parameters are ignored, so every index, from 0 upward, renders the same ChatShimmer and the
     * number of slots depends only on the caller's count.
     */
    val shareSheetContent: @Composable (LazyItemScope, Int) -> Unit = { item, index ->
        ChatShimmer()
    }

    /**
     * Only the load state is passed, so every other field of CalriNoScreenState keeps its
     * constructor default. The loadState and onMessageChange callbacks are empty lambdas, so a
     * retry or a typed message in this preview changes nothing and the screen stays in the Loaded
     * state.
     */
    private val loadedStatePreview: @Composable () -> Unit = {
        val state = CalriNoScreenState(LoadState.Loaded)

        ShareToChatBottomSheetContent(
            state = state,
            loadState = {},
            onMessageChange = {}
        )
    }
    /**
     * The content argument is the loadedStatePreview lambda itself, not the result of calling it.
     * If this val were declared above loadedStatePreview, it would read a property that is still
     * unset during object initialization, and Surface would receive null instead of the preview.
     */
    private val loadedScaffoldPreview: @Composable () -> Unit = {
        Surface(
            content = loadedStatePreview
        )
    }

    /**
     * This is the same setup as the loaded preview but with LoadState.Loading. It shows how
     * ShareToChatBottomSheetContent renders while data is pending, with the default channel fields
     * and no-op callbacks.
     */
    private val loadingStatePreview: @Composable () -> Unit = {
        val state = CalriNoScreenState(LoadState.Loading)

        ShareToChatBottomSheetContent(
            state = state,
            loadState = {},
            onMessageChange = {}
        )
    }
    /**
     * This wraps loadingStatePreview in a Surface, so it must stay below that val for the same
     * initialization-order reason as the loaded wrapper.
     */
    private val loadingScaffoldPreview: @Composable () -> Unit = {
        Surface(
            content = loadingStatePreview
        )
    }

    /**
     * This passes LoadState.Error with no-op callbacks, so whatever retry the sheet offers through
     * loadState does nothing here and the error view stays on screen.
     */
    private val errorStatePreview: @Composable () -> Unit = {
        val state = CalriNoScreenState(LoadState.Error)

        ShareToChatBottomSheetContent(
            state = state,
            loadState = {},
            onMessageChange = {}
        )
    }
    /**
     * This wraps errorStatePreview in a Surface and must stay declared after it, as with the other
     * wrappers.
     */
    private val errorScaffoldPreview: @Composable () -> Unit = {
        Surface(
            content = errorStatePreview
        )
    }

    // Preview with one sample channel of each kind
    private val friendChannelPreview: @Composable () -> Unit = {
        val friendChannel = UserPairChannel(
            1,
            "Some Guy",
            UserPairChannelInfo(
                user = UserProfile(
                    1,
                    "Some",
                    "Guy",
                    "someguy123",
                    "",
                    "https://cdn.example/avatars/1.png",
                    false,
                    RelationshipState.FRIENDS
                ),
                friends = true,
                blocked = false,
                muted = false,
                friendText = "Friend"
            ),
            DirectMessage(
                1,
                ChannelPoster(
                    UserProfile(
                        1,
                        "Some",
                        "Guy",
                        "someguy123",
                        "",
                        "https://cdn.example/avatars/1.png",
                        false,
                        RelationshipState.FRIENDS
                    ),
                    false,
                    false
                ),
                MessageType.MESSAGE,
                StandardDirectMessageContent(
                    "Hello, how are you doing?",
                    null
                ),
                ZonedDateTime.now(),
                "Sent a message",
                ZonedDateTime.now(),
                null,
                null
            ),
            2,
            false,
            ZonedDateTime.now().minusMinutes(60),
            ZonedDateTime.now().minusMinutes(5)
        )

        val communityChannel = CommunityDefaultChannel(
            2,
            "Some Community",
            CommunityDefaultChannelInfo(
                false,
                false,
                CommunityDefaultChannelInfo.Community(
                    name = "Some Community",
                    avatarUrl = "https://cdn.example/avatars/2.png",
                    memberCount = 1,
                    accentColor = "#349523",
                    status = Community.Status.LAUNCHED
                )
            ),
            DirectMessage(
                1,
                ChannelPoster(
                    UserProfile(
                        1,
                        "Some",
                        "Guy",
                        "someguy123",
                        "",
                        "https://cdn.example/avatars/1.png",
                        false,
                        RelationshipState.FRIENDS
                    ),
                    false,
                    false
                ),
                MessageType.MESSAGE,
                StandardDirectMessageContent(
                    "Hello, how are you doing?",
                    null
                ),
                ZonedDateTime.now().minusMinutes(5),
                "Sent a message",
                ZonedDateTime.now(),
                null,
                null
            ),
            2,
            true,
            ZonedDateTime.now(),
            ZonedDateTime.now().minusMinutes(5)
        )

        val title = "Test Tester & 10 others"

        val groupChannel = GroupChannel(
            3,
            title,
            DirectMessage(
                1,
                ChannelPoster(
                    UserProfile(
                        1,
                        "Some",
                        "Guy",
                        "someguy123",
                        "",
                        "https://cdn.example/avatars/1.png",
                        false,
                        RelationshipState.FRIENDS
                    ),
                    false,
                    false
                ),
                MessageType.MESSAGE,
                StandardDirectMessageContent(
                    "Hello, how are you doing?",
                    null
                ),
                ZonedDateTime.now().minusMinutes(5),
                "Sent a message",
                ZonedDateTime.now(),
                null,
                null
            ),
            2,
            true,
            ZonedDateTime.now(),
            ZonedDateTime.now().minusMinutes(5),
            GroupChannelInfo(
                title = "",
                avatar = ""
            )
        )

        val groupChannel2 = GroupChannel(
            4,
            title,
            DirectMessage(
                1,
                ChannelPoster(
                    UserProfile(
                        1,
                        "Some",
                        "Guy",
                        "someguy123",
                        "",
                        "https://cdn.example/avatars/1.png",
                        false,
                        RelationshipState.FRIENDS
                    ),
                    false,
                    false
                ),
                MessageType.MESSAGE,
                StandardDirectMessageContent(
                    "Hello, how are you doing?",
                    null
                ),
                ZonedDateTime.now().minusMinutes(5),
                "Sent a message",
                ZonedDateTime.now(),
                null,
                null
            ),
            2,
            true,
            ZonedDateTime.now(),
            ZonedDateTime.now().minusMinutes(5),
            GroupChannelInfo(
                title = "",
                avatar = ""
            )
        )

        val channels = listOf<Channel>(friendChannel, communityChannel, groupChannel, groupChannel2)

        ShareToChatBottomSheetContent(
            state = CalriNoScreenState(
                loadState = LoadState.Loaded,
                channels = channels,
                filteredChannels = channels
            ),
            loadState = {},
            onMessageChange = {}
        )
    }
    /**
     * This wraps friendChannelPreview in a Surface, which sits above it, so declaration order is
     * kept. That preview passes one list as both channels and filteredChannels, so nothing is
     * filtered out and all four channels appear: ids 1 to 4, with the last two being group
     * channels that share the same title. Its timestamps come from ZonedDateTime.now() each time
     * the lambda runs, so relative times such as five or sixty minutes ago stay the same on every
     * recomposition while the absolute times move forward.
     */
    private val friendChannelScaffoldPreview: @Composable () -> Unit = {
        Surface(
            content = friendChannelPreview
        )
    }
}
