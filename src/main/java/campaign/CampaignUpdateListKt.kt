/*
 * Shows a list of campaign update posts, each with its formatted creation time, a chevron and up
 * to three lines of its text. campaignUpdateListScreen logs a screen view once and builds a
 * scaffold with a back toolbar and an optional create button. It passes the scaffold's content
 * padding to campaignUpdateListContent, which drops posts whose text is null and makes each
 * remaining row clickable. A tap first logs an event in the screen's wrapper lambda, then reaches
 * the caller's onTapUpdate. updateItem depends on that filter because it reads the text with a
 * non-null assertion.
 */
package campaign

import md.LocalAnalyticsTracker as LocalEventLoggerProvider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.CampaignPost
import app.hallow.android.utilities.EventLogger
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import adapters.formatZonedDateTime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import theme.HallowTheme

@Composable
fun campaignUpdateListContent(
    posts: List<CampaignPost>,
    onTapUpdate: (CampaignPost) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the scaffold padding from the screen is applied before
    // the size, keyboard inset, horizontal screen padding and navigation bar inset stack on top of
    // it.
    LazyColumn(
        modifier = (
            modifier.fillMaxSize().imePadding()
                .padding(horizontal = HallowTheme.dimensions.horizontalScreenPadding)
        ).navigationBarsPadding()
    ) {
        // Posts without text are not listed
        items(posts.filter { it.text != null }) { post ->
            updateItem(
                post = post,
                modifier = Modifier
                    .animateItem()
                    .clip(HallowTheme.shapes.listItem)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClickLabel = post.text ?: "",
                        onClick = { onTapUpdate(post) }
                    )
            )
        }
    }
}

@Composable
fun campaignUpdateListScreen(
    posts: List<CampaignPost>,
    showCreateButton: Boolean,
    onBack: () -> Unit,
    onTapCreate: () -> Unit,
    onTapUpdate: (CampaignPost) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same logger instance is captured by the view effect and by both click lambdas below, so
    // every event from this screen goes through one object.
    val eventLogger: EventLogger = LocalEventLoggerProvider.current.get()
    // The Unit key never changes, so the view event fires once when the screen enters composition
    // and not on recomposition; leaving composition and returning logs it again.
    LaunchedEffect(Unit) {
        eventLogger.logEvent("Viewed Screen", "screen_name" to "campaign_update_list")
    }
    // The scaffold hands its content padding to the list, which keeps the rows from sitting under
    // the toolbar.
    HallowScaffold(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBack,
                title = stringResource(R.string.campaign_updates),
                actions = {
                    if (showCreateButton) {
                        // Composed only when showCreateButton is true; the tap event is logged
                        // before onTapCreate runs, so it is recorded even if the callback
                        // navigates away.
                        HallowIconButton(
                            icon = R.drawable.ic_plus,
                            style = IconButtonStyle.Default,
                            contentDescription = stringResource(R.string.campaign_create_cta),
                            onClick = {
                                eventLogger.logEvent("Tapped Create Campaign Update", "screen_name" to "campaign_update_list")
                                onTapCreate()
                            }
                        )
                    }
                }
            )
        }
    ) { contentPadding ->
        campaignUpdateListContent(
            posts = posts,
            onTapUpdate = { post ->
                eventLogger.logEvent("Tapped View Campaign Update", "screen_name" to "campaign_update_list")
                onTapUpdate(post)
            },
            modifier = Modifier.padding(contentPadding)
        )
    }
}

@Composable
private fun updateItem(
    post: CampaignPost,
    modifier: Modifier = Modifier
) {
    // The incoming modifier carries the clip and clickable from the list, and they sit before
    // fillMaxWidth and the item padding, so the ripple and touch area cover the whole padded row
    // inside the list item shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = HallowTheme.dimensions.horizontalItemPadding,
                vertical = HallowTheme.dimensions.verticalItemPadding
            )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the date all the width the fixed 24dp chevron leaves, which keeps
            // the chevron at the row's end however long the date text is.
            Text(
                text = post.createdAt.formatZonedDateTime(LocalContext.current),
                modifier = Modifier.weight(1f),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.caption
            )
            // The icon has no content description because the row's click label already describes
            // the action to accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = HallowTheme.colors.iconTint
            )
        }
        // The assertion holds only for posts passed through the filter in
        // campaignUpdateListContent; a post with null text given to updateItem any other way
        // throws a NullPointerException. Longer text is cut with an ellipsis after three lines.
        Text(
            text = post.text!!,
            color = HallowTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = HallowTheme.typography.body
        )
    }
}
