/*
 * Supplies fixed sample renderings of the small-groups community screen, plus a delete-error
 * message for a draggable options dialog. Each private content function builds a
 * CommunitySmallGroupsScreenState by hand from literal Community and MemberSummary values. It
 * passes that state to CommunitySmallGroupsScreen along with eighteen empty lambdas, so no
 * interaction has any effect. Within the object, those functions are reached only through the
 * composable lambda fields, which wrap them so they can be passed around as values. No state is
 * shared between the renderings, and each call rebuilds its own list and timestamps.
 */
package community.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import dialog.DraggableOptionsDialogScope
import theme.HallowTheme
import java.time.ZonedDateTime

/**
 * Because the lambdas are held in an object, each lambda instance is created once, when the object
 * is first initialized, and every read returns the same reference. The lambda bodies still run
 * their content function afresh each time they are invoked.
 */
internal object SmallGroupsComposables{

    /**
     * Shows the empty-list case with showEmptyState on. Compare emptyLoadedLambda, which differs
     * only in leaving that flag at its default.
     */
    private val emptyIdleLambda: @Composable () -> Unit = @Composable {
        emptyIdleContent()
    }

    /**
     * Wraps the four-group rendering. Its showFullList and isListLoading are left at whatever
     * defaults CommunitySmallGroupsScreenState declares.
     */
    private val activeSmallGroupsLambda: @Composable () -> Unit = @Composable {
        activeSmallGroupsContent()
    }

    /**
     * Wraps the three-group rendering, which pairs a Loaded loadState with isListLoading set to
     * true, so the screen receives both signals at once.
     */
    private val joinedSmallGroupsLambda: @Composable () -> Unit = @Composable {
        joinedSmallGroupsContent()
    }

    /**
     * Wraps the empty-list rendering in which showEmptyState is not set explicitly.
     */
    private val emptyLoadedLambda: @Composable () -> Unit = @Composable {
        emptyLoadedContent()
    }

    /**
     * Unlike the private screen lambdas, this one is public and takes DraggableOptionsDialogScope
     * as its receiver, so it can only be invoked where such a scope is available. That receiver is
     * passed on implicitly when deleteErrorContent is called.
     */
    val deleteErrorDialogLambda: @Composable DraggableOptionsDialogScope.() -> Unit = @Composable {
        deleteErrorContent()
    }

    // Renders nothing
    val placeholderLambda: @Composable () -> Unit = @Composable {
    }


    /**
     * Both empty renderings use LoadState.Loaded, so the list is presented as finished rather than
     * in progress, and only showEmptyState separates this one from emptyLoadedContent. The
     * eighteen trailing lambdas bind to the screen's handler parameters by position. Adding or
     * reordering those parameters changes which no-op fills which slot, and a handler type that an
     * empty lambda cannot satisfy would stop this call from compiling.
     */
    @Composable
    private fun emptyIdleContent() {
        // Empty list of small groups with the empty-state flag set
        CommunitySmallGroupsScreen(
            CommunitySmallGroupsScreenState(
                showFullList = false,
                communities = emptyList(),
                isListLoading = false,
                loadState = CommunitySmallGroupsScreenState.LoadState.Loaded,
                showEmptyState = true,
            ),
            {}, {}, {}, {},
            {}, {}, {}, {},
            {}, {}, {}, {}, {},
            {},
            {}, {}, {}, {},
        )
    }

