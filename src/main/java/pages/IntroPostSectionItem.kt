/*
 * Renders one community intro post as a header row above a tappable purple card that shows the
 * author's answer to an icebreaker question, with like and say-hello actions. IntroPostSectionItem
 * holds the dialog flags and the optimistic like state, passes post fields down to Header and
 * CardContent, and turns their callbacks into state changes or calls to the caller's lambdas. The
 * overflow menu opens from the header, and its remove action closes the menu and opens the report
 * sheet. A like tap updates local state at once, starts a heart animation and launches onLikePost,
 * undoing the local value if that call returns a failure.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.Post
import app.hallow.android.models.section.SectionIntroPost
import app.hallow.android.utilities.Result
import norvitra.IconButtonStyle
import norvitra.SecondarySmallButton as SmallButton
import norvitra.HallowIconButton as SmallIconButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import community.landing.components.SectionPostOptionsDialog as PostOptionsSheet
import community.landing.components.showSectionRemovePostDialog as ReportPostSheet
import components.AppIcons
import components.LikeButton
import components.ProfileImage
import adapters.formatTimeAgo
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * Stacks the header, a spacer and the clickable card, with the two sheets composed conditionally
 * above them when their flags are set.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun IntroPostSectionItem(
    sectionItem: SectionIntroPost,
    externalSectionsData: ExternalSectionsData,
    screenName: String,
    onClick: () -> Unit,
    onProfileClick: () -> Unit,
    onSayHelloClick: () -> Unit,
    onLikePost: suspend (Boolean, Post.IcebreakerResponsePost) -> Result<Unit>,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // These flags use remember rather than rememberSaveable, so an open menu or report sheet
        // does not survive activity recreation.
        var isOverflowMenuOpen by remember {
            mutableStateOf(false)
        }

        var issueReporterOpen by remember {
            mutableStateOf(false)
        }

        // Like requests launched in this scope are cancelled when the item leaves composition; the
        // same scope is handed to the report sheet.
        val coroutineScope = rememberCoroutineScope()

        if (isOverflowMenuOpen) {
            // Dismissing only clears the menu flag, while the remove action swaps it for the
            // report flag, so the menu closes in the same step that opens the report sheet.
            PostOptionsSheet(
                post = sectionItem.reference,
                isAdmin = externalSectionsData.isAdminForCurrentCommunity,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                onDismiss = {
                    isOverflowMenuOpen = false
                },
                onRemovePost = {
                    isOverflowMenuOpen = false
                    issueReporterOpen = true
                }
            )
        }

        // Here the report sheet closes only through onDismissRequest clearing its flag.
        if (issueReporterOpen) {
            ReportPostSheet(
                post = sectionItem.reference,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                coroutineScope = coroutineScope,
                onDismissRequest = {
                    issueReporterOpen = false
                }
            )
        }

        // Author data comes from the referenced post: a profile tap goes to the caller, and the
        // more button only flips the local menu flag.
        Header(
            imageUrl = sectionItem.reference.user.imageUrl,
            fullName = sectionItem.reference.user.fullName,
            time = sectionItem.reference.createdAt,
            onClick = onProfileClick,
            onMoreClick = {
                isOverflowMenuOpen = true
            }
        )

        Spacer(Modifier.height(AppTheme.dimensions.itemSpacing))

        // A Box lets the heart animation be drawn over the card's bottom-left corner, and the
        // whole card forwards taps to onClick.
        Box(
            Modifier
                .clickable(onClick = onClick)
        ) {
            // Drives isPlaying below; it becomes true only on a like, and false on an unlike or
            // once the clip reaches its end.
            var showHeart by remember { mutableStateOf(false) }

            // Optimistic like state, reset whenever the section item changes
            var localReacted by rememberSaveable(sectionItem) {
                // Null means the user has made no local choice yet, so CardContent falls back to
                // the server's reaction.
                mutableStateOf<Boolean?>(null)
            }

            CardContent(
                post = sectionItem.reference,
                liked = localReacted,
                showSayHello = !externalSectionsData.hideSayHello,
                onSayHello = onSayHelloClick,
                onLike = { liked ->
                    showHeart = liked
                    localReacted = liked
                    coroutineScope.launch {
                        // On failure the value flips to the opposite of the request, e.g. a like
                        // sets true and a failed call sets false; any other result keeps the
                        // optimistic value.
                        when (onLikePost(liked, sectionItem.reference)) {
                            is Result.Failure -> {
                                localReacted = liked.not()
                            }

                            else -> Unit
                        }
                    }
                }
            )

            // The heart composition is loaded from a raw resource and stays null until loaded, so
            // nothing is drawn before then.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.heart))
            // Only frames 44 to 121 of the clip are played; remember keeps the spec from being
            // rebuilt on each recomposition.
            val clipSpec = remember { LottieClipSpec.Frame(min = 44, max = 121) }
            // With restartOnPlay, each false-to-true change of showHeart replays from the clip
            // start, and OnIterationFinish lets a running iteration complete even if showHeart
            // turns false mid-play, as an unlike does.
            val heartAnimationState = animateLottieCompositionAsState(
                composition = composition,
                isPlaying = showHeart,
                restartOnPlay = true,
                clipSpec = clipSpec,
                speed = 1f,
                cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
            )
            // Delegated read of the animation progress, handed to LottieAnimation as a lambda.
            val progress by heartAnimationState

            // A fixed 90 by 100 dp frame is pinned to the bottom-start corner and nudged 1 dp left
            // and 6 dp down.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .width(90.dp)
                    .height(100.dp)
                    .align(Alignment.BottomStart)
                    .offset(x = (-1).dp, y = 6.dp),
                contentScale = ContentScale.FillWidth
            )

            // Hide the heart once the animation has played through
            LaunchedEffect(heartAnimationState.isAtEnd) {
                // Clearing the flag at the end lets the next like flip isPlaying from false to
                // true and so restart the clip.
                if (heartAnimationState.isAtEnd) {
                    showHeart = false
                }
            }
        }
    }
}

/**
 * Builds the fixed-ratio card; a non-null liked overrides the server's reaction state, and onLike
 * receives the new value the LikeButton reports.
 */
