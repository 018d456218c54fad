/*
 * Shows the detail screen for a prayer collection or challenge from a view-model state, and sends
 * every user action back as a PrayerAction. CollectionScreen asks for a refresh on each resume and
 * passes the state and onAction down to CollectionScreenContent. That function builds a
 * collapsing-toolbar scaffold with three parts: a top bar whose title, progress and actions fade
 * with collapseFraction, a hero header with a join button and a listening-now badge, and a body
 * that switches between full loading, an error view and the CollectionLoaded list. isQueueing
 * drives both the toolbar reset and the list scroll to the top. dataState decides whether prayer
 * rows or shimmer placeholders appear. None of these composables change screen state directly;
 * every change goes through onAction.
 */
package app.hallow.android.scenes.prayer

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.utilities.AppConfig
import norvitra.IconButtonStyle
import norvitra.SecondaryFullButton
import norvitra.HallowIconButton
import norvitra.OutlineSmallButton
import norvitra.PrimaryFullButton
import norvitra.HallowPrimaryButton as PrimaryButton
import norvitra.SecondarySmallButton
import norvitra.HallowFullButton
import norvitra.hallowIconButtonColors as hallowButtonColors
import com.valentinilk.shimmer.shimmer
import components.HallowCollapsableToolbarScaffold
import components.FailedToLoadContent
import components.HallowBottomDialog as HallowDialog
import components.HallowIcons
import components.HeroImage
import components.HeroImageState
import components.IconLabel
import components.ImageOverlayText
import components.InfiniteLazyColumn
import components.rememberCollapsableNestedScrollConnection
import inject.factory.LocalFeatureFlags
import adapters.formatLong
import di2.LocalViewModelFactory
import md.LocalAnalyticsTracker as LocalAnalytics
import md.miniPlayerOffset
import md.playerStatusProvider
import theme.HallowTheme
import prayer.BookLinkBanner
import prayer.CollectionTileDetailsContent
import prayer.PrayerItem
import prayer.PrayerItemShimmer
import prayer.previewPrayer

/**
 * These are preview rows with ids 0 to 14, so their keys are unique. Rows with index 2 mod 3
 * are completed.
 */
private val samplePrayers = buildList {
    // Indices 2, 5, 8, 11 and 14 meet the mod rule, so five of the fifteen rows are marked
    // completed and ten are not.
    repeat(15) { index ->
        add(
            previewPrayer.copy(
                id = index,
                isCompleted = index % 3 == 2,
            )
        )
    }
}

/**
 * Entry point that wires the view model to the stateless content. The default view model comes
 * from the factory in LocalViewModelFactory, so the screen must sit under a provider for that
 * local.
 */
@Composable
fun CollectionScreen(
    viewModel: CollectionDetailViewModel = viewModel(factory = LocalViewModelFactory.current),
    onToolbarVisibilityChanged: (Boolean) -> Unit
) {
    // The block runs on every ON_RESUME, not only the first composition, so returning to the
    // screen (for example from the player) reloads the collection.
    LifecycleResumeEffect(Unit) {
        viewModel.onAction(PrayerAction.Refresh)
        // LifecycleResumeEffect requires an onPauseOrDispose result; nothing needs undoing on
        // pause here, so it is empty.
        onPauseOrDispose { }
    }
    CollectionScreenContent(
        screenState = viewModel.state,
        onAction = viewModel::onAction,
        onToolbarVisibilityChanged = onToolbarVisibilityChanged
    )
}

