/*
 * Renders one prayer as a row with a status icon, title, label, an optional lengths line and a
 * trailing more button, plus a loading placeholder row and a sample Prayer. PrayerItem derives
 * every visual choice from the Prayer's flags: isAvailable decides whether the row takes taps and
 * dims it, hasAccess and isCompleted pick the leading icon, and hasVideo adds an inline icon
 * before the lengths. Press feedback flows from one MutableInteractionSource, shared by the click
 * handler and the pressed-state reader, into the row background. PrayerItemShimmer copies the
 * row's padding and weighted column with plain shaded boxes.
 */
package prayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.Prayer
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import components.HallowIcons
import theme.HallowTheme

@Composable
fun PrayerItem(prayer: Prayer, onTap: (() -> Unit), onShowMore: (() -> Unit), modifier: Modifier = Modifier) {
    // Remembered so the same source survives recomposition; the clickable writes presses into it
    // and isPressed reads them back, so a fresh instance each pass would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // When the prayer is unavailable no clickable is attached, so the source never sees a press
    // and the highlight never shows.
    val tapModifier = if (prayer.isAvailable) {
        Modifier.clickable(
            interactionSource = interactionSource,  // Pressed feedback comes from the background, not a ripple
            indication = null,
            onClick = onTap
        )
    } else {
        Modifier
    }

    // Clip comes before the conditional background so the pressed highlight takes the rounded
    // medium shape; alpha 0.6 fades the whole row, icon and button included, for unavailable
    // prayers.
    Row(
        modifier = modifier
            .clip(HallowTheme.shapes.medium)
            .then(if (isPressed) Modifier.background(HallowTheme.colors.black800) else Modifier)
            .alpha(if (prayer.isAvailable) 1f else 0.6f)
            .padding(HallowTheme.spacing.base)
            .then(tapModifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Branch order sets priority: missing access beats completion, so a completed prayer
        // without access still shows the subscription icon, and only accessible, uncompleted
        // prayers get the play icon.
        val (iconId, iconColor) = when {
            !prayer.hasAccess -> Pair(R.drawable.ic_subscription, HallowTheme.colors.white200)
            prayer.isCompleted -> Pair(R.drawable.ic_checkmark, HallowTheme.colors.darkGreen)
            else -> Pair(R.drawable.ic_prayer_play, HallowTheme.colors.white200)
        }

        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(iconColor),
        )

        // Weight 1f gives the text column all width left after the icon and button, which keeps
        // the button at the end and lets the single-line texts ellipsize.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = HallowTheme.spacing.base),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
        ) {
            Text(
                text = prayer.title,
                style = HallowTheme.typography.headingCondensed3,
                color = HallowTheme.colors.white200,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                text = prayer.labelDesc,
                style = HallowTheme.typography.bodyDefaultLight,
                color = HallowTheme.colors.white200,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Copied to a local so the null check smart-casts it to a String for append below; a
            // null lengths drops the third line entirely.
            val lengths = prayer.lengths
            if (lengths != null) {
                // Video prayers get an inline icon in front of the lengths
                val text = buildAnnotatedString {
                    if (prayer.hasVideo) {
                        // This key must match the key in the inlineContent map below, or the
                        // placeholder has no content to draw.
                        appendInlineContent("descriptionIcon")
                    }
                    append(lengths)
                }
                val inlineContent = if (prayer.hasVideo) {
                    // Placeholder sizes are TextUnits, so the dp sizes go through the current
                    // density; toSp divides by the font scale, so the icon still lays out at 16 by
                    // 12 dp when text is enlarged.
                    val (iconWidth, iconHeight) = with(LocalDensity.current) { 16.dp.toSp() to 12.dp.toSp() }
                    mapOf(
                        "descriptionIcon" to InlineTextContent(
                            Placeholder(iconWidth, iconHeight, PlaceholderVerticalAlign.Center)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_prayer_play),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    )
                } else {
                    // Without video the annotated text has no placeholder, so no inline content is
                    // needed.
                    emptyMap()
                }
                Text(
                    text = text,
                    inlineContent = inlineContent,
                    style = HallowTheme.typography.labelBoldXxSmall,
                    color = HallowTheme.colors.black200,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Enabled only when both hasAccess and isAvailable are true; a prayer the user can access
        // but that is unavailable still gets a disabled button.
        HallowIconButton(
            icon = HallowIcons.more,
            style = IconButtonStyle.Small,
            contentDescription = stringResource(R.string.button_description_more_menu),
            enabled = prayer.hasAccess && prayer.isAvailable,
            onClick = { onShowMore() },
        )
    }
}

/**
 * Shares the row's base padding and weighted, start-padded column, so swapping it for a PrayerItem
 * keeps the text blocks near the same horizontal position.
 */
@Composable
fun PrayerItemShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(HallowTheme.spacing.base),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(HallowTheme.colors.shimmer, HallowTheme.shapes.medium)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = HallowTheme.spacing.base)
        ) {
            Box(
                modifier = Modifier
                    .height(18.dp)
                    .width(70.dp)
                    .background(HallowTheme.colors.shimmer, HallowTheme.shapes.medium)
            )
            // Large spacing separates the two bars, standing in for the gap between the title and
            // the label lines.
            Spacer(modifier = Modifier.height(HallowTheme.spacing.large))
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .width(200.dp)
                    .background(HallowTheme.colors.shimmer, HallowTheme.shapes.medium)
            )
        }
    }
}

/**
 * Available, accessible and uncompleted with hasVideo false, so a preview shows the play icon, an
 * enabled button and the lengths line with no inline icon.
 */
val previewPrayer = Prayer(
    id = 1,
    collectionId = 1,
    title = "Prayer Title",
    supertitle = "supertitle",
    labelDesc = "This is the prayer label",
    detailedDesc = "detailed",
    lengths = "lengths",
    isAvailable = true,
    isFavorite = false,
    hasAccess = true,
    isCompleted = false,
    isDownloadEnabled = false,
    isSong = false,
    shareableQuote = "some quote",
    selectedTrackId = null,
    showGuideSelection = false,
    selectableGuides = null,
    shareableUrl = "sharing.url",
    isRedeemed = false,
    challengeId = null,
    prompt = null,
    collection = null,
    images = Images.fromCollectionId(1),
    hasVideo = false,
    isSensitive = false,
)
