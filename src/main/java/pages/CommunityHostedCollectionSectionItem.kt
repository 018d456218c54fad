/*
 * Draws one feed section for a collection hosted by a community: a header row with the community's
 * thumbnail, a "hosted by" caption and name, then a tall image card below it. When the reference
 * carries a prayer, the card shows that prayer and the header gains an options button; otherwise
 * the card shows the collection itself. Both card variants go through CollectionInfoAndImage,
 * which always takes its image and background color from the collection and lays out a Footer with
 * text and an optional trailing slot. Header taps, card taps and options taps go to three separate
 * callbacks.
 */
package pages

import adapters.prependPremiumContentIcon
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Collection
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.SectionCommunityHostedCollection
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import components.HallowIcons
import components.TileImage
import components.TileImageParams
import components.smoothVerticalGradient as verticalGradientScrim
import norvitra.IconButtonSize
import norvitra.iconButton as showTransparentNeutralIconButton
import theme.HallowTheme

/**
 * The options button and the prayer card both depend on the same test, reference.prayer being
 * non-null, so they always appear or disappear together.
 */
@Composable
fun CommunityHostedCollectionSectionItem(
    sectionItem: SectionCommunityHostedCollection,
    onClick: () -> Unit,
    onHeaderClick: () -> Unit,
    onShowOptions: (SectionCommunityHostedCollection) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Wraps the options callback so the icon button gets a no-argument lambda that still hands
        // back the whole section item.
        val onShowClick = { onShowOptions(sectionItem) }

        // The whole header row, thumbnail and text included, routes taps to onHeaderClick; the
        // options button inside it has its own onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onHeaderClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Community Thumbnail and name of the community
            CommunityThumbnail(
                imageUrl = sectionItem.reference.community.imageUrl,
                color = sectionItem.reference.community.color,
                thumbnailSize = ThumbnailSize.S,
            )

            Spacer(modifier = Modifier.width(HallowTheme.dimens.itemSpacing))

            // Weight 1 gives the text column all width left after the thumbnail, spacer and
            // button, so long names ellipsize on one line instead of pushing the button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(R.string.community_hosted_by),
                    color = HallowTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption
                )

                Text(
                    text = sectionItem.reference.community.name,
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.subtitle
                )
            }

            if (sectionItem.reference.prayer != null) {
                showTransparentNeutralIconButton(
                    icon = HallowIcons.ellipsisVertical,
                    size = IconButtonSize.Small,
                    onClick = onShowClick
                )
            }
        }

        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

        // The prayer takes precedence over the collection for title, description, access and video
        // flag, but the collection is still passed so the card keeps the collection's image and
        // color.
        if (sectionItem.reference.prayer != null) {
            PrayContent(
                prayer = sectionItem.reference.prayer,
                collection = sectionItem.reference.collection,
                onClick = onClick
            )
        } else {
            CollectionContent(
                collection = sectionItem.reference.collection,
                onClick = onClick
            )
        }
    }
}

/**
 * For a bare collection there is no video icon and no trailing slot; the lock icon shows when the
 * user lacks access.
 */
