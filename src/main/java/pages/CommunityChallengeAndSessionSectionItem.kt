/*
 * Renders one home-section card for a community challenge. It starts with an optional header
 * naming who runs the challenge, then shows either a session card or a challenge card. Both cards
 * go through ChallengeInfoAndImage, which draws a square image area with a join overlay,
 * completion badge or progress indicator, and lays a Footer over the card's lower part. The Footer
 * holds the title, subtitle, tags and a trailing action slot. Click callbacks are handed down
 * unchanged from CommunityChallengeAndSessionSectionItem, and the only local state is the joining
 * flag inside ChallengeInfoAndImage.
 */
package pages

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.HallowIcons
import components.ProfileImage
import components.TileImage
import components.TileImageParams
import components.fadingEdge
import components.tagWithCount
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import norvitra.IconButtonSize
import norvitra.fullButton as TransparentNeutralButton
import norvitra.iconButton as TransparentNeutralIconButton
import norvitra.WhiteIconButton
import theme.HallowTheme
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.SectionCommunityChallengeAndSession
import app.hallow.android.utilities.LocaleUtils
import adapters.formatCompact
import adapters.prependIcon

/**
 * Session variant. It shows the prayer's own title and label and its lock and video markers over
 * the challenge image. Tapping the image routes to the challenge, while the footer row and the
 * play button both route to the session. No completedFlag is passed, so the tile gets the default
 * false.
 */
@Composable
private fun PrayContent(
    prayer: Prayer,
    challenge: CommunityChallenge,
    onChallengeClick: () -> Unit,
    onSessionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ChallengeInfoAndImage(
        title = prayer.title,
        subtitle = prayer.labelDesc,
        isLocked = !prayer.hasAccess,
        hasVideo = prayer.hasVideo,
        challenge = challenge,
        onImageClick = onChallengeClick,
        onFooterClick = onSessionClick,
        onJoinClick = {},
        modifier = modifier,
        trailingItem = {
            TransparentNeutralIconButton(
                icon = HallowIcons.play,
                size = IconButtonSize.Medium,
                onClick = onSessionClick
            )
        }
    )
}

/**
 * Builds two tags that wrap onto extra lines when the footer is narrow. The first is the joined
 * count in compact form, with a check icon only when the user has joined. The second is the
 * challenge's countdown text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Tags(
    challenge: CommunityChallenge,
    modifier: Modifier = Modifier
){
    // Read during composition because getCountDownText needs a Context, and composition locals
    // cannot be read from inside callbacks.
    val context = LocalContext.current
    Column(modifier = modifier) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.tagSpacing),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.tagSpacing)
        ) {
            // The count is formatted with the first entry of LocaleUtils.getLocales(). Kotlin's
            // first() throws on an empty list, so that list must hold at least one locale.
            tagWithCount(
                stringResource(
                    R.string.challenge_tile_join_count,
                    challenge.joinedCount.toLong().formatCompact(LocaleUtils.getLocales().first(), 1)
                ),
                icon = if (challenge.hasJoined) HallowIcons.check else null
            )

            tagWithCount(challenge.getCountDownText(context))
        }
    }
}

/**
 * Challenge variant. It uses the challenge's own title and description and never shows a video
 * marker. Both the image and the footer open the challenge. completedFlag is true exactly when the
 * user has not joined, and it is forwarded into the tile parameters.
 */
@Composable
private fun ChallengeContent(
    challenge: CommunityChallenge,
    onChallengeClick: () -> Unit,
    onJoinClick: () -> Unit,
    onShare: () -> Unit,
    modifier: Modifier = Modifier
){

    ChallengeInfoAndImage(
        title = challenge.contentTitle,
        subtitle = challenge.desc,
        isLocked = !challenge.hasAccess,
        hasVideo = false,
        challenge = challenge,
        onImageClick = onChallengeClick,
        onFooterClick = onChallengeClick,
        onJoinClick = onJoinClick,
        modifier = modifier,
        completedFlag = !challenge.hasJoined,
        trailingItem = {
            when(challenge.state) {
                // A share button appears only in the SHARE state. Every other state leaves the
                // trailing slot empty.
                CommunityChallenge.State.SHARE -> {
                    TransparentNeutralIconButton(
                        icon = HallowIcons.share,
                        size = IconButtonSize.Medium,
                        onClick = onShare
                    )
                }
                else -> {}
            }
        }
    )
}

