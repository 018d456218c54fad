/*
 * A single-row notifications prompt shows a close button, a line of text and a settings-labelled
 * button. It keeps no state and forwards each tap to onClose or onAction.
 */
package community.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.hallow.android.R

import components.ColorTokens
import norvitra.IconButtonSize
import norvitra.PrimarySmallButton
import norvitra.TransparentPrimaryIconButton
import theme.HallowTheme

@Composable
fun NotificationsBanner(
    onAction: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy uses the padding dimension, so the gap between the three children matches the
    // card's inner padding.
    Row(
        modifier = modifier
            .background(HallowTheme.colors.surface, HallowTheme.shapes.large)
            .padding(HallowTheme.dimens.padding),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lambda calls onClose only when clicked, so the caller must hide the banner itself.
        TransparentPrimaryIconButton(
            icon = ColorTokens.closeIcon(),
            size = IconButtonSize.Medium,
            contentDescription = null,
            onClick = { onClose() }
        )
        // weight(1f) gives the text the width between the two buttons, so longer translations wrap
        // instead of squeezing them.
        Text(
            stringResource(R.string.community_notifications_banner_text),
            modifier = Modifier.weight(1f),
            style = HallowTheme.typography.bodySmall,
            color = HallowTheme.colors.primaryText
        )
        // The button's label is the settings title string, while its click runs onAction, whatever
        // the caller wires to it.
        PrimarySmallButton(
            text = stringResource(R.string.settings_title),
            onClick = { onAction() }
        )
    }
}