@Composable
private fun CollectionContent(
    collection: Collection,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    CollectionInfoAndImage(
        title = collection.title,
        description = collection.desc,
        locked = !collection.hasAccess,
        hasVideo = false,
        collection = collection,
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
private fun CollectionInfoAndImage(
    title: String,
    description: String,
    locked: Boolean,
    hasVideo: Boolean,
    collection: Collection,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    // The 0.7860577 width-to-height ratio makes the card taller than wide, e.g. a 350 dp wide card
    // is about 445 dp tall; the background uses the card shape in the collection's color, and the
    // whole card is one click target.
    Column(
        modifier = modifier
            .aspectRatio(0.7860577f)
            .widthIn(min = 350.dp)
            .background(
                color = collection.images.color,
                shape = HallowTheme.shapes.card
            )
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Image
        Box(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min)
                .clip(
                    HallowTheme.shapes.card.copy(
                        bottomEnd = CornerSize(0),
                        bottomStart = CornerSize(0)
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The surrounding box has weight 1, so the image takes whatever height the footer
            // leaves. The box is clipped to the card shape with square bottom corners, so the
            // image meets the footer edge flush.
            TileImage(
                params = TileImageParams(collection.images.medium),
                modifier = Modifier.fillMaxSize(),
            )

            // Bottom half fades into the card color
            Box(
                modifier = Modifier
                    .background(
                        Brush.verticalGradientScrim(Color.Transparent, collection.images.color)
                    )
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .align(Alignment.BottomCenter)
            )
        }

        // Image Footer
        Footer(
            title = title,
            description = description,
            locked = locked,
            hasVideo = hasVideo,
            content = content
        )
    }
}


/**
 * Padding is applied on start, end and bottom only, so the text sits directly under the faded
 * lower half of the image.
 */
@Composable
private fun Footer(
    title: String,
    description: String,
    locked: Boolean,
    hasVideo: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier.padding(
            start = HallowTheme.dimens.cardPadding,
            end = HallowTheme.dimens.cardPadding,
            bottom = HallowTheme.dimens.cardPadding
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Weight 1 lets the text take the remaining width while the trailing content slot keeps
        // its own size; the end padding keeps the two apart.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = HallowTheme.dimens.itemSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The helper returns a pair: the annotated title and its inline content map. The
            // premium icon is prepended only when the item is locked.
            val inlineContent = title.prependPremiumContentIcon(
                displayIcon = locked,
                iconTint = HallowTheme.colors.textOnCardAccent
            )
            Text(
                text = inlineContent.first,
                color = HallowTheme.colors.textOnCard,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = inlineContent.second,
                style = HallowTheme.typography.cardTitle
            )

            Spacer(modifier = Modifier.height(HallowTheme.dimens.textSpacing))

            // Description, prefixed with an inline icon for videos
            val descriptionText = buildAnnotatedString {
                // This id must match the key in descriptionInlineContent, or the placeholder has
                // no size to take.
                if (hasVideo) {
                    appendInlineContent("descriptionIcon")
                }
                append(description)
            }
            val descriptionInlineContent = if (hasVideo) {
                // Placeholder sizes are in sp, so the 16 by 12 dp icon box is converted through
                // the current density.
                val density = LocalDensity.current
                val (iconWidth, iconHeight) = with(density) { 16.dp.toSp() to 12.dp.toSp() }
                // The inline content body is empty, so the placeholder only reserves a blank 16 by
                // 12 gap before the description and draws nothing itself.
                mapOf(
                    "descriptionIcon" to InlineTextContent(
                        Placeholder(iconWidth, iconHeight, PlaceholderVerticalAlign.TextCenter)
                    ) {}
                )
            } else {
                // Without video no placeholder id was appended, so no inline content is needed.
                emptyMap()
            }
            Text(
                text = descriptionText,
                color = HallowTheme.colors.textOnCard,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = descriptionInlineContent,
                style = HallowTheme.typography.cardBody
            )
        }

        // The slot is drawn after the text column and centered vertically by the Row; by default
        // it is empty and adds nothing.
        content()
    }
}
/**
 * Uses the prayer's own text, access and video flag on the collection's artwork, and fills the
 * trailing slot with a completion marker.
 */
@Composable
private fun PrayContent(
    prayer: Prayer,
    collection: Collection,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    CollectionInfoAndImage(
        title = prayer.title,
        description = prayer.labelDesc,
        locked = !prayer.hasAccess,
        hasVideo = prayer.hasVideo,
        collection = collection,
        onClick = onClick,
        modifier = modifier
    ) {

        // Prayer completion icon
        val iconRes = if (prayer.isCompleted) {
            HallowIcons.completed
        } else {
            HallowIcons.notCompleted
        }
        // The marker is fixed at 32 dp and has a null content description, so accessibility
        // services skip it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}