/**
 * Shared card layout. The outer box keeps width/height at 0.7860577 and is at least 350dp wide, so
 * its height is at least about 445dp (350 / 0.786). The image area is a square as wide as the
 * card, which leaves roughly 0.27 × width of card below it. The footer is bottom-aligned and can
 * overlap the lower part of the image.
 */
@Composable
private fun ChallengeInfoAndImage(
    title: String,
    subtitle: String,
    isLocked: Boolean,
    hasVideo: Boolean,
    challenge: CommunityChallenge,
    onImageClick: () -> Unit,
    onFooterClick: () -> Unit,
    onJoinClick: () -> Unit,
    modifier: Modifier = Modifier,
    completedFlag: Boolean = false,
    trailingItem: @Composable () -> Unit = {}
) {
    // Set once the join button is tapped so it shows a loading state
    var isJoining by remember { mutableStateOf(false) }
    // The challenge image's color fills the card behind the tile and under the footer. The whole
    // card is clickable for onImageClick. Nested clickables, such as the join button and the
    // footer row, handle their own taps instead.
    Box(
        modifier = modifier
            .aspectRatio(0.7860577f)
            .widthIn(min = 350.dp)
            .clip(HallowTheme.shapes.card)
            .background(challenge.contentImage.color)
            .clickable(onClick = onImageClick)
    ) {
        // aspectRatio(1f) with fillMaxWidth gives a square as wide as the card, pinned to the top.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .fadingEdge(80.dp)
                .align(Alignment.TopCenter)
        ) {
            // Keyed on the image URL and the flag, so a new TileImageParams is built only when one
            // of them changes, not on every recomposition.
            val tileParams = remember(challenge.contentImage.medium, completedFlag) {
                TileImageParams(challenge.contentImage.medium, completedFlag)
            }
            TileImage(
                tileParams,
                modifier = Modifier
                    .fillMaxSize()
            )
            // The badge is chosen in priority order. Not joined gives the join overlay. Joined and
            // completed gives a check icon. Joined, not completed and with non-null progress gives
            // a progress indicator. Otherwise nothing is drawn over the tile.
            if (!challenge.hasJoined) {
                // fillMaxSize plus background dims the whole square, and wrapContentSize then
                // centers the button inside it. The tap handler sets isJoining before calling
                // onJoinClick, so the loading state appears right away.
                TransparentNeutralButton(
                    text = stringResource(R.string.challenge_details_join_challenge),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(HallowTheme.colors.overlay)
                        .wrapContentSize(),
                    loading = isJoining,
                    onClick = {
                        isJoining = true
                        onJoinClick()
                    }
                )
            } else if (challenge.isCompleted) {
                // The check badge and the progress indicator share the top-end corner, and only
                // one of them is ever shown.
                Icon(
                    painter = painterResource(HallowIcons.checkCircle),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(HallowTheme.dimens.iconPadding)
                        .align(Alignment.TopEnd),
                    tint = HallowTheme.colors.onImage
                )
            } else if (challenge.progress != null){
                SectionProgress(
                    progress = challenge.progress,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(HallowTheme.dimens.iconPadding)
                )
            }
        }
        // leadingContent is drawn below the title row in Footer, so the tags sit underneath the
        // title and subtitle even though they are passed as "leading".
        Footer(
            title = title,
            subtitle = subtitle,
            hasVideo = hasVideo,
            isLocked = isLocked,
            onClick = onFooterClick,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            leadingContent = {
                Tags(
                    challenge = challenge
                )
            },
            trailingContent = trailingItem
        )
    }
}

/**
 * Public entry point. It draws the optional organizer header, then picks the card body from the
 * challenge state. The options button returns the whole section item through onShowOptions.
 */
