/*
 * Supplies the reusable composable slot lambdas for the community landing screen, along with a
 * preview call that feeds sample state into that screen. Each public val is created once, when the
 * object is initialised, so every caller that passes one in gets the same lambda instance on every
 * recomposition. Each val only calls a private composable extension on the matching scope. Those
 * composables draw a snackbar, a waitlist sheet body, grey skeleton blocks for pager pages and
 * headers, and a spacer between list items. No state is held between them.
 */
package community.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.api.responses.CommunityPromoResponse
import app.hallow.android.api.responses.PromoResponse
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import components.Snackbar
import java.time.ZonedDateTime
import pages.ExternalSectionsData
import theme.HallowTheme

object CommunityLandingSingletons {
    /**
     * Wraps the shared Snackbar component so it fits a slot typed as a function of SnackbarData.
     */
    val dataContent: @Composable (SnackbarData) -> Unit = {
        showDataCard(it)
    }

    /**
     * Receives ColumnScope, which lets it be passed directly as the body of a bottom-sheet style
     * column slot.
     */
    val waitlistSheetContent: @Composable ColumnScope.() -> Unit = {
        waitlistPopupContent()
    }

    /**
     * The page index argument is ignored, so every page gets the same skeleton block.
     */
    val pagePlaceholderFirst: @Composable PagerScope.(Int) -> Unit = {
        drawPagerPlaceholderFirst()
    }

    /**
     * Draws exactly the same block as pagePlaceholderFirst; the two differ only in which val a
     * caller passes.
     */
    val pagePlaceholderSecond: @Composable PagerScope.(Int) -> Unit = {
        drawPagerPlaceholderSecond()
    }

    val pagerHeaderContent: @Composable PagerScope.(Int) -> Unit = {
        pagerHeaderContent()
    }

    /**
     * Gives list items a gap equal to the theme's screen padding.
     */
    val dividerItemContent: @Composable LazyItemScope.() -> Unit = {
        dividerItem()
    }

    val communityPreviewContent: @Composable () -> Unit = {
        communityPreviewContent()
    }

    @Composable
    private fun LazyItemScope.dividerItem() {
        // Only the height is set, so the spacer takes up vertical space and draws nothing.
        Spacer(
            modifier = Modifier
                .height(HallowTheme.dimens.screenPadding)
        )
    }

    @Composable
    private fun PagerScope.drawPagerPlaceholderFirst() {
        // Modifiers apply in order: heightIn first caps the incoming height at 428 dp, then
        // fillMaxSize fills the width and as much height as remains, up to that cap. With 600 dp
        // available, the box is 428 dp tall; with 300 dp, it is 300 dp.
        Box(
            modifier = Modifier
                .heightIn(max = 428.dp)
                .fillMaxSize()
                .background(HallowTheme.colors.skeletonBackground, HallowTheme.shapes.placeholderShape)
        )
    }

    @Composable
    private fun PagerScope.drawPagerPlaceholderSecond() {
        Box(
            modifier = Modifier
                .heightIn(max = 428.dp)
                .fillMaxSize()
                .background(HallowTheme.colors.skeletonBackground, HallowTheme.shapes.placeholderShape)
        )
    }

    @Composable
    private fun showDataCard(data: SnackbarData) {
        Snackbar(data)
    }

    @Composable
    private fun ColumnScope.waitlistPopupContent() {
        // Padding placed before background acts as an outer margin (navigation bar, horizontal
        // screen padding, bottom section spacing), so the sheet colour and shape begin inside it;
        // the final contentPadding comes after background and insets the two texts inside the
        // coloured sheet.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = HallowTheme.dimens.screenPadding)
                .padding(bottom = HallowTheme.dimens.sectionSpacing)
                .fillMaxWidth()
                .background(
                    HallowTheme.colors.sheetBackground,
                    HallowTheme.shapes.sheetShape
                )
                .padding(HallowTheme.dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.community_waitlist_popup_title),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.title
            )
            Spacer(
                modifier = Modifier.height(HallowTheme.dimens.sectionSpacing)
            )
            Text(
                text = stringResource(R.string.community_waitlist_popup_message),
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.body
            )
        }
    }

    @Composable
    private fun PagerScope.pagerHeaderContent() {
        // spacedBy puts the theme's item spacing between each of the four skeleton boxes below,
        // and none before the first or after the last.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Stands in for a header image: full width, at most 120 dp tall.
            Box(
                modifier = Modifier
                    .heightIn(max = 120.dp)
                    .fillMaxSize()
                    .background(HallowTheme.colors.skeletonBackground, HallowTheme.shapes.placeholderShape)
            )

            // The three bars that follow mimic text lines of different lengths: 70 dp, full width
            // and 110 dp wide, with heights of 16, 14 and 12 dp.
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(16.dp)
                    .background(HallowTheme.colors.skeletonLine, HallowTheme.shapes.lineShape)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .background(HallowTheme.colors.skeletonLine, HallowTheme.shapes.lineShape)
            )
            Box(
                modifier = Modifier
                    .width(110.dp)
                    .height(12.dp)
                    .background(HallowTheme.colors.skeletonLine, HallowTheme.shapes.lineShape)
            )
        }
    }

    @Composable
    private fun communityPreviewContent() {
        // Renders the landing screen with a Loading state, a joined sample community of 28 members
        // and an active promo; the action lambda is empty, so any events the screen emits are
        // dropped. createdAt and updatedAt read the current clock, so these values differ each
        // time this composable runs.
        communityLandingScreenEntry(
            state = CommunityLandingScreenState(
                loadingState = CommunityLandingScreenState.LoadingState.Loading,
                selectedCommunity = CommunityFilterOption.ChurchOption(
                    community = Community(
                        id = 0,
                        name = "Small Group",
                        status = Community.Status.ACTIVE,
                        type = Community.Type.BASIC,
                        logoUrl = "",
                        imageUrl = "",
                        accentColor = "#000000",
                        description = "This is a parish",
                        memberSummary = MemberSummary(
                            memberCount = 28,
                            profileUrls = listOf(
                                "https://cdn.example/avatars/1.png",
                                "https://cdn.example/avatars/2.png"
                            ),
                            membershipStatus = MemberSummary.MembershipStatus.JOINED
                        ),
                        settings = Community.Settings(
                            hasChallenges = true,
                        ),
                        isMember = true,
                        createdAt = ZonedDateTime.now(),
                        updatedAt = ZonedDateTime.now(),
                        isCurrent = false,
                        currentOrganizerImage = null,
                        currentOrganizerName = null,
                        hasAccess = true,
                        promo = null
                    )
                ),
                isLoggedIn = true,
                selectedCommunityPromoCode = CommunityPromoResponse(
                    promo = PromoResponse.Promo(
                        accessType = "package",
                        targetType = "",
                        targetIdentifier = "",
                        isActive = true
                    )
                )
            ),
            externalSectionsData = ExternalSectionsData(),
            action = {}
        )
    }
}
