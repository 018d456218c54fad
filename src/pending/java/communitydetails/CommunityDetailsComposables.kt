/*
 * Holds composable lambdas for the community details screen in one object, split into two kinds.
 * The public ones are small spacing and empty-content slots. Each of the private ones builds a
 * fixed CommunityDetailsScreenState and renders the full CommunityDetailsScreen with it. All
 * private lambdas follow the same path: build the state with LoadingState.LOADED, create a default
 * ExternalSectionsData, then call CommunityDetailsScreen with every callback set to an empty
 * lambda, so taps in these renders change nothing. No state is shared between the lambdas. The
 * lambdas differ only in the state fields they fill in.
 */
package communitydetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import java.time.ZonedDateTime
import pages.ExternalSectionsData
import components.Divider
import theme.HallowTheme

/**
 * Uses an object so these lambdas are created once and referenced as stable values rather than
 * rebuilt at each call site. Because they are vals holding lambdas rather than functions, callers
 * pass them by reference, for example as item content in a lazy list.
 */
object CommunityDetailsComposables {

    /**
     * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy list
     * item. It draws a Divider whose height comes from HallowTheme.dimens.sectionSpacing. Its size
     * therefore follows the theme's section spacing rather than a fixed number, so changing that
     * theme value resizes this gap everywhere the lambda is used.
     */
    val renderHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))
    }

    /**
     * Same shape as renderHeaderItem, but with a fixed 80.dp height that does not follow the
     * theme. It fits as the trailing item of a lazy list, where it leaves room below the last real
     * row.
     */
    val renderSpacer: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.height(80.dp))
    }

    val renderEmptyBox: @Composable (Modifier) -> Unit = {}

    /**
     * Sets only loadingState, name, description and a null avatar URL. Every other
     * CommunityDetailsScreenState field takes the constructor's default, so this render shows
     * whatever the screen draws for those defaults. The state is built inside the lambda with no
     * remember, so it is recreated on every recomposition. That costs little here because all its
     * values are constants.
     */
    private val renderParishDetails: @Composable () -> Unit = {
        val previewState = CommunityDetailsScreenState(
            loadingState = CommunityDetailsScreenState.LoadingState.LOADED,
            name = "St. John Parish",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis.",
            communityAvatarUrl = null,
        )
        val previewExternalData = ExternalSectionsData()
        CommunityDetailsScreen(
            state = previewState,
            externalData = previewExternalData,
            onBackPressed = {},
            onMenuPressed = {},
            onJoinPressed = {},
            onMembersClick = {},
            onEventsClick = {},
            onPrayerClick = {},
            onGivingClick = {},
            onChatClick = {},
            onPhotosClick = {},
            onLinksClick = {},
            onEditPressed = {},
            onLeavePressed = {},
            onReportPressed = {},
            onSharePressed = {},
            onInvitePressed = {},
            onCommunityChanged = {},
            onNotificationsClick = {},
            onNameChanged = {},
            onAvatarClick = {},
            onDescriptionClick = {},
            onAddressClick = {},
            onWebsiteClick = {},
            onDeeplinkOpened = {},
            onRetry = {},
            onDismiss = {},
        )
    }

    /**
     * Differs from renderParishDetails by also setting type to PARISH, membershipStatus to JOINED
     * and isUserAdmin to false. It therefore renders the screen as seen by a regular member of a
     * parish rather than with the default membership and admin values. The model types are written
     * with full package names even though Community and MemberSummary are imported; both forms
     * name the same classes.
     */
    private val renderJoinedParishDetails: @Composable () -> Unit = {
        val previewState = CommunityDetailsScreenState(
            loadingState = CommunityDetailsScreenState.LoadingState.LOADED,
            type = app.hallow.android.models.community.Community.Type.PARISH,
            name = "St. John Parish",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis.",
            communityAvatarUrl = null,
            membershipStatus = app.hallow.android.models.community.MemberSummary.MembershipStatus.JOINED,
            isUserAdmin = false,
        )
        val previewExternalData = ExternalSectionsData()
        CommunityDetailsScreen(
            state = previewState,
            externalData = previewExternalData,
            onBackPressed = {},
            onMenuPressed = {},
            onJoinPressed = {},
            onMembersClick = {},
            onEventsClick = {},
            onPrayerClick = {},
            onGivingClick = {},
            onChatClick = {},
            onPhotosClick = {},
            onLinksClick = {},
            onEditPressed = {},
            onLeavePressed = {},
            onReportPressed = {},
            onSharePressed = {},
            onInvitePressed = {},
            onCommunityChanged = {},
            onNotificationsClick = {},
            onNameChanged = {},
            onAvatarClick = {},
            onDescriptionClick = {},
            onAddressClick = {},
            onWebsiteClick = {},
            onDeeplinkOpened = {},
            onRetry = {},
            onDismiss = {},
        )
    }

    /**
     * Fills far more of the state than the other parish renders. It sets 10 members, 5 events, an
     * address, a diocese with dioceseId 1, a group category, JOINED membership and isUserAdmin
     * true. isActionCenterRowCleared is also true. Type stays PARISH, so the "Bible Study" label
     * reaches the screen only through groupCategory, whose first argument is empty.
     */
    private val renderBibleStudyDetails: @Composable () -> Unit = {
        val previewState = CommunityDetailsScreenState(
            loadingState = CommunityDetailsScreenState.LoadingState.LOADED,
            memberCount = 10,
            eventCount = 5,
            type = app.hallow.android.models.community.Community.Type.PARISH,
            name = "St. John Parish",
            membershipStatus = app.hallow.android.models.community.MemberSummary.MembershipStatus.JOINED,
            groupCategory = app.hallow.android.models.community.Community.GroupCategory("", "Bible Study"),
            address = "Chicago, IL",
            communityAvatarUrl = null,
            diocese = "Example Diocese",
            dioceseId = 1,
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis.",
            isActionCenterRowCleared = true,
            isUserAdmin = true,
        )
        val previewExternalData = ExternalSectionsData()
        CommunityDetailsScreen(
            state = previewState,
            externalData = previewExternalData,
            onBackPressed = {},
            onMenuPressed = {},
            onJoinPressed = {},
            onMembersClick = {},
            onEventsClick = {},
            onPrayerClick = {},
            onGivingClick = {},
            onChatClick = {},
            onPhotosClick = {},
            onLinksClick = {},
            onEditPressed = {},
            onLeavePressed = {},
            onReportPressed = {},
            onSharePressed = {},
            onInvitePressed = {},
            onCommunityChanged = {},
            onNotificationsClick = {},
            onNameChanged = {},
            onAvatarClick = {},
            onDescriptionClick = {},
            onAddressClick = {},
            onWebsiteClick = {},
            onDeeplinkOpened = {},
            onRetry = {},
            onDismiss = {},
        )
    }

    /**
     * Renders the NETWORK type for a viewer who has NOT_JOINED, with showParishes true and
     * parishCount 1. The parishes, basicGroups, joinedParishes and notJoinedParishes lists each
     * hold exactly one Community. Each of those entries has id 0, 28 members and a JOINED member
     * summary, so the lists cannot be told apart by id. Each Community sets createdAt and
     * updatedAt with ZonedDateTime.now(), which is evaluated every time the lambda runs. Those
     * timestamps therefore change on each recomposition, while all other fields stay constant.
     * searchQuery is the empty string.
     */
    private val renderNetworkDetails: @Composable () -> Unit = {
        val previewState = CommunityDetailsScreenState(
            loadingState = CommunityDetailsScreenState.LoadingState.LOADED,
            parishCount = 1,
            searchQuery = "",
            type = app.hallow.android.models.community.Community.Type.NETWORK,
            name = "St. John Parish",
            communityAvatarUrl = null,
            membershipStatus = app.hallow.android.models.community.MemberSummary.MembershipStatus.NOT_JOINED,
            address = "Chicago, IL",
            isUserAdmin = false,
            showParishes = true,
            parishes = listOf(
                Community(
                    id = 0,
                    name = "St. John Parish",
                    status = Community.Status.ACTIVE,
                    type = Community.Type.PARISH,
                    slug = "",
                    settings = Community.Settings(allowJoinRequests = true),
                    avatarUrl = "https://cdn.example/avatars/1.png",
                    bannerUrl = null,
                    description = "This is a parish",
                    memberSummary = MemberSummary(
                        count = 28,
                        avatarUrls = listOf(
                            "https://cdn.example/avatars/1.png",
                            "https://cdn.example/avatars/2.png",
                        ),
                        membershipStatus = MemberSummary.MembershipStatus.JOINED
                    ),
                    isPublic = false,
                    createdAt = ZonedDateTime.now(),
                    updatedAt = ZonedDateTime.now(),
                    isFeatured = false,
                    viewerRole = null,
                    parentCommunity = null,
                    isDefaultCommunity = true,
                    externalUrl = null,
                )
            ),
            basicGroups = listOf(
                Community(
                    id = 0,
                    name = "Some Basic Group",
                    status = Community.Status.ACTIVE,
                    type = Community.Type.PARISH,
                    slug = "",
                    settings = Community.Settings(allowJoinRequests = true),
                    avatarUrl = null,
                    bannerUrl = null,
                    description = "This is a basic group",
                    memberSummary = MemberSummary(
                        count = 28,
                        avatarUrls = listOf(
                            "https://cdn.example/avatars/1.png",
                            "https://cdn.example/avatars/2.png",
                        ),
                        membershipStatus = MemberSummary.MembershipStatus.JOINED
                    ),
                    isPublic = false,
                    createdAt = ZonedDateTime.now(),
                    updatedAt = ZonedDateTime.now(),
                    isFeatured = false,
                    viewerRole = null,
                    parentCommunity = null,
                    isDefaultCommunity = true,
                    externalUrl = null,
                ),
            ),
            joinedParishes = listOf(
                Community(
                    id = 0,
                    name = "St. John Parish",
                    status = Community.Status.ACTIVE,
                    type = Community.Type.PARISH,
                    slug = "",
                    settings = Community.Settings(allowJoinRequests = true),
                    avatarUrl = null,
                    bannerUrl = null,
                    description = "This is a parish",
                    memberSummary = MemberSummary(
                        count = 28,
                        avatarUrls = listOf(
                            "https://cdn.example/avatars/1.png",
                            "https://cdn.example/avatars/2.png",
                        ),
                        membershipStatus = MemberSummary.MembershipStatus.JOINED
                    ),
                    isPublic = false,
                    createdAt = ZonedDateTime.now(),
                    updatedAt = ZonedDateTime.now(),
                    isFeatured = false,
                    viewerRole = null,
                    parentCommunity = null,
                    isDefaultCommunity = true,
                    externalUrl = null,
                )
            ),
            notJoinedParishes = listOf(
                Community(
                    id = 0,
                    name = "St. John Parish",
                    status = Community.Status.ACTIVE,
                    type = Community.Type.PARISH,
                    slug = "",
                    settings = Community.Settings(allowJoinRequests = true),
                    avatarUrl = null,
                    bannerUrl = null,
                    description = "This is a parish",
                    memberSummary = MemberSummary(
                        count = 28,
                        avatarUrls = listOf(
                            "https://cdn.example/avatars/1.png",
                            "https://cdn.example/avatars/2.png",
                        ),
                        membershipStatus = MemberSummary.MembershipStatus.JOINED
                    ),
                    isPublic = false,
                    createdAt = ZonedDateTime.now(),
                    updatedAt = ZonedDateTime.now(),
                    isFeatured = false,
                    viewerRole = null,
                    parentCommunity = null,
                    isDefaultCommunity = true,
                    externalUrl = null,
                )
            ),
            diocese = "Diocese",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis.",
        )
        val previewExternalData = ExternalSectionsData()
        CommunityDetailsScreen(
            state = previewState,
            externalData = previewExternalData,
            onBackPressed = {},
            onMenuPressed = {},
            onJoinPressed = {},
            onMembersClick = {},
            onEventsClick = {},
            onPrayerClick = {},
            onGivingClick = {},
            onChatClick = {},
            onPhotosClick = {},
            onLinksClick = {},
            onEditPressed = {},
            onLeavePressed = {},
            onReportPressed = {},
            onSharePressed = {},
            onInvitePressed = {},
            onCommunityChanged = {},
            onNotificationsClick = {},
            onNameChanged = {},
            onAvatarClick = {},
            onDescriptionClick = {},
            onAddressClick = {},
            onWebsiteClick = {},
            onDeeplinkOpened = {},
            onRetry = {},
            onDismiss = {},
        )
    }
}
