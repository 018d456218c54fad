/*
 * Renders a community section item in preview form, with fixed sample data and stub click
 * handling. Each private "list" function puts a stub coordinator, a no-op navigator and a
 * SectionActionHandler into composition locals. It then calls its matching preview function inside
 * that provider block, so anything the preview reads from those locals gets the stubs. The two
 * item previews differ only in the community color: one passes null, the other a hex string. The
 * two public title lambdas both end in the same themed divider.
 */
package pages

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.section.SectionCommunity
import androidx.compose.runtime.CompositionLocalProvider as LocalProvider
import prayer.NoOpNavigator
import components.Divider
import theme.HallowTheme
import java.time.ZonedDateTime

object CommunitySectionItemComposables {

    /**
     * Kept as a lambda value rather than a function, so it can be handed to any parameter that
     * expects a composable taking a String.
     */
    val titleComposable: @Composable (String) -> Unit =
        @Composable { text ->
            titleText(text)
        }

    /**
     * The function this calls has the same body as titleText, so both lambdas currently draw the
     * same divider.
     */
    val titleComposableAlt: @Composable (String) -> Unit =
        @Composable { text ->
            titleTextAlt(text)
        }

    // The text itself is not drawn; only a themed divider takes its place
    @Composable
    private fun titleText(
        text: String
    ) {
        Divider(Modifier.width(HallowTheme.dimensions.dividerSize))
    }

    // The text itself is not drawn; only a themed divider takes its place
    @Composable
    private fun titleTextAlt(
        text: String
    ) {
        Divider(Modifier.width(HallowTheme.dimensions.dividerSize))
    }

    /**
     * Clicks inside this tree reach only stubs: the navigator does nothing, and every callback of
     * SectionActionHandler returns Unit.
     */
    @Composable
    private fun communitySectionItemsList() {
        // This is CompositionLocalProvider under an alias; the provided values apply only to
        // composables called inside the trailing block.
        LocalProvider(
            LocalActionCoordinator.provides(CommunityStubCoordinator()),
            LocalNavigator.provides(NoOpNavigator()),
            LocalSectionActionListener.provides(SectionActionHandler()),
        ) {
            communitySectionItemPreview()
        }
    }

    /**
     * Sample item whose community has a null color, for comparison with the colored variant below.
     */
    @Composable
    private fun communitySectionItemPreview() {
        // The unnamed arguments in the Community call are matched by position, so reordering that
        // constructor's parameters would silently shift them. The trailing empty lambda makes the
        // item's last callback a no-op. The two ZonedDateTime.now() calls are evaluated each time
        // this runs, so the timestamps differ between runs.
        renderCommunitySectionItem(
            item = SectionCommunity(
                id = 1,
                title = "",
                entity = Community(
                    id = 0,
                    name = "Small Group",
                    status = Community.Status.ACTIVE,
                    type = Community.Type.BASIC,
                    "",
                    "",
                    color = null,
                    description = "This is a parish",
                    summary = MemberSummary(
                        memberCount = 28,
                        picMemberUrls = listOf(
                            "https://cdn.example/avatars/1.png",
                            "https://cdn.example/avatars/2.png"
                        ),
                        status = MemberSummary.MembershipStatus.JOINED
                    ),
                    settings = Community.Settings(true),
                    true,
                    ZonedDateTime.now(),
                    ZonedDateTime.now(),
                    false,
                    location = "Kleinfeltersville, WI",
                    null,
                    isSystem = true,
                    privacySetting = null,
                )
            ),
            title = "",
        ) {}
    }

    /**
     * Same provider setup as communitySectionItemsList, wrapped around the colored sample item.
     */
    @Composable
    private fun communitySectionItemsWithColorList() {
        LocalProvider(
            LocalActionCoordinator.provides(CommunityStubCoordinator()),
            LocalNavigator.provides(NoOpNavigator()),
            LocalSectionActionListener.provides(SectionActionHandler()),
        ) {
            communitySectionItemWithColorPreview()
        }
    }

    /**
     * The only change from the first sample is that color is a hex string instead of null.
     */
    @Composable
    private fun communitySectionItemWithColorPreview() {
        renderCommunitySectionItem(
            item = SectionCommunity(
                id = 1,
                title = "",
                entity = Community(
                    id = 0,
                    name = "Small Group",
                    status = Community.Status.ACTIVE,
                    type = Community.Type.BASIC,
                    "",
                    "",
                    color = "#88c357",
                    description = "This is a parish",
                    summary = MemberSummary(
                        memberCount = 28,
                        picMemberUrls = listOf(
                            "https://cdn.example/avatars/1.png",
                            "https://cdn.example/avatars/2.png"
                        ),
                        status = MemberSummary.MembershipStatus.JOINED
                    ),
                    settings = Community.Settings(true),
                    true,
                    ZonedDateTime.now(),
                    ZonedDateTime.now(),
                    false,
                    location = "Kleinfeltersville, WI",
                    null,
                    isSystem = true,
                    privacySetting = null,
                )
            ),
            title = "",
        ) {}
    }
}
