/*
 * Builds sample campaign-list screens for Compose previews and exposes two composable lambdas, the
 * section title and a loading placeholder. Each private preview function assembles a PageState for
 * a different loading situation: an error page with no sections, a loaded page of three mixed
 * sections, and a my-campaigns page with one create prompt. It then hands that state to
 * CampaignListContent along with a CampaignListState and callbacks that do nothing. The lambdas
 * are held in vals, so each is created once when the object initialises and the same instance is
 * returned on every read.
 */
package campaign

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.community.home.PageState
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCollectionAndSession
import app.hallow.android.models.section.SectionCreateCampaignPromptV2Final
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionPage
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.Dp
import pages.CommunityProvider
import androidx.compose.foundation.layout.Spacer
import theme.HallowTheme
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

object CampaignListComposables {
    /**
     * Wraps the title extension so it can be passed wherever a composable lambda with an
     * AnimatedVisibilityScope receiver is expected; the title reads nothing from that scope.
     */
    val animatedTitleLambda: @Composable() (AnimatedVisibilityScope.() -> Unit) = @Composable() { animatedTitleContent() }

    /**
     * Forwards its Float argument as the height parameter of loadingIndicatorContent.
     */
    val loadingIndicatorLambda: @Composable() ((Float) -> Unit) = @Composable() { loadingIndicatorContent(it) }

    /**
     * The three preview lambdas are private, so only code inside this object can reach them.
     */
    private val carouselPreviewLambda: @Composable() (() -> Unit) = @Composable() { carouselPreviewContent() }

    private val listScreenPreviewLambda: @Composable() (() -> Unit) = @Composable() { listScreenContent() }

    private val myCampaignsPreviewLambda: @Composable() (() -> Unit) = @Composable() { myCampaignsPreviewContent() }

    @Composable
    private fun listScreenContent() {
        val namedPages = NamedPage.NEAR_YOU_CAMPAIGNS
        // An Error loading state with a null section page leaves the list no sections to show, so
        // this preview exercises the error path.
        val uiState = PageState(namedPage = namedPages, loadingState = PageState.LoadingState.Error, sectionPage = null)
        val campaignListState = CampaignListState(1)
        val communityProvider = CommunityProvider()
        val onNearYouAction = {}
        val onCampaignClicked = { _: Int -> }
        val onSeeAllAction = {}
        val onSearchAction = {}
        val onShareAction = {}
        val onOpenAction = {}
        val onDeeplinkOpened = { _: Deeplink -> }
        // The same PageState fills all three page-state parameters, and the twelve arguments are
        // positional, so they must follow CampaignListContent's parameter order.
        CampaignListContent(campaignListState, uiState, uiState, uiState, communityProvider, onNearYouAction, onCampaignClicked, onSeeAllAction, onSearchAction, onShareAction, onOpenAction, onDeeplinkOpened)
    }

    @Composable
    private fun AnimatedVisibilityScope.animatedTitleContent() {
        // Colour and text style come from HallowTheme, so the title follows the active theme.
        Text(text = stringResource(R.string.campaigns_home_section_title), color = HallowTheme.colors.titleTextColor(), style = HallowTheme.typography.sectionTitleStyle())
    }

    @Composable
    private fun carouselPreviewContent() {
        val pageId = 1L
        val sectionPageMetadata = SectionPage.SectionPageMetadata(pageId, true)
        // Section ids 0, 2 and 3 with CAROUSEL, GRID and STACKED_CAROUSEL layouts let one preview
        // show several section types holding mixed session, collection and campaign items.
        val firstSection = Section(0, Section.SectionType.CAROUSEL, SectionItemType.PLAYER_CARD, null, null, null, listOf(SectionCollectionAndSession.preview(true), SectionCollectionAndSession.preview(), SectionCollectionAndSession.preview(true)), null, null, null, onClickDeeplink = null, filters = emptyList())
        val secondSection = Section(2, Section.SectionType.GRID, SectionItemType.MEDIUM, "Section Medium Items", null, null, listOf<SectionDataItem>(SectionCollection.preview(), SectionCampaign.preview(), SectionCollection.preview()), null, null, null, onClickDeeplink = null, filters = emptyList())
        val thirdSection = Section(3, Section.SectionType.STACKED_CAROUSEL, SectionItemType.SMALL, "Section Small Items", null, null, listOf<SectionDataItem>(
            SectionCollection.preview(),
            SectionCampaign.preview(),
            SectionCollection.preview(),
            SectionCollection.preview(),
            SectionCampaign.preview(),
            SectionCollection.preview()
        ), null, null, null, onClickDeeplink = null, filters = emptyList())

        // The page carries all three sections in this order, and its id matches the metadata and
        // the PageState below, all built from pageId 1.
        val sectionPage = SectionPage(pageId, "some name", null, null, null, "default", "slug", sectionPageMetadata, listOf(firstSection, secondSection, thirdSection))
        // Unlike the other two previews, this state is keyed by pageId rather than by a named
        // page.
        val uiState = PageState(pageId = pageId, namedPage = null, loadingState = PageState.LoadingState.Loaded, sectionPage = sectionPage)
        val campaignListState = CampaignListState(0)
        val communityProvider = CommunityProvider()
        val onNearYouAction = {}
        val onCampaignClicked = { _: Int -> }
        val onSeeAllAction = {}
        val onSearchAction = {}
        val onShareAction = {}
        val onOpenAction = {}
        val onDeeplinkOpened = { _: Deeplink -> }
        CampaignListContent(campaignListState, uiState, uiState, uiState, communityProvider, onNearYouAction, onCampaignClicked, onSeeAllAction, onSearchAction, onShareAction, onOpenAction, onDeeplinkOpened)
    }

    @Composable
    private fun myCampaignsPreviewContent() {
        val pageId = 1L
        val namedPages = NamedPage.MY_CAMPAIGNS
        val sectionPageMetadata = SectionPage.SectionPageMetadata(pageId, true)
        // A single carousel section holding one create-campaign prompt item.
        val firstSection = Section(0, Section.SectionType.CAROUSEL, SectionItemType.CREATE_CAMPAIGN_PROMPT_V2_FINAL, null, null, null, listOf(SectionCreateCampaignPromptV2Final.preview()), null, null, null, onClickDeeplink = null, filters = emptyList())

        val sectionPage = SectionPage(pageId, "My Campaigns", null, null, null, "default", "slug", sectionPageMetadata, listOf(firstSection))
        // Keyed by the MY_CAMPAIGNS named page with no pageId, while its SectionPage still uses id
        // 1.
        val uiState = PageState(namedPage = namedPages, loadingState = PageState.LoadingState.Loaded, sectionPage = sectionPage)
        val campaignListState = CampaignListState(2)
        val communityProvider = CommunityProvider()
        val onNearYouAction = {}
        val onCampaignClicked = { _: Int -> }
        val onSeeAllAction = {}
        val onSearchAction = {}
        val onShareAction = {}
        val onOpenAction = {}
        val onDeeplinkOpened = { _: Deeplink -> }
        CampaignListContent(campaignListState, uiState, uiState, uiState, communityProvider, onNearYouAction, onCampaignClicked, onSeeAllAction, onSearchAction, onShareAction, onOpenAction, onDeeplinkOpened)
    }

    @Composable
    private fun loadingIndicatorContent(height: Float) {
        // Renders only an empty 42 dp spacer; the height argument plays no part in the result.
        Spacer(Modifier.height(Dp(42f)))
    }
}
