/*
 * Lays out a list of sections in one LazyColumn without a surrounding page. Each section is passed
 * to addSection with its own index and a grid weight function built here. The weight is the number
 * of items per row for the section's item type, given whether it shows as a carousel and how many
 * items it has.
 */
package pages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import md.LocalAnalyticsTracker

/**
 * Sections that stand without a page around them, laid out as [Page] lays out its sections,
 * each with [sectionDetails] at its own index.
 */
@Composable
fun StandaloneSections(
    items: List<Section>,
    sectionDetails: SectionDetails,
    options: SectionDisplayOptions,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Both values are read from composition locals, so the caller must be inside a composition
    // that provides the analytics tracker.
    val context = LocalContext.current
    val analyticsTracker = LocalAnalyticsTracker.current
    // Remembered on context and options, so the same lambda is reused across recompositions until
    // either changes. A section with a null item list counts as having 0 items.
    val sectionGridWeight = remember(context, options) {
        { section: Section ->
            section.itemType.numItemsInGridRow(
                context = context,
                isCarousel = section.isCarousel && options.allowCarousel,
                itemsInSection = section.items?.size ?: 0,
            ).itemsPerRow.toFloat()
        }
    }
    // Items are centred horizontally, and the caller's list state and padding are applied as
    // given.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each section gets the shared details copied with its position in this list. This keeps
        // the lazy keys built by addSection unique between sections.
        items.forEachIndexed { index, section ->
            addSection(
                section = section,
                sectionDetails = sectionDetails.copy(index = index),
                options = options,
                screenName = screenName,
                analyticsTracker = analyticsTracker,
                sectionGridWeight = sectionGridWeight,
                externalSectionsData = externalSectionsData,
            )
        }
    }
}
