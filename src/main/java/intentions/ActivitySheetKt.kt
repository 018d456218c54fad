/*
 * Presents a feed of community activity for intentions inside a modal bottom sheet. ActivitySheet
 * hosts the sheet, and ActivitySheetContent draws a header and then either a loading placeholder
 * or one ActivityRow per activity. ActivityRow turns a single PostActivity into an avatar, a
 * sentence with tappable spans and a footer with the source and time. All data comes from the
 * ActivitySheetState passed in, and nothing here changes it. Taps travel back up through
 * onUserClick and onPrayerClick, which receive the activity's user or the id of its reference; the
 * user link also logs an analytics event first.
 */
package intentions

import md.LocalAnalyticsTracker as LocalAnalytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.PostActivity
import app.hallow.android.models.community.MelvaFen
import app.hallow.android.models.community.ReactionActivity
import app.hallow.android.models.community.UnknownActivity
import components.FadingEdgeSource as FadingEdgeCondition
import androidx.compose.material3.ModalBottomSheet as HallowModalBottomSheet
import components.OverlappingImageAndIcon
import components.animatedAlpha
import components.fadingEdgeBottom
import icons.activityIconPainter
import theme.HallowTheme
import adapters.appendLinkSpan
import adapters.appendWithBolding
import app.hallow.android.models.community.UserProfile
import adapters.formatTimeAgo
import adapters.rememberTextLinkStyles

/**
 * Public entry point. The caller owns the ActivitySheetState, and onDismissRequest is handed
 * straight to the sheet, so removing the sheet after a dismiss is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivitySheet(
    state: ActivitySheetState,
    onDismissRequest: () -> Unit,
    onUserClick: (UserProfile) -> Unit,
    onPrayerClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set to false, the sheet may rest at a partially expanded height
    // before it is dragged fully open. fillMaxHeight on the sheet modifier lets it grow to full
    // height above the navigation bar padding.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    HallowModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier.navigationBarsPadding().fillMaxHeight(),
        sheetState = sheetState,
        // Only the top corners stay rounded
        shape = HallowTheme.shapes.sheet.copy(
            bottomStart = CornerSize(0.dp),
            bottomEnd = CornerSize(0.dp)
        ),
        containerColor = HallowTheme.colors.background
    ) {
        // The content repeats the container colour as its own background, so the list area matches
        // the sheet behind it.
        ActivitySheetContent(
            state = state,
            onUserClick = onUserClick,
            onPrayerClick = onPrayerClick,
            modifier = Modifier.background(HallowTheme.colors.background)
        )
    }
}

/**
 * Lays out, from top to bottom, a title, a prayer-count caption, a gap and a lazy list that fills
 * the remaining space. The list shows either one skeleton row while state.isLoading is true or the
 * loaded activities, never both.
 */
