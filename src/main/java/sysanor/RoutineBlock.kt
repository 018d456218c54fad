/*
 * Draws a routine card whose title, row label, icon and images all depend on whether the block's
 * action is ADD or VIEW. ADD shows the first content item's title and image, with an edit or arrow
 * icon chosen by showEdit. VIEW shows a fixed call-to-action label, a white arrow and the images
 * of up to two content items. Tapping the row sends OnRoutineCTA with the block to onAction.
 */
package sysanor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.RoutineLansaVexBlock
import app.hallow.android.models.lansavex.RoutineLansaVexBlock.RoutineLansaVexAction
import app.hallow.android.scenes.lansavex.LansaVexAction
import components.HallowIcons
import components.OverlappingImages
import theme.HallowTheme

@Composable
fun RoutineBlock(
    block: RoutineLansaVexBlock,
    onAction: (LansaVexAction) -> Unit,
    showEdit: Boolean,
    modifier: Modifier = Modifier,
) {
    // Holds a string resource id that is resolved by stringResource below, not the text itself.
    val header = when (block.action) {
        RoutineLansaVexAction.ADD -> R.string.post_prayer_block_routine_add_title
        RoutineLansaVexAction.VIEW -> R.string.post_prayer_block_routine_view_title
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = HallowTheme.colors.background, shape = HallowTheme.shapes.medium)
            .padding(HallowTheme.dimens.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(header),
            style = HallowTheme.typography.body,
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))

        Text(
            text = stringResource(R.string.post_prayer_block_routine_subtitle),
            style = HallowTheme.typography.caption,
            color = HallowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

        // Destructures a Triple into the row label, the icon resource and the image URLs.
        val (header2, icon, images) = when (block.action) {
            RoutineLansaVexAction.ADD -> {
                // first() throws on an empty list, so an ADD block needs at least one content
                // item.
                val firstContent = block.content.first()
                Triple(
                    firstContent.title,
                    if (showEdit) HallowIcons.edit else HallowIcons.arrow,
                    listOf(firstContent.imageUrl),
                )
            }

            // take(2) caps the images at two, but the images.first() call below still needs at
            // least one content item here.
            RoutineLansaVexAction.VIEW -> {
                Triple(
                    stringResource(R.string.post_prayer_block_routine_view_cta),
                    HallowIcons.whiteArrow,
                    block.content.take(2).map { it.imageUrl },
                )
            }
        }

        // clickable comes after padding, so only the inset content area reacts to taps and shows
        // the press indication, not the padded edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = HallowTheme.colors.background, shape = HallowTheme.shapes.small)
                .padding(HallowTheme.dimens.itemSpacing)
                .clickable { onAction.invoke(LansaVexAction.OnRoutineCTA(block)) },
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // overlayImage is null for ADD and for a VIEW block with a single content item,
            // because getOrNull(1) finds no second URL.
            OverlappingImages(
                image = images.first(),
                overlayImage = images.getOrNull(1),
                size = 32.dp,
                modifier = Modifier.sizeIn(maxWidth = 58.dp, maxHeight = 32.dp),
                shape = HallowTheme.shapes.image,
            )

            // weight(1f) gives the label whatever width the images and icon leave. Long titles are
            // then cut to one ellipsized line instead of pushing the icon off the row.
            Text(
                text = header2,
                modifier = Modifier.weight(1f),
                color = HallowTheme.colors.textTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.body,
            )

            // No content description is given, so the icon is left out of accessibility
            // announcements.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = HallowTheme.colors.textPrimary,
            )
        }
    }
}
