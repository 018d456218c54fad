/*
 * Renders a community post detail screen from a PostDetailsScreenState, and turns every user
 * action into a PostDetailsEvent sent through a single onAction callback. The stateful entry reads
 * state from a view model and forwards it to the stateless overload. That overload picks loading,
 * error or loaded content from state.loadingState, then layers up to three overlays on top: an
 * options dialog, a remove confirmation and an activity sheet, each gated by its own state flag.
 * Loaded content branches on the Post subtype. The icebreaker-response branch builds a linked
 * title, the question and answer, and a like row, and it reports like changes upward so a Lottie
 * heart can play over the card.
 */
package app.hallow.android.scenes.community.landing.postdetails

import intentions.ActivitySheet
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.Post
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import norvitra.neutralButtonColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valentinilk.shimmer.shimmer
import components.CenteredToolbarWithBackButton
import components.DraggableOptionsDialog
import components.defaultOptionRow as DraggableOptionsDialogItem
import components.FailedToLoadContent
import components.HallowIcons
import components.HallowScaffold
import components.LikeButton
import di2.LocalViewModelFactory
import md.playerStatusProvider
import md.LocalAnalyticsTracker as LocalEventLogger
import md.miniPlayerOffset
import posts.IntentionPostCard
import community.landing.components.PostInformation
import community.landing.components.PostInformationLoading
import posts.PromptResponsePostCard
import community.landing.components.showRemovePostDialog as RemovePostDialog
import adapters.appendLinkSpan
import adapters.appendWithBolding
import adapters.rememberTextLinkStyles
import theme.HallowTheme

// Details screen for Community posts
@Composable
fun PostDetailsScreen(
    onBack: () -> Unit,
    viewModel: PostDetailsViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Read again on every recomposition and passed down unchanged; nothing is cached here.
    val state = viewModel.state

    // Hands off to the stateless overload with the view model's onAction as the only event sink,
    // so that overload can be driven by any fixed state.
    PostDetailsScreen(
        state = state,
        onBack = onBack,
        onAction = viewModel::onAction
    )
}

@Composable
fun PostDetailsScreen(
    state: PostDetailsScreenState,
    onBack: () -> Unit,
    onAction: (action: PostDetailsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so PostDetailsEvent.OnEdit is sent once when this composable enters
    // composition and not on later recompositions; it is sent again only if the screen leaves and
    // re-enters composition.
    LaunchedEffect(Unit) {
        onAction(PostDetailsEvent.OnEdit)
    }

    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(onBack = onBack) {
                // The toolbar's more button exists only for icebreaker-response posts, and tapping
                // it sends PostDetailsEvent.OnComment.
                if (state.isIcebreakerResponse) {
                    HallowIconButton(
                        icon = HallowIcons.more,
                        style = IconButtonStyle.Transparent,
                        contentDescription = stringResource(R.string.button_description_more_menu),
                        onClick = { onAction(PostDetailsEvent.OnComment) }
                    )
                }
            }
        }
    ) {
        // Body content follows loadingState exactly; None draws nothing inside the scaffold,
        // leaving only the toolbar.
        when (state.loadingState) {
            PostDetailsScreenState.LoadingState.Loading -> LoadingContent()
            // fillMaxSize followed by wrapContentSize centers the error content in the available
            // space; its action sends PostDetailsEvent.OnReplyClick.
            PostDetailsScreenState.LoadingState.Error -> FailedToLoadContent(
                title = stringResource(R.string.general_phrase_unknown_error),
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(),
                onAction = { onAction(PostDetailsEvent.OnReplyClick) }
            )
            // Loaded asserts state.post is non-null, so post has to be set no later than the
            // switch to Loaded; otherwise this throws a NullPointerException during composition.
            PostDetailsScreenState.LoadingState.Loaded -> LoadedContent(
                post = state.post!!,
                isMessagingEnabled = state.isChatEnabled,
                onAction = onAction
            )
            PostDetailsScreenState.LoadingState.None -> Unit
        }
    }

    // Options Dialog
    if (state.isMoreMenuVisible) {
        // A null post, a null user, or a user whose isSelf is not true all count as not the
        // viewer's own post, so the report item shows in those cases.
        val isOwnPost = state.post?.user?.isSelf == true
        val post = state.post
        // Only an IcebreakerResponsePost supplies a community admin flag here; every other post
        // type, including a null post, yields false.
        val isCommunityAdmin = if (post is Post.IcebreakerResponsePost) post.reference.community.isAdmin else false
        // Dismissing this dialog sends PostDetailsEvent.OnBackPressed, the same event the remove
        // confirmation and the activity sheet send when dismissed.
        DraggableOptionsDialog(
            onDismiss = { onAction(PostDetailsEvent.OnBackPressed) }
        ) {
            // The report item is shown for posts the viewer did not write, and its click sends
            // PostDetailsEvent.OnFollow only while a post is present.
            if (!isOwnPost) {
                DraggableOptionsDialogItem(
                    text = stringResource(R.string.intentions_report_button_action),
                    onClick = {
                        if (state.post != null) {
                            onAction(PostDetailsEvent.OnFollow)
                        }
                    },
                    icon = HallowIcons.flag,
                    color = HallowTheme.colors.destructive
                )
            }
            // The remove item shows for the author or a community admin. For example, an admin
            // viewing their own post sees the remove item but no report item, because isOwnPost
            // hides report.
            if (isCommunityAdmin || isOwnPost) {
                DraggableOptionsDialogItem(
                    text = stringResource(R.string.community_remove_post_action),
                    onClick = { onAction(PostDetailsEvent.OnDismiss) },
                    icon = HallowIcons.trash,
                    color = HallowTheme.colors.destructive
                )
            }
        }
    }

    // Also asserts post is non-null. The three callbacks are positional (OnBackPressed,
    // OnLoadMore, OnRetry), so reordering them changes which event each slot sends.
    if (state.isRemovePostConfirmationDialogVisible) {
        RemovePostDialog(
            state.post!!,
            { onAction(PostDetailsEvent.OnBackPressed) },
            { onAction(PostDetailsEvent.OnLoadMore) },
            { onAction(PostDetailsEvent.OnRetry) }
        )
    }

    // The sheet's two argument-taking callbacks forward their argument unchanged into OnUserClick
    // and OnPrayerClick.
    if (state.activitySheetState.isShowing) {
        ActivitySheet(
            state.activitySheetState,
            { onAction(PostDetailsEvent.OnBackPressed) },
            { onAction(PostDetailsEvent.OnUserClick(it)) },
            { onAction(PostDetailsEvent.OnPrayerClick(it)) }
        )
    }
}

