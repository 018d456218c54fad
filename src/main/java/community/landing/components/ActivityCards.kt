/*
 * Builds the community feed cards for posts. Every card shares one frame: a poster header with an
 * overflow button, then a clipped, padded content panel with an action row below it. IntentionCard
 * goes through LikeableActivityCard, which gives its content a like button and plays a heart
 * Lottie animation whenever the button toggles to liked. PromptResponseCard has no like button and
 * shows the prayer's thumbnail, title, prompt and response text. Post data flows down into
 * bold-named titles, and every user action flows back up through the callback parameters.
 */
package community.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.ReactionSummary
import norvitra.IconButtonSize
import norvitra.WhiteIconButton
import norvitra.WhiteSmallButton
import norvitra.TransparentWhiteIconButton as transparentWhiteIconButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import components.HallowIcons
import components.NetworkImage as ImageByUrl
import components.LikeButton
import java.time.ZonedDateTime
import md.LocalAnalyticsTracker as LocalAnalytics
import theme.HallowTheme

/**
 * Shared card frame that places the poster header above the caller's content. subtitle reaches
 * PostInformation as its tag, and onClick is forwarded to it unchanged.
 */
@Composable
private fun ActivityCard(
    name: AnnotatedString,
    imageUrl: String,
    createdAt: ZonedDateTime,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The 480dp cap bounds the whole card. The content column's weighted text therefore gets only
    // the height left after the header, spacer and action row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 480.dp),
    ) {
        PostInformation(
            avatarUrl = imageUrl,
            title = name,
            createdAt = createdAt,
            titleColor = HallowTheme.colors.textEmphasis,
            tag = subtitle,
            metaColor = HallowTheme.colors.textSubtle,
            onClick = onClick,
        ) {
            // The ellipsis button fills the header's trailing slot, and a tap on it only calls
            // onMoreClick.
            transparentWhiteIconButton(
                icon = HallowIcons.ellipsisVertical,
                size = IconButtonSize.Medium,
                contentDescription = stringResource(R.string.button_description_more_menu),
            ) { onMoreClick() }
        }

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
        content()
    }
}

/**
 * Lays out the card's bottom controls. trailing is placed at the row's start and prayForContent at
 * its end.
 */
@Composable
private fun ActivityCardActionRow(
    modifier: Modifier = Modifier,
    prayForContent: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        trailing()
        // The weighted spacer takes all free width, which pushes prayForContent to the right edge.
        // With the default empty prayForContent, the trailing buttons simply stay left-aligned.
        Spacer(modifier = Modifier.weight(1f))
        prayForContent()
    }
}

/**
 * Content panel that draws the caller's content with the action row pinned below it.
 */
@Composable
private fun ActivityCardContent(
    actionRow: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // contentPadding is applied after clip and before padding, so a background or paint passed in
    // fills the whole rounded panel, including the inset. If it came after padding, an unpainted
    // margin would be left around it.
    Column(
        modifier = modifier
            .clip(HallowTheme.shapes.card)
            .fillMaxWidth()
            .then(contentPadding)
            .padding(HallowTheme.dimens.cardPadding),
    ) {
        // Content always comes first, then a medium spacer, then the action row.
        content()
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingMedium))
        actionRow()
    }
}

/**
 * Small white icon button that only forwards taps to onDirectMessageClick. Both cards show it only
 * for other users' posts, and only when direct message creation is enabled.
 */
@Composable
private fun DmButton(
    onDirectMessageClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WhiteIconButton(
        icon = HallowIcons.directMessage,
        size = IconButtonSize.Small,
        modifier = modifier,
        onClick = onDirectMessageClick,
    )
}

/**
 * Card for an intention post: the intention text drawn over the reference's gradient image, a like
 * button, an optional DM button and a pray-for button.
 */
