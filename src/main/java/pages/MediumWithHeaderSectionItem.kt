/*
 * Renders one section item as a profile header row stacked above the shared medium item body. The
 * header's look and tap target depend on the item's runtime type: assignments show their
 * community, and prayer completions show their user and creation date. A header tap calls
 * onProfileHeaderTapped with a profile type and id. The other callbacks, section and options pass
 * straight through to renderMediumSectionItem.
 */
package pages

import adapters.formatDate
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.models.community.ProfileType
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.Challenge
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPrayerCompletion
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import components.ProfileImage
import theme.HallowTheme

/**
 * The section and options defaults let callers without a section context still render the body.
 */
@Composable
fun MediumWithHeaderSectionItem(
    sectionItem: SectionItem,
    onItemTapped: (SectionItem) -> Unit,
    onShowDetails: (SectionItem) -> Unit,
    onShowOptions: (SectionItem) -> Unit,
    onJoinChallenge: (Challenge) -> Unit,
    onProfileHeaderTapped: ((ProfileType, Int) -> Unit),
    modifier: Modifier = Modifier,
    section: Section = Section.EMPTY,
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT,
) {
    // The caller's modifier applies only to the outer column. The body gets its own full-width
    // modifier.
    Column(modifier = modifier) {
        // The header is composed for every item. An item that is neither an assignment nor a
        // prayer completion still gets an empty, clickable row and the gap below it.
        Header(
            item = sectionItem,
            onProfileHeaderTapped = onProfileHeaderTapped,
        )

        // This vertical gap separates the header from the body in every case.
        Spacer(modifier = Modifier.height(HallowTheme.spacing.verticalGap))

        // The four callbacks are passed by position after named arguments, so their order must
        // match renderMediumSectionItem's parameter order.
        renderMediumSectionItem(sectionItem = sectionItem, modifier = Modifier.fillMaxWidth(), section = section, options = options, onItemTapped, onShowDetails, onShowOptions, onJoinChallenge)
    }
}

// Tapping the header opens the community or user profile behind the item.
@Composable
private fun Header(
    item: SectionItem,
    onProfileHeaderTapped: ((ProfileType, Int) -> Unit),
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The type checks here mirror the when branches below, so a tap opens the same
                // community or user the row shows. Other item types do nothing when tapped.
                if (item is SectionAssignment) {
                    onProfileHeaderTapped(ProfileType.Community, item.reference.community.id)
                } else if (item is SectionPrayerCompletion) {
                    onProfileHeaderTapped(ProfileType.User, item.reference.user.id)
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Smart casts in each branch give access to the typed reference fields.
        when (item) {
            is SectionAssignment -> {
                // The extra-small thumbnail keeps the community image at header scale.
                CommunityThumbnail(
                    item.reference.community.imageUrl,
                    item.reference.community.color,
                    ThumbnailSize.XS,
                )
                Spacer(modifier = Modifier.width(HallowTheme.spacing.horizontalGap))
                Text(
                    text = item.reference.community.name,
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.nameStyle,
                )
            }

            is SectionPrayerCompletion -> {
                // The user avatar has a fixed 32dp size, unlike the community thumbnail, which is
                // sized by ThumbnailSize.
                ProfileImage(item.reference.user.imageUrl, Modifier.size(32.dp))
                Spacer(modifier = Modifier.width(HallowTheme.spacing.horizontalGap))
                // The name and date are stacked in a column so the date sits under the name.
                Column {
                    Text(
                        text = item.reference.user.fullName,
                        color = HallowTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.nameStyle,
                    )
                    // LocalContext.current is read during composition, so the date is formatted
                    // with the current context.
                    Text(
                        text = formatDate(item.reference.createdAt, LocalContext.current),
                        color = HallowTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.captionStyle,
                    )
                }
            }

            else -> {}
        }
    }
}