    /**
     * The groups vary in member count and membership status. Group 0 is NOT_JOINED with 28 members
     * and is the only one with a non-null string in the seventeenth argument. Group 1 is JOINED
     * with 1 member, group 2 is PENDING with 10 and isPendingRequest set, and group 3 is JOINED
     * with 12 and is the only one whose eleventh argument is true. showEmptyState is true here
     * even though the list is non-empty, so the screen receives both. ZonedDateTime.now() is read
     * twice per group on every call, so the timestamps shift with each recomposition.
     */
    @Composable
    private fun activeSmallGroupsContent() {
        // Four small groups with different membership states
        CommunitySmallGroupsScreen(
            CommunitySmallGroupsScreenState(
                loadState = CommunitySmallGroupsScreenState.LoadState.Loaded,
                communities = listOf(
                    Community(
                        0,
                        "Small Group 0 ",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            28,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.NOT_JOINED
                        ),
                        Community.Settings(true),
                        false,
                        ZonedDateTime.now(),
                        ZonedDateTime.now(),
                        false,
                        "Chicago, IL",
                        null,
                        true,
                        null
                    ),
                    Community(
                        1,
                        "Small Group 1",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            1,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.JOINED
                        ),
                        Community.Settings(true),
                        false,
                        ZonedDateTime.now(),
                        ZonedDateTime.now(),
                        false,
                        null,
                        null,
                        true,
                        null
                    ),
                    Community(
                        2,
                        "Small Group 2",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            10,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.PENDING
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
                        isPendingRequest = true
                    ),
                    Community(
                        3,
                        "Small Group 3",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            12,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.JOINED
                        ),
                        Community.Settings(true),
                        true,
                        ZonedDateTime.now(),
                        ZonedDateTime.now(),
                        false,
                        null,
                        null,
                        true,
                        null
                    )
                ),
                showEmptyState = true,
            ),
            {}, {}, {}, {},
            {}, {}, {}, {},
            {}, {}, {}, {}, {},
            {},
            {}, {}, {}, {},
        )
    }

    /**
     * All three groups pass true as the eleventh Community argument. Groups 0 and 2 are NOT_JOINED
     * while group 1 is JOINED, and their member counts are 28, 1 and 10. showEmptyState is left at
     * its default. The trailing comma after the last Community is permitted in Kotlin argument
     * lists and changes nothing.
     */
    @Composable
    private fun joinedSmallGroupsContent() {
        // Full list view of three small groups
        CommunitySmallGroupsScreen(
            CommunitySmallGroupsScreenState(
                showFullList = true,
                loadState = CommunitySmallGroupsScreenState.LoadState.Loaded,
                communities = listOf(
                    Community(
                        0,
                        "Small Group 0 ",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            28,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.NOT_JOINED
                        ),
                        Community.Settings(true),
                        true,
                        ZonedDateTime.now(),
                        ZonedDateTime.now(),
                        false,
                        null,
                        null,
                        true,
                        null
                    ),
                    Community(
                        1,
                        "Small Group 1",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            1,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.JOINED
                        ),
                        Community.Settings(true),
                        true,
                        ZonedDateTime.now(),
                        ZonedDateTime.now(),
                        false,
                        null,
                        null,
                        true,
                        null
                    ),
                    Community(
                        2,
                        "Small Group 2",
                        Community.Status.ACTIVE,
                        Community.Type.SMALL_GROUP,
                        "",
                        "https://cdn.example/avatars/1.png",
                        "#000000",
                        "This is a small group",
                        MemberSummary(
                            10,
                            listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            MemberSummary.MembershipStatus.NOT_JOINED
                        ),
                        Community.Settings(true),
                        true,
                        ZonedDateTime.now(),
                        ZonedDateTime.now(),
                        false,
                        null,
                        null,
                        true,
                        null
                    ),
                ),
                isListLoading = true,
            ),
            {}, {}, {}, {},
            {}, {}, {}, {},
            {}, {}, {}, {}, {},
            {},
            {}, {}, {}, {},
        )
    }

    /**
     * Shares every explicit field with emptyIdleContent except showEmptyState, which here takes
     * the state class's default. Rendering the two side by side isolates what that one flag
     * changes for an empty, loaded list.
     */
    @Composable
    private fun emptyLoadedContent() {
        // Empty list of small groups without the empty-state flag
        CommunitySmallGroupsScreen(
            CommunitySmallGroupsScreenState(
                showFullList = false,
                communities = emptyList(),
                isListLoading = false,
                loadState = CommunitySmallGroupsScreenState.LoadState.Loaded,
            ),
            {}, {}, {}, {},
            {}, {}, {}, {},
            {}, {}, {}, {}, {},
            {},
            {}, {}, {}, {},
        )
    }

    /**
     * The receiver is unused in the body, hence the suppression, but it restricts callers to code
     * holding a DraggableOptionsDialogScope, which is how deleteErrorDialogLambda reaches this
     * function.
     */
    @Composable
    @Suppress("UnusedReceiverParameter")
    private fun DraggableOptionsDialogScope.deleteErrorContent() {
        // Style, colour and spacing all come from HallowTheme, so theme changes carry through
        // here. Padding is applied to the start, end and bottom only, which leaves the top edge
        // flush with whatever the dialog places above. The message is read from a string resource,
        // so it follows the app's active locale.
        Text(
            text = stringResource(R.string.delete_small_group_members_error_message),
            style = HallowTheme.typography.body,
            color = HallowTheme.colors.bodyText,
            modifier = Modifier.padding(
                start = HallowTheme.dimens.spacing,
                end = HallowTheme.dimens.spacing,
                bottom = HallowTheme.dimens.spacing,
            )
        )
    }
}
