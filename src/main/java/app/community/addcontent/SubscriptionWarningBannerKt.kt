/*
 * Draws a warning banner: a row on the theme's card background and medium shape that holds a lock
 * icon, a fixed spacer and the subscription warning string. Colours, shape, padding, spacing and
 * typography all come from HallowTheme, so the banner follows the active theme. The caller's
 * modifier is applied before the background and padding, so any size or margin it sets wraps the
 * whole styled area.
 */
package app.community.addcontent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import theme.HallowTheme

@Composable
fun SubscriptionWarningBanner(
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the fill also covers the padded area; in the reverse
    // order the padding would stay unfilled.
    Row(
        modifier = modifier
            .background(color = HallowTheme.colors.cardBackground, shape = HallowTheme.shapes.medium)
            .padding(HallowTheme.dimens.paddingLarge),
    ) {
        // With a null contentDescription, accessibility services skip the icon, and the text alone
        // carries the message.
        Icon(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.ic_lock_inline),
            contentDescription = null,
            tint = HallowTheme.colors.text
        )

        Spacer(Modifier.width(HallowTheme.dimens.spacingMedium))

        // A Row measures unweighted children in order, so fillMaxWidth here takes whatever width
        // is left after the icon and spacer.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            text = stringResource(id = R.string.create_community_subscription_warning),
            color = HallowTheme.colors.text,
            style = HallowTheme.typography.body,
        )
    }
}
