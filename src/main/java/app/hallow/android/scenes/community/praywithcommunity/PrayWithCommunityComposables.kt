/*
 * Supplies the fixed, non-data rows of the pray-with-community list as composable lambdas. Each
 * lambda's receiver is LazyItemScope, so a lazy list builder can pass it directly as item content;
 * the Int-taking one fits the indexed form used for repeated rows. Three private composables
 * render PrayWithCommunityScreen from hand-built PrayWithCommunityScreenState values: a loaded
 * screen, a failed load, and a loaded screen whose list mixes community and list-item statuses.
 * The header reads its strings from resources and its colors, type styles and spacing from
 * HallowTheme at composition time.
 */
package app.hallow.android.scenes.community.praywithcommunity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.community.ParentCommunityDetails
import listitems.loadingContentListItem
import java.time.ZonedDateTime
import theme.HallowTheme

/**
 * The rows are held as vals rather than declared as functions. Each lambda is created once, when
 * the object initializes, and every caller receives that same instance.
 */
object PrayWithCommunityComposables {

    /**
     * Builds the list's top block as one lazy item: a title, a gap of titleSpacing, a subtitle,
     * and then a trailing gap of contentPadding. The column is also inset horizontally by
     * contentPadding, so the space below the header matches the side insets.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        val dimens = HallowTheme.dimens

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses primaryText with titleStyle, while the subtitle below uses
            // secondaryText with bodyStyle. This pairing sets the visual hierarchy between the two
            // lines.
            Text(
                text = stringResource(R.string.community_content_title),
                color = HallowTheme.colors.primaryText,
                style = HallowTheme.typography.titleStyle
            )

            // titleSpacing separates the title from the subtitle and is distinct from the larger
            // contentPadding used for the side insets.
            Spacer(
                modifier = Modifier
                    .height(dimens.titleSpacing)
            )

            // The subtitle comes from its own string resource, so it can be changed independently
            // of the title.
            Text(
                text = stringResource(R.string.community_content_subtitle),
                color = HallowTheme.colors.secondaryText,
                style = HallowTheme.typography.bodyStyle
            )

            // This spacer sits inside the column, so the gap belongs to the header item itself.
            // Without it, the first list row would sit directly against the subtitle.
            Spacer(
                modifier = Modifier
                    .height(dimens.contentPadding)
            )
        }
    }

    /**
     * The signature LazyItemScope.(Int) -> Unit matches indexed item content. The body only calls
     * loadingContentListItem and never reads the index, so every row produced this way renders
     * identically.
     */
    val dividerItem: @Composable LazyItemScope.(Int) -> Unit = {
        loadingContentListItem()
    }

    /**
     * Adds a blank row 80 dp tall as its own list item. Because the height is a literal dp value
     * rather than a HallowTheme dimension, it does not follow changes to theme spacing.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(80.dp)
        )
    }

    /**
     * Renders the screen in the LOADED state. Every other state field keeps its constructor
     * default.
     */
    @Composable
    private fun loadedPreview() {
        // No communities are passed here, so this view shows whatever the screen draws for a
        // loaded state with the default community list.
        PrayWithCommunityScreen(
            state = PrayWithCommunityScreenState(
                loadingState = PrayWithCommunityScreenState.LoadingState.LOADED
            )
        )
    }

    /**
     * Renders the screen with loadingState FAILED and nothing else set. It exercises the screen's
     * failure branch on its own.
     */
    @Composable
    private fun failedPreview() {
        // Only loadingState differs from the loaded sample above, so the two can be compared side
        // by side.
        PrayWithCommunityScreen(
            state = PrayWithCommunityScreenState(
                loadingState = PrayWithCommunityScreenState.LoadingState.FAILED
            )
        )
    }