/**
 * Skeleton placeholder shown while loading; the shimmer modifier on the column animates all of its
 * children, so the boxes need no animation of their own.
 */
@Composable
private fun LoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = HallowTheme.spacing.screenPadding)
            .shimmer()
    ) {
        PostInformationLoading()
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        // Four 300dp bars followed by one 120dp bar outline a paragraph whose last line is short;
        // a small spacer follows each of the four bars but not the last one.
        repeat(4) {
            Box(
                modifier = Modifier
                    .size(300.dp, 16.dp)
                    .background(HallowTheme.colors.surfaceTertiary, HallowTheme.shapes.small)
            )
            Spacer(Modifier.height(HallowTheme.spacing.small))
        }
        Box(
            modifier = Modifier
                .size(120.dp, 16.dp)
                .background(HallowTheme.colors.surfaceTertiary, HallowTheme.shapes.small)
        )
    }
}

/**
 * Scrollable post body followed by a divider, with a heart animation overlaid at the bottom-left
 * of the padded post area.
 */
@Composable
private fun LoadedContent(
    post: Post,
    isMessagingEnabled: Boolean,
    onAction: (action: PostDetailsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The bottom padding follows the mini player's offset so the end of the column is not
        // covered by it. Because it is read as delegated state, an offset change re-lays out the
        // column.
        val bottomPadding by playerStatusProvider.current.miniPlayerOffset()
        Column(
            modifier = Modifier
                .padding(bottom = bottomPadding)
                .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier.padding(
                    horizontal = HallowTheme.spacing.screenPadding,
                    vertical = HallowTheme.spacing.medium
                )
            ) {
                // Held in the box that wraps both the icebreaker card and the Lottie overlay, so
                // the card's setter and the animation's reader share one flag; the other post
                // branches never set it.
                var isHeartAnimating by remember { mutableStateOf(false) }
                // A PrayerCompletionSummaryPost that reaches this branch throws
                // IllegalStateException and aborts composition, so that type must not be loaded
                // into this screen.
                when (post) {
                    Post.UnknownPost -> UnknownPostContent()
                    is Post.IcebreakerResponsePost -> IntroPostDetails(
                        post,
                        isMessagingEnabled,
                        onAction,
                        { isHeartAnimating = it }
                    )
                    is Post.IntentionPost -> IntentionPostCard(
                        post,
                        null,
                        isMessagingEnabled,
                        { onAction(PostDetailsEvent.OnRefresh) },
                        { onAction(PostDetailsEvent.OnComment) },
                        { onAction(PostDetailsEvent.OnDelete) },
                        { onAction(PostDetailsEvent.UpdateLike(it)) },
                        onUserClick = { onAction(PostDetailsEvent.OnMore) }
                    )
                    is Post.PrayerCompletionSummaryPost -> throw IllegalStateException("Invalid post type")
                    is Post.PromptResponsePost -> PromptResponsePostCard(
                        post,
                        isMessagingEnabled,
                        {},
                        { onAction(PostDetailsEvent.OnComment) },
                        { onAction(PostDetailsEvent.OnDelete) },
                        onUserClick = { onAction(PostDetailsEvent.OnMore) }
                    )
                }

                // Heart animation played once after the post is liked
                val heartComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.heart))
                // Remembered so the same clip range, frames 44 to 121 of the raw heart animation,
                // is reused across recompositions.
                val heartClipSpec = remember { LottieClipSpec.Frame(min = 44, max = 121) }
                // restartOnPlay restarts from the clip start each time isHeartAnimating turns
                // true. With iterations = 1 and OnIterationFinish, a pass already in progress
                // completes even if the flag drops to false mid-play.
                val heartProgress = animateLottieCompositionAsState(
                    composition = heartComposition,
                    isPlaying = isHeartAnimating,
                    restartOnPlay = true,
                    clipSpec = heartClipSpec,
                    speed = 1.0f,
                    iterations = 1,
                    cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
                )
                // Pinned to the box's bottom start, then shifted 25dp left and 26dp down, so it
                // can draw partly outside the padded area; FillWidth scales the composition to the
                // 90dp width.
                LottieAnimation(
                    composition = heartComposition,
                    progress = { heartProgress.value },
                    modifier = Modifier
                        .width(90.dp)
                        .height(100.dp)
                        .align(Alignment.BottomStart)
                        .offset(x = (-25).dp, y = 26.dp),
                    contentScale = ContentScale.FillWidth
                )
                // Resets the flag after the single pass ends, so the next like moves it from false
                // to true again and restartOnPlay replays the heart. Without this reset, a second
                // like would leave the flag unchanged at true and nothing would replay.
                LaunchedEffect(heartProgress.isAtEnd) {
                    if (heartProgress.isAtEnd) {
                        isHeartAnimating = false
                    }
                }
            }
            Divider(color = HallowTheme.colors.border)
        }
    }
}

