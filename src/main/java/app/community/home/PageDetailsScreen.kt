/*
 * Renders a page-details screen: a collapsing header holding the page's large image, a top app bar
 * that fades in with the scaffold's scale, and a body that shows the loaded section page, a
 * connection-error view or a loading shimmer, depending on PageState.loadingState. The public
 * composable takes state and callbacks from MemberHomeViewModel and passes them to a private
 * stateless overload. That overload starts the initial load, logs analytics when loading finishes
 * and when the list can no longer scroll forward, and reports toolbar visibility to the caller.
 * Header and TopBar read the same PageState to draw the title, the description and the share and
 * create-campaign actions.
 */
package app.community.home

import md.LocalAnalyticsTracker as LocalAnalytics
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionPage
import components.AppIcons
import components.CollapsingHeaderScaffold
import components.ConnectionErrorContent
import components.NetworkImage
import components.SeeMoreText
import norvitra.IconButtonSize
import norvitra.WhiteIconButton
import pages.ExternalSectionsData
import pages.Page
import shimmers.MediumItemsShimmer as PageShimmer
import theme.HallowTheme
import adapters.openUrl

/** Loads the top bar and scaffold of the page details screen. */
@Composable
fun PageDetailsScreen(
    viewModel: MemberHomeViewModel,
    onBackClick: () -> Unit,
    onSharePage: () -> Unit,
    onCreateCampaign: () -> Unit,
    onOpenDeeplink: (String) -> Unit,
    onToolbarVisibilityChanged: (Boolean) -> Unit
) {
        val sectionFeedState = viewModel.sectionFeedState

        // loadSections and refresh are passed as method references, so the stateless overload can
        // start loading and retry without holding the view model.
        PageDetailsScreen(
                pageState = sectionFeedState,
                externalSectionsData = viewModel.communityState,
                onBackClick = onBackClick,
                onLoad = viewModel::loadSections,
                onRefresh = viewModel::refresh,
                onSharePage = onSharePage,
                onCreateCampaign = onCreateCampaign,
                onOpenDeeplink = onOpenDeeplink,
                onToolbarVisibilityChanged = onToolbarVisibilityChanged
        )
}

