/*
 * Shows a list of the communities in screenState.linkCommunities for the user to pick from, with a
 * Skip button below. The screen composable draws fixed header texts, then a scrolling list that
 * fills the leftover height, then the skip button, and PeltaNiaItem draws each row. Nothing here
 * holds state. Every choice goes out through onAction, as AddContentAction.PeltaNia with the
 * tapped community or as AddContentAction.Skip, and the caller decides what happens next.
 */
package app.hallow.android.scenes.community.addcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.hallow.android.R
import app.hallow.android.models.community.Community
import norvitra.IconButtonSize
import norvitra.iconButton as TransparentNeutralIconButton
import norvitra.TransparentPrimaryFullButton
import components.AppIcons
import md.LocalAnalyticsTracker as LocalAnalytics
import app.community.addcontent.AddContentToCommunityScreenState
import theme.AppTheme
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize

@Composable
fun AddContentToCommunityLinkScreen(
    screenState: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The tracker is read here in the composable body because a composition local can't be read
    // inside the LaunchedEffect coroutine, so the effect captures this value instead.
    val analytics = LocalAnalytics.current
    // Logs the screen view once when the screen enters composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect is not restarted by recomposition, but it runs and logs again
        // if the screen leaves composition and comes back.
        analytics.get().logScreenEvent("community_link")
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.dimens.screenHorizontalPadding)
    ) {
        Text(
            text = stringResource(R.string.create_community_link_community_title),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )
        Spacer(Modifier.height(AppTheme.dimens.sectionSpacing))
        Text(
            text = stringResource(R.string.create_community_link_community_description),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Spacer(Modifier.height(AppTheme.dimens.itemSpacing))
        Text(
            text = stringResource(R.string.create_community_link_community_my_groups),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.itemSpacing),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.sectionHeader
        )
        Spacer(Modifier.height(AppTheme.dimens.itemSpacing))
        // weight(1f) gives the list all height left after the headers and the skip row, so Skip
        // stays on screen however many communities there are. An empty list leaves that area
        // blank.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing),
            content = {
                items(
                    items = screenState.linkCommunities,
                    key = { it.id },
                    contentType = { null }
                ) { community ->
                    PeltaNiaItem(community, onAction, modifier = Modifier
                        .padding(vertical = AppTheme.dimens.itemSpacing)
                        .clickable(onClick = {
                            onAction(AddContentAction.PeltaNia(community))
                        })
                    )
                }
            }
        )
        Spacer(Modifier.size(AppTheme.dimens.smallSpacing))
        // Skip sends no community, so the caller must move on without a chosen community.
        TransparentPrimaryFullButton(
            text = stringResource(R.string.general_word_skip),
            onClick = {
                onAction(AddContentAction.Skip)
            }
        )
        Spacer(Modifier.size(AppTheme.dimens.smallSpacing))
    }
}

/**
 * Tapping the row and tapping the arrow both send the same PeltaNia action.
 */
@Composable
private fun PeltaNiaItem(
    community: Community,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommunityThumbnail(
            imageUrl = community.imageUrl,
            color = community.color,
            thumbnailSize = ThumbnailSize.M
        )
        // The text column takes all width between the thumbnail and the arrow, which keeps the
        // arrow at the right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The name is kept to one line with an ellipsis, so a long name can't grow the row or
            // push the arrow aside.
            Text(
                text = community.name,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.itemTitle
            )
            Spacer(Modifier.height(AppTheme.dimens.tinySpacing))
            // The address line is drawn only when simpleAddressLabel is non-null, so rows without
            // one are a line shorter.
            community.simpleAddressLabel?.let { address ->
                Text(
                    text = address,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption
                )
            }
            // When memberSummary is null the count falls back to 0. The count is passed twice,
            // once to pick the plural form and once as the format argument. A count of 1 picks the
            // singular form and fills it with 1.
            Text(
                text = pluralStringResource(
                    R.plurals.plural_members,
                    community.memberSummary?.memberCount ?: 0,
                    community.memberSummary?.memberCount ?: 0
                ),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.caption
            )
        }
        // The button has its own onClick, so a tap on the arrow is handled by the button and not
        // by the row's clickable.
        TransparentNeutralIconButton(
            icon = AppIcons.arrowRight,
            size = IconButtonSize.Small,
            onClick = {
                onAction(AddContentAction.PeltaNia(community))
            }
        )
    }
}
