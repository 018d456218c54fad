/*
 * Draws one compact list row for a section data item: a 70dp image card on the left, a text column
 * in the middle and, for some item kinds, a more-menu button on the right. SmallSectionItem works
 * out the card's border color and whether the item is an assignment, then nests
 * SectionDataItemContent inside CompletionOverlay inside the card, so any completion checkmark is
 * drawn over both the main image and its corner image. SectionDisplayOptions decides whether lock
 * icons, completion checkmarks and the more button appear. Assignments swap the normal description
 * and underline text for an "assigned by" caption and a due date.
 */
package pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionPrayer
import app.hallow.android.models.section.SectionRoutineItem
import components.HallowCard
import components.HallowIcons
import components.NetworkImage
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton
import theme.HallowShapes
import theme.HallowTheme
import adapters.formatDate

@Composable
fun SmallSectionItem(
    sectionItem: SectionDataItem,
    modifier: Modifier = Modifier,
    section: Section = Section.EMPTY,
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT,
    onItemClick: (SectionItem) -> Unit = {},
    onItemTap: (SectionItem) -> Unit = {},
    onMoreClick: (SectionItem) -> Unit = {},
    onChallengeClick: (Challenge) -> Unit = {}
) {
    // Only the SquareWithBorder corner style gets a visible border. Every other style passes
    // Color.Transparent, so the 3dp border stroke is drawn but cannot be seen.
    val isSquareWithBorder =
        sectionItem.cornerImageStyle == SectionDataItem.CornerImageStyle.SquareWithBorder
    val cornerColor =
        if (isSquareWithBorder) {
            // The color comes first from the corner images and falls back to the item's own
            // images. It becomes transparent when the chosen image set is null or has no color.
            val cornerImages = sectionItem.getCornerImages(LocalContext.current)
            (cornerImages ?: sectionItem.images)?.color ?: Color.Transparent
        } else Color.Transparent

    // This flag decides three branches in the text column: the community caption is added, the
    // description is replaced by a due date, and the underline row is hidden.
    val isAssignment = sectionItem is SectionAssignment

    Row(
        modifier = modifier.fillMaxWidth().clickable {
            // A single tap fires both callbacks, onItemClick first and then onItemTap. Callers
            // that pass both will see two calls for each click.
            onItemClick(sectionItem)
            onItemTap(sectionItem)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading image
        HallowCard(
            modifier = Modifier.size(70.dp),
            shape = HallowTheme.shapes.card,
            border = BorderStroke(3.dp, cornerColor),
            elevation = 0.dp
        ) {
            // CompletionOverlay draws its content first and then stacks the dimming layer and
            // checkmark above it, so the overlay covers both the image and the corner badge.
            CompletionOverlay(
                item = sectionItem,
                showCompletionIcons = options.showCompletionIcons
            ) {
                SectionDataItemContent(sectionItem)
            }
        }

        // Text
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth()
                .padding(start = HallowTheme.dimens.itemTextPadding)
        ) {
            // The community name is read through the assignment's reference. It shows on a single
            // line above the title, followed by label spacing.
            if (isAssignment) {
                Text(
                    text = stringResource(
                        R.string.assignments_assigned_by_variable,
                        sectionItem.reference.community.name
                    ),
                    color = HallowTheme.colors.textPrimary,
                    maxLines = 1,
                    style = HallowTheme.typography.caption
                )
                Spacer(modifier = Modifier.size(HallowTheme.dimens.labelSpacing))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The lock icon needs both conditions: the item must be locked and the options
                // must allow lock icons. Hiding the icon does not unlock anything, and the more
                // button below still checks isLocked.
                if (sectionItem.isLocked && options.showLockIcons) {
                    Icon(
                        painter = painterResource(HallowIcons.lock),
                        contentDescription = null,
                        tint = HallowTheme.colors.textPrimary
                    )
                    Spacer(modifier = Modifier.size(HallowTheme.dimens.iconSpacing))
                }
                // The title can take up to two lines before it is cut off with an ellipsis. All
                // the other text lines in this column are limited to one line.
                Text(
                    text = sectionItem.titleText.toString(),
                    color = HallowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = HallowTheme.typography.title
                )
            }
            // For an assignment, the due date is formatted with the current context and placed
            // into the due-at string. Every other item shows its description here instead.
            Text(
                text = if (isAssignment)
                    stringResource(
                        R.string.assignments_due_at,
                        formatDate(sectionItem.reference.dueAt, LocalContext.current)
                    )
                else sectionItem.descriptionText.toString(),
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.body
            )
            // The underline row is skipped for assignments even when showUnderlineText returns
            // true. Its leading icon and the spacer after it appear only when underlineIcon is
            // non-null.
            if (sectionItem.showUnderlineText() && !isAssignment) {
                Spacer(modifier = Modifier.size(HallowTheme.dimens.iconSpacing))
                Row {
                    sectionItem.underlineIcon?.let { iconRes ->
                        Image(painter = painterResource(iconRes), contentDescription = null)
                        Spacer(modifier = Modifier.size(HallowTheme.dimens.iconSpacing))
                    }
                    Text(
                        text = sectionItem.getUnderlineText(LocalContext.current).toString(),
                        color = HallowTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.caption
                    )
                }
            }
        }

        // More menu button
        if (options.showMoreButton && (sectionItem is SectionPrayer || sectionItem is SectionCampaign)) {
            // The more button appears only for prayers and campaigns, and only when showMoreButton
            // is set. It is disabled for locked items, but the row itself stays clickable.
            transparentPrimaryIconButton(
                iconRes = R.drawable.ic_more_menu,
                size = IconButtonSize.Medium,
                contentDescription = stringResource(R.string.button_description_more_menu),
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.iconPadding),
                enabled = !sectionItem.isLocked,
                onClick = { onMoreClick(sectionItem) }
            )
        }
    }
}

