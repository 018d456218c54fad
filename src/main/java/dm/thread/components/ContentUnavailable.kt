package dm.thread.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.hallow.android.R
import theme.HallowShapes
import theme.HallowTheme

/**
 * The bubble shown in place of shared content the user cannot see. With prayersUnavailable the
 * bubble gets the small tail corner: bottom end for the current user's messages, bottom start
 * otherwise.
 */
@Composable
fun ContentUnavailable(
    modifier: Modifier = Modifier,
    prayersUnavailable: Boolean = false,
    isCurrentUser: Boolean = false,
) {
    val bubble = HallowTheme.shapes.bubble
    val shape = when {
        prayersUnavailable && isCurrentUser -> bubble.copy(bottomEnd = CornerSize(HallowShapes.xxsSize))
        prayersUnavailable -> bubble.copy(bottomStart = CornerSize(HallowShapes.xxsSize))
        else -> bubble
    }
    Text(
        text = stringResource(R.string.direct_messages_content_unavailable),
        modifier = modifier
            .background(HallowTheme.colors.surfaceMuted, shape)
            .padding(horizontal = HallowTheme.dimens.horizontalPadding, vertical = HallowTheme.dimens.verticalPadding),
        color = HallowTheme.colors.textMuted,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = HallowTheme.typography.body,
    )
}
