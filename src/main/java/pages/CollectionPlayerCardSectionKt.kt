/*
 * Draws a tappable card for one collection, optionally headed by a row for a community. The public
 * composable takes the collection, a nullable community and callbacks; it holds no state of its
 * own. It renders the header row only when a community is given, then a clipped, colored box
 * holding the artwork with the private footer overlaid at its bottom-left. Taps are passed back to
 * the caller: the card with its collection, the header with the community's profile type and id,
 * and the footer's share button with the collection.
 */
package pages

import adapters.prependIcon
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Collection
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.ProfileType
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import components.HallowIcons
import components.TileImage
import components.TileImageParams
import components.fadingEdgeBottom
import norvitra.IconButtonSize
import norvitra.WhiteIconButton
import norvitra.transparentPrimaryIconButton
import theme.HallowTheme

@Composable
public fun CollectionPlayerCardSectionItem(
    collection: Collection,
    community: Community?,
    onClick: (Collection) -> Unit,
    onProfileHeaderTapped: (ProfileType, Int) -> Unit,
    onShowOptions: () -> Unit,
    onShare: (Collection) -> Unit,
    modifier: Modifier = Modifier
): Unit = Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // With a null community the header row is skipped entirely, so the more-options button is also
    // absent and onShowOptions is never called.
    if (community != null) {
        // The whole row is clickable and reports the profile type as Community along with the
        // community's id.
        Row(
            modifier = Modifier
                .padding(bottom = HallowTheme.dimens.small)
                .clickable(onClick = { onProfileHeaderTapped.invoke(ProfileType.Community, community.id) }),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommunityThumbnail(imageUrl = community.imageUrl, color = community.color, thumbnailSize = ThumbnailSize.S)
            // Weight 1f lets the name take the width left over after the thumbnail and the button,
            // so a long name ellipsizes instead of pushing the button out.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = community.name, color = HallowTheme.colors.primaryText, overflow = TextOverflow.Ellipsis, style = HallowTheme.typography.title)
            }
            transparentPrimaryIconButton(icon = R.drawable.ic_more_new, size = IconButtonSize.Medium, description = stringResource(R.string.button_description_more_menu), onClick = { onShowOptions.invoke() })
        }
    }
    // Order matters: clip comes before background and clickable, so the fill and the touch ripple
    // both follow the card shape. Height follows width through the aspect ratio, so a 350 dp wide
    // card is about 445 dp tall.
    Box(
        modifier = Modifier
            .aspectRatio(0.7860577f)
            .widthIn(min = 350.dp)
            .clip(HallowTheme.shapes.card)
            .background(color = collection.images.color)
            .clickable(onClick = { onClick.invoke(collection) }),
        contentAlignment = Alignment.Center
    ) {
        // The image is square and centered in the taller box, so the collection's background color
        // shows above and below it.
        TileImage(params = TileImageParams(imageUrl = collection.images.large), modifier = Modifier.aspectRatio(1.0f).fadingEdgeBottom(80.dp))
        // Box stacks children in order, so the footer is drawn over the image, pinned bottom-left.
        Footer(collection = collection, onShare = onShare, modifier = Modifier.align(alignment = Alignment.BottomStart))
    }
}

@Composable
private fun Footer(
    collection: Collection,
    onShare: (Collection) -> Unit,
    modifier: Modifier = Modifier
): Unit = Column(
    modifier = modifier
        .padding(horizontal = HallowTheme.dimens.large)
        .padding(bottom = HallowTheme.dimens.large),
    verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small),
    horizontalAlignment = Alignment.Start
) {
    // The text column takes weight 1f, leaving fixed room for the share button on the right.
    Row(horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.medium), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Title gets a lock icon in front when the user has no access
            val (titleText, titleInlineContent) = prependIcon(collection.title, !collection.hasAccess, HallowTheme.colors.textOnImage, R.drawable.ic_lock_inline_white, 20.dp, 16.dp)
            Text(text = titleText, color = HallowTheme.colors.textOnImage, inlineContent = titleInlineContent, style = HallowTheme.typography.headline)
            Spacer(modifier = Modifier.height(HallowTheme.dimens.extraSmall))
            // Here the leading icon is shown only when the collection has video.
            val (descText, descInlineContent) = prependIcon(collection.desc, collection.hasVideo, HallowTheme.colors.textOnImage, HallowIcons.video)
            // The description is cut to two lines with an ellipsis, while the title above has no
            // line limit and wraps freely.
            Text(text = descText, color = HallowTheme.colors.textOnImage, overflow = TextOverflow.Ellipsis, maxLines = 2, inlineContent = descInlineContent, style = HallowTheme.typography.body)
        }
        WhiteIconButton(icon = HallowIcons.share, size = IconButtonSize.Medium, onClick = { onShare.invoke(collection) })
    }
}
