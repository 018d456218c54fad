/*
 * Renders a section item as a large card with a header row above it. LargeWithHeaderSectionItem
 * stacks the header, a fixed gap and largeSectionItem in a Column. It passes the section, the
 * display options and all four ignore callbacks through to largeSectionItem unchanged.
 */
package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import theme.HallowTheme
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize

/**
 * The defaults for section, options and the callbacks let a caller render an item with no section
 * context and no ignore handling.
 */
@Composable
fun LargeWithHeaderSectionItem(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    section: Section = Section.EMPTY,
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT,
    onIgnore: (SectionItem) -> Unit = { /* NOOP */ },
    onIgnoreSecondary: (SectionItem) -> Unit = { /* NOOP */ },
    onIgnoreTertiary: (SectionItem) -> Unit = { /* NOOP */ },
    onIgnoreChallenge: (Challenge) -> Unit = { /* NOOP */ },
) {
    Column(
        modifier = modifier
    ) {
        Header(sectionItem)

        // This gap is added whatever Header shows, so items that are not assignments still get
        // sectionSpacing above the card.
        Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))

        // The card gets its own fillMaxWidth modifier, because the caller's modifier is applied
        // only to the outer Column.
        largeSectionItem(
            sectionItem,
            Modifier.fillMaxWidth(),
            section,
            options,
            onIgnore,
            onIgnoreSecondary,
            onIgnoreTertiary,
            onIgnoreChallenge,
        )
    }
}

// For assignments, shows the assigning community's thumbnail and name; otherwise stays empty.
@Composable
private fun Header(item: SectionItem, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (item) {
            is SectionAssignment -> {
                // The small thumbnail is drawn from the assigning community's image URL and color.
                CommunityThumbnail(
                    item.reference.community.imageUrl,
                    item.reference.community.color,
                    ThumbnailSize.S
                )

                Spacer(Modifier.size(HallowTheme.dimens.thumbnailSpacing))

                // weight(1f) gives the text column the width left after the thumbnail and spacer,
                // so long text is clipped instead of pushing the row wider.
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // Both header lines are limited to one line and end with an ellipsis when too
                    // long, which keeps the header height fixed.
                    Text(text = stringResource(R.string.assignments_assigned_by), style = HallowTheme.typography.subtitle, color = HallowTheme.colors.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Spacer(Modifier.size(HallowTheme.dimens.textSpacing))
                    Text(text = item.reference.community.name, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.caption, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            else -> { /* NOOP */ }
        }
    }
}