@Composable
private fun PageDetailsScreen(
        pageState: PageState,
        externalSectionsData: ExternalSectionsData,
        onBackClick: () -> Unit,
        onLoad: () -> Unit,
        onRefresh: () -> Unit,
        onSharePage: () -> Unit,
        onCreateCampaign: () -> Unit,
        onOpenDeeplink: (String) -> Unit,
        onToolbarVisibilityChanged: (Boolean) -> Unit,
        modifier: Modifier = Modifier
) {
        // The remembered list state keeps the scroll position across recompositions. The same
        // object goes to Page and to the bottom-of-page effect below, which reads its
        // canScrollForward.
        val listState = rememberLazyListState()
        val analyticsTracker = LocalAnalytics.current

        // Keyed on Unit, this effect runs once each time the screen enters composition, not on
        // every recomposition, so onLoad fires once per visit.
        LaunchedEffect(Unit) { onLoad() }

        // Screen view analytic
        LaunchedEffect(pageState.loadingState) {
            // The effect restarts whenever loadingState changes, so the screen event is logged
            // each time the state becomes Loaded. For example, Error followed by a successful
            // refresh logs it again. The slug falls back to the named page's value when there is
            // no section page or its slug is null.
            if (pageState.loadingState == PageState.LoadingState.Loaded) {
                analyticsTracker.get().logScreenEvent(
                    "page_details",
                    "page_id" to pageState.sectionPage?.pageId,
                    "page_slug" to (pageState.sectionPage?.slug ?: pageState.namedPage?.value),
                    "page_type" to pageState.sectionPage?.type,
                    "page_title" to pageState.sectionPage?.name,
                )
            }
        }

        // Bottom of page analytic
        LaunchedEffect(listState.canScrollForward, pageState) {
            // canScrollForward is false once the list reaches its end, or when all content fits on
            // screen. Because the effect is also keyed on pageState, each new page state
            // re-evaluates the condition.
            if (!listState.canScrollForward &&
                            pageState.loadingState == PageState.LoadingState.Loaded
            ) {
                // The event name joins pageId and namedPage, so each page gets its own timed key.
                // The item count adds up every section's items and counts a null item list as 0.
                // For example, sections holding 3, null and 2 items give 5. The count is null when
                // sectionPage or its sections are null.
                analyticsTracker.get().logTimedEvent(
                    "page_bottom_${pageState.pageId}_${pageState.namedPage}",
                    30,
                    "Viewed Bottom of Page",
                    "screen_name" to "page_details",
                    "page_id" to pageState.pageId,
                    "page_slug" to (pageState.sectionPage?.slug ?: pageState.namedPage?.value),
                    "section_item_count_total" to
                            pageState.sectionPage?.sections?.sumOf { it.items?.size ?: 0 },
                )
            }
        }

        // The scaffold hands its current scale to both the topBar and header lambdas. TopBar uses
        // that scale directly as an alpha value.
        CollapsingHeaderScaffold(
                modifier = modifier,
                topBar = { scale ->
                        TopBar(
                                scale = scale,
                                pageState = pageState,
                                onBackClick = onBackClick,
                                onSharePage = onSharePage,
                                onCreateCampaign = onCreateCampaign
                        )
                },
                header = { scale ->
                        // The toolbar stays hidden while a header image is shown
                        val hasImages = scale < 1f && pageState.sectionPage?.images != null
                        LaunchedEffect(hasImages) {
                                // The effect is keyed on hasImages, so the caller hears only about
                                // changes. The toolbar is reported hidden while scale is below 1
                                // and the page has images. It is reported visible otherwise,
                                // including for pages without images.
                                onToolbarVisibilityChanged(!hasImages)
                        }
                        Column(modifier = Modifier.fillMaxWidth()) {
                                // The image is drawn only when the section page has images. Its
                                // size comes from a fixed width-to-height ratio, with the height
                                // capped at 263dp.
                                pageState.sectionPage?.images?.let {
                                        NetworkImage(
                                                imageUrl = it.large,
                                                modifier =
                                                        Modifier
                                                                .fillMaxWidth()
                                                                .heightIn(max = 263.dp)
                                                                .aspectRatio(1.4258555f)
                                        )
                                }
                        }
                }
        ) { _, _ ->
                if (pageState.loadingState == PageState.LoadingState.Loaded && pageState.sectionPage != null) {
                        // Page is shown only when the state is Loaded and a section page exists. A
                        // Loaded state with a null sectionPage leaves the body empty. Header is
                        // inserted as the list's first lazy item under the stable key
                        // "page_header".
                        Page(
                                pageState.sectionPage,
                                pageState.options,
                                "page_details",
                                externalSectionsData,
                                lazyListState = listState,
                                headerContent = {
                                        item(key = "page_header") {
                                                Header(pageState, pageState.sectionPage)
                                        }
                                },
                                contentPadding = PaddingValues(bottom = 100.dp)
                        )
                } else if (pageState.loadingState == PageState.LoadingState.Error) {
                        // isRefreshing drives the error view's loading indicator while a retry
                        // runs. The downloads action turns the downloads deeplink into a URI
                        // string and passes it to onOpenDeeplink.
                        ConnectionErrorContent(
                                goToDownloadsEnabled = true,
                                isLoading = pageState.isRefreshing,
                                onRefresh = onRefresh,
                                onGoToDownloads = { onOpenDeeplink(Deeplink.getDownloadsDeeplink().fullUri.toString()) },
                        )
                } else if (pageState.loadingState == PageState.LoadingState.Loading) {
                        // The shimmer includes a header placeholder while loading. Any loading
                        // state other than Loaded, Error or Loading draws nothing here.
                        PageShimmer(showHeader = true)
                }
        }
}

/**
 * Takes both the whole PageState and the non-null SectionPage. PageState is needed only for the
 * namedPage slug fallback in the "more" analytics event.
 */
