/*
 * Supplies ready-made composable lambdas that draw AddContentScreen in three fixed states, plus a
 * themed results heading, without any live data. Each state has a private composable that builds a
 * SectionsState by hand and passes a blank screen name, a default ExternalSectionsData and four
 * empty callbacks. A public val wraps each composable, so callers get a plain lambda. The vals are
 * created once, when the object is first initialized, so every caller shares the same lambda
 * instances.
 */
package routine

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCollectionAndSession
import app.hallow.android.models.section.SectionItemType
import pages.ExternalSectionsData
import sections.SectionsState
import theme.HallowTheme

object AddContentSingletons {
    /**
     * Do-nothing handlers for the error state, wired to the back, load, refresh and search
     * callbacks in that order, so none of those interactions has any effect.
     */
    private fun onErrorRetry() {}
    private fun onErrorBack() {}
    private fun onErrorAction() {}
    private fun onErrorClose() {}

    @Composable
    private fun ErrorStateContent() {
        // Only the leading 1 and LoadingState.Error are set here; every other SectionsState field
        // keeps its default.
        AddContentScreen(
            state = SectionsState(
                1,
                loadingState = SectionsState.LoadingState.Error
            ),
            screenName = "",
            externalSectionsData = ExternalSectionsData(),
            onBackClick = ::onErrorRetry,
            onLoad = ::onErrorBack,
            onRefresh = ::onErrorAction,
            onSearchClick = ::onErrorClose
        )
    }

    val errorStateLambda: @Composable () -> Unit = {
        ErrorStateContent()
    }

    private fun onSectionPrimary() {}
    private fun onSectionSecondary() {}
    private fun onSectionTertiary() {}
    private fun onSectionQuaternary() {}

    @Composable
    private fun SectionsContent() {
        // Loaded state with three sample sections, one per layout. The first is a carousel of
        // three player cards, where the first and last are marked as joined. The second is a grid
        // of three medium items mixing collections and a campaign. The third is a stacked carousel
        // of six small items. Ids are 0, 2 and 3, and every link, action, start index and cohort
        // field is null or empty, so only titles and items carry content.
        AddContentScreen(
            state = SectionsState(
                loadingState = SectionsState.LoadingState.Loaded,
                sections = listOf(
                    Section(
                        id = 0,
                        type = Section.SectionType.CAROUSEL,
                        itemType = SectionItemType.PLAYER_CARD,
                        title = "Player Cards",
                        titleLinkAccessibility = null,
                        titleLink = null,
                        items = listOf(
                            SectionCollectionAndSession.preview(hasJoined = true),
                            SectionCollectionAndSession.preview(),
                            SectionCollectionAndSession.preview(hasJoined = true)
                        ),
                        actionTitle = null,
                        actionLink = null,
                        actionIcon = null,
                        startIndex = null,
                        cohorts = emptyList()
                    ),
                    Section(
                        id = 2,
                        type = Section.SectionType.GRID,
                        itemType = SectionItemType.MEDIUM,
                        title = "Section Medium Items",
                        titleLinkAccessibility = null,
                        titleLink = null,
                        items = listOf(
                            SectionCollection.preview(),
                            SectionCampaign.preview(),
                            SectionCollection.preview()
                        ),
                        actionTitle = null,
                        actionLink = null,
                        actionIcon = null,
                        startIndex = null,
                        cohorts = emptyList()
                    ),
                    Section(
                        id = 3,
                        type = Section.SectionType.STACKED_CAROUSEL,
                        itemType = SectionItemType.SMALL,
                        title = "Section Small Items",
                        titleLinkAccessibility = null,
                        titleLink = null,
                        items = listOf(
                            SectionCollection.preview(),
                            SectionCampaign.preview(),
                            SectionCollection.preview(),
                            SectionCollection.preview(),
                            SectionCampaign.preview(),
                            SectionCollection.preview()
                        ),
                        actionTitle = null,
                        actionLink = null,
                        actionIcon = null,
                        startIndex = null,
                        cohorts = emptyList()
                    )
                )
            ),
            screenName = "",
            externalSectionsData = ExternalSectionsData(),
            onBackClick = ::onSectionPrimary,
            onLoad = ::onSectionSecondary,
            onRefresh = ::onSectionTertiary,
            onSearchClick = ::onSectionQuaternary
        )
    }

    val sectionsLambda: @Composable () -> Unit = {
        SectionsContent()
    }

    private fun onLoadingPrimary() {}
    private fun onLoadingSecondary() {}
    private fun onLoadingTertiary() {}
    /**
     * Unlike its siblings this handler is a lambda value, and it is called from a new lambda at
     * the call site rather than passed by reference; either way the call does nothing.
     */
    private val onLoadingQuaternary = {}

    @Composable
    private fun LoadingStateContent() {
        // Same shape as the error state but with LoadingState.Loading, so the screen shows
        // whatever AddContentScreen draws while loading.
        AddContentScreen(
            state = SectionsState(
                1,
                loadingState = SectionsState.LoadingState.Loading
            ),
            screenName = "",
            externalSectionsData = ExternalSectionsData(),
            onBackClick = ::onLoadingPrimary,
            onLoad = ::onLoadingSecondary,
            onRefresh = ::onLoadingTertiary,
            onSearchClick = { onLoadingQuaternary() }
        )
    }

    val loadingStateLambda: @Composable () -> Unit = {
        LoadingStateContent()
    }

    /**
     * Declared on AnimatedVisibilityScope, so it can only be called inside that scope. The text
     * comes from the top_routine_results string resource, and its color and style come from
     * HallowTheme.
     */
    @Composable
    private fun AnimatedVisibilityScope.ResultsTitle() {
        Text(
            text = stringResource(R.string.top_routine_results),
            color = HallowTheme.colors.titleTextColor(),
            style = HallowTheme.typography.titleStyle(),
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda fill any content slot that expects
     * that receiver.
     */
    val resultsTitleLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        ResultsTitle()
    }
}
