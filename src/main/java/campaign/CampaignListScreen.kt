/*
 * Builds the campaign list screen: a toolbar with back and create buttons, a collapsing header
 * with a headline and three tabs (featured, near you, my campaigns), and a body that shows the
 * selected tab's page. The public overload reads the tab state and the three section states from
 * the view model. It passes them, along with callbacks, to the private stateless overload. That
 * overload picks one PageState by tab index and hands it to TabSection, which chooses what to draw
 * from its loading state. The header and the toolbar share one scrollFraction state, which decides
 * when the toolbar title fades in.
 */
package campaign

import md.LocalAnalyticsTracker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.NamedPage
import components.CenteredToolbarWithBackButton
import components.CollapsingHeaderScaffold
import components.ColorTokens
import components.ConnectionErrorContent
import components.HallowScaffold
import components.HallowTab
import app.community.home.PageState
import norvitra.IconButtonSize
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimaryIconButton
import pages.ExternalSectionsData
import pages.Page
import shimmers.MediumItemsShimmer
import theme.HallowTheme

// -- Content sections --

@Composable
fun NoLocationPage(onEnableLocation: () -> Unit, modifier: Modifier = Modifier) {
    // verticalScroll is applied before padding, so the page padding sits inside the scrolled
    // content and moves with it. Scrolling keeps the button reachable when the text is taller than
    // the screen.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .padding(HallowTheme.dimensions.pagePadding)
    ) {
        // contentDescription is null, so accessibility services skip the image and read only the
        // texts below it.
        Image(
            painter = painterResource(id = R.drawable.enable_location_image),
            contentDescription = null
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimensions.largeSpacing))
        Text(
            text = stringResource(R.string.campaigns_cannot_show_nearby),
            color = HallowTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimensions.smallSpacing))
        Text(
            text = stringResource(R.string.campaigns_location_off),
            color = HallowTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.size(HallowTheme.dimensions.largeSpacing))
        // The click is forwarded unchanged. In this screen, the caller wraps onEnableLocation so
        // that the location prompt tap is logged first.
        PrimaryFullButton(
            text = stringResource(R.string.campaigns_turn_on_location),
            onClick = onEnableLocation
        )
    }
}

/**
 * Branches are tested in order. Loaded with a non-null sectionPage draws the page. Error on the
 * near-you page shows the location prompt, and any other Error shows the connection error. Loading
 * shows a shimmer. Any other state, or Loaded with a null page, draws nothing.
 */
@Composable
private fun TabSection(
    section: PageState,
    externalSectionsData: ExternalSectionsData,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onEnableLocation: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(Unit) {
        onLoad()
    }

    // Both conditions are needed. A Loaded state whose sectionPage is still null falls through
    // every branch and leaves the body empty.
    if (section.loadingState == PageState.LoadingState.Loaded && section.sectionPage != null) {
        Page(
            page = section.sectionPage,
            options = section.options,
            screenName = "campaign_list",
            externalSectionsData = externalSectionsData,
            modifier = modifier,
            contentPadding = PaddingValues(
                top = HallowTheme.dimensions.contentTopPadding,
                bottom = 160.dp
            )
        )
    } else if (section.loadingState == PageState.LoadingState.Error &&
        section.namedPage == NamedPage.NEAR_YOU_CAMPAIGNS
    ) {
        // Near-you campaigns fail when location is unavailable
        NoLocationPage(onEnableLocation = onEnableLocation)
    } else if (section.loadingState == PageState.LoadingState.Error) {
        // isLoading follows isRefreshing, so the retry control reflects a reload in progress. Here
        // onRefresh is loadCampaigns(true), and the downloads button opens the downloads deeplink
        // through the screen's onOpenDeeplink.
        ConnectionErrorContent(
            goToDownloadsEnabled = true,
            isLoading = section.isRefreshing,
            onRefresh = onRefresh,
            onGoToDownloads = {
                onOpenDeeplink(Deeplink.getDownloadsDeeplink())
            }
        )
    } else if (section.loadingState == PageState.LoadingState.Loading) {
        // Only the Loading state reaches here. Other loading states that are not Loaded or Error
        // produce no content.
        MediumItemsShimmer()
    }
}