@Composable
private fun CardContent(
    post: Post.IcebreakerResponsePost,
    liked: Boolean?,
    showSayHello: Boolean,
    onSayHello: () -> Unit,
    modifier: Modifier = Modifier,
    onLike: (Boolean) -> Unit
) {
    // The ratio is width over height, so a 300 dp wide card is about 382.6 dp tall.
    Column(
        modifier
            .aspectRatio(0.78417265f)
            .background(Color(0xFF4E3296), AppTheme.shapes.card)
            .padding(AppTheme.dimensions.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(AppTheme.dimensions.cardSpacing))

        ProfileImage(url = post.user.imageUrl, modifier = Modifier.size(64.dp))

        Spacer(Modifier.height(AppTheme.dimensions.itemSpacing))

        Text(
            text = stringResource(R.string.intro_post_card_title, post.user.name),
            color = AppTheme.colors.onCardPrimary,
            style = AppTheme.typography.cardTitle
        )

        // Without a membership length both this caption and its spacer are skipped, leaving more
        // height for the weighted text area.
        if (post.reference.membershipLength != null) {
            Spacer(Modifier.height(AppTheme.dimensions.smallSpacing))
            Text(
                text = post.reference.membershipLength.displayAttending,
                color = AppTheme.colors.onCardSecondary,
                style = AppTheme.typography.caption
            )
        }

        Spacer(Modifier.height(AppTheme.dimensions.cardPadding))

        // Weight gives this box the height left over, and its constraints let the question be
        // measured at the width it will be drawn with.
        BoxWithConstraints(
            Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            Column {
                val question = post.reference.question
                val style = AppTheme.typography.body
                val textMeasurer = rememberTextMeasurer()
                // The question takes up to 4 lines, the answer gets the rest of 8
                val questionLayout = textMeasurer.measure(
                    question,
                    style = style,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    constraints = this@BoxWithConstraints.constraints
                )
                // lineCount is capped by maxLines 4, and the answer gets the rest of the 8-line
                // budget: a 3-line question leaves the answer 5 lines, a 4-line one leaves 4.
                val questionMaxLines = questionLayout.lineCount
                val answerMaxLines = 8 - questionLayout.lineCount

                Text(
                    text = question,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.onCardTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = questionMaxLines,
                    style = style
                )
                Spacer(Modifier.height(AppTheme.dimensions.itemSpacing))
                Text(
                    text = post.reference.answer,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.onCardPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = answerMaxLines,
                    style = style
                )
            }
        }

        Spacer(Modifier.height(AppTheme.dimensions.cardSpacing))

        // The weighted spacer pushes the like button to the start and the say-hello button to the
        // end.
        Row {
            // On the author's own post neither button is shown.
            if (!post.user.isSelf) {
                // Local optimistic value first, then the server's iReacted, then false when
                // reactions or likes are missing; e.g. null local and a server value of true shows
                // the post as liked.
                val isLiked = liked ?: post.reactions?.likes?.iReacted ?: false
                LikeButton(
                    liked = isLiked,
                    likedContentDescription = stringResource(R.string.unlike_post_content_description),
                    unlikedContentDescription = stringResource(R.string.like_post_content_description),
                    onClick = onLike
                )
            }

            Spacer(Modifier.weight(1f))

            // Say hello needs both a post by someone else and the caller not hiding it.
            if (!post.user.isSelf && showSayHello) {
                SmallButton(
                    text = stringResource(R.string.say_hello_action),
                    onClick = onSayHello
                )
            }
        }
    }
}

/**
 * Shows the author's avatar, name and relative post time, with a more-options button at the end;
 * the whole row opens the profile.
 */
@Composable
private fun Header(
    imageUrl: String,
    fullName: String,
    time: ZonedDateTime,
    onClick: () -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable comes before padding, so the horizontal padding is part of the tappable area.
    Row(
        modifier
            .clickable(onClick = onClick)
            .padding(horizontal = AppTheme.dimensions.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {

        ProfileImage(url = imageUrl, modifier = Modifier.size(32.dp))

        Spacer(Modifier.width(AppTheme.dimensions.iconSpacing))

        // Weight gives the name column only the width left after the avatar and button, so a long
        // name ellipsizes on one line.
        Column(Modifier.weight(1f)) {
            Text(
                text = fullName,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.nameLabel
            )
            Spacer(Modifier.height(AppTheme.dimensions.smallSpacing))
            // The relative time is computed during composition, so it only changes when Header
            // recomposes.
            Text(
                text = time.formatTimeAgo(LocalContext.current),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }

        // This button sits inside the clickable row, but its own click handler takes the tap, so
        // it opens the menu rather than the profile.
        SmallIconButton(
            icon = AppIcons.more,
            style = IconButtonStyle.Plain,
            contentDescription = stringResource(id = R.string.button_description_more_menu),
            onClick = { onMoreClick() },
        )
    }
}