/**
 * Fallback text for a post type this screen cannot render; wrapContentHeight inside fillMaxSize
 * centers it vertically.
 */
@Composable
private fun UnknownPostContent(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.unspported_post_message),
        modifier = modifier
            .fillMaxSize()
            .wrapContentHeight(),
        color = HallowTheme.colors.textPrimary,
        style = HallowTheme.typography.body
    )
}

/**
 * Icebreaker-response layout, in order: a linked title with avatar and time, an optional
 * membership length, the question and answer, then a like row and an optional message button.
 */
@Composable
private fun IntroPostDetails(
    post: Post.IcebreakerResponsePost,
    isMessagingEnabled: Boolean,
    onAction: (action: PostDetailsEvent) -> Unit,
    onLikeChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        val communityName = post.reference.community.name
        // Routes clicks on the title's link spans by tag: "user" sends OnMore and "community"
        // sends OnShare. Other tags and non-clickable links are ignored.
        val linkListener = LinkInteractionListener { link ->
            if (link is LinkAnnotation.Clickable) {
                when (link.tag) {
                    "user" -> onAction(PostDetailsEvent.OnMore)
                    "community" -> onAction(PostDetailsEvent.OnShare)
                }
            }
        }
        val linkStyles = rememberTextLinkStyles()
        // appendWithBolding returns the full title text, which appendLinkSpan then receives to
        // place each link span over the matching name within it.
        val title = buildAnnotatedString {
            val text = appendWithBolding(
                stringResource(R.string.community_intro_post_post_title, post.user.fullName, communityName),
                HallowTheme.colors.textPrimary,
                HallowTheme.colors.textPrimary,
                HallowTheme.typography.bodyBold,
                HallowTheme.typography.bodyLink,
                true
            )
            // The community name is always linked, while the author's name is linked only when the
            // viewer did not write the post; these tags must match the ones handled in
            // linkListener.
            appendLinkSpan("community", text, communityName, linkListener, linkStyles)
            if (!post.user.isSelf) {
                appendLinkSpan("user", text, post.user.fullName, linkListener, linkStyles)
            }
        }
        PostInformation(
            post.user.imageUrl,
            title,
            post.createdAt,
            titleColor = HallowTheme.colors.textPrimary,
            metaColor = HallowTheme.colors.textTertiary,
            onClick = { onAction(PostDetailsEvent.OnMore) }
        )
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        // The membership block renders only when membershipLength is present and is otherwise
        // skipped entirely, along with its trailing large spacer.
        if (post.reference.membershipLength != null) {
            Text(
                text = stringResource(R.string.intro_post_attendance_selection_title, communityName),
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.label
            )
            Spacer(Modifier.height(HallowTheme.spacing.small))
            Text(
                text = post.reference.membershipLength.displayYears,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )
            Spacer(Modifier.height(HallowTheme.spacing.large))
        }
        Text(
            text = post.reference.question,
            color = HallowTheme.colors.textSecondary,
            style = HallowTheme.typography.label
        )
        Spacer(Modifier.height(HallowTheme.spacing.small))
        Text(
            text = post.reference.answer,
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.body
        )
        Spacer(Modifier.height(HallowTheme.spacing.medium))
        Row(
            modifier = Modifier.padding(vertical = HallowTheme.spacing.extraSmall),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            val likeCountColors = neutralButtonColors(interactionSource)
            val eventLogger = LocalEventLogger.current
            // Null reactions or null likes both count as zero likes.
            val likeCount = post.reactions?.likes?.count ?: 0
            // For example, count 1 with iReacted true means the only like is the viewer's own, so
            // the likes list stays disabled; count 1 with iReacted false, or count 2 in either
            // case, enables it.
            val isOnlyOwnLike = likeCount == 1 && post.reactions?.likes?.iReacted == true
            Row(
                modifier = Modifier
                    // The likes list opens only when someone besides the current user liked the post
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = likeCount > 0 && !isOnlyOwnLike,
                        onClick = { onAction(PostDetailsEvent.OnLike) }
                    )
                    .then(
                        if (post.user.isSelf) {
                            // Extra end padding is added only when the like count text is drawn
                            // beside the button, which happens on the viewer's own post.
                            Modifier.padding(end = HallowTheme.spacing.medium)
                        } else {
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap first logs the analytics event, then sets the heart flag to the new like
                // value, then sends UpdateLike. An unlike sets the flag false, and any pass
                // already in progress still finishes.
                LikeButton(
                    liked = post.reactions?.likes?.iReacted == true,
                    likedContentDescription = stringResource(R.string.like_post_content_description),
                    unlikedContentDescription = stringResource(R.string.unlike_post_content_description),
                    contentColor = HallowTheme.colors.textTertiary,
                    pressedContainerColor = HallowTheme.colors.surfaceTertiary,
                    pressedContentColor = HallowTheme.colors.border,
                    onClick = { isLiked ->
                        eventLogger.get().logEvent(
                            "Tapped Heart Intro Post",
                            "location" to "detail_page",
                            "community_id" to post.reference.community.id,
                            "action" to if (isLiked) "like" else "unlike",
                            "poster_user_id" to post.user.id,
                            "screen_name" to "post_details"
                        )
                        onLikeChanged(isLiked)
                        onAction(PostDetailsEvent.UpdateLike(isLiked))
                    }
                )
                // The count shows only on the viewer's own post, colored by neutralButtonColors
                // with contentColor called with true.
                if (post.user.isSelf) {
                    Text(
                        text = likeCount.toString(),
                        color = likeCountColors.contentColor(true).value,
                        style = HallowTheme.typography.caption
                    )
                }
            }
            // Shown only for others' posts when messaging is enabled; a tap logs its analytics
            // event and then sends PostDetailsEvent.OnDelete.
            if (!post.user.isSelf && isMessagingEnabled) {
                HallowIconButton(
                    icon = HallowIcons.chat,
                    style = IconButtonStyle.Primary,
                    contentDescription = stringResource(R.string.send_direct_message_content_description),
                    onClick = {
                        eventLogger.get().logEvent(
                            "Tapped Respond to Intro Post",
                            "community_id" to post.reference.community.id,
                            "screen_name" to "post_details"
                        )
                        onAction(PostDetailsEvent.OnDelete)
                    }
                )
            }
        }
    }
}
