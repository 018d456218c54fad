/*
 * Holds composable lambdas that are shared across callers: two that draw nothing, one themed
 * divider, and previews that render FilteredSectionScreen with fixed SectionsState values for the
 * loaded, error and loading cases. Each preview builds a main state and then a previewState that
 * is a copy switched to SESSIONS mode. It passes both states with a new ExternalSectionsData and
 * callbacks that do nothing. Because the lambdas are vals on an object, each one is created once
 * and the same instance is reused wherever it is referenced.
 */
package app.feed

import androidx.compose.runtime.Composable
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionMode
import app.hallow.android.scenes.general.NamedSection
import pages.ExternalSectionsData
import sections.SectionsState
import theme.HallowTheme
import androidx.compose.material3.Divider

/**
 * Every member is a val holding a composable lambda, so callers get a stable instance instead of a
 * new lambda on each use.
 */
internal object FilteredSectionSingletons {
    /**
     * Emits nothing, for a composable slot that must be filled but should show no content.
     */
    internal val placeholderLambda: @Composable () -> Unit = {}

    /**
     * Also emits nothing, for use as the empty-state slot.
     */
    internal val emptyStateLambda: @Composable () -> Unit = {}

    /**
     * Reads the divider colour from HallowTheme on each composition, so the line follows the
     * current theme.
     */
    internal val dividerLambda: @Composable () -> Unit = {
        Divider(color = HallowTheme.colors.divider)
    }

    // Preview: loaded favorites with a grid of medium items, and the same section as small items in sessions mode
    private val mediumSectionPreviewLambda: @Composable () -> Unit = {
        val section =
            Section(
                id = 2,
                type = Section.SectionType.GRID,
                itemType = SectionItemType.MEDIUM,
                title = "Section Medium Items",
                subTitle = null,
                dataIdentifier = null,
                data = listOf(
                    SectionCollection.Companion.preview(),
                    SectionCampaign.Companion.preview(),
                    SectionCollection.Companion.preview(),
                    SectionCollection.Companion.preview(),
                    SectionCollection.Companion.preview(),
                    SectionCollection.Companion.preview(),
                    SectionCollection.Companion.preview(),
                    SectionCollection.Companion.preview()
                ),
                dynamicData = null,
                allPagesFetched = null,
                allCurrentPagesFetched = null,
                backingPageId = null,
                filters = emptyList()
            )
        val sections: List<Section> = listOf(section)
        val it: SectionsState =
            SectionsState(
                namedSection = NamedSection.FAVORITES,
                sectionMode = SectionMode.COLLECTIONS,
                loadingState = SectionsState.LoadingState.Loaded,
                sections = sections
            )
        val preview: ExternalSectionsData = ExternalSectionsData()
        FilteredSectionScreen(
            state = it,
            previewState = it.copy(
                sectionMode = SectionMode.SESSIONS,
                sections = listOf(section.copy(itemType = SectionItemType.SMALL))
            ),
            externalData = preview,
            onRetryClick = {},
            onSectionIndexClick = {},
            onPageIndexClick = {},
            onBackClick = {},
            onDeeplinkClick = {}
        )
    }

    /**
     * Error preview with no sections given, so it relies on the SectionsState constructor default
     * for sections. The previewState copy changes only sectionMode, so it keeps the Error loading
     * state. The two states therefore differ in mode alone.
     */
    private val errorStateLambda: @Composable () -> Unit = {
        val sectionsState: SectionsState =
            SectionsState(
                namedSection = NamedSection.FAVORITES,
                sectionMode = SectionMode.COLLECTIONS,
                loadingState = SectionsState.LoadingState.Error
            )
        val it: SectionsState = sectionsState
        val preview: ExternalSectionsData = ExternalSectionsData()
        FilteredSectionScreen(
            state = sectionsState,
            previewState = it.copy(sectionMode = SectionMode.SESSIONS),
            externalData = preview,
            onRetryClick = {},
            onSectionIndexClick = {},
            onPageIndexClick = {},
            onBackClick = {},
            onDeeplinkClick = {}
        )
    }

    /**
     * Matches the error preview except that the loading state is Loading, so both the main state
     * and the SESSIONS copy show the loading case.
     */
    private val loadingStateLambda: @Composable () -> Unit = {
        val sectionsState: SectionsState =
            SectionsState(
                namedSection = NamedSection.FAVORITES,
                sectionMode = SectionMode.COLLECTIONS,
                loadingState = SectionsState.LoadingState.Loading
            )
        val it: SectionsState = sectionsState
        val preview: ExternalSectionsData = ExternalSectionsData()
        FilteredSectionScreen(
            state = sectionsState,
            previewState = it.copy(sectionMode = SectionMode.SESSIONS),
            externalData = preview,
            onRetryClick = {},
            onSectionIndexClick = {},
            onPageIndexClick = {},
            onBackClick = {},
            onDeeplinkClick = {}
        )
    }
}
