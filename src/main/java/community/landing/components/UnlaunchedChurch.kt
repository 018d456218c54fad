/*
 * Renders the waitlist screen for a church community that has not launched yet. One threshold,
 * memberCount reaching 12, switches several things together between an invite state and a
 * ready-to-launch state: the title, the subtitle, the main button label, its icon, its click
 * handler and the progress caption. A trailing spacer sized by the player's mini-player offset
 * keeps the content clear of the mini player.
 */
package community.landing.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import components.ColorTokens
import norvitra.PrimaryFullButton
import md.miniPlayerOffset
import md.playerStatusProvider
import theme.HallowTheme as PadlockTheme

@Composable
fun UnLaunchedChurch(
    imageUrl: String,
    color: Color?,
    memberCount: Int,
    onInviteToChurch: () -> Unit,
    onContactHallow: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 12 waitlist members are needed before the church can launch
    val canLaunch = memberCount >= 12
    // Read through a by delegate, so a change in the offset recomposes this screen and resizes the
    // bottom spacer.
    val miniPlayerOffset by playerStatusProvider.current.miniPlayerOffset()
    // Children are spaced by contentSpacing and the group is centred vertically, so the whole
    // block sits in the middle of the full-size column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = PadlockTheme.dimens.horizontalPadding,
                vertical = PadlockTheme.dimens.verticalPadding
            ),
        verticalArrangement = Arrangement.spacedBy(PadlockTheme.dimens.contentSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommunityThumbnail(
            imageUrl = imageUrl,
            color = color,
            thumbnailSize = ThumbnailSize.XL
        )
        // With memberCount 11, canLaunch is false and the invite title and subtitle are chosen. At
        // 12 or more, the ready-to-launch pair is used.
        val (title, subtitle) = if (canLaunch) {
            stringResource(R.string.community_waitlist_ready_to_launch) to
                stringResource(R.string.community_waitlist_subtitle)
        } else {
            stringResource(R.string.community_waitlist_invite_members) to
                stringResource(R.string.community_invite_to_launch)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = PadlockTheme.dimens.blockPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = PadlockTheme.typography.title,
                color = PadlockTheme.colors.primary,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(PadlockTheme.dimens.smallSpacing)
            )
            Text(
                text = subtitle,
                style = PadlockTheme.typography.body,
                color = PadlockTheme.colors.primary,
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the invite state gets a leading icon. In the launch state buttonIcon is null,
            // so the button shows text alone.
            val (buttonTextRes, buttonIcon) = if (canLaunch) {
                R.string.community_launch_my_church to null
            } else {
                R.string.community_invite_to_church to painterResource(ColorTokens.inviteIcon())
            }
            // The click goes to onContactHallow once launch is possible, otherwise to
            // onInviteToChurch, matching the label picked above.
            PrimaryFullButton(
                text = stringResource(buttonTextRes),
                leadingIcon = buttonIcon,
                onClick = if (canLaunch) onContactHallow else onInviteToChurch
            )
            Spacer(
                modifier = Modifier.height(PadlockTheme.dimens.mediumSpacing)
            )
            // The whole caption row, text and info icon together, is one tap target for
            // onInfoClick. Because clickable comes before padding, taps on the padded area also
            // trigger it.
            Row(
                modifier = Modifier
                    .clickable { onInfoClick() }
                    .padding(
                        top = PadlockTheme.dimens.smallPadding,
                        bottom = PadlockTheme.dimens.smallPadding,
                        start = PadlockTheme.dimens.mediumSpacing,
                        end = PadlockTheme.dimens.smallPadding
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both strings take memberCount as their format argument. Below the threshold the
                // caption uses the out-of-12 progress string; at or above it, the
                // members-in-waitlist string.
                Text(
                    text = if (canLaunch)
                        stringResource(R.string.community_x_members_in_waitlist, memberCount)
                    else
                        stringResource(R.string.community_x_of_12_members, memberCount),
                    style = PadlockTheme.typography.caption,
                    color = PadlockTheme.colors.secondary
                )
                Spacer(
                    modifier = Modifier.width(PadlockTheme.dimens.smallSpacing)
                )
                // contentDescription is null, so the icon has no label of its own; the caption
                // text beside it names the tap target.
                Icon(
                    painter = painterResource(ColorTokens.infoIcon()),
                    contentDescription = null,
                    tint = PadlockTheme.colors.secondary
                )
            }
        }
        // This is the last child, so its height, the mini-player offset, reserves room at the
        // bottom. Because the column uses spacedBy, one extra contentSpacing gap also appears
        // before it.
        Spacer(
            modifier = Modifier.height(miniPlayerOffset)
        )
    }
}