/**
 * Builds the collapsing scaffold. collapseFraction goes from 0 (header fully shown) to 1 (fully
 * collapsed), and most toolbar visuals are tied to it directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollectionScreenContent(
    screenState: CollectionScreenState,
    onAction: (PrayerAction) -> Unit,
    onToolbarVisibilityChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // One connection object serves two roles: it is passed to the scaffold as its nested scroll
    // connection, and it is used by the effect below to reset the toolbar.
    val toolbarState = rememberCollapsableNestedScrollConnection()

    // Expand the toolbar again whenever the list is sent back to the top
    LaunchedEffect(screenState.isQueueing) {
        // Only the change to true acts; the flag going back to false restarts the effect but does
        // nothing, so the toolbar is not moved again when queueing ends.
        if (screenState.isQueueing) {
            toolbarState.animateToRest()
        }
    }

    HallowCollapsableToolbarScaffold(
        modifier = modifier,
        toolbarLayout = { collapseFraction ->
            CenterAlignedTopAppBar(
                title = {
                    Box(contentAlignment = Alignment.Center) {
                        // The progress ring appears only for challenges with showProgress set;
                        // plain collections show only the title. A null progress is drawn as 0.
                        val challenge = screenState.collectionDetailModel?.collection as? Challenge
                        if (challenge != null && challenge.showProgress) {
                            // The progress and the title cross-fade on opposite alphas. At
                            // collapseFraction 0.25 the progress is at 0.75 alpha and the title at
                            // 0.25; when fully collapsed only the title shows.
                            CollectionProgress(
                                progress = challenge.progress ?: 0f,
                                isComplete = challenge.isCompleted,
                                modifier = Modifier.alpha(1f - collapseFraction),
                                color = challenge.images.color
                            )
                        }
                        // An absent model gives an empty title rather than skipping the Text, so
                        // the bar keeps its layout while data loads.
                        Text(
                            text = screenState.collectionDetailModel?.collection?.title.orEmpty(),
                            color = HallowTheme.colors.textPrimary.copy(alpha = collapseFraction),
                            style = HallowTheme.typography.headerTitle
                        )
                    }
                },
                navigationIcon = {
                    HallowIconButton(
                        R.drawable.ic_left,
                        IconButtonStyle.Default,
                        contentDescription = stringResource(R.string.button_description_back_arrow),
                        onClick = { onAction(PrayerAction.OnBack) }
                    )
                },
                actions = {
                    Actions(
                        screenState = screenState,
                        progress = collapseFraction,
                        onAction = onAction
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors().copy(
                    containerColor = HallowTheme.colors.background.copy(alpha = collapseFraction)
                )
            )
        },
        nestedScrollConnection = toolbarState,
        scaffoldContent = { collapseFraction ->
            if (screenState.dataState != CollectionScreenState.DataState.ERROR) {
                // The header counts as visible until the toolbar is fully collapsed; any fraction
                // below 1, even 0.99, still counts as visible.
                val isHeaderVisible = collapseFraction < 1f
                val collection = screenState.collectionDetailModel?.collection
                val challenge = collection as? Challenge
                // Keyed on the Boolean, so the callback fires once per visibility change, not on
                // every scroll frame.
                LaunchedEffect(isHeaderVisible) {
                    onToolbarVisibilityChanged(isHeaderVisible)
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(HallowTheme.colors.backgroundSecondary)
                ) {
                    // DONE changes both the hero overlay flag and the join button label, so it is
                    // computed once here and shared by both.
                    val isChallengeDone = challenge?.status == Challenge.Status.DONE
                    // The hero state is rebuilt only when the detail model instance changes. Its
                    // second argument is true only for a challenge the user has not joined and
                    // that is not done.
                    val heroImageState = remember(screenState.collectionDetailModel) {
                        HeroImageState(
                            collection?.images?.large.orEmpty(),
                            challenge != null && !challenge.hasJoined && !isChallengeDone,
                            images = collection?.images
                        )
                    }
                    // aspectRatio is width over height, so a 360dp-wide screen gives about 252dp
                    // of height; the 263dp cap limits the height on wider screens.
                    HeroImage(
                        heroImageState,
                        Modifier
                            .fillMaxWidth()
                            .heightIn(max = 263.dp)
                            .aspectRatio(1.4258555f)
                    )

                    // Each takeIf can null the count: a challenge the user has not joined, a
                    // count not above the threshold, or the feature flag off. Because takeIf is inline,
                    // reading LocalFeatureFlags.current inside it is still a read during
                    // composition.
                    val playingNow = collection?.playingNow
                        ?.takeIf { challenge == null || challenge.hasJoined }
                        ?.takeIf { it > AppConfig.playingNowThreshold() }
                        ?.takeIf { LocalFeatureFlags.current.showListeningNowBadgesEnabled }
                    // The badge is aligned to the bottom start of the hero Box, so it sits over
                    // the image's lower corner, not in the list.
                    if (playingNow != null) {
                        ImageOverlayText(
                            text = buildAnnotatedString {
                                // The count goes through formatLong before it is put into the
                                // string resource, so the number shown follows that formatter's
                                // output.
                                append(stringResource(R.string.listening_now_text, playingNow.formatLong()))
                            },
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(HallowTheme.spacing.small)
                        )
                    }

                    // This flag stops repeated taps from sending OnJoinClick more than once while
                    // the first request shows its loading state. It starts over with each new
                    // detail model and after a failed join, so a challenge that is joinable again,
                    // or still, takes taps again.
                    var isJoining by remember(screenState.collectionDetailModel, screenState.failedJoins) { mutableStateOf(false) }
                    // The join button shows for any unjoined challenge, done or not. For a done
                    // challenge the label becomes the start-plan text, but the action sent is
                    // still OnJoinClick.
                    if (challenge != null && !challenge.hasJoined) {
                        // matchParentSize then background spreads the scrim over the whole hero
                        // area. wrapContentSize then lets the button keep its own size, centred on
                        // top of it.
                        PrimaryButton(
                            text = stringResource(
                                if (isChallengeDone) R.string.start_plan else R.string.challenge_details_join_challenge
                            ),
                            modifier = Modifier
                                .matchParentSize()
                                .background(HallowTheme.colors.scrim)
                                .wrapContentSize()
                                .align(Alignment.Center),
                            isLoading = isJoining,
                            onClick = {
                                if (!isJoining) {
                                    // The flag is set before the action is sent, so a second tap
                                    // handled before recomposition already sees true and is
                                    // ignored.
                                    isJoining = true
                                    onAction(PrayerAction.OnJoinClick)
                                }
                            }
                        )
                    }
                }
            }
        },
        content = { _, _ ->
            AnimatedContent(
                targetState = screenState.dataState,
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { dataState ->
                when (dataState) {
                    // AnimatedContent cross-fades whenever dataState changes. Any state other than
                    // FULL_LOADING and ERROR, including partial loading, goes to CollectionLoaded,
                    // which handles placeholder rows itself.
                    CollectionScreenState.DataState.FULL_LOADING -> FullLoadingCollection()
                    // The error view replaces the list only; the header part above is also skipped
                    // for ERROR, so only the toolbar and this retry view remain.
                    CollectionScreenState.DataState.ERROR -> FailedToLoadContent(
                        { onAction(PrayerAction.OnRetry) }
                    )
                    else -> CollectionLoaded(
                        screenState = screenState,
                        onAction = onAction
                    )
                }
            }
            if (screenState.isRestartChallengeConfirmationDialogShown) {
                // The dialog is drawn alongside the animated content, so it stays over whichever
                // data state is showing. Dismissing outside it and tapping the secondary button
                // both send DismissDialog.
                HallowDialog(
                    onDismissRequest = { onAction(PrayerAction.DismissDialog) }
                ) {
                    // Confirming sends RestartChallenge only. Hiding the dialog is left to the
                    // state that the action produces.
                    ChallengeRestartConfirmationDialogContent(
                        onDismiss = { onAction(PrayerAction.DismissDialog) },
                        onConfirm = { onAction(PrayerAction.RestartChallenge) }
                    )
                }
            }
        }
    )
}

/**
 * Lays out the scrolling body: a header item with details and buttons, a spacer, then prayer rows
 * or placeholders, and a bottom spacer.
 */
