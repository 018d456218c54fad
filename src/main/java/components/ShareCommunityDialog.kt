/*
 * Shows a bottom-sheet dialog for sharing a community: a QR code of its share link with the
 * community image on top, its name, an optional address label, and buttons to share or copy the
 * link. The overload that takes a Community works out the launch and network flags and passes
 * plain values to the second overload. That overload logs a screen event and places the content
 * inside the bottom dialog. The content composable owns the link state, which starts empty and is
 * filled by an effect. The QR code and both buttons read that link, so before the effect runs no
 * QR image is drawn and a tap uses an empty link.
 */
package components

import components.HallowBottomDialog as showBottomDialog
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.utilities.EntityAndContent
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import adapters.isAtLeastTiramisu
import adapters.shareText
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import norvitra.IconButtonStyle
import norvitra.HallowIconButton as LargeIconButton
import norvitra.HallowIconButton as SmallIconButton
import md.LocalAnalyticsTracker as LocalTracker
import net.glxn.qrgen.android.QRCode
import theme.AppTheme

/**
 * Turns a Community into plain flags. isLaunched is true only for status LAUNCHED and isNetwork
 * only for type NETWORK; any other status or type gives false.
 */
@Composable
fun ShareCommunityDialog(community: Community, inviteSource: String, onDismissRequest: () -> Unit) {
    val isLaunched = community.status == Community.Status.LAUNCHED
    val isNetwork = community.type == Community.Type.NETWORK
    ShareCommunityDialog(community.id, community.name, community.imageUrl, community.simpleAddressLabel, isLaunched, isNetwork, inviteSource, onDismissRequest)
}

/**
 * Passes the same onDismissRequest to the bottom dialog and to the content, so dismissing the
 * sheet and tapping the close button or Share run the same callback.
 */
@Composable
fun ShareCommunityDialog(
    communityId: Int,
    communityName: String,
    imageUrl: String?,
    simpleAddressLabel: String?,
    isLaunched: Boolean,
    isNetwork: Boolean,
    inviteSource: String,
    onDismissRequest: () -> Unit
) {
    val analyticsTracker = LocalTracker.current

    // With the constant key Unit, the event is logged once while this composable stays in
    // composition; recomposing with new arguments does not log it again.
    LaunchedEffect(Unit) {
        analyticsTracker.get().logScreenEvent("community_share_qr_code_popup")
    }

    showBottomDialog(onDismissRequest = onDismissRequest) {
        ShareCommunityDialogContent(communityId, communityName, imageUrl, simpleAddressLabel, isLaunched, isNetwork, inviteSource, onDismissRequest)
    }
}

/**
 * Holds two pieces of state, the share link and the copy-toast flag, and passes the link to the QR
 * code and both buttons.
 */
@Composable
private fun ShareCommunityDialogContent(
    communityId: Int,
    communityName: String,
    imageUrl: String?,
    simpleAddressLabel: String?,
    isLaunched: Boolean,
    isNetwork: Boolean,
    inviteSource: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Starts as the empty string. QrCode skips its bitmap while the link is empty, and a Share or
    // Copy tap before the effect has run sends an empty link into the message or clipboard.
    val shareLink = remember { mutableStateOf("") }
    val isInspectionMode = LocalInspectionMode.current

    // Previews use a fixed link instead of building the share URL
    LaunchedEffect(communityId, communityName) {
        // The effect runs after the first composition, which has already drawn with the empty
        // link. Keyed on id and name, it builds the link again when either changes;
        // isInspectionMode is read from the enclosing composition, not used as a key.
        shareLink.value = if (isInspectionMode) {
            "share.example"
        } else {
            EntityAndContent.shareCommunityById(context, communityId, communityName)
        }
    }

    Box(modifier = modifier) {
        // Declared in the Box rather than the Column, so the Toast, a sibling of the Column, can
        // read it and align to the Box's bottom edge over the card.
        val isCopyToast = remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .background(AppTheme.colors.surfaceElevated, AppTheme.shapes.extraLarge)
                .padding(AppTheme.dimens.spacingXl),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SmallIconButton(
                icon = AppIcons.close,
                style = IconButtonStyle.Ghost,
                contentDescription = stringResource(R.string.general_word_close),
                modifier = Modifier.align(Alignment.End),
                onClick = onDismissRequest
            )

            // The 200.dp passed as size caps the QR box width and is also the reference size for
            // the logo ratio inside QrCode.
            QrCode(
                content = shareLink.value,
                size = 200.dp,
                logoImageUrl = imageUrl,
                modifier = Modifier.size(200.dp)
            )

            Spacer(modifier = Modifier.height(AppTheme.dimens.spacingS))

            Text(
                text = communityName,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium
            )

            // Both null and "" skip the label and its spacer, so no extra gap is left under the
            // name.
            if (!simpleAddressLabel.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(AppTheme.dimens.spacingXs))
                Text(
                    text = simpleAddressLabel,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.height(AppTheme.dimens.spacingL))

            Row {
                val clipboardManager = LocalClipboardManager.current
                val scope = rememberCoroutineScope()
                // Holds the most recent toast coroutine so that a repeat tap can cancel it. It is
                // kept in remember so it survives recomposition.
                val copyToastJob = remember { mutableStateOf<Job?>(null) }
                val analyticsTracker = LocalTracker.current

                // onDismissRequest runs before the message is built. The lambda has already
                // captured context and shareLink, so the text is still formatted and shared after
                // the dialog starts closing.
                ActionButton(
                    text = stringResource(R.string.share_link),
                    iconRes = AppIcons.share,
                    onClick = {
                        analyticsTracker.get().logEvent(
                            "Tapped Share Community",
                            "community_id" to communityId,
                            "screen_name" to "community_share_qr_code_popup",
                            "is_launched" to isLaunched,
                            "invite_source" to inviteSource,
                            "community_name" to communityName
                        )

                        onDismissRequest()

                        val shareText = if (isNetwork) {
                            // Network communities use one format string and all others use a
                            // second one. Both take the community name first and the link second.
                            context.getString(R.string.community_share_branch_url, communityName, shareLink.value)
                        } else {
                            context.getString(R.string.community_invite_message, communityName, shareLink.value)
                        }

                        context.shareText(text = shareText)
                    }
                )

                Spacer(modifier = Modifier.width(AppTheme.dimens.spacingL))

                // On Android 13 and newer this handler only logs the event and writes the
                // clipboard. No in-app confirmation is shown.
                ActionButton(
                    text = stringResource(R.string.instagram_share_copy_link),
                    iconRes = AppIcons.copy,
                    onClick = {
                        analyticsTracker.get().logEvent(
                            "Tapped Community Copy Link",
                            "community_id" to communityId,
                            "screen_name" to "community_share_qr_code_popup",
                            "is_launched" to isLaunched,
                            "invite_source" to inviteSource,
                            "community_name" to communityName
                        )

                        clipboardManager.setText(AnnotatedString(shareLink.value))

                        // Below Android 13 the copy confirmation toast is shown in-app
                        if (!isAtLeastTiramisu()) {
                            // The toast shows for 2500 ms. A new tap cancels the earlier
                            // coroutine, so the toast stays the full time after the latest tap.
                            copyToastJob.value?.cancel()
                            // Worked example: a tap at 0 ms sets the flag. A second tap at 1000 ms
                            // cancels the first job while it is in delay, so its reset to false
                            // never runs, and starts a new job. The flag stays true until 3500 ms.
                            // The job runs in the composition's scope, so it also stops when the
                            // dialog leaves composition.
                            copyToastJob.value = scope.launch {
                                isCopyToast.value = true
                                delay(2500L)
                                isCopyToast.value = false
                            }
                        }
                    }
                )
            }
        }

        // Placed after the Column in the same Box, so it draws on top of the card. It takes its
        // visibility from isCopyToast.
        Toast(
            stringResource(R.string.copied_to_clip_confirmation_toast),
            isCopyToast.value,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = AppTheme.dimens.spacingM),
            AppIcons.check
        )
    }
}

