/*
 * Shows post-prayer milestones as a full-screen horizontal pager, with one page per entry in the
 * model's milestone list. MilestonesDialogContent owns the pager state and a coroutine scope, and
 * logs analytics for the first page and for each later page change. MilestonePager turns a page
 * index into a milestone and a Continue action. That action scrolls one page forward, or on the
 * last page hands the whole model to onViewedAllMilestones. Milestone wraps MilestoneContent in
 * the app scaffold, which supplies inset padding. MilestoneContent stacks a background color, a
 * fading network image, a badge with text, share and continue buttons, and a confetti animation
 * that plays only while its page is current.
 */
package milestones.injection

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.LansaVexV4Model
import app.hallow.android.models.lansavex.UserMilestone
import norvitra.TransparentWhiteFullButton as TransparentWhiteButton
import norvitra.WhiteFullButton as WhiteButtons
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.decode.DataSource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valentinilk.shimmer.shimmer
import components.HallowScaffold as AppScaffold
import components.NetworkImage
import components.smoothVerticalGradient as linearVerticalGradient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import md.LocalAnalyticsTracker
import theme.AppTheme
import adapters.parseColor

/**
 * Gives the pager its page count, one page per milestone; an empty list yields zero pages, so no
 * page is composed at all.
 */
private fun countMilestones(model: LansaVexV4Model): Int {
    return model.milestones.size
}

@Composable
private fun LansaVexV4Model.MilestonePager(
    pagerState: PagerState,
    scope: CoroutineScope,
    onContinue: (LansaVexV4Model) -> Unit,
    onShare: (UserMilestone) -> Unit,
    index: Int
) {
    // The index comes from HorizontalPager and lies in 0 until the page count, which is this same
    // list's size, so the lookup stays in bounds.
    val milestone = milestones[index]
    // Pages composed ahead of time through beyondViewportPageCount get false here, so their
    // confetti stays paused until they become current.
    val isCurrentPage = pagerState.currentPage == index
    // Moves to the next milestone, or reports that all were seen on the last one
    val onNextButtonClick: () -> Unit = {
        if (index != milestones.lastIndex) {
            // animateScrollToPage suspends, so it runs in the scope passed down from
            // MilestonesDialogContent. With three milestones, Continue on index 1 animates to
            // index 2, and on index 2 it calls onContinue instead.
            scope.launch { pagerState.animateScrollToPage(index + 1) }
        } else {
            // this is the receiver model, so the callback gets the whole model rather than the
            // current milestone.
            onContinue(this)
        }
    }

    // Arguments follow Milestone's order (milestone, isCurrent, onContinue, onShare), so
    // onNextButtonClick becomes the Continue action.
    Milestone(
        milestone,
        isCurrentPage,
        onNextButtonClick,
        onShare
    )
}

@Composable
private fun MilestoneContent(
    milestone: UserMilestone,
    isCurrent: Boolean,
    onShare: (UserMilestone) -> Unit,
    onContinue: () -> Unit,
    contentPadding: PaddingValues,
) {
    // Only the start, top and end padding is applied here; the bottom padding is added to the
    // spacer under the buttons instead, so the button area reaches the bottom edge while the
    // buttons still clear the bottom inset.
    Box(
        modifier = Modifier.padding(
            start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
            top = contentPadding.calculateTopPadding(),
            end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)
        )
    ) {
    val backgroundPainter = rememberAsyncImagePainter(
        model = milestone.backgroundImageUrl,
        contentScale = ContentScale.Crop
    )
    // The painter exposes its state as a flow; collecting it recomposes this page when loading
    // ends in Success or Error.
    val backgroundImageState by backgroundPainter.state.collectAsState()
    // The background is made visible once it has loaded
    val alpha by animateFloatAsState(
        targetValue = if (backgroundImageState is AsyncImagePainter.State.Success) {
            1f
        } else {
            0f
        }
    )

    // Uses the parsed hex color when present and the theme background otherwise; drawn first so
    // the image fades in over it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(milestone.backgroundColorHex?.parseColor() ?: AppTheme.colors.background)
    )
    Image(
        painter = backgroundPainter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha),
        contentScale = ContentScale.Crop
    )

    // The two weight(1f) spacers split the leftover height equally, which centers the badge and
    // text block between the top and the buttons.
    Column {
        Spacer(modifier = Modifier.weight(1f))
        Column(modifier = Modifier.padding(AppTheme.dimensions.pagePadding)) {
            Badge(
                milestone,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionSpacing))
            Text(
                text = milestone.lansaVexTitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.header1
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
            Text(
                text = milestone.lansaVexSubtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.titleText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body2
            )
        }
        Spacer(Modifier.weight(1f))
        // The gradient runs between the page color and a fully transparent copy of it, tinting the
        // button area with the same color as the background.
        Column(
            modifier = Modifier.background(
                Brush.linearVerticalGradient(
                    milestone.backgroundColorHex?.parseColor() ?: AppTheme.colors.background,
                    (milestone.backgroundColorHex?.parseColor() ?: AppTheme.colors.background).copy(alpha = 0f),
                    Float.POSITIVE_INFINITY,
                    0f
                )
            )
        ) {
            // The tracker is read during composition, but get() is only called inside each click
            // handler, at tap time.
            val analyticsTracker = LocalAnalyticsTracker.current
            // Logs the tap with the milestone's analytics type, name and id before handing the
            // milestone to onShare.
            TransparentWhiteButton(
                text = stringResource(R.string.post_prayer_share),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.buttonPadding),
                onClick = {
                    analyticsTracker.get().logEvent(
                        "Tapped Share Milestone",
                        "screen_name" to "post_prayer_milestone",
                        "milestone_type" to milestone.analyticsType,
                        "milestone_name" to milestone.analyticsName,
                        "milestone_id" to milestone.id
                    )
                    onShare(milestone)
                }
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
            // onContinue here is the next-page-or-finish action built in MilestonePager.
            WhiteButtons(
                text = stringResource(R.string.post_prayer_button_continue),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.buttonPadding),
                onClick = {
                    analyticsTracker.get().logEvent(
                        "Tapped Continue",
                        "screen_name" to "post_prayer_milestone",
                        "milestone_type" to milestone.analyticsType,
                        "milestone_name" to milestone.analyticsName,
                        "milestone_id" to milestone.id
                    )
                    onContinue()
                }
            )
            // The scaffold's bottom padding, left off the outer Box, is added here.
            Spacer(
                modifier = Modifier.height(
                    AppTheme.dimensions.bottomSpacing + contentPadding.calculateBottomPadding()
                )
            )
        }
    }

    // The composition loads asynchronously and stays null until ready; LottieAnimation draws
    // nothing until then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.hallow_confetti),
    )

    // Drawn last so the confetti overlays the whole page. With restartOnPlay and a single
    // iteration, it plays once each time the page becomes current again, for example after swiping
    // back to it.
    LottieAnimation(
        composition = composition,
        modifier = Modifier.fillMaxSize(),
        isPlaying = isCurrent,
        restartOnPlay = true,
        iterations = 1,
        contentScale = ContentScale.Crop
    )
    }
}

