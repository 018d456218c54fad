/*
 * Builds a tall, clickable tile for a community daily section item. A square image area sits at
 * the top, and a footer is pinned to the bottom of the tile over a background filled with the
 * collection's color. Until the daily's hasJoined is true, the image is blurred and covered by a
 * join button. Pressing that button switches it to a loading state and calls onJoinDailyClick. All
 * data comes from sectionItem.reference and is handed down to Footer and then Tags, and the only
 * local state is the button's loading flag.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.CommunityDaily
import app.hallow.android.models.section.SectionCommunityDailyAndSession
import app.hallow.android.utilities.LocaleUtils
import adapters.formatCompact
import adapters.prependIcon
import components.HallowIcons as IconResources
import components.TileImage
import components.TileImageParams
import components.fadingEdgeBottom
import components.tagWithCount
import norvitra.WhiteSmallButton
import theme.HallowTheme

/**
 * Community Daily section.
 * */
@Composable
fun CommunityDailyAndSessionSectionItem(
    sectionItem: SectionCommunityDailyAndSession,
    onClick: () -> Unit,
    onJoinDailyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val communityDaily = sectionItem.reference.communityDaily
    val daily = communityDaily

    // The aspect ratio fixes height from width. At the minimum width of 350dp the tile is about
    // 445dp tall, and the square top box uses 350dp of that, so the bottom-aligned footer overlaps
    // the faded lower edge of the image.
    Box(
        modifier = modifier
            .aspectRatio(0.7860577f)
            .widthIn(min = 350.dp)
            .clip(HallowTheme.shapes.tile)
            .background(communityDaily.collection.images.color)
            .clickable(onClick = onClick)
    ) {
        // top half
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .fadingEdgeBottom(80.dp)
                .align(Alignment.TopCenter)
        ) {
            // The image is blurred only while the user has not joined, so it sharpens once
            // hasJoined becomes true.
            TileImage(
                TileImageParams(
                    imageUrl = daily.collection.images.medium,
                    blur = !daily.hasJoined,
                ),
                Modifier.fillMaxSize()
            )

            // Join button over the image until the user has joined
            if (!daily.hasJoined) {
                val joinText = stringResource(R.string.community_challenge_join_daily)
                // This flag lives inside the if block, so it is discarded when hasJoined turns
                // true and the button leaves composition. Nothing sets it back to false, so the
                // button keeps showing loading until hasJoined changes.
                var joinPromptShown by remember { mutableStateOf(false) }
                // Modifier order matters here. fillMaxSize and background spread the overlay over
                // the whole image, then wrapContentSize centres the button at its own size inside
                // that area.
                WhiteSmallButton(
                    text = joinText,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(HallowTheme.colors.overlay)
                        .wrapContentSize(),
                    loading = joinPromptShown,
                    onClick = {
                        joinPromptShown = true
                        onJoinDailyClick()
                    }
                )
            }
        }
        // Footer
        Footer(
            title = daily.collection.title,
            subtitle = (if (daily.hasJoined) {
                // Once joined, the subtitle shows the prayer title, or nothing when the reference
                // has no prayer.
                sectionItem.reference.prayer?.title ?: ""
            } else {
                // Before joining, the collection description is shown instead of the prayer title.
                daily.collection.desc
            }),
            hasVideo = daily.collection.hasVideo,
            isCompleted = sectionItem.reference.prayer?.isCompleted == true,
            locked = !daily.collection.hasAccess,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // The tags go into the footer's content slot, below the subtitle.
            Tags(daily = daily)
        }
    }
}

/**
 * Lays out the text column and a completion icon side by side. The title and subtitle each take an
 * optional leading icon, and the caller's content goes under the text.
 */