/**
 * Draws the QR bitmap at the measured width and centers the logo over it. The box width is capped
 * at size.
 */
@Composable
private fun QrCode(
    content: String,
    size: Dp,
    logoImageUrl: String?,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier = modifier
            .widthIn(max = size)
            .border(AppTheme.dimens.borderThin, AppTheme.colors.borderSubtle, AppTheme.shapes.medium),
        contentAlignment = Alignment.Center
    ) {
        // The colors become ARGB ints for the encoder. They are also keys to remember, so a theme
        // color change builds the bitmap again.
        val foregroundColor = AppTheme.colors.contentPrimary.toArgb()
        val backgroundColor = AppTheme.colors.backgroundPrimary.toArgb()

        // With an empty link no bitmap is encoded. Only the bordered box and, if given, the logo
        // are drawn.
        if (content.isNotEmpty()) {
            val qrBitmap = remember(content, foregroundColor, backgroundColor) {
                // Error correction level H keeps the most redundancy, which leaves room for the
                // logo covering the center. The bitmap is square and as wide as the constraints'
                // max width in pixels; for example, 200dp at density 3 gives 600x600. MARGIN 0
                // drops the encoder's quiet zone.
                val bitmap: Bitmap = QRCode.from(content)
                    .withErrorCorrection(ErrorCorrectionLevel.H)
                    .withColor(foregroundColor, backgroundColor)
                    .withSize(constraints.maxWidth, constraints.maxWidth)
                    .withHint(EncodeHintType.MARGIN, 0)
                    .bitmap()
                bitmap.asImageBitmap()
            }

            // The 1dp padding keeps the background inside the border. The spacingM padding that
            // follows acts as the quiet zone that MARGIN 0 removed.
            Image(
                bitmap = qrBitmap,
                contentDescription = stringResource(R.string.qr_code),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(1.dp)
                    .background(AppTheme.colors.backgroundPrimary, AppTheme.shapes.medium)
                    .padding(AppTheme.dimens.spacingM)
            )
        }

        if (logoImageUrl != null) {
            // The logo is 72dp when the QR code has the given size and scales with it
            val ratio = 72.dp / size
            // Dp divided by Dp gives a Float ratio, here 72 / 200 = 0.36. At a measured maxWidth
            // of 200dp the logo is 72dp; if the box only gets 150dp, the logo is 54dp.
            ProfileImage(
                url = logoImageUrl,
                modifier = Modifier
                    .size(maxWidth * ratio)
                    .border(AppTheme.dimens.borderThick, AppTheme.colors.backgroundPrimary, AppTheme.shapes.circle)
            )
        }
    }
}

/**
 * Both the column and the icon button get the same onClick, so a tap on either area runs it.
 */
@Composable
private fun ActionButton(
    text: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole column is the accessible button, so the icon button is hidden from semantics
        LargeIconButton(
            icon = iconRes,
            style = IconButtonStyle.Filled,
            modifier = Modifier.clearAndSetSemantics { },
            contentDescription = null,
            onClick = onClick
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.spacingS))
        // clickable merges its descendants' semantics and the icon's are cleared, so this label is
        // the only text left and becomes the button's accessible name.
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.labelSmall
        )
    }
}
