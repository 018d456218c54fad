package community.landing.components

import adapters.formatTimeAgo as formatTimestamp
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import components.ProfileImage
import java.time.ZonedDateTime
import theme.AppTheme

/**
 * Composable to display post information
 *
 * @param avatarUrl URL of avatar image
 * @param title Title text
 * @param createdAtText Creation time (text)
 * @param modifier Modifier
 * @param titleColor Title color
 * @param tag Post tag
 * @param metaColor Meta information color (creation time, tag, ...)
 * @param onClick Click callback
 * @param slot Additional content slot
 */
@Composable
fun PostInformation(
    avatarUrl: String?,
    title: AnnotatedString,
    createdAtText: String,
    modifier: Modifier = Modifier,
    titleColor: Color = AppTheme.colors.textPrimary,
    tag: String? = null,
    metaColor: Color = AppTheme.colors.textSecondary,
    onClick: () -> Unit = { },
    slot: @Composable RowScope.() -> Unit = { },
) {
    // Clickable comes after the caller's modifier, so any padding passed in lies outside the click
    // area.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProfileImage(
            url = avatarUrl,
            modifier = Modifier.size(40.dp),
        )

        Spacer(Modifier.width(AppTheme.dimens.gap))

        // The weight makes the text column fill the leftover width, which pushes the slot to the
        // trailing edge and keeps it on screen when the title is long.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                color = titleColor,
                style = AppTheme.typography.title,
            )

            Spacer(Modifier.height(AppTheme.dimens.smallGap))

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null or empty tag hides both the tag and its dot separator, so only the
                // creation time is shown.
                if (!tag.isNullOrEmpty()) {
                    // With fill = false the tag takes only its own width when short, and when long
                    // it shrinks rather than pushing the creation time out of the row.
                    Text(
                        text = tag,
                        color = metaColor,
                        modifier = Modifier.weight(1f, fill = false),
                        style = AppTheme.typography.caption,
                    )

                    // Dot separating the tag from the creation time
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = AppTheme.dimens.largeGap)
                                .size(3.dp)
                                .background(metaColor, AppTheme.shapes.medium),
                    )
                }

                Text(
                    text = createdAtText,
                    color = metaColor,
                    style = AppTheme.typography.caption,
                )
            }
        }

        // This gap is added even when the slot is empty, so the column always ends one gap short
        // of the edge.
        Spacer(Modifier.width(AppTheme.dimens.gap))

        // The slot runs in the outer RowScope, so its content can use weight or align against the
        // row.
        slot()
    }
}

/**
 * Composable to display post information with creation time
 *
 * @param avatarUrl URL of avatar image
 * @param title Title text
 * @param createdAt Creation time
 * @param modifier Modifier
 * @param titleColor Title color
 * @param tag Post tag
 * @param metaColor Meta information color (creation time, tag, ...)
 * @param onClick Click callback
 * @param slot Additional content slot
 */
@Composable
fun PostInformation(
    avatarUrl: String?,
    title: AnnotatedString,
    createdAt: ZonedDateTime,
    modifier: Modifier = Modifier,
    titleColor: Color = AppTheme.colors.textPrimary,
    tag: String? = null,
    metaColor: Color = AppTheme.colors.textSecondary,
    onClick: () -> Unit = {},
    slot: @Composable RowScope.() -> Unit = { },
) {
    // The timestamp is turned into text here, and every other argument is passed through
    // unchanged.
    PostInformation(
        avatarUrl = avatarUrl,
        title = title,
        createdAtText = createdAt.formatTimestamp(LocalContext.current),
        modifier = modifier,
        titleColor = titleColor,
        tag = tag,
        metaColor = metaColor,
        onClick = onClick,
        slot = slot,
    )
}

/**
 * Loading state for post information
 *
 * @param modifier Modifier
 */
@Composable
fun PostInformationLoading(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder is 40dp, the same as the avatar, so the row keeps its size when the real
        // content replaces it.
        Box(
            modifier = Modifier.Companion.size(40.dp)
                .background(AppTheme.colors.shimmer, AppTheme.shapes.medium),
        )

        Column {
            Box(
                modifier =
                    Modifier
                        .size(120.dp, 16.dp)
                        .background(AppTheme.colors.shimmer, AppTheme.shapes.medium),
            )

            Spacer(Modifier.height(AppTheme.dimens.smallGap))

            Box(
                modifier =
                    Modifier
                        .size(80.dp, 16.dp)
                        .background(AppTheme.colors.shimmer, AppTheme.shapes.medium),
            )
        }
    }
}