@Composable
private fun Footer(
    title: String,
    subtitle: String,
    hasVideo: Boolean,
    isCompleted: Boolean,
    locked: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { },
) {
    // Bottom alignment keeps the 32dp completion icon level with the bottom of the text column,
    // however many lines the title and subtitle wrap to.
    Row(
        modifier = modifier.padding(
            start = HallowTheme.spacing.contentPadding,
            end = HallowTheme.spacing.contentPadding,
            bottom = HallowTheme.spacing.contentPadding,
        ),
        verticalAlignment = Alignment.Bottom,
    ) {
        // weight(1f) gives the text column all the width left over after the icon, and the end
        // padding keeps a gap between the two.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = HallowTheme.spacing.iconSpacing)
        ) {
            // Title gets an inline lock icon when the content is locked
            val (titleText, titleInlineContent) = prependIcon(
                title,
                locked,
                HallowTheme.colors.onImage,
                R.drawable.ic_lock_inline_white,
                20.dp,
                16.dp,
            )
            // prependIcon returns the text and its inline content map as a pair. Both must reach
            // the same Text so the icon placeholder inside the text can be resolved.
            Text(
                text = titleText,
                color = HallowTheme.colors.onImage,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = titleInlineContent,
                style = HallowTheme.typography.titleStyle,
            )
            // Subtitle gets an inline video icon when the content has video
            val (subtitleText, subtitleInlineContent) = prependIcon(
                subtitle,
                hasVideo,
                HallowTheme.colors.onImage,
                IconResources.video,
            )
            // With both texts capped at two lines, the footer's height stays bounded even when the
            // title or description is long.
            Text(
                text = subtitleText,
                color = HallowTheme.colors.onImage,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                inlineContent = subtitleInlineContent,
                style = HallowTheme.typography.bodyStyle,
            )
            // The spacer separates the text from the content slot even when no content is passed.
            Spacer(Modifier.height(HallowTheme.spacing.textSpacing))
            content()
        }
        // The icon is chosen by isCompleted alone, and it carries no content description, so
        // screen readers skip it.
        Image(
            painter = painterResource(if (isCompleted) IconResources.completed else IconResources.notCompleted),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
        )
    }
}

/**
 * Builds the tag row. The first tag shows a person icon and the compact joined count, plus a check
 * mark when the user has joined, and each label follows as its own tag. FlowRow wraps the tags
 * onto new lines using the same spacing in both directions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Tags(
    daily: CommunityDaily,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.tagSpacing),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.tagSpacing),
        ) {
            val density = LocalDensity.current
            // Placeholder takes sizes in sp, so 16 by 12 dp is converted through the current
            // density. When the text lays out, the placeholder therefore comes back to 16 by 12
            // dp.
            val (iconWidth, iconHeight) = with(density) { 16.dp.toSp() to 12.dp.toSp() }
            // These keys must exactly match the ids passed to appendInlineContent below, or those
            // icons are not drawn.
            val inlineContent = mapOf(
                "joinedCountInlineContent" to InlineTextContent(
                    Placeholder(iconWidth, iconHeight, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Icon(Icons.Filled.Person, contentDescription = null)
                },
                "joinedInlineContent" to InlineTextContent(
                    Placeholder(iconWidth, iconHeight, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                },
            )
            // Joined count, followed by a marker when the user has joined
            val participationText = buildAnnotatedString {
                appendInlineContent("joinedCountInlineContent")
                // The count is widened to Long and formatted compactly, using the first entry in
                // LocaleUtils.getLocales().
                append(daily.joinedCount.toLong().formatCompact(LocaleUtils.getLocales().first(), 0))
                // The check icon is appended only when the user has joined, so its map entry goes
                // unused otherwise.
                if (daily.hasJoined) {
                    appendInlineContent("joinedInlineContent")
                }
            }
            // The participation tag is the only tag that receives inline content.
            tagWithCount(
                participationText,
                HallowTheme.colors.tagContent,
                HallowTheme.colors.tagBackground,
                inlineContent = inlineContent,
            )

            // Labels are added in list order, one tag each, as plain text with no icons. An empty
            // list leaves only the participation tag.
            daily.labels.forEach {
                tagWithCount(
                    AnnotatedString(it),
                    HallowTheme.colors.tagContent,
                    HallowTheme.colors.tagBackground,
                )
            }
        }
    }
}
