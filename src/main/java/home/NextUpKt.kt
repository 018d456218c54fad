/*
 * Renders the home screen's "next up" area: a full-size card for each suggestion in a
 * NextUpResponse, a header title, notification and chat buttons with optional count badges, and
 * page dots. NextUp picks one of three layouts from the suggestion list: a shimmering placeholder
 * while the list is null or empty, a single card that cannot be swiped for one item, or a
 * HorizontalPager of 1000 pages that maps every page back into the list with a modulo, so swiping
 * keeps cycling through the suggestions. One PagerState is shared by the pager, the view-reporting
 * effect, the dot indicator and every NextUpItem, which reads it to fade each card's tint overlay
 * as the card is swiped into place. Clicks and views are reported through callbacks with the
 * suggestion's index in the list, not the pager page.
 */
package home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import app.hallow.android.R
import app.hallow.android.models.NextUpResponse
import com.valentinilk.shimmer.shimmer
import components.AppIcons
import components.MaxValueBadgedBox
import components.PagerDotIndicator
import components.TileImage
import components.TileImageParams
import components.fadingEdgeBottom as fadeToBottom
import components.fadingEdgeTop as fadeToTop
import components.TagLighten
import norvitra.IconButtonSize
import norvitra.LightenIconButton
import norvitra.WhiteLargeButton
import theme.AppTheme
import kotlin.math.abs

