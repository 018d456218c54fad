/*
 * Shows a block or unblock confirmation as a bottom dialog: each public composable opens the
 * dialog through the aliased HallowBottomDialog and fills it with the shared private DialogContent
 * layout. Each passes its own localized title, subtitle and button label, with the user's full
 * name formatted into the title. Cancelling and dismissing the dialog both call onDismissRequest,
 * while the confirm button calls only the block or unblock callback.
 */
package components

import components.HallowBottomDialog as showBottomDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimaryFullButton
import theme.HallowTheme

/**
 * Pressing the block button calls onBlock alone and not onDismissRequest, so this composable does
 * not close the dialog on confirm by itself.
 */
@Composable
fun BlockUserDialog(
    userFullName: String,
    imageUrl: String?,
    onDismissRequest: () -> Unit,
    onBlock: () -> Unit,
) {
    showBottomDialog(onDismissRequest = onDismissRequest) {
        DialogContent(
            imageUrl = imageUrl,
            title = stringResource(R.string.direct_messages_block_account, userFullName),
            subtitle = stringResource(R.string.block_user_modal_subtitle),
            buttonText = stringResource(R.string.community_profile_block),
            onConfirm = onBlock,
            onCancel = onDismissRequest
        )
    }
}

/**
 * Lays out a centered column of avatar, title, subtitle, confirm button and cancel button, in that
 * order. It fills the available width, draws the dialog background in the dialog shape, then pads
 * the content inside it.
 */
@Composable
private fun DialogContent(
    imageUrl: String?,
    title: String,
    subtitle: String,
    buttonText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(HallowTheme.colors.dialogBackground, HallowTheme.shapes.dialog)
            .padding(
                start = HallowTheme.dimens.horizontalPadding,
                top = HallowTheme.dimens.sectionSpacing,
                end = HallowTheme.dimens.horizontalPadding,
                bottom = HallowTheme.dimens.bottomPadding
            ),
    ) {
        // The avatar is a fixed 116 dp square clipped to the avatar shape. The nullable url is
        // passed straight through, so this layout does no null handling of its own.
        NetworkImage(
            url = imageUrl,
            modifier = Modifier
                .size(116.dp)
                .clip(HallowTheme.shapes.avatar)
        )
        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.sectionSpacing)
        )
        // Title and subtitle fill the width so that TextAlign.Center centers wrapped lines across
        // the whole dialog.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title,
        )
        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.textSpacing)
        )
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )
        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.sectionSpacing)
        )
        PrimaryFullButton(
            text = buttonText,
            onClick = onConfirm,
        )
        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.buttonSpacing)
        )
        // The cancel label comes from a fixed string resource, so the same text appears in both
        // the block and the unblock dialogs.
        TransparentPrimaryFullButton(
            text = stringResource(R.string.intentions_cancel_button_action),
            onClick = onCancel
        )
    }
}

/**
 * Mirrors BlockUserDialog with the unblock strings, and the confirm button invokes only onUnblock.
 */
@Composable
fun UnblockUserDialog(
    userFullName: String,
    imageUrl: String?,
    onDismissRequest: () -> Unit,
    onUnblock: () -> Unit,
) {
    showBottomDialog(onDismissRequest = onDismissRequest) {
        DialogContent(
            imageUrl = imageUrl,
            title = stringResource(R.string.unblock_user, userFullName),
            subtitle = stringResource(R.string.unblock_user_modal_subtitle),
            buttonText = stringResource(R.string.community_profile_unblock),
            onConfirm = onUnblock,
            onCancel = onDismissRequest
        )
    }
}
