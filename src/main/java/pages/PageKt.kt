/*
 * Renders a SectionPage as one lazy list: the caller's header items come first, then one
 * addSection call per page section, then a single footer item. Each section gets a SectionDetails
 * with its position in page.sections and the page's id, name and slug. A shared grid-weight lambda
 * gives each section its items per row as a float. It treats the section as a carousel only when
 * both the section and the options allow it, and it counts a null item list as zero items.
 */
package pages

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionPage
import md.LocalAnalyticsTracker

@Composable
fun Page(
    page: SectionPage,
    options: SectionDisplayOptions,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    headerContent: LazyListScope.() -> Unit = {},
    footer: @Composable () -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The grid-weight lambda below is rebuilt when this context or the options change.
    val context = LocalContext.current
    // The tracker is not used here; it is passed down to every addSection call.
    val analyticsTracker = LocalAnalyticsTracker.current
    // Keyed on the context and the options so the lambda always sees the current options.
    val sectionGridWeight = remember(context, options) {
        { section: Section ->
            section.itemType.numItemsInGridRow(
                context = context,
                isCarousel = section.isCarousel && options.allowCarousel,
                itemsInSection = section.items?.size ?: 0,
            ).itemsPerRow.toFloat()
        }
    }
    // The list state is a parameter, so a caller that supplies its own state can read or restore
    // the scroll position.
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because the header runs first, its items always come before every section.
        headerContent()
        page.sections.forEachIndexed { index, section ->
            addSection(
                section = section,
                sectionDetails = SectionDetails(
                    index = index,
                    pageId = page.pageId,
                    pageName = page.name,
                    pageSlug = page.slug,
                ),
                options = options,
                screenName = screenName,
                analyticsTracker = analyticsTracker,
                sectionGridWeight = sectionGridWeight,
                externalSectionsData = externalSectionsData,
            )
        }
        // The fixed key keeps the footer's identity stable as sections change, so no header or
        // section item may reuse "page_footer".
        item(key = "page_footer") { footer() }
    }
}
