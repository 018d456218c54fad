/*
 * Draws a prayer as a chat bubble. PrayerBubble picks the bubble shape from which side sent the
 * message, then hands everything to PrayerBubbleLayout, which does the drawing. When a prayer is
 * present, the layout shows its image, its title with a lock icon when access is missing, and its
 * label description over the prayer's image color. A null prayer falls back to ContentUnavailable
 * instead.
 */
package dm.thread.components

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.models.Prayer
import adapters.isTablet
import adapters.titleWithLockIcon
import components.NetworkImage
import theme.AppTheme
import theme.HallowShapes

@Composable
fun PrayerBubble(
    prayer: Prayer?,
    isMine: Boolean,
    onPrayerClick: (Prayer) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The bottom corner on the sender's side gets its own radius
    val backgroundShape =
        if (isMine) {
            // copy keeps the other three corners of the theme's bubble shape, so only this one
            // corner gets the extra-small radius.
            AppTheme.shapes.bubble.copy(bottomEnd = CornerSize(HallowShapes.xxsSize))
        } else {
            AppTheme.shapes.bubble.copy(bottomStart = CornerSize(HallowShapes.xxsSize))
        }
    PrayerBubbleLayout(
        prayer = prayer,
        backgroundShape = backgroundShape,
        isMine = isMine,
        onPrayerClick = onPrayerClick,
        onLongClick = onLongClick,
        modifier = modifier
    )
}

/**
 * width defaults to zero, so the title gets no extra end padding unless a caller reserves room
 * beside it.
 */
@Composable
fun PrayerBubbleLayout(
    prayer: Prayer?,
    backgroundShape: Shape,
    isMine: Boolean,
    onPrayerClick: (Prayer) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 0.dp
) {
    if (prayer != null) {
        // Modifier order matters here. The background is drawn before the padding, so the color
        // fills the whole bubble. The clickable is also applied before the padding, so the padded
        // edge responds to taps as well.
        Row(
            modifier =
                modifier
                    .then(
                        if (LocalContext.current.isTablet()) {
                            // On tablets, the later fillMaxWidth fills only up to 300dp. On phones
                            // it fills the full width the parent allows.
                            Modifier.widthIn(max = 300.dp)
                        } else {
                            Modifier
                        }
                    )
                    .fillMaxWidth()
                    .background(prayer.images.color, backgroundShape)
                    .combinedClickable(onLongClick = onLongClick, onClick = { onPrayerClick(prayer) })
                    .padding(AppTheme.dimensions.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(
                prayer.images.medium,
                Modifier.size(60.dp).clip(AppTheme.shapes.image)
            )
            Spacer(Modifier.width(AppTheme.dimensions.contentPadding))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The lock flag is the inverse of hasAccess. The returned pair supplies the
                    // title text and the inline content that Text uses to draw the icon.
                    val (title, inlineContent) =
                        titleWithLockIcon(prayer.title, !prayer.hasAccess, AppTheme.colors.iconTint)
                    Text(
                        text = title,
                        modifier = Modifier.padding(end = width),
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = AppTheme.typography.title
                    )
                }
                Spacer(Modifier.height(AppTheme.dimensions.textSpacing))
                Text(
                    text = prayer.labelDesc,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.label
                )
            }
        }
    } else {
        // The caller's modifier is passed on, so the placeholder keeps the same placement. isMine
        // is forwarded as isCurrentUser.
        ContentUnavailable(modifier = modifier, prayersUnavailable = true, isCurrentUser = isMine)
    }
}
