/*
 * Supplies the search landing screen's discover heading and a placeholder as internal composable
 * lambdas. It also renders SearchLandingScreen in three preview states: loading, error and loaded.
 * Each preview builds a PageState for NamedPage.SEARCH with a fixed loading state, and pairs it
 * with an empty ExternalSectionsData and a new SearchLandingScreenState. The screen's five
 * callbacks (onLoad, onSearchClick, onRefresh, onScrolledToTop, onOpenDeeplink) are wired to
 * private handlers with empty bodies. Only the loaded preview supplies a SectionPage.
 */
package app.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.community.home.PageState
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionPage
import pages.ExternalSectionsData
import theme.AppTheme

// Composable lambdas of the search landing screen and its preview states.
internal object SearchLandingComposables {
    /**
     * Both internal lambdas take a Float progress value and forward it to the matching private
     * composable. Because they are vals on an object, each caller receives the same lambda
     * instance.
     */
    internal val placeholder: @Composable (Float) -> Unit =
        { progress -> placeholderContent(progress) }
    internal val discoverTitle: @Composable (Float) -> Unit =
        { progress -> discoverTitleContent(progress) }
    /**
     * The three preview lambdas are private, and each only wraps one of the state composables
     * below.
     */
    private val sectionGridPreview: @Composable () -> Unit =
        { sectionGridContent() }
    private val errorStatePreview: @Composable () -> Unit =
        { errorStateContent() }
    private val loadingStatePreview: @Composable () -> Unit =
        { loadingStateContent() }

    /**
     * These empty handlers give every preview callback a target, so clicks, refreshes and
     * deeplinks in a preview do nothing. Each preview uses its own set of five handlers, named
     * after its state.
     */
    private fun onSectionRefresh() {}
    private fun onSectionDeeplink(deeplink: String) {}
    private fun onErrorRetry() {}
    private fun onErrorDeeplink(deeplink: String) {}
    private fun onLoadingRetry() {}
    private fun onLoadingDeeplink(deeplink: String) {}
    private fun onErrorDismiss() {}
    private fun onSectionDismiss() {}
    private fun onLoadingDismiss() {}
    private fun onErrorSearch() {}
    private fun onSectionSearch() {}
    private fun onLoadingSearch() {}
    private fun onErrorRefresh() {}
    private fun onSectionRetry() {}
    private fun onLoadingRefresh() {}

    @Composable
    private fun placeholderContent(progress: Float) {
    }

    /**
     * Draws the discover heading from a string resource. It is padded by the theme's horizontal
     * and vertical spacing and uses the section-title style in the primary text colour.
     */
    @Composable
    private fun discoverTitleContent(progress: Float) {
        Text(
            stringResource(R.string.search_discover_title),
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.horizontalPadding,
                vertical = AppTheme.spacing.verticalPadding
            ),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.sectionTitle
        )
    }

    /**
     * In the loading preview, sectionPage is null because no page data exists yet, and all five
     * callbacks map to the handlers named for loading.
     */
    @Composable
    private fun loadingStateContent() {
        val page: NamedPage = NamedPage.SEARCH
        SearchLandingScreen(
            state = SearchLandingScreenState(),
            pageState = PageState(
                namedPage = page,
                loadingState = PageState.LoadingState.Loading,
                sectionPage = null
            ),
            externalSectionsData = ExternalSectionsData(),
            onLoad = { onLoadingRetry() },
            onSearchClick = { onLoadingSearch() },
            onRefresh = { onLoadingRefresh() },
            onScrolledToTop = { onLoadingDismiss() },
            onOpenDeeplink = { onLoadingDeeplink(it) }
        )
    }

    /**
     * The error preview has the same shape as the loading one but uses LoadingState.Error. It
     * still has a null sectionPage and its own five error handlers.
     */
    @Composable
    private fun errorStateContent() {
        val page: NamedPage = NamedPage.SEARCH
        SearchLandingScreen(
            state = SearchLandingScreenState(),
            pageState = PageState(
                namedPage = page,
                loadingState = PageState.LoadingState.Error,
                sectionPage = null
            ),
            externalSectionsData = ExternalSectionsData(),
            onLoad = { onErrorRetry() },
            onSearchClick = { onErrorSearch() },
            onRefresh = { onErrorRefresh() },
            onScrolledToTop = { onErrorDismiss() },
            onOpenDeeplink = { onErrorDeeplink(it) }
        )
    }

    /**
     * The loaded preview builds one GRID section of small deeplink cards. It holds twelve cards,
     * each from SectionDeeplinkCard.preview(), with null title, link, action and startIndex fields
     * and no cohorts.
     */
    @Composable
    private fun sectionGridContent() {
        val page: NamedPage = NamedPage.SEARCH
        val sections: List<Section> = listOf<Section>(
            Section(
                id = 2,
                type = Section.SectionType.GRID,
                itemType = SectionItemType.DEEPLINK_CARD_SMALL,
                title = null,
                titleLinkAccessibility = null,
                titleLink = null,
                items = listOf<SectionDeeplinkCard>(
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview(),
                    SectionDeeplinkCard.preview()
                ),
                actionTitle = null,
                actionLink = null,
                actionIcon = null,
                startIndex = null,
                cohorts = emptyList()
            )
        )
        // The single section is wrapped in a SectionPage with id 1L, fixed name, slug and type
        // strings, and metadata built from 1L and false. LoadingState.Loaded pairs this page with
        // the screen.
        SearchLandingScreen(
            state = SearchLandingScreenState(),
            pageState = PageState(
                namedPage = page,
                loadingState = PageState.LoadingState.Loaded,
                sectionPage = SectionPage(
                    id = 1L,
                    name = "some name",
                    subtitle = null,
                    description = "Subtitle",
                    images = null,
                    type = "default",
                    slug = "slug",
                    metadata = SectionPage.SectionPageMetadata(1L, false),
                    sections = sections
                )
            ),
            externalSectionsData = ExternalSectionsData(),
            onLoad = { onSectionRetry() },
            onSearchClick = { onSectionSearch() },
            onRefresh = { onSectionRefresh() },
            onScrolledToTop = { onSectionDismiss() },
            onOpenDeeplink = { onSectionDeeplink(it) }
        )
    }
}