@Composable
private fun Milestone(
    milestone: UserMilestone,
    isCurrent: Boolean,
    onContinue: () -> Unit,
    onShare: (UserMilestone) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold's content lambda supplies the insets that MilestoneContent turns into padding.
    AppScaffold(modifier) { paddingValues ->
        MilestoneContent(milestone, isCurrent, onShare, onContinue, paddingValues)
    }
}

@Composable
private fun Badge(milestone: UserMilestone, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // A non-null collectionId switches the badge to a circular crop with a ring frame;
        // otherwise the image is fitted and left unclipped.
        val hasBadgeFrame = milestone.collectionId != null
        // Set by both the success and the error callback, so the shimmer stops even when the load
        // fails.
        var isImageLoaded by remember {
            mutableStateOf(false)
        }
        // Shimmer and the circular clip apply only while loading; the frame clip stays for as long
        // as hasBadgeFrame holds. The image is 192dp and the frame is 212dp, so the centered frame
        // extends 10dp past the badge on each side.
        NetworkImage(
            url = milestone.badgeImageUrl,
            placeholder = painterResource(R.drawable.milestone_fallback_badge),
            contentScale = if (hasBadgeFrame) ContentScale.Crop else ContentScale.Fit,
            modifier = Modifier
                .size(192.dp)
                .then(if (hasBadgeFrame) Modifier.clip(AppTheme.shapes.circle) else Modifier)
                .then(if (!isImageLoaded) Modifier.clip(AppTheme.shapes.circle).shimmer() else Modifier),
            onSuccessCallback = {
                isImageLoaded = true
            },
            onErrorCallback = {
                isImageLoaded = true
            }
        )

        // Declared after the image, so the frame draws on top of it.
        if (hasBadgeFrame) {
            Image(
                painter = painterResource(R.drawable.badge_frame_circle),
                contentDescription = null,
                modifier = Modifier.size(212.dp)
            )
        }
    }
}

@Composable
fun MilestonesDialogContent(
    model: LansaVexV4Model,
    onShare: (UserMilestone) -> Unit,
    onViewedAllMilestones: (LansaVexV4Model) -> Unit,
    modifier: Modifier = Modifier
) {
    val pagerState = rememberPagerState { countMilestones(model) }
    val analyticsTracker = LocalAnalyticsTracker.current
    // Keyed on pagerState, so a single collector runs for as long as the pager exists.
    // snapshotFlow emits the starting page and then each distinct change, so revisiting a page
    // logs it again.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            analyticsTracker.get().logScreenEvent("post_prayer_milestone")
            // it is the new current page index.
            val milestone = model.milestones[it]
            analyticsTracker.get().logEvent(
                "Viewed Milestone Screen",
                "milestone_type" to milestone.analyticsType,
                "milestone_name" to milestone.analyticsName,
                "milestone_id" to milestone.id,
                "screen_name" to "post_prayer_milestone",
            )
        }
    }
    val scope = rememberCoroutineScope()
    // beyondViewportPageCount = 1 composes one page on each side of the visible page, so a
    // neighbor's background and badge can start loading before it is shown.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 1,
    ) {
        // MilestonePager is an extension on the model and receives the page index from the pager.
        model.MilestonePager(pagerState, scope, onViewedAllMilestones, onShare, index = it)
    }
}