@Composable
private fun ActivitySheetContent(
    state: ActivitySheetState,
    onUserClick: (UserProfile) -> Unit,
    onPrayerClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.intentions_activity),
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimens.horizontalPadding)
                .padding(bottom = HallowTheme.dimens.verticalPadding),
            color = HallowTheme.colors.body,
            style = HallowTheme.typography.title
        )

        // The count is passed twice: the first picks the plural form and the second fills the
        // number into the text. The caption is faded through animatedAlpha and is visible only
        // once loading has finished and prayerCount is above zero, so a count of 0 stays
        // invisible.
        Text(
            text = pluralStringResource(
                R.plurals.intentions_activity_prayers,
                state.prayerCount,
                state.prayerCount
            ),
            modifier = Modifier.animatedAlpha(
                visible = !state.isLoading && state.prayerCount > 0
            ),
            color = HallowTheme.colors.accent,
            style = HallowTheme.typography.caption,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingMedium))

        // The same list state is given to both the LazyColumn and the bottom fading edge, so the
        // fade condition reads the list's own scroll position.
        val listState = rememberLazyListState()

        // imePadding keeps the end of the list above the on-screen keyboard when one is open, and
        // spacedBy puts spacingMedium between rows.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .fadingEdgeBottom(100.dp, FadingEdgeCondition.LazyList(listState)),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (state.isLoading) {
                // Placeholder shown while the activity list loads
                item {
                    // The skeleton mirrors the layout of ActivityRow: the same padding, a 32dp
                    // circle where the 32dp avatar goes, then two bars standing in for the
                    // sentence and the footer.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = HallowTheme.dimens.horizontalPadding,
                                vertical = HallowTheme.dimens.verticalPadding
                            )
                    ) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(HallowTheme.colors.tertiary, CircleShape)
                        )

                        Spacer(Modifier.width(HallowTheme.dimens.spacingMedium))

                        Column {
                            // The two bars take half and a quarter of the column's width, are each
                            // spacingMedium tall, and are separated by spacingSmall.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .height(HallowTheme.dimens.spacingMedium)
                                    .background(HallowTheme.colors.tertiary)
                            )
                            Spacer(Modifier.height(HallowTheme.dimens.spacingSmall))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(fraction = 0.25f)
                                    .height(HallowTheme.dimens.spacingMedium)
                                    .background(HallowTheme.colors.tertiary)
                            )
                        }
                    }
                }
            } else {
                // Every entry gets a list item, but an UnknownActivity item draws nothing; every
                // other PostActivity subtype is rendered by ActivityRow.
                items(state.activities) { activity ->
                    if (activity !is UnknownActivity) {
                        ActivityRow(
                            activity = activity,
                            onUserClick = onUserClick,
                            onPrayerClick = onPrayerClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one activity as an avatar with an activity icon, a sentence whose names link through a
 * shared listener, and a footer with the optional source and the relative time. MelvaFen gets the
 * prayed wording with a prayer link, and every other type falls to the reacted wording with only a
 * user link.
 */
@Composable
private fun ActivityRow(
    activity: PostActivity,
    onUserClick: (UserProfile) -> Unit,
    onPrayerClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = HallowTheme.dimens.horizontalPadding,
                vertical = HallowTheme.dimens.verticalPadding
            )
    ) {
        // The icon gets the tertiary surface background only for a ReactionActivity; for every
        // other type, Color.Unspecified is passed.
        OverlappingImageAndIcon(
            imageUrl = activity.user.imageUrl,
            icon = activity.activityIconPainter(),
            imageSize = 32.dp,
            iconSize = DpSize(15.dp, 15.dp),
            iconBackgroundColor = if (activity is ReactionActivity) HallowTheme.colors.surfaceTertiary else Color.Unspecified
        )

        Spacer(Modifier.width(HallowTheme.dimens.spacingMedium))

        Column {
            val analyticsManager = LocalAnalytics.current
            // One listener serves every link in the row and dispatches on the tag string, so the
            // tags used in appendLinkSpan must match "user" and "prayer" exactly. It is rebuilt
            // only when the activity, a callback or the analytics manager changes.
            val linkInteractionListener = remember(activity, onPrayerClick, onUserClick, analyticsManager) {
                LinkInteractionListener { link ->
                    if (link is LinkAnnotation.Clickable) {
                        // Only Clickable annotations are handled, and a tag other than "user" or
                        // "prayer" is ignored.
                        val tag = link.tag
                        if (tag == "user") {
                            // The analytics event is logged before onUserClick runs, and the early
                            // return keeps a user tap from reaching the prayer check.
                            analyticsManager.get().logEvent(
                                "Tapped User Profile",
                                "screen_name" to "intentions"
                            )
                            onUserClick(activity.user)
                            return@LinkInteractionListener
                        }
                        if (tag == "prayer") {
                            // The cast holds because the "prayer" tag is only attached in the
                            // MelvaFen branch below; attaching that tag to any other
                            // activity type would make this throw.
                            onPrayerClick((activity as MelvaFen).reference.id)
                        }
                    }
                }
            }

            // Each branch styles its sentence with appendWithBolding using body and bold colours
            // and styles. It then passes the result to appendLinkSpan together with the tag the
            // listener above dispatches on and the exact name or title to turn into a link.
            val content = buildAnnotatedString {
                // The link styles are fetched once per build and shared by every span appended in
                // this row.
                val linkStyles = rememberTextLinkStyles()
                when (activity) {
                    is MelvaFen -> {
                        // When the activity's user is the viewer, the sentence uses the you-prayed
                        // resource with only the reference title; otherwise the user's full name
                        // is filled in as well.
                        val fullString = when {
                            activity.user.isSelf -> {
                                stringResource(
                                    R.string.intentions_activity_you_prayed,
                                    activity.reference.title
                                )
                            }

                            else -> {
                                stringResource(
                                    R.string.intentions_activity_prayed,
                                    activity.user.fullName,
                                    activity.reference.title
                                )
                            }
                        }

                        val styledText = appendWithBolding(
                            fullString,
                            HallowTheme.colors.body,
                            HallowTheme.colors.body,
                            HallowTheme.typography.body,
                            HallowTheme.typography.bodyBold,
                            true
                        )
                        // The title is always linked with the "prayer" tag, which is what makes
                        // the cast in the listener hold.
                        appendLinkSpan(
                            "prayer",
                            styledText,
                            activity.reference.title,
                            linkInteractionListener,
                            linkStyles
                        )
                        // The user link is skipped for the viewer's own activity, because the
                        // you-prayed sentence has no name in it to link.
                        if (!activity.user.isSelf) {
                            appendLinkSpan(
                                "user",
                                styledText,
                                activity.user.fullName,
                                linkInteractionListener,
                                linkStyles
                            )
                        }
                    }

                    else -> {
                        // Any non-MelvaFen activity, including ReactionActivity, uses the reacted
                        // sentence with the user's full name linked under the "user" tag. No
                        // prayer link is added, so the prayer branch of the listener never fires
                        // for these rows.
                        appendLinkSpan(
                            "user",
                            appendWithBolding(
                                stringResource(
                                    R.string.intentions_activity_reacted,
                                    activity.user.fullName
                                ),
                                HallowTheme.colors.body,
                                HallowTheme.colors.body,
                                HallowTheme.typography.body,
                                HallowTheme.typography.bodyBold,
                                true
                            ),
                            activity.user.fullName,
                            linkInteractionListener,
                            linkStyles
                        )
                    }
                }
            }

            // A base colour and style are given here too; the styles and links appended by the
            // builder sit on top of them.
            Text(
                text = content,
                color = HallowTheme.colors.body,
                style = HallowTheme.typography.body
            )

            Spacer(Modifier.height(HallowTheme.dimens.spacingSmall))

            // In the footer row, tiny spacing keeps the source, dot and time close together, and
            // they are centred vertically.
            Row(
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingTiny),
                verticalAlignment = Alignment.CenterVertically
            ) {
                when {
                    // The source and a 3dp circular dot separator appear only when source has
                    // non-whitespace text. A blank source, such as "  ", leaves just the time.
                    !activity.source.isBlank() -> {
                        Text(
                            text = activity.source,
                            color = HallowTheme.colors.tertiary,
                            style = HallowTheme.typography.caption
                        )

                        Box(
                            modifier = Modifier
                                .size(3.dp)
                                .background(HallowTheme.colors.tertiary, HallowTheme.shapes.circle)
                        )
                    }
                }

                // The relative time is always shown; it is computed from createdAt, with the
                // current Android context passed to formatTimeAgo.
                Text(
                    text = activity.createdAt.formatTimeAgo(LocalContext.current),
                    color = HallowTheme.colors.tertiary,
                    style = HallowTheme.typography.caption
                )
            }
        }
    }
}