@Composable
fun CommunityChallengeAndSessionSectionItem(
    sectionItem: SectionCommunityChallengeAndSession,
    onChallengeClick: () -> Unit,
    onSessionClick: () -> Unit,
    onHeaderClick: () -> Unit,
    onJoinChallengeClick: () -> Unit,
    onShowOptions: (SectionCommunityChallengeAndSession) -> Unit,
    onShare: () -> Unit,
    modifier: Modifier = Modifier,
    showJoinedHeader: Boolean = true
){
    Column(modifier = modifier) {
        if (showJoinedHeader) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onHeaderClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isOrganizerAdmin decides which header is shown. When true, the card says "hosted
                // by" with the community name and its thumbnail. When false, it says "posted by"
                // with the organizer's full name and a 40dp profile image.
                val isCommunity = sectionItem.reference.communityChallenge.isOrganizerAdmin
                val labelText = stringResource(
                    if (isCommunity)
                        R.string.community_hosted_by
                    else R.string.community_posted_by
                )

                val communityChallenge = sectionItem.reference.communityChallenge
                val headerText = if (isCommunity)
                    communityChallenge.community.name
                else communityChallenge.organizer.fullName

                if (isCommunity) {
                    CommunityThumbnail(
                        imageUrl = sectionItem.reference.communityChallenge.community.imageUrl,
                        color = sectionItem.reference.communityChallenge.community.color,
                        thumbnailSize = ThumbnailSize.S,
                    )
                } else {
                    ProfileImage(
                        url = sectionItem.reference.communityChallenge.organizer.imageUrl,
                        modifier = Modifier
                            .size(40.dp)
                    )
                }

                Spacer(Modifier.width(HallowTheme.dimens.itemSpacing))
                // weight(1f) gives the text column all the width left after the avatar and the
                // button. The more button therefore stays at the end, and long names are cut to
                // one line with an ellipsis.
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = labelText,
                        color = HallowTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.caption
                    )
                    Text(
                        text = headerText,
                        color = HallowTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HallowTheme.typography.subtitle
                    )
                }
                // Passes the whole section item back, so the caller knows which card's options
                // were requested.
                WhiteIconButton(
                    icon = HallowIcons.more,
                    size = IconButtonSize.Small,
                    onClick = { onShowOptions(sectionItem) }
                )
            }
            // The gap below the header exists only when the header is shown, so the card starts
            // flush when showJoinedHeader is false.
            Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))
        }

        when {
            // The session card is used only when the state is PLAY and playlist content exists.
            // Every other case falls to ChallengeContent, including a PLAY challenge with no
            // playlist content.
            sectionItem.reference.communityChallenge.state == CommunityChallenge.State.PLAY
                && sectionItem.reference.playlistContent != null -> PrayContent(
                prayer = sectionItem.reference.playlistContent.content,
                challenge = sectionItem.reference.communityChallenge,
                onChallengeClick = onChallengeClick,
                onSessionClick = onSessionClick
            )
            else -> ChallengeContent(
                challenge = sectionItem.reference.communityChallenge,
                onChallengeClick = onChallengeClick,
                onJoinClick = onJoinChallengeClick,
                onShare = onShare
            )
        }
    }
}

/**
 * Text block laid over the bottom of the card. A clickable row holds the title and subtitle column
 * next to the trailing action, with the leading content stacked below that row. The column is
 * padded at the bottom and sides but not the top.
 */
@Composable
private fun Footer(
    title: String,
    subtitle: String,
    hasVideo: Boolean,
    isLocked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit = {}
){
    Column(
        modifier = modifier
            .padding(bottom = HallowTheme.dimens.contentPadding)
            .padding(horizontal = HallowTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.sectionSpacing)
    ) {
        Row(
            modifier = Modifier
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // prependIcon returns the text together with its inline-content map. The lock
                // drawable is put in front of the title only when isLocked is true, using the
                // explicit sizes given here.
                val (titleText, titleInlineContent) = prependIcon(
                    title,
                    isLocked,
                    HallowTheme.colors.onImage,
                    R.drawable.ic_lock_inline_white,
                    20.dp,
                    16.dp
                )
                // The inline content map must be passed along with the annotated text, or the lock
                // placeholder would not be drawn.
                Text(
                    text = titleText,
                    color = HallowTheme.colors.onImage,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = titleInlineContent,
                    style = HallowTheme.typography.title
                )

                // The video icon is prepended to the subtitle only when hasVideo is true, using
                // prependIcon's default sizes.
                val (subtitleText, subtitleInlineContent) = prependIcon(
                    subtitle,
                    hasVideo,
                    HallowTheme.colors.onImage,
                    HallowIcons.video
                )
                Text(
                    text = subtitleText,
                    color = HallowTheme.colors.onImage,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = subtitleInlineContent,
                    style = HallowTheme.typography.body
                )
            }
            // Drawn after the weighted column, so the action sits at the row's end and is
            // vertically centered against the two text lines.
            trailingContent()
        }
        // Drawn below the clickable row, so taps on the tags do not trigger the footer's onClick.
        leadingContent()
    }
}
