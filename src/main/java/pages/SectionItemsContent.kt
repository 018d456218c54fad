/*
 * Renders one row of a section in a lazy list: the row at the given index has its items stacked in
 * a column and each is passed to renderSectionItem. Each item's modifier sizes it against the
 * parent width and attaches a visibility callback that logs a view event, and both receive the row
 * index rather than the item's place in the row.
 */
package pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import app.hallow.android.utilities.EventLogger
import components.onVisible
import theme.AppTheme
import dagger.Lazy

class SectionItemsContent(
    private val items: List<List<SectionItem>>,
    private val weight: Float,
    private val analytics: Lazy<EventLogger>,
    private val section: Section,
    private val details: SectionDetails,
    private val sectionType: Section.SectionType,
    private val screenName: String,
    private val displayOptions: SectionDisplayOptions,
    private val communityProvider: CommunityProvider
) {
    /**
     * itemScope is needed because fillParentMaxWidth exists only on LazyItemScope.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // An empty row draws an empty column; each view callback is remembered with all its
            // inputs as keys, so it is rebuilt only when one of them changes.
            items[index].forEach { item ->
                val view = remember(analytics, item, section, details, sectionType, context, index, screenName) {
                    SectionItemViewEvent(analytics, item, section, details, sectionType, context, index, screenName)
                }

                // The fraction is 1/weight, so with weight 2 each item fills 0.5 of the parent
                // width.
                val itemModifier = with(itemScope) { Modifier.fillParentMaxWidth(1f/weight) }.let { even ->
                    even.onVisible(onVisible = view)
                }

                renderSectionItem(
                    item = item,
                    section = section,
                    details = details,
                    screenName = screenName,
                    displayOptions = displayOptions,
                    sectionType = sectionType,
                    index = index,
                    null,
                    communityProvider = communityProvider,
                    modifier = itemModifier
                )
            }
        }
    }
}