@Composable
fun CollectionLoaded(
    screenState: CollectionScreenState,
    onAction: (PrayerAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each analytics call goes through get() on this holder at the time of the tap, not during
    // composition.
    val analytics = LocalAnalytics.current
    // A delegated state, so this composable recomposes when the mini player offset changes and the
    // last spacer follows it.
    val bottomPadding by playerStatusProvider.current.miniPlayerOffset()
    // With no detail model nothing is drawn at all, not even placeholders.
    val detailModel = screenState.collectionDetailModel ?: return
    val listState = rememberLazyListState()

    // Pairs with the toolbar reset in CollectionScreenContent. When queueing starts, the list
    // scrolls to item 0 while the toolbar expands, so the header with the loading button comes
    // back into view.
    LaunchedEffect(screenState.isQueueing) {
        if (screenState.isQueueing) {
            listState.animateScrollToItem(0)
        }
    }

    // InfiniteLazyColumn asks for more prayers through OnLoadMorePrayers, using
    // infiniteScrollState to track paging.
    InfiniteLazyColumn(
        { onAction(PrayerAction.OnLoadMorePrayers) },
        screenState.infiniteScrollState,
        modifier.fillMaxWidth(),
        listState = listState
    ) {
        // The whole header is one lazy item, so it scrolls as one block and is composed only when
        // item 0 is in view.
        item {
            Column {
                val context = LocalContext.current
                val collection = detailModel.collection
                val challenge = collection as? Challenge
                val relatedLinks = detailModel.relatedLinks

                CollectionTileDetailsContent(
                    collection = collection,
                    onDetailsLinkTapped = { deeplink ->
                        onAction(PrayerAction.OnDeeplinkClick(deeplink))
                    },
                    onRelatedLinkClick = { relatedLink ->
                        onAction(PrayerAction.OnRelatedLinkClick(relatedLink))
                    },
                    onShowMoreClick = {
                        analytics.get().logEvent(
                            "Tapped More on Content Description",
                            "type" to if (challenge != null) "global_challenge" else "collection"
                        )
                    },
                    relatedContent = relatedLinks,
                    content = {
                        if (challenge != null) {
                            // The place-in-line text is used only when the challenge allows it. A
                            // null placeInLine becomes an empty string inside the message instead
                            // of hiding it.
                            val joinedText = if (challenge.shouldDisplayPlaceInLine) {
                                stringResource(
                                    R.string.challenge_tile_of_joined,
                                    challenge.placeInLine?.toLong()?.formatLong().orEmpty(),
                                    challenge.shortenedUsersCount
                                )
                            } else {
                                stringResource(R.string.challenge_tile_join_count, challenge.shortenedUsersCount)
                            }
                            // The check icon marks a joined challenge; an unjoined one shows the
                            // same count text with no icon.
                            IconLabel(
                                text = joinedText,
                                icon = if (challenge.hasJoined) HallowIcons.check else null
                            )
                            // The countdown label is added only when getFullDayCountDownText
                            // returns a value; a null result leaves no empty row.
                            challenge.getFullDayCountDownText(context)?.let { countDownText ->
                                IconLabel(text = countDownText)
                            }
                        }
                    }
                )

                // A null buttonTitle hides the main call-to-action completely; its label comes
                // from the enum entry's labelRes.
                screenState.buttonTitle?.let { playButtonType ->
                    val icon = if (
                        playButtonType == CollectionDetailViewModel.ContentCta.PLAY_ALL ||
                        playButtonType == CollectionDetailViewModel.ContentCta.PLAY_NEXT
                    ) {
                        // Only PLAY_ALL and PLAY_NEXT get the play icon; the other entries show
                        // text only.
                        HallowIcons.play
                    } else {
                        null
                    }
                    // Both this button and the shuffle button show loading for the same isQueueing
                    // flag, so either tap puts both into the loading look.
                    PrimaryFullButton(
                        text = stringResource(playButtonType.labelRes),
                        modifier = Modifier
                            .padding(horizontal = HallowTheme.spacing.screenPadding)
                            .padding(top = HallowTheme.spacing.medium),
                        loading = screenState.isQueueing,
                        leadingIcon = icon?.let { painterResource(it) },
                        onClick = { onAction(PrayerAction.OnPrimaryButtonClick) }
                    )
                }

                // The decision to show shuffle is made by shouldShowShuffleAll on the state
                // object, not computed here.
                if (screenState.shouldShowShuffleAll()) {
                    SecondaryFullButton(
                        text = stringResource(R.string.shuffle_all),
                        modifier = Modifier
                            .padding(horizontal = HallowTheme.spacing.screenPadding)
                            .padding(top = HallowTheme.spacing.medium),
                        loading = screenState.isQueueing,
                        contentModifier = painterResource(HallowIcons.shuffle),
                        onClick = { onAction(PrayerAction.OnShuffleAll) }
                    )
                }

                // The banner needs both the state flag and a non-null bookLink; either one missing
                // hides it.
                if (screenState.showBookLinkBanner) {
                    detailModel.bookLink?.let { bookLink ->
                        BookLinkBanner(
                            bookLink,
                            { url -> onAction(PrayerAction.OnPurchaseBook(url)) },
                            { onAction(PrayerAction.OnBookBannerDismiss) },
                            Modifier
                                .padding(horizontal = HallowTheme.spacing.screenPadding)
                                .padding(top = HallowTheme.spacing.large)
                        )
                    }
                }
            }
        }

        // A fixed gap between the header and the first prayer row, present in every data state.
        item {
            Spacer(modifier = Modifier.height(HallowTheme.spacing.large))
        }

        // Real rows are drawn only in LOADED. Every other state reaching this point gets the six
        // shimmer rows below.
        if (screenState.dataState == CollectionScreenState.DataState.LOADED) {
            // A collection with null prayers shows no rows but still shows the full-collection
            // button when its flag is set.
            val prayers = detailModel.collection.prayers.orEmpty()
            // Rows are keyed by prayer id, and LazyColumn throws on duplicate keys, so ids must be
            // unique in one list. The sample data keeps ids 0 to 14 for that reason.
            items(prayers, key = { prayer -> prayer.id }) { prayer ->
                PrayerItem(
                    prayer = prayer,
                    onTap = { onAction(PrayerAction.OnPrayerClick(prayer)) },
                    onShowMore = { onAction(PrayerAction.OnShowMorePrayer(prayer)) }
                )
            }

            // This button follows the prayer rows only in the LOADED branch, so it never appears
            // next to the placeholders.
            if (screenState.showFullCollectionButton) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = HallowTheme.spacing.large),
                        contentAlignment = Alignment.Center
                    ) {
                        OutlineSmallButton(
                            text = stringResource(R.string.show_full_collection_button),
                            onClick = { onAction(PrayerAction.OnShowFullCollectionClick) }
                        )
                    }
                }
            }
        } else {
            // Keys 0 to 5 cannot clash with prayer keys, because the two branches are never in the
            // list together.
            items(6, key = { index -> index }) {
                PrayerItemShimmer()
            }
        }

        // The spacer height equals the mini player offset, so the last row can scroll clear of the
        // mini player.
        item {
            Spacer(modifier = Modifier.height(bottomPadding))
        }
    }
}