// -- Main content --

@Composable
private fun CampaignListScreen(
    state: CampaignListState,
    featuredCampaignsSection: PageState,
    nearYouCampaignsSection: PageState,
    myCampaignsSection: PageState,
    externalSectionsData: ExternalSectionsData,
    onBackClick: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onLoad: () -> Unit,
    onRefresh: () -> Unit,
    onCreateCampaign: () -> Unit,
    onEnableLocation: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
    modifier: Modifier = Modifier
) {
    // The tracker is read once from the composition local. Each event calls get() on it at the
    // moment of the tap or effect, not during composition.
    val analyticsTracker = LocalAnalyticsTracker.current
    // Written by the header lambda with the collapse fraction on each header composition, and read
    // by the toolbar content. For example, a fraction of 0.05 keeps the toolbar title hidden,
    // while 0.2 makes it fade in. Because it is state, each write recomposes the toolbar.
    var scrollFraction by remember { mutableFloatStateOf(0f) }

    // onLoad runs here when the screen enters composition. TabSection is given an empty onLoad so
    // it does not run again.
    LaunchedEffect(Unit) {
        onLoad()
    }

    // The create button logs "Tapped Create Campaign" with source plus_icon before calling
    // onCreateCampaign. The event is therefore sent even if navigation fails.
    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBackClick = onBackClick,
                actions = {
                    TransparentPrimaryIconButton(
                        icon = ColorTokens.plus,
                        size = IconButtonSize.Medium,
                        contentDescription = stringResource(id = R.string.campaign_create_campaign),
                        onClick = {
                            analyticsTracker.get().logEvent(
                                "Tapped Create Campaign",
                                "source" to "plus_icon"
                            )
                            onCreateCampaign()
                        }
                    )
                },
                content = {
                    // Title shows in the toolbar once the header has mostly collapsed
                    AnimatedVisibility(
                        visible = scrollFraction > 0.1f,
                        enter = fadeIn(tween(200)),
                        exit = fadeOut(tween(200))
                    ) {
                        // The toolbar title uses the same string as the header headline, and it
                        // fades in or out over 200 ms each way.
                        Text(text = stringResource(R.string.campaigns_home_section_title))
                    }
                }
            )
        }
    ) {
        // topBar is left empty because the toolbar lives in the outer HallowScaffold. The header
        // has a fixed height of 87 dp, which must fit the headline, the spacer and the tab row.
        CollapsingHeaderScaffold(
            topBar = {},
            header = { fraction ->
                scrollFraction = fraction
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(87.dp)
                ) {
                    // Remembered inside the header lambda, so the tab row keeps its horizontal
                    // scroll position across header recompositions caused by collapse changes.
                    val tabsScrollState = rememberScrollState()
                    Text(
                        text = stringResource(R.string.campaigns_home_section_title),
                        modifier = Modifier.padding(horizontal = HallowTheme.dimensions.screenHorizontalPadding),
                        color = HallowTheme.colors.primaryText,
                        style = HallowTheme.typography.headlineLarge
                    )
                    Spacer(modifier = Modifier.height(HallowTheme.dimensions.titleSpacing))
                    // The Row scrolls horizontally so that all three tabs stay reachable on narrow
                    // widths. Padding follows the scroll modifier, so the start inset scrolls with
                    // the tabs.
                    Row(
                        modifier = Modifier
                            .horizontalScroll(tabsScrollState)
                            .padding(start = HallowTheme.dimensions.screenHorizontalPadding)
                            .align(Alignment.Start)
                    ) {
                        // Each tab's index (0, 1, 2) must match the when blocks that pick the
                        // section and name the viewed tab. A tap logs the tab name, then calls
                        // onTabSelected, which is viewModel::selectTab.
                        HallowTab(
                            text = stringResource(id = R.string.campaigns_tab_title_featured),
                            selected = state.currentTabIndex == 0,
                            onSelected = {
                                analyticsTracker.get().logEvent(
                                    "Tapped Campaign List Tab",
                                    "screen_name" to "campaign_list",
                                    "tab" to "featured"
                                )
                                onTabSelected(0)
                            }
                        )
                        HallowTab(
                            text = stringResource(id = R.string.campaigns_tab_title_near_you),
                            selected = state.currentTabIndex == 1,
                            onSelected = {
                                analyticsTracker.get().logEvent(
                                    "Tapped Campaign List Tab",
                                    "screen_name" to "campaign_list",
                                    "tab" to "near_you"
                                )
                                onTabSelected(1)
                            }
                        )
                        HallowTab(
                            text = stringResource(id = R.string.campaigns_tab_title_my_campaigns),
                            selected = state.currentTabIndex == 2,
                            onSelected = {
                                analyticsTracker.get().logEvent(
                                    "Tapped Campaign List Tab",
                                    "screen_name" to "campaign_list",
                                    "tab" to "my_campaigns"
                                )
                                onTabSelected(2)
                            }
                        )
                    }
                }
            }
        ) { _, _ ->
            val section = when (state.currentTabIndex) {
                // The index maps to a section: 0 is featured, 1 is near you, 2 is my campaigns.
                // Any other index returns from the content lambda, so the body stays empty and no
                // view event is logged.
                0 -> featuredCampaignsSection
                1 -> nearYouCampaignsSection
                2 -> myCampaignsSection
                else -> return@CollapsingHeaderScaffold
            }

            // Keyed on the tab index, so "Viewed Campaign List Tab" is logged once when the body
            // first appears and again on each tab change, not on every recomposition. Switching
            // from tab 0 to tab 1, for example, logs near_you once.
            LaunchedEffect(state.currentTabIndex) {
                analyticsTracker.get().logEvent(
                    "Viewed Campaign List Tab",
                    "screen_name" to "campaign_list",
                    "tab" to when (state.currentTabIndex) {
                        0 -> "featured"
                        1 -> "near_you"
                        2 -> "my_campaigns"
                        else -> "unknown"
                    }
                )
            }

            // The location callback logs "Tapped Turn on Location Prompt" with tab near_you before
            // calling onEnableLocation. The prompt is only shown for the near-you page, so that
            // tab value matches where the tap came from.
            TabSection(
                section = section,
                externalSectionsData = externalSectionsData,
                onLoad = {},
                onRefresh = onRefresh,
                onEnableLocation = {
                    analyticsTracker.get().logEvent(
                        "Tapped Turn on Location Prompt",
                        "screen_name" to "campaign_list",
                        "tab" to "near_you"
                    )
                    onEnableLocation()
                },
                onOpenDeeplink = onOpenDeeplink
            )
        }
    }
}

// -- Entry point (ViewModel) --

@Composable
fun CampaignListScreen(
    viewModel: CampaignListViewModel,
    onBackClick: () -> Unit,
    onCreateCampaign: () -> Unit,
    onEnableLocation: () -> Unit,
    onOpenDeeplink: (Deeplink) -> Unit,
) {
    // The tab state and all three section states are read from the view model here, so one state
    // object is chosen per tab. onLoad is wired to trackScreenView, which the inner screen runs
    // once when it enters composition. Refresh calls loadCampaigns with true.
    CampaignListScreen(
        state = viewModel.getTabState(),
        featuredCampaignsSection = viewModel.getFeaturedCampaigns(),
        nearYouCampaignsSection = viewModel.getNearYouCampaigns(),
        myCampaignsSection = viewModel.getMyCampaigns(),
        externalSectionsData = viewModel.getExternalSectionsData(),
        onBackClick = onBackClick,
        onTabSelected = viewModel::selectTab,
        onLoad = viewModel::trackScreenView,
        onRefresh = { viewModel.loadCampaigns(true) },
        onCreateCampaign = onCreateCampaign,
        onEnableLocation = onEnableLocation,
        onOpenDeeplink = onOpenDeeplink,
    )
}
