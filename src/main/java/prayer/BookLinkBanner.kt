/*
 * Renders a card that promotes a book with cover thumbnails, a title and description, and two
 * buttons. BookLinkBanner lays out the card and passes bookLink.imageUrls to BookCovers, which
 * picks a cover layout from the list size. The card keeps no state of its own. Dismissal and
 * opening the book are reported upward through onDismiss and through onGetBook, which receives
 * bookLink.url.
 */
package prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import app.hallow.android.R
import app.hallow.android.models.BookLink

import components.NetworkImage

import norvitra.PrimaryMediumButton
import norvitra.SecondarySmallButton

import theme.HallowTheme

/**
 * The caller's modifier comes first, so its size and placement wrap the clip, background and
 * padding. Clipping before the background keeps the secondary color inside the card shape, and
 * padding comes last so it insets the content rather than the background.
 */
@Composable
fun BookLinkBanner(
    bookLink: BookLink,
    onGetBook: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // run makes the theme object the receiver, so shapes, colors, dimensions and typography below
    // are read from HallowTheme without a prefix.
    HallowTheme.run {
        Column(
            modifier = modifier
                .clip(shapes.card)
                .background(color = colors.backgroundSecondary)
                .padding(dimensions.standardMargin),
            verticalArrangement = Arrangement.spacedBy(dimensions.standardMargin),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cover area is a fixed 64dp square, and BookCovers sizes each cover as a
                // fraction of this width.
                BookCovers(
                    images = bookLink.imageUrls,
                    modifier = Modifier.size(64.dp),
                )
                Spacer(modifier = Modifier.width(dimensions.standardMargin))
                Column {
                    Text(bookLink.title, style = typography.titleS, color = colors.textPrimary)
                    Spacer(modifier = Modifier.height(dimensions.quarterStandardMargin))
                    Text(bookLink.description, style = typography.detailM, color = colors.textSecondary)
                }
            }
            // Both buttons get weight 1f, so they split the row's width equally after the
            // half-margin gap between them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensions.halfStandardMargin),
            ) {
                SecondarySmallButton(
                    text = stringResource(R.string.book_link_banner_secondary_cta),
                    onClick = { onDismiss() },
                    modifier = Modifier.weight(1f),
                )
                PrimaryMediumButton(
                    text = stringResource(R.string.book_link_banner_primary_cta),
                    onClick = { onGetBook(bookLink.url) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Draws one or two cover images inside the given box, each with a 2:3 aspect ratio, a drop shadow
 * and avatar-shaped corners.
 */
@Composable
fun BookCovers(
    images: List<String>,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        HallowTheme.run {
            // Only sizes 1 and 2 draw anything. An empty list or three or more URLs fall to else
            // and leave the Box empty, though it still takes the space its modifier gives it.
            when (images.size) {
                1 -> {
                    // dropShadow comes before clip in the chain, so the rectangular shadow, offset
                    // 2dp downward with a 4dp radius, is drawn under the clipped image rather than
                    // being cut away by the clip.
                    NetworkImage(
                        imageUrl = images[0],
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f / 3f)
                            .dropShadow(
                                shape = RectangleShape,
                                shadow = Shadow(
                                    radius = 4.dp,
                                    color = Color.Black,
                                    offset = DpOffset(0.dp, 2.dp),
                                ),
                            )
                            .clip(shapes.avatar)
                            .align(Alignment.Center),
                    )
                }

                // Two covers overlap, pushed to opposite corners.
                2 -> {
                    // Each cover is 0.8 of the box width, which is 51.2dp inside the 64dp box from
                    // BookLinkBanner. Aligning one to TopStart and the other to BottomEnd
                    // therefore leaves the two overlapping.
                    NetworkImage(
                        imageUrl = images[0],
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .aspectRatio(2f / 3f)
                            .dropShadow(
                                shape = RectangleShape,
                                shadow = Shadow(
                                    radius = 4.dp,
                                    color = Color.Black,
                                    offset = DpOffset(0.dp, 2.dp),
                                ),
                            )
                            .clip(shapes.avatar)
                            .align(Alignment.TopStart),
                    )
                    // Box draws its children in order, so this second cover is painted on top of
                    // the first and covers its bottom-end corner.
                    NetworkImage(
                        imageUrl = images[1],
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .aspectRatio(2f / 3f)
                            .dropShadow(
                                shape = RectangleShape,
                                shadow = Shadow(
                                    radius = 4.dp,
                                    color = Color.Black,
                                    offset = DpOffset(0.dp, 2.dp),
                                ),
                            )
                            .clip(shapes.avatar)
                            .align(Alignment.BottomEnd),
                    )
                }

                else -> {}
            }
        }
    }
}