@Composable
fun IntentionCard(
    post: Post.IntentionPost,
    communityId: Int?,
    createDirectMessageButtonEnabled: Boolean,
    onPrayForClick: () -> Unit,
    onMoreClick: () -> Unit,
    onDirectMessageClick: () -> Unit,
    onLikeClick: (isLiked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val fullName = post.user.fullName
    val title = stringResource(R.string.intentions_added_an_intention, fullName)
    // indexOf finds the first occurrence of the name in the localized title. For example, the
    // title "Ann added an intention" with the name "Ann" gives the bold range 0 to 3.
    val nameStart = title.indexOf(fullName)
    // The poster's name is set in the bold style within the title.
    val name = AnnotatedString(
        title,
        listOf(
            AnnotatedString.Range(
                HallowTheme.typography.bold.toSpanStyle(),
                nameStart,
                nameStart + fullName.length,
            )
        ),
    )
    // The analytics local is read during composition, because a CompositionLocal cannot be read
    // later from inside the click callback.
    val analytics = LocalAnalytics.current

    // Each like toggle first logs an event whose action is "like" or "unlike", based on the new
    // state, and then forwards that state to onLikeClick.
    LikeableActivityCard(
        name = name,
        imageUrl = post.user.imageUrl,
        createdAt = post.createdAt,
        summary = post.reactions,
        onLikeToggled = { isLiked ->
            analytics.get().logEvent(
                "Tapped Heart Prayer Intention",
                "location" to "card",
                "community_id" to communityId,
                "action" to if (isLiked) "like" else "unlike",
                "poster_user_id" to post.user.id,
            )
            onLikeClick(isLiked)
        },
        onMoreClick = onMoreClick,
        modifier = modifier,
        onClick = onClick,
        content = { likeButton ->
            ActivityCardContent(
                actionRow = {
                    ActivityCardActionRow(
                        trailing = {
                            likeButton()
                            if (!post.user.isSelf && createDirectMessageButtonEnabled) {
                                // The DM button follows the like button, only for other users'
                                // posts when DM creation is enabled.
                                DmButton(onDirectMessageClick = onDirectMessageClick)
                            }
                        },
                        prayForContent = {
                            WhiteSmallButton(
                                text = stringResource(R.string.general_phrase_pray_for_action),
                                onClick = onPrayForClick
                            )
                        }
                    )
                },
                contentPadding = Modifier.paint(
                    painter = painterResource(post.reference.gradient.resId),
                    sizeToIntrinsics = false,
                    contentScale = ContentScale.Crop,
                ),
            ) {
                // weight(1f) gives the text only the height left after the action row is measured.
                // This keeps the row visible under the card's cap, and wrapContentHeight keeps the
                // text at its own height inside that slot.
                Text(
                    text = post.reference.text,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.body
                )
            }
        }
    )
}

/**
 * Wraps ActivityCard and gives its content a ready-made like button, then overlays a heart
 * animation in a Box.
 */
@Composable
private fun LikeableActivityCard(
    name: AnnotatedString,
    imageUrl: String,
    createdAt: ZonedDateTime,
    summary: ReactionSummary?,
    onLikeToggled: (isLiked: Boolean) -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.(likeButton: @Composable () -> Unit) -> Unit,
) {
    Box(modifier = modifier) {
        // liked drives only the animation and is separate from the liked state shown on the
        // button. It is set when the button toggles and cleared once the animation ends.
        var liked by remember { mutableStateOf(false) }

        ActivityCard(
            name = name,
            imageUrl = imageUrl,
            createdAt = createdAt,
            onMoreClick = onMoreClick,
            subtitle = subtitle,
            onClick = onClick
        ) {
            // The lambda passed to content is the like button itself, so each caller decides where
            // in its layout the button goes.
            content {
                // The shown state comes from the reaction summary, so a null summary or null likes
                // shows the button as unliked.
                val selected = summary?.likes?.iReacted == true
                // desc1 describes the button while it is liked, and desc2 while it is not.
                val desc1 = stringResource(R.string.unlike_intention_content_description)
                val desc2 = stringResource(R.string.like_intention_content_description)
                LikeButton(
                    liked = selected,
                    likedContentDescription = desc1,
                    unlikedContentDescription = desc2
                ) {
                    // The parent is notified before liked changes. A toggle to true starts the
                    // heart, and a toggle to false stops it from starting.
                    onLikeToggled(it)
                    liked = it
                }
            }
        }

        // Heart animation shown over the card's corner while a like plays.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.heart))
        // remember keeps the same clip spec across recompositions, so the animation state does not
        // get a new spec on each pass.
        val clipSpec = remember { LottieClipSpec.Frame(44, 121) }
        // restartOnPlay makes every false-to-true change of liked replay from the clip's start.
        // OnIterationFinish lets a run that is already playing finish even if liked turns false.
        val animationState = animateLottieCompositionAsState(
            composition = composition,
            isPlaying = liked,
            restartOnPlay = true,
            clipSpec = clipSpec,
            speed = 1f,
            cancellationBehavior = LottieCancellationBehavior.OnIterationFinish,
        )
        // Progress is passed as a lambda, so the value is read while drawing and the card does not
        // recompose on every frame.
        LottieAnimation(
            composition = composition,
            progress = { animationState.value },
            modifier = Modifier
                .width(90.dp)
                .height(100.dp)
                .align(Alignment.BottomStart)
                .offset(x = (-1).dp, y = 6.dp),
            contentScale = ContentScale.FillWidth,
        )
        // Once the animation reaches its end, reset so the next like plays it again.
        LaunchedEffect(animationState.isAtEnd) {
            // The effect is keyed on isAtEnd and clears liked once the clip finishes. This gives
            // the next like a fresh false-to-true change that restarts the animation.
            if (animationState.isAtEnd) {
                liked = false
            }
        }
    }
}

/**
 * Card for a prompt response: the prayer's thumbnail and title, its prompt, and the user's
 * response on the prayer's color. Its action row holds only the optional DM button.
 */
@Composable
fun PromptResponseCard(
    post: Post.PromptResponsePost,
    createDirectMessageButtonEnabled: Boolean,
    onDetailClick: () -> Unit,
    onMoreClick: () -> Unit,
    onDirectMessageClick: () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val fullName = post.user.fullName
    val title = stringResource(R.string.community_prompt_response_post_title, fullName)
    val nameStart = title.indexOf(fullName)
    // The poster's name is set in the bold style within the title.
    val name = AnnotatedString(
        title,
        listOf(
            AnnotatedString.Range(
                HallowTheme.typography.bold.toSpanStyle(),
                nameStart,
                nameStart + fullName.length,
            )
        ),
    )

    ActivityCard(
        name = name,
        imageUrl = post.user.imageUrl,
        createdAt = post.createdAt,
        onMoreClick = onMoreClick,
        modifier = modifier.clickable {
            // The clickable is added to the modifier the card's frame receives. Taps anywhere on
            // the card that no inner button consumes call onDetailClick, while onClick still goes
            // to the header.
            onDetailClick()
        },
        onClick = onClick,
        content = {
            ActivityCardContent(
                actionRow = {
                    ActivityCardActionRow(
                        trailing = {
                            if (!post.user.isSelf && createDirectMessageButtonEnabled) {
                                // No prayForContent is passed, so the row's right side stays
                                // empty.
                                DmButton(onDirectMessageClick = onDirectMessageClick)
                            }
                        },
                    )
                },
                contentPadding = Modifier.background(post.reference.prayer.images.color),
            ) {
                // This weighted column gets the height left after the action row, so long text is
                // cut before the row is pushed out.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The thumbnail is the medium image derived from the prayer's collection
                        // id, shown at 24dp and clipped to the thumbnail shape.
                        ImageByUrl(
                            imageUrl = Images.fromCollectionId(post.reference.prayer.collectionId).medium,
                            modifier = Modifier
                                .size(24.dp)
                                .clip(HallowTheme.shapes.thumbnail)
                        )
                        Spacer(modifier = Modifier.width(HallowTheme.dimens.spacingMedium))
                        // The prayer title is kept to a single line and ends in an ellipsis when
                        // it is too long.
                        Text(
                            text = post.reference.prayer.title,
                            color = HallowTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = HallowTheme.typography.title,
                        )
                    }

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
                    // A null prompt renders as empty text, but the spacers around it still keep
                    // their height.
                    Text(
                        text = post.reference.prayer.prompt.orEmpty(),
                        color = HallowTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5,
                        style = HallowTheme.typography.caption,
                    )

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
                    // The response text is capped at five lines and ends in an ellipsis beyond
                    // that.
                    Text(
                        text = post.reference.text,
                        color = HallowTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5,
                        style = HallowTheme.typography.body,
                    )
                }
            }
        }
    )
}