@Composable
private fun Header(pageState: PageState, page: SectionPage, modifier: Modifier = Modifier) {
        Column(
                modifier
                        .fillMaxWidth()
                        .padding(bottom = HallowTheme.dimens.medium)
        ) {
                Text(
                        text = page.name,
                        modifier =
                                Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = HallowTheme.dimens.horizontal)
                                        .then(
                                                if (page.images != null) {
                                                        // The title gets extra top padding only when an
                                                        // image sits above it. Without an image, the title
                                                        // starts at the top of the header item.
                                                        Modifier.padding(top = HallowTheme.dimens.medium)
                                                } else {
                                                        Modifier
                                                }
                                        ),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.headerLarge
                )

                // Null, empty or whitespace-only descriptions skip the whole block, including the
                // spacer, so no gap is left under the title.
                if (!page.description.isNullOrBlank()) {
                        Spacer(modifier = Modifier.height(HallowTheme.dimens.small))
                        // Composition locals can only be read in composable scope. Both values are
                        // therefore captured here for the click lambdas below to use.
                        val context = LocalContext.current
                        val analyticsTracker = LocalAnalytics.current

                        // Links inside the description open through context.openUrl. Tapping
                        // "more" logs the event with the same slug fallback used elsewhere on this
                        // screen.
                        SeeMoreText(
                            style = HallowTheme.typography.body,
                            text = page.description,
                            color = HallowTheme.colors.textPrimary,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = HallowTheme.dimens.horizontal),
                            showMoreColor = HallowTheme.colors.accent,
                            showMoreStyle = HallowTheme.typography.bodyBold,
                            onLinkClick = { context.openUrl(it) },
                            showMoreCallback = {
                                analyticsTracker.get().logEvent(
                                    "Tapped More on Page Description",
                                    "page_id" to page.id,
                                    "page_slug" to (page.slug ?: pageState.namedPage?.value),
                                    "page_type" to page.type
                                )
                            }
                        )
                }
        }
}

/**
 * Builds a centered top app bar. Its background and title alpha follow scale, and its actions
 * depend on which named page is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    scale: Float,
    pageState: PageState,
    onBackClick: () -> Unit,
    onSharePage: () -> Unit,
    onCreateCampaign: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val analyticsTracker = LocalAnalytics.current
    // The container alpha equals scale, so the bar is fully transparent at 0 over the header image
    // and fully opaque at 1. The title uses the same alpha.
    val topBarColors =
        TopAppBarDefaults.topAppBarColors()
            .copy(containerColor = HallowTheme.colors.background.copy(alpha = scale))
    // The title shows an empty string while the section page is still null.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = pageState.sectionPage?.name ?: "",
                color = HallowTheme.colors.textPrimary.copy(alpha = scale),
                style = HallowTheme.typography.headerSmall
            )
        },
        modifier = modifier,
        navigationIcon = {
            WhiteIconButton(
                icon = R.drawable.ic_left,
                size = IconButtonSize.Small,
                modifier = Modifier.padding(start = HallowTheme.dimens.medium),
                onClick = { onBackClick() }
            )
        },
        actions = {
            if (pageState.namedPage != NamedPage.ASSIGNMENTS) {
                // The share button is left out on the ASSIGNMENTS page. When pageId is null,
                // tapping it does nothing: no event is logged and sharing is not started.
                WhiteIconButton(
                    icon = AppIcons.share,
                    size = IconButtonSize.Small,
                    contentDescription = stringResource(R.string.general_word_share),
                    onClick = {
                        pageState.pageId?.let { id ->
                            analyticsTracker.get().logEvent(
                                "Tapped Share Page",
                                "screen_name" to "page_details",
                                "content_shared" to "page",
                                "page_id" to id,
                                "page_slug" to (pageState.sectionPage?.slug
                                    ?: pageState.namedPage?.value),
                                "page_type" to pageState.sectionPage?.type
                            )
                            // Sharing starts only after the share event has been logged, and only
                            // inside the non-null pageId branch.
                            onSharePage()
                        }
                    }
                )
            }

            if (pageState.namedPage == NamedPage.CAMPAIGNS) {
                // Only the CAMPAIGNS page shows the create-campaign button, preceded by a small
                // spacer. The trailing medium spacer after it is added on every page.
                Spacer(modifier = Modifier.width(HallowTheme.dimens.small))
                WhiteIconButton(
                    icon = AppIcons.add,
                    size = IconButtonSize.Small,
                    contentDescription = stringResource(R.string.campaign_create_campaign),
                    onClick = {
                        analyticsTracker.get().logEvent(
                            "Tapped Create Campaign",
                            "source" to "plus_icon"
                        )
                        onCreateCampaign()
                    }
                )
            }

            Spacer(modifier = Modifier.width(HallowTheme.dimens.medium))
        },
        colors = topBarColors
    )
}