/**
 * Draws the toolbar's right-side actions. progress is the same collapseFraction the title uses.
 */
@Composable
private fun Actions(
    screenState: CollectionScreenState,
    progress: Float,
    onAction: (PrayerAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val analytics = LocalAnalytics.current
    Row(modifier = modifier) {
        // Neither action shows unless hasJoinedOrDefaultCollection is true, so an unjoined
        // challenge shows no follow or more button.
        if (screenState.hasJoinedOrDefaultCollection()) {
            // The follow button exists only while progress is below 0.15, and it fades at three
            // times the collapse rate. At 0.1 its alpha is 0.7, and at 0.14 it is about 0.58, just
            // before the button is removed.
            if (progress < 0.15f && screenState.showFollowButton) {
                val detailModel = screenState.collectionDetailModel
                // A missing model counts as not following, so the button then offers subscribe.
                val isFollowing = detailModel != null && detailModel.isFollowing
                val collectionId = detailModel?.collection?.id
                // Label and icon both switch on isFollowing; the action sent is the same
                // OnSubscribeToCollection either way, and the state decides whether that means
                // follow or unfollow.
                SecondarySmallButton(
                    text = if (isFollowing) {
                        stringResource(R.string.content_notification_unsubscribe)
                    } else {
                        stringResource(R.string.content_notification_subscribe)
                    },
                    modifier = Modifier
                        .padding(end = HallowTheme.spacing.medium)
                        .alpha((1f - 3 * progress).coerceIn(0f, 1f)),
                    contentModifier = if (isFollowing) {
                        painterResource(HallowIcons.notificationsActive)
                    } else {
                        painterResource(HallowIcons.notificationsAdd)
                    },
                    onClick = {
                        if (isFollowing) {
                            // The event is logged before the action is sent, from the isFollowing
                            // value read at composition. collectionId may be null when there is no
                            // model.
                            analytics.get().logEvent(
                                "Tapped Unfollow",
                                "collection" to collectionId,
                                "screen_name" to "collection_detail"
                            )
                        } else {
                            analytics.get().logEvent(
                                "Tapped Follow",
                                "collection" to collectionId,
                                "screen_name" to "collection_detail"
                            )
                        }
                        onAction(PrayerAction.OnSubscribeToCollection)
                    }
                )
            }
            // The more button is not tied to progress, so it stays fully visible at every collapse
            // level once the join check passes.
            HallowIconButton(
                HallowIcons.more,
                IconButtonStyle.Default,
                contentDescription = stringResource(R.string.button_description_more_menu),
                onClick = { onAction(PrayerAction.OnShowMore) }
            )
        }
    }
}

/**
 * Dialog body with a title, a message and two buttons. The caller's callbacks are passed through
 * unchanged.
 */
@Composable
private fun ChallengeRestartConfirmationDialogContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Order matters here. The outer padding insets the card from the screen edges, clip and
    // background paint the rounded card, and the last padding spaces the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = HallowTheme.spacing.screenPadding)
            .clip(HallowTheme.shapes.large)
            .background(HallowTheme.colors.background, HallowTheme.shapes.large)
            .padding(HallowTheme.spacing.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title and the confirm button use the same restart_plan string.
        Text(
            text = stringResource(R.string.restart_plan),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.extraSmall))
        Text(
            text = stringResource(R.string.restart_challenge_popup_message),
            color = HallowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.extraLarge))
        // The interaction source is remembered so the same instance is kept across recompositions,
        // and the pressed colours follow the button's real press state.
        HallowFullButton(
            text = stringResource(R.string.restart_plan),
            colors = hallowButtonColors(
                remember { MutableInteractionSource() },
                HallowTheme.colors.primary,
                HallowTheme.colors.onPrimary,
                pressedContainerColor = HallowTheme.colors.primaryPressed,
                pressedContentColor = HallowTheme.colors.onPrimary
            ),
            onClick = { onConfirm() },
            enabled = true,
            loading = false
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.medium))
        // The decline button calls onDismiss, which the caller maps to the same action as tapping
        // outside the dialog.
        SecondaryFullButton(
            text = stringResource(R.string.general_no_thanks),
            onClick = { onDismiss() }
        )
    }
}

/**
 * Full-screen placeholder used while dataState is FULL_LOADING; CollectionLoaded is not shown in
 * that state.
 */
@Composable
private fun FullLoadingCollection(
    modifier: Modifier = Modifier
) {
    // Shimmer is applied to the column and again to the title box inside it, so the title block
    // animates on top of the column's own shimmer.
    Column(
        modifier = modifier
            .padding(horizontal = HallowTheme.spacing.screenPadding)
            .shimmer()
    ) {
        Spacer(modifier = Modifier.height(HallowTheme.spacing.large))
        // A 24dp by 200dp rounded block standing in for the title line.
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(200.dp)
                .background(HallowTheme.colors.backgroundSecondary, HallowTheme.shapes.small)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(HallowTheme.spacing.large))
        // Six placeholder rows, the same count CollectionLoaded shows while prayers are not
        // loaded, so the layout looks alike in both loading paths.
        repeat(6) {
            PrayerItemShimmer()
        }
    }
}
