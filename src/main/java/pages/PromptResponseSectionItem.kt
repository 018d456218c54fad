/*
 * Renders a community feed item that shows a member's response to a prayer prompt. The item has a
 * header with the author's avatar, name, relative post time and a menu button, followed by a card
 * with the prayer's image, title, label, prompt and the response text. PromptResponseSectionItem
 * is the public entry point. It keeps two flags: the header menu opens an options dialog, and
 * choosing remove there closes it and opens the removal dialog. Header and the card report taps
 * through callbacks, except the card's reply button, which takes its navigator, analytics and view
 * model from composition locals and passes them to onReplyClicked.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.Post
import app.hallow.android.models.community.ProfileType
import app.hallow.android.models.section.SectionPromptResponse
import app.hallow.android.utilities.EventLogger
import norvitra.IconButtonSize
import norvitra.iconButton as TransparentNeutralButtons
import norvitra.TransparentWhiteIconButton as TransparentWhiteButton
import components.AppIcons
import components.NetworkImage
import components.ProfileImage
import adapters.formatTimeAgo
import community.landing.components.SectionPostOptionsDialog
import community.landing.components.showSectionRemovePostDialog
import md.LocalAnalyticsTracker
import prayer.Navigator
import theme.AppTheme
import java.time.ZonedDateTime

@Composable
private fun Header(
    imageUrl: String,
    fullName: String,
    createdAt: ZonedDateTime,
    onClick: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the horizontal padding area also reacts to
    // taps, and the whole row, not just the avatar, opens the profile.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = AppTheme.dimens.headerPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileImage(imageUrl, modifier = Modifier.size(32.dp))

        Spacer(modifier = Modifier.width(AppTheme.dimens.avatarSpacing))

        // The weight makes this column take all width left after the avatar, spacer and button,
        // which keeps the menu button at the right edge while a long name is cut to one line with
        // an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = fullName,
                color = AppTheme.colors.textEmphasis,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.itemTitle
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.headerPadding))
            // formatTimeAgo needs the current Context, so the relative time is recomputed only
            // when this text recomposes, not on a timer.
            Text(
                text = createdAt.formatTimeAgo(LocalContext.current),
                color = AppTheme.colors.textTertiary,
                style = AppTheme.typography.caption
            )
        }

        TransparentWhiteButton(
            icon = AppIcons.more,
            size = IconButtonSize.Small,
            contentDescription = stringResource(id = R.string.button_description_more_menu),
            onClick = onMenuClick
        )
    }
}


@Composable
private fun PromptResponse(
    post: Post.PromptResponsePost,
    isAdmin: Boolean,
    screenName: String,
    modifier: Modifier = Modifier
) {
    // The height is the width divided by the ratio, so the card is taller than wide; for example,
    // 100 dp of width gives about 127.5 dp of height. Because the caller's modifier comes first, a
    // clickable it supplies covers the whole card, including the padding.
    Column(
        modifier = modifier
            .aspectRatio(0.78417265f)
            .background(color = post.reference.prayer.images.color, shape = AppTheme.shapes.card)
            .padding(AppTheme.dimens.cardPadding)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImage(
                post.reference.prayer.images.medium,
                modifier = Modifier
                    .size(32.dp)
                    .clip(AppTheme.shapes.thumbnail)
            )

            Spacer(modifier = Modifier.width(AppTheme.dimens.imageSpacing))

            Column {
                Text(
                    text = post.reference.prayer.title,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.itemTitle
                )
                Text(
                    text = post.reference.prayer.labelDesc,
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.caption
                )
            }
        }

        // These two spacers add their heights, so the gap above the prompt is cardPadding plus
        // textSpacing.
        Spacer(modifier = Modifier.height(AppTheme.dimens.cardPadding))
        Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
        // A null prompt becomes an empty string, which still takes up a text line and its spacing.
        Text(
            text = post.reference.prayer.prompt ?: "",
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
            style = AppTheme.typography.headline
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
        // This text has no maxLines. The weight gives it whatever height the fixed aspect ratio
        // leaves after the rows above, and any overflow past that height ends in an ellipsis.
        Text(
            text = post.reference.text,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.body
        )

        // The composition locals are read here during composition because the click lambda below
        // runs outside composition and cannot read them itself.
        val navigator = LocalNavigator.current
        val tracker = LocalAnalyticsTracker.current
        val viewModel = LocalCommunityViewModel.current
        // The reply button appears only when the author is someone other than the viewer and the
        // viewer is an admin of the current community; in any other case nothing is drawn in its
        // place.
        if (!post.user.isSelf && isAdmin) {
            TransparentNeutralButtons(
                icon = AppIcons.reply,
                size = IconButtonSize.Medium,
                onClick = { onReplyClicked(analytics = tracker, screenName = screenName, viewModel = viewModel, navigator = navigator, post = post) }
            )
        }
    }
}

/**
 * The analytics logger is a dagger.Lazy, so get() creates or fetches it on the first reply tap
 * rather than when the card is composed.
 */
private fun onReplyClicked(analytics: dagger.Lazy<EventLogger>, screenName: String, viewModel: CommunityViewModel, navigator: Navigator, post: Post.PromptResponsePost) {
    // The event is logged before the view model is called, so the tap is recorded whatever
    // showRemovePost then does.
    analytics.get().logEvent("Tapped Prompt Response Reply", "screen_name" to screenName)
    viewModel.showRemovePost(
        navigator,
        removedUserId = post.user.id,
        post = post
    )
}

@Composable
fun PromptResponseSectionItem(
    sectionItem: SectionPromptResponse,
    externalSectionsData: ExternalSectionsData,
    onProfileHeaderTapped: (ProfileType, Int) -> Unit,
    onClick: () -> Unit,
    screenName: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Both flags are remembered per item in the composition and start false, so neither dialog
        // is shown until the menu button sets isOpen.
        val isOpen = remember { mutableStateOf(false) }
        val removeDialog = remember { mutableStateOf(false) }
        // The scope is tied to this item's place in the composition and is handed to the removal
        // dialog so that its work can run outside composition.
        val coroutineScope = rememberCoroutineScope()
        if (isOpen.value) {
            SectionPostOptionsDialog(
                post = sectionItem.reference,
                isAdmin = externalSectionsData.isAdminForCurrentCommunity,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                onDismiss = { isOpen.value = false },
                onRemovePost = {
                    isOpen.value = false
                    removeDialog.value = true
                }
            )
        }
        if (removeDialog.value) {
            showSectionRemovePostDialog(
                post = sectionItem.reference,
                screenName = screenName,
                externalSectionsData = externalSectionsData,
                coroutineScope = coroutineScope,
                onDismissRequest = { removeDialog.value = false }
            )
        }

        Header(
            imageUrl = sectionItem.reference.user.imageUrl,
            fullName = sectionItem.reference.user.fullName,
            createdAt = sectionItem.reference.createdAt,
            onClick = { onProfileHeaderTapped(ProfileType.User, sectionItem.reference.user.id) },
            onMenuClick = { isOpen.value = true },
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))

        // The card gets the same admin flag as the options dialog, so whether the reply button
        // shows and what the menu offers follow the same value from externalSectionsData.
        PromptResponse(
            post = sectionItem.reference,
            isAdmin = externalSectionsData.isAdminForCurrentCommunity,
            screenName = screenName,
            modifier = Modifier
                .clickable(onClick = onClick)
        )
    }
}