/**
 * The only state held here is the remembered pager. The response, badge counts and visibility
 * flags all come from the caller, and each callback receives a list index in 0 until
 * suggestions.count() together with the suggestion, never the raw pager page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NextUp(
    response: NextUpResponse?,
    notificationCount: Int,
    directMessageCount: Int,
    showDirectMessagesBadge: Boolean,
    showNotificationsBadge: Boolean,
    onNotificationsClicked: () -> Unit,
    onDirectMessagesClicked: () -> Unit,
    onSuggestionClicked: (index: Int, NextUpResponse.Suggestion) -> Unit,
    onNextUpViewed: (index: Int, NextUpResponse.Suggestion) -> Unit,
    modifier: Modifier = Modifier
) {

    // Null when there is no response. Both null and an empty list lead to the shimmer placeholder
    // below.
    val suggestions = response?.suggestions
    // set a ridiculously high page count to loop through suggestions
    val pagerState = rememberPagerState {
        // Pages are mapped back with page % suggestions.count(). With 3 suggestions, the 1000
        // pages repeat indices 0, 1, 2 over and over. The count is fixed and does not depend on
        // the list size.
        1000
    }

    // settle the pager on its current page once on first composition
    LaunchedEffect(Unit) {
        pagerState.scrollToPage(pagerState.currentPage)
    }

    Box(modifier = modifier) {
        // isNullOrEmpty also smart-casts suggestions to non-null inside the else branch.
        if (suggestions.isNullOrEmpty()) {
            Shimmer(
                modifier = Modifier.padding(
                    start = AppTheme.dimens.contentPadding,
                    end = AppTheme.dimens.contentPadding,
                    bottom = AppTheme.dimens.bottomPadding,
                )
            )
        } else {
            // A single suggestion skips the pager, so it cannot be swiped. It still gets
            // pagerState and page 0. Nothing scrolls that state, so the card's distance from page
            // 0 stays 0 and its dimming overlay stays fully transparent.
            if (suggestions.count() == 1) {
                val suggestion = suggestions.first()
                NextUpItem(
                    suggestion,
                    onClick = {
                        onSuggestionClicked(0, suggestion)
                    },
                    pagerState = pagerState,
                    page = 0,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {

                // Keyed on the state and the list, so a new suggestion list restarts collection
                // with the new count. snapshotFlow emits the current page when collection starts
                // and again each time currentPage changes value. For example, page 7 with 3
                // suggestions reports index 1.
                LaunchedEffect(pagerState, suggestions) {
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        onNextUpViewed(page % suggestions.count(), suggestions[page % suggestions.count()])
                    }
                }

                // Placed before the header Box, so the title and buttons are drawn on top of the
                // cards. One page beyond the viewport on each side stays composed, so a neighbor
                // card is ready as soon as a swipe starts.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    beyondViewportPageCount = 1,
                ) { page ->
                    val pageRelativeToData = page % suggestions.count()
                    // pageRelativeToData is the list position for this page. The same value goes
                    // to onSuggestionClicked, while page itself is passed on for the overlay
                    // distance.
                    val suggestion = suggestions[pageRelativeToData]
                    NextUpItem(
                        suggestion,
                        onClick = {
                            onSuggestionClicked(pageRelativeToData, suggestion)
                        },
                        pagerState = pagerState,
                        page = page,
                        modifier = Modifier.fillMaxSize(),
                        isPaged = suggestions.count() > 1
                    )
                }
            }
        }
        // Drawn after the cards and inset by the content, vertical and bottom paddings plus the
        // status bar inset, so the title and buttons sit clear of the system bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = AppTheme.dimens.contentPadding,
                    top = AppTheme.dimens.verticalPadding,
                    end = AppTheme.dimens.contentPadding,
                    bottom = AppTheme.dimens.bottomPadding,
                )
                .statusBarsPadding(),
        ) {
            // The shadow, offset by (1, 2) pixels with a 1 pixel blur, keeps the header legible
            // against whatever card image lies beneath it.
            Text(
                text = stringResource(id = R.string.navigation_menu_title_home),
                modifier = Modifier.align(Alignment.TopStart),
                color = AppTheme.colors.contentPrimary,
                style = AppTheme.typography.header.copy(
                    shadow = Shadow(
                        color = AppTheme.colors.textShadow,
                        offset = Offset(1f, 2f),
                        blurRadius = 1f,
                    )
                ),
            )
            Row(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            ) {
                // Each badge button is present only when its flag is set. The count is passed
                // through as given, with 99 as the cap handed to MaxValueBadgedBox.
                if (showNotificationsBadge) {
                    // zIndex(1f) draws this box above its sibling in the Row, so where the two
                    // overlap, this one stays on top of the chat button.
                    MaxValueBadgedBox(
                        count = notificationCount,
                        maxValue = 99,
                        maxValueText = "99+",
                        modifier = Modifier.zIndex(1f),
                    ) {
                        LightenIconButton(
                            iconRes = R.drawable.ic_notifications,
                            size = IconButtonSize.Medium,
                            contentDescription = stringResource(id = R.string.button_description_groups_notifications),
                            onClick = onNotificationsClicked
                        )
                    }
                }
                // Unlike the notification badge, the over-cap text here comes from a string
                // resource rather than the literal "99+".
                if (showDirectMessagesBadge) {
                    MaxValueBadgedBox(
                        count = directMessageCount,
                        maxValue = 99,
                        maxValueText = stringResource(id = R.string.direct_messages_max_unread_channels),
                    ) {
                        LightenIconButton(
                            iconRes = AppIcons.chat,
                            size = IconButtonSize.Medium,
                            contentDescription = stringResource(id = R.string.button_description_chat),
                            onClick = onDirectMessagesClicked
                        )
                    }
                }
            }
        }
        // Dots appear only when there is more than one suggestion. selectedIndex folds the large
        // pager page back into 0 until count, the same way the pager content and the view effect
        // do, and it updates as currentPage changes.
        if (suggestions != null && suggestions.count() > 1) {
            PagerDotIndicator(
                pageCount = suggestions.count(),
                selectedIndex = pagerState.currentPage % suggestions.count(),
                modifier = Modifier
                    .padding(bottom = AppTheme.dimens.sectionSpacing)
                    .align(Alignment.BottomCenter),
                selectedColor = AppTheme.colors.indicatorActive,
                unselectedColor = AppTheme.colors.indicatorInactive,
            )
        }
    }
}

/**
 * Draws one suggestion card in layers, back to front: the tile image, a type-specific center
 * element, top and bottom scrims in the suggestion's color, the text column, and finally a full
 * overlay whose alpha follows how far page is from the pager's scroll position. page must be the
 * pager page, not the list index, because the overlay reads
 * pagerState.getOffsetDistanceInPages(page).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun NextUpItem(
    suggestion: NextUpResponse.Suggestion,
    onClick: () -> Unit,
    pagerState: PagerState,
    page: Int,
    modifier: Modifier = Modifier,
    isPaged: Boolean = false
) {
    // The whole card is clickable, and the center buttons call the same onClick. Tapping either
    // one therefore reports the same index.
    Box(
        modifier = modifier.clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = AppTheme.dimens.itemBottomPadding)
                .align(Alignment.Center)
        ) {
            // Only challenge suggestions set the blur flag on their image.
            TileImage(
                params = TileImageParams(
                    imageUrl = suggestion.imageUrl,
                    blur = suggestion.type == NextUpResponse.Suggestion.ReferenceType.CHALLENGE
                ),
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The when is used as a statement, so any type not listed here draws nothing in the
        // center.
        when (suggestion.type) {
            NextUpResponse.Suggestion.ReferenceType.DEEPLINK -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_home_player),
                    contentDescription = stringResource(id = R.string.home_up_next_content_description),
                    modifier = Modifier
                        .size(150.dp)
                        .align(Alignment.Center),
                )
            }

            // These three types share one button, labelled with the trivia start string.
            NextUpResponse.Suggestion.ReferenceType.TRIVIA,
            NextUpResponse.Suggestion.ReferenceType.THE_WORD,
            NextUpResponse.Suggestion.ReferenceType.CATEGORIES -> {
                WhiteLargeButton(
                    text = stringResource(id = R.string.start_trivia),
                    modifier = Modifier.align(Alignment.Center),
                    onClick = onClick
                )
            }

            NextUpResponse.Suggestion.ReferenceType.CHALLENGE -> {
                WhiteLargeButton(
                    text = stringResource(id = R.string.challenge_details_join_challenge),
                    modifier = Modifier.align(Alignment.Center),
                    onClick = onClick
                )
            }
        }
        // Top scrim in the suggestion's own color behind the header. It is 132dp tall and passed
        // to fadeToBottom with 90dp.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(132.dp)
            .align(Alignment.TopCenter)
            .fadeToBottom(90.dp)
            .background(Color(suggestion.colorInt)),)
        // The bottom scrim grows from 160dp to 200dp when paged. This matches the extra bottom
        // padding the text column takes in that case, which is also when NextUp draws the page
        // dots.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(if (isPaged) 200.dp else 160.dp)
            .align(Alignment.BottomCenter)
            .fadeToTop(80.dp)
            .background(Color(suggestion.colorInt)),)
        // Anchored to the bottom, so the lock, tag, title and description stack upward from the
        // card's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(AppTheme.dimens.contentPadding)
                .then(
                    if (isPaged) Modifier.padding(bottom = AppTheme.dimens.itemBottomPadding) else Modifier
                )
        ) {
            // The lock icon appears only for suggestions without access.
            if (!suggestion.hasAccess) {
                Image(
                    painter = painterResource(R.drawable.ic_lock_inline),
                    contentDescription = stringResource(id = R.string.home_up_next_content_description),
                    modifier = Modifier.size(30.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.contentPrimary),
                )
            }
            // reasonLabel sits in a tag above the title. Its vertical padding separates it from
            // the lock icon and the title.
            TagLighten(
                label = suggestion.reasonLabel,
                modifier = Modifier.padding(vertical = AppTheme.dimens.verticalPadding)
            )
            Text(
                text = suggestion.title,
                color = AppTheme.colors.contentPrimary,
                style = AppTheme.typography.title,
            )
            Spacer(modifier = Modifier.size(AppTheme.dimens.itemSpacing))
            Row {
                // The video icon and its spacer appear only when hasVideo is set. The null
                // contentDescription makes accessibility services skip the icon, and the 2dp top
                // padding shifts it down beside the description text.
                if (suggestion.hasVideo) {
                    Icon(
                        painter = painterResource(R.drawable.ic_video_inline),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .align(Alignment.CenterVertically),
                        tint = AppTheme.colors.contentPrimary,
                    )
                    Spacer(modifier = Modifier.size(AppTheme.dimens.iconSpacing))
                }
                Text(
                    text = suggestion.description,
                    color = AppTheme.colors.contentPrimary,
                    style = AppTheme.typography.body,
                )
            }
        }
        // dim the item more the further its page is from the settled position
        val overlayColor = Color(suggestion.colorInt).copy(
            alpha = lerp(0.9f, 0f, (1f - abs(pagerState.getOffsetDistanceInPages(page))).coerceIn(0f, 1f))
        )
        // Drawn last, so it tints everything in the card. At offset 0 the fraction is 1, and
        // lerp(0.9, 0, 1) gives alpha 0. Half a page away the alpha is 0.45. At one page or more,
        // the fraction is clamped to 0, giving the full alpha of 0.9.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(overlayColor))
    }
}

/**
 * Loading placeholder shown while suggestions are null or empty. It centers the same 150dp player
 * icon used by deeplink cards and stacks three placeholder bars, 75, 120 and 300dp wide, at the
 * bottom start.
 */
@Composable
fun Shimmer(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.ic_home_player),
            contentDescription = stringResource(id = R.string.home_up_next_content_description),
            modifier = Modifier
                .size(150.dp)
                .align(Alignment.Center),
        )
        // Only this column carries the shimmer modifier, so the bars animate while the icon above
        // stays still.
        Column(
            modifier = Modifier
                .shimmer()
                .align(Alignment.BottomStart)
        ) {
            Box(modifier = Modifier
                .width(75.dp)
                .height(18.dp)
                .background(AppTheme.colors.placeholder, AppTheme.shapes.small))
            Spacer(modifier = Modifier.size(AppTheme.dimens.lineSpacing))
            Box(modifier = Modifier
                .width(120.dp)
                .height(18.dp)
                .background(AppTheme.colors.placeholder, AppTheme.shapes.small))
            Spacer(modifier = Modifier.size(AppTheme.dimens.sectionSpacing))
            Box(modifier = Modifier
                .width(300.dp)
                .height(13.dp)
                .background(AppTheme.colors.placeholder, AppTheme.shapes.small))
        }
    }
}