    /**
     * Renders a loaded screen with six hand-built communities, chosen so one list covers several
     * combinations of status, parent and address data.
     */
    @Composable
    private fun listPreview() {
        // This two-entry list is reused as the second MemberSummary argument in every sample
        // community, so all rows receive the same list.
        val gradient = listOf(
            "https://cdn.example/avatars/1.png",
            "https://cdn.example/avatars/2.png"
        )

        // Community status varies across LAUNCHED, ACTIVE and PENDING. List-item status is
        // SELECTED, WAITLIST or RESTRICTED for three rows; the other three omit it and take the
        // constructor default. Rows alternate between two templates. The first has member count 2,
        // the address label "Chicago, IL" and a ParentCommunityDetails. The second has member
        // count 28, an empty address label and parentDetails null. ZonedDateTime.now() runs each
        // time this composable executes, so the timestamps change on every recomposition.
        PrayWithCommunityScreen(
            state = PrayWithCommunityScreenState(
                loadingState = PrayWithCommunityScreenState.LoadingState.LOADED,
                communities = listOf(
                    PrayWithCommunityListItem(
                        Community(
                            id = 0,
                            name = "Small Group",
                            status = Community.Status.LAUNCHED,
                            type = Community.Type.BASIC,
                            description = "",
                            imageUrl = "https://cdn.example/avatars/1.png",
                            colorHex = "#000000",
                            tagText = "This is a parish",
                            memberSummary = MemberSummary(2, gradient, MemberSummary.MembershipStatus.JOINED),
                            settings = Community.Settings(true),
                            isAdmin = false,
                            createdAt = ZonedDateTime.now(),
                            updatedAt = ZonedDateTime.now(),
                            hasRequestedAdmin = false,
                            simpleAddressLabel = "Chicago, IL",
                            code = null,
                            isNonAdminContentAllowed = false,
                            parentDetails = ParentCommunityDetails(
                                id = 0,
                                name = "Parent Group",
                                imageUrl = null,
                                colorHex = null,
                                isMember = false
                            )
                        )
                    ),
                    PrayWithCommunityListItem(
                        Community(
                            id = 1,
                            name = "Another Large Group To Link",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.BASIC,
                            description = "",
                            imageUrl = "https://cdn.example/avatars/1.png",
                            colorHex = "#5F2393",
                            tagText = "This is a parish",
                            memberSummary = MemberSummary(28, gradient, MemberSummary.MembershipStatus.JOINED),
                            settings = Community.Settings(true),
                            isAdmin = false,
                            createdAt = ZonedDateTime.now(),
                            updatedAt = ZonedDateTime.now(),
                            hasRequestedAdmin = false,
                            simpleAddressLabel = "",
                            code = null,
                            isNonAdminContentAllowed = false,
                            parentDetails = null
                        ),
                        status = PrayWithCommunityListItem.ListItemStatus.SELECTED
                    ),
                    PrayWithCommunityListItem(
                        Community(
                            id = 2,
                            name = "Small Group",
                            status = Community.Status.PENDING,
                            type = Community.Type.BASIC,
                            description = "",
                            imageUrl = "https://cdn.example/avatars/1.png",
                            colorHex = "#000000",
                            tagText = "This is a parish",
                            memberSummary = MemberSummary(2, gradient, MemberSummary.MembershipStatus.JOINED),
                            settings = Community.Settings(true),
                            isAdmin = false,
                            createdAt = ZonedDateTime.now(),
                            updatedAt = ZonedDateTime.now(),
                            hasRequestedAdmin = false,
                            simpleAddressLabel = "Chicago, IL",
                            code = null,
                            isNonAdminContentAllowed = false,
                            parentDetails = ParentCommunityDetails(
                                id = 0,
                                name = "Parent Group",
                                imageUrl = null,
                                colorHex = null,
                                isMember = false
                            )
                        ),
                        status = PrayWithCommunityListItem.ListItemStatus.WAITLIST
                    ),
                    PrayWithCommunityListItem(
                        Community(
                            id = 3,
                            name = "Another Large Group To Link",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.BASIC,
                            description = "",
                            imageUrl = "https://cdn.example/avatars/1.png",
                            colorHex = "#5F2393",
                            tagText = "This is a parish",
                            memberSummary = MemberSummary(28, gradient, MemberSummary.MembershipStatus.JOINED),
                            settings = Community.Settings(true),
                            isAdmin = false,
                            createdAt = ZonedDateTime.now(),
                            updatedAt = ZonedDateTime.now(),
                            hasRequestedAdmin = false,
                            simpleAddressLabel = "",
                            code = null,
                            isNonAdminContentAllowed = false,
                            parentDetails = null
                        ),
                        status = PrayWithCommunityListItem.ListItemStatus.RESTRICTED
                    ),
                    PrayWithCommunityListItem(
                        Community(
                            id = 4,
                            name = "Small Group",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.BASIC,
                            description = "",
                            imageUrl = "https://cdn.example/avatars/1.png",
                            colorHex = "#000000",
                            tagText = "This is a parish",
                            memberSummary = MemberSummary(2, gradient, MemberSummary.MembershipStatus.JOINED),
                            settings = Community.Settings(true),
                            isAdmin = false,
                            createdAt = ZonedDateTime.now(),
                            updatedAt = ZonedDateTime.now(),
                            hasRequestedAdmin = false,
                            simpleAddressLabel = "Chicago, IL",
                            code = null,
                            isNonAdminContentAllowed = false,
                            parentDetails = ParentCommunityDetails(
                                id = 0,
                                name = "Parent Group",
                                imageUrl = null,
                                colorHex = null,
                                isMember = false
                            )
                        ),
                    ),
                    PrayWithCommunityListItem(
                        Community(
                            id = 6,
                            name = "Another Large Group To Link",
                            status = Community.Status.ACTIVE,
                            type = Community.Type.BASIC,
                            description = "",
                            imageUrl = "https://cdn.example/avatars/1.png",
                            colorHex = "#5F2393",
                            tagText = "This is a parish",
                            memberSummary = MemberSummary(28, gradient, MemberSummary.MembershipStatus.JOINED),
                            settings = Community.Settings(true),
                            isAdmin = false,
                            createdAt = ZonedDateTime.now(),
                            updatedAt = ZonedDateTime.now(),
                            hasRequestedAdmin = false,
                            simpleAddressLabel = "",
                            code = null,
                            isNonAdminContentAllowed = false,
                            parentDetails = null
                        ),
                    ),
                )
            )
        )
    }
}