/**
 * Shows [content] and, when the item is completed and [showCompletionIcons] is set,
 * draws a checkmark over it. Routines and assignments also get a full-size overlay
 * with a centered checkmark.
 */
@Composable
private fun CompletionOverlay(
    item: SectionDataItem,
    showCompletionIcons: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Routines and assignments get a 24dp checkmark centered on a dimmed card. Every other item
    // gets an 18dp checkmark in the top-end corner, with no dimming.
    val checkSize: Dp
    val checkAlignment: Alignment
    val isRoutineOrAssignment = item is SectionRoutineItem || item is SectionAssignment
    if (isRoutineOrAssignment) {
        checkSize = 24.dp
        checkAlignment = Alignment.Center
    } else {
        checkSize = 18.dp
        checkAlignment = Alignment.TopEnd
    }
    // Box children draw in declaration order, so the content is drawn first, then the optional
    // dimming layer, and the checkmark is drawn last on top of both.
    Box(modifier = modifier) {
        content()
        // When the item is not completed, or completion icons are turned off, only the content is
        // drawn.
        if (item.isCompleted && showCompletionIcons) {
            if (isRoutineOrAssignment) {
                // The overlay fills the whole Box, which has the same size as the 70dp card it
                // sits in.
                Box(modifier = Modifier.fillMaxSize().background(HallowTheme.colors.overlay))
            }

            Icon(
                painter = painterResource(HallowIcons.checkmark),
                contentDescription = null,
                modifier = Modifier.padding(HallowTheme.dimens.iconPadding).size(checkSize)
                    .align(checkAlignment),
                tint = HallowTheme.colors.onOverlay
            )
        }
    }
}

/**
 * The item's image, with its corner image on top when it has one.
 */
@Composable
private fun SectionDataItemContent(
    item: SectionDataItem,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // The medium-size image fills the base layer. The corner badge, if there is one, is drawn
        // over it.
        NetworkImage(item.images?.medium)

        // The corner images are looked up here again, separately from the border-color lookup in
        // SmallSectionItem. With null, no badge is drawn.
        val cornerImages = item.getCornerImages(LocalContext.current)
        if (cornerImages != null) {
            // The 32dp badge is pinned to the bottom-start corner and clipped with a rounded
            // top-end corner of mSize. This makes it look like a tab set into the card's
            // lower-left corner.
            val cornerModifier = Modifier.size(32.dp).align(Alignment.BottomStart)
                .clip(RoundedCornerShape(topEnd = HallowShapes.mSize))
                .then(
                    if (item.cornerImageStyle == SectionDataItem.CornerImageStyle.CircleInCorner) {
                        // For CircleInCorner, the square is filled with the corner color, padded
                        // inward and then clipped to a circle, so the image appears as a circle on
                        // a colored tab. Every other style lets the image fill the 32dp tab
                        // directly.
                        Modifier.background(cornerImages.color)
                            .padding(HallowTheme.dimens.cornerImagePadding)
                            .clip(HallowTheme.shapes.circle)
                    } else Modifier
                )
            Box(modifier = cornerModifier) {
                NetworkImage(cornerImages.medium)
            }
        }
    }
}
