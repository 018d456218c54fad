/*
 * Renders a tappable community card that shows the group's image, name, privacy marker, member
 * count and category, and routes the tap by membership. The click handler first reports the item
 * through onItemTapped and then opens one of two deeplinks through the section action listener,
 * passing along the action coordinator. Both of these come from composition locals. The card's
 * optional color decides the name and icon tint. Only its presence matters here, not its value.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.ProfileImage
import components.ColorTokens
import components.TagLighten
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.SectionCommunity
import app.hallow.android.models.section.SectionItem
import theme.HallowTheme

@Composable
fun SmallGroupSectionItem(
    sectionItem: SectionCommunity,
    onItemTapped: (SectionItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both locals are read during composition and captured by the click lambda, so the tap uses
    // whatever listener and coordinator were provided above this card when it was composed.
    val sectionActionListener = LocalSectionActionListener.current
    val actionNavigator = LocalActionCoordinator.current

    // The card is at least 200 dp tall and its content is centered. The background uses the
    // community's own color when set, and otherwise falls back to the theme's card background.
    Column(
        modifier = modifier
            .heightIn(min = 200.dp)
            .background(
                color = sectionItem.reference.color ?: HallowTheme.colors.cardBackground,
                shape = HallowTheme.shapes.card,
            )
            .clickable {
                // The tap callback always fires before navigation, whichever deeplink is chosen
                // below.
                onItemTapped(sectionItem)

                // The tap counts as a member only when memberSummary exists and isMember is true.
                // A null summary sends the user to the community page instead of the community
                // home.
                val isMember =
                    sectionItem
                        .reference
                        .memberSummary?.isMember == true

                if (isMember) {
                    // Members go to the community home, which is built from the id converted to a
                    // string. Non-members go to the community deeplink, which receives the id
                    // unconverted.
                    sectionActionListener.onDeeplinkOpened(
                        deeplink =
                            Deeplink.getCommunityHomeDeeplink(
                                sectionItem.reference.id.toString(),
                            ),
                        coordinator = actionNavigator,
                    )
                } else {
                    sectionActionListener.onDeeplinkOpened(
                        deeplink =
                            Deeplink.getCommunityDeeplink(
                                sectionItem.reference.id,
                            ),
                        coordinator = actionNavigator,
                    )
                }
            }.padding(
                horizontal = HallowTheme.dimens.horizontal,
                vertical = HallowTheme.dimens.vertical,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The profile image is fixed at 96 dp square.
        ProfileImage(
            modifier = Modifier.size(96.dp),
            url = sectionItem.reference.imageUrl,
        )
        // The vertical gap reuses the horizontal dimension token.
        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.horizontal),
        )
        // Icon and name are read out as one accessibility node
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only whether color is null matters. Any non-null color tints both the icon and the
            // name with nameOnColor, and a null color uses nameDefault.
            val color = sectionItem.reference.color
            // The lock icon for private groups appears only when isPrivate is true. Its content
            // description is merged with the name into the single accessibility node.
            if (sectionItem.reference.isPrivate) {
                Icon(
                    painter = painterResource(ColorTokens.privateGroupIcon),
                    contentDescription =
                        stringResource(
                            R.string.community_permissions_private_group,
                        ),
                    modifier = Modifier.size(20.dp),
                    tint =
                        color?.let {
                            HallowTheme.colors.nameOnColor
                        } ?: HallowTheme.colors.nameDefault,
                )
            }

            // Long names are cut to one line with an ellipsis.
            Text(
                text = sectionItem.reference.name,
                style = HallowTheme.typography.groupName,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = color?.let { HallowTheme.colors.nameOnColor } ?: HallowTheme.colors.nameDefault,
            )
        }

        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.tagSpacing),
        )

        Row(
            horizontalArrangement =
                Arrangement.spacedBy(
                    HallowTheme.dimens.tagSpacing,
                ),
            verticalAlignment = Alignment.Top,
        ) {
            // A missing memberSummary shows "0" rather than hiding the count tag.
            val memberCount = (sectionItem.reference.memberSummary?.memberCount ?: 0).toString()
            TagLighten(text = memberCount, icon = ColorTokens.memberTag)

            // The category tag is added only when a category exists and is not flagged isOther.
            // For example, a null category leaves just the member count tag.
            sectionItem.reference.groupCategory?.takeIf { !it.isOther }?.let { category ->
                TagLighten(text = category.label)
            }
        }
    }
}
