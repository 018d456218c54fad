/*
 * Renders a shareable milestone sticker: a full-size background (image or solid color) cut to the
 * sticker shape, with a supertitle, a title, a badge and a footer line that embeds a logo inline.
 * Two remembered flags record whether the background image and the badge image have finished
 * loading, counting errors as finished. A LaunchedEffect keyed on both flags calls
 * captureImageBitmap once both are true, so the caller snapshots the sticker only after its images
 * have settled. Badge reports back through onImageLoaded, which sets the badge flag.
 */
package sticker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.lansavex.UserMilestone
import components.NetworkImage
import theme.AppTheme
import adapters.parseColor

/**
 * Shows the badge image at 132dp. When collectionId is set, the image is clipped to the badge
 * shape, cropped to fill it and covered by a circular frame; otherwise it is fitted with no clip
 * and no frame. onImageLoaded fires on success and on error alike, so a failed badge still lets
 * the sticker be captured.
 */
@Composable
private fun Badge(
    milestone: UserMilestone,
    onImageLoaded: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val hasCollection = milestone.collectionId != null
        NetworkImage(
            url = milestone.badgeImageUrl,
            modifier = Modifier.size(132.dp).then(
                if (milestone.collectionId != null) {
                    Modifier.clip(AppTheme.shapes.badgeShape)
                } else {
                    Modifier
                }
            ),
            contentScale = if (hasCollection) ContentScale.Crop else ContentScale.Fit,
            onSuccessCallback = {
                onImageLoaded()
            },
            onErrorCallback = {
                onImageLoaded()
            },
            placeholder = painterResource(id = R.drawable.milestone_fallback_badge)
        )
        // Drawn after the image so the frame sits on top; at 146dp it reaches 7dp past each side
        // of the 132dp badge.
        if (hasCollection) {
            Image(
                painter = painterResource(id = R.drawable.badge_frame_circle),
                contentDescription = null,
                modifier = Modifier.size(146.dp)
            )
        }
    }
}

@Composable
fun MilestoneSticker(
    milestone: UserMilestone,
    modifier: Modifier = Modifier,
    captureImageBitmap: () -> Unit
) {
    // The solid color is painted only when there is a color and no background image URL;
    // background takes the sticker shape itself, and the trailing clip cuts the children to the
    // same shape.
    Box(
        modifier = modifier
            .fillMaxSize()
            .then(
                if (milestone.backgroundImageUrl == null && milestone.backgroundColorHex != null) {
                    Modifier.background(color = milestone.backgroundColorHex!!.parseColor(), shape = AppTheme.shapes.stickerShape)
                } else {
                    Modifier
                }
            )
            .clip(AppTheme.shapes.stickerShape)
    ) {
        // Each flag starts true when its URL is null, so a missing image never holds back capture.
        var isBackgroundLoaded by remember { mutableStateOf(value = milestone.backgroundImageUrl == null) }
        var isBadgeLoaded by remember { mutableStateOf(value = milestone.badgeImageUrl == null) }

        // Capture the sticker only once both images have finished loading
        LaunchedEffect(isBackgroundLoaded, isBadgeLoaded) {
            // With both URLs null, both flags start true and capture runs on the first
            // composition. The flags are only ever set to true, so once both are true neither key
            // changes again and the effect does not relaunch.
            if (isBackgroundLoaded && isBadgeLoaded) {
                captureImageBitmap()
            }
        }
        // The color argument is the parsed hex, falling back to backgroundPrimary when there is
        // none.
        NetworkImage(
            url = milestone.backgroundImageUrl,
            modifier = Modifier.fillMaxSize(),
            onSuccessCallback = {
                isBackgroundLoaded = true
            },
            onErrorCallback = {
                isBackgroundLoaded = true
            },
            color = milestone.backgroundColorHex?.parseColor() ?: AppTheme.colors.backgroundPrimary
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = AppTheme.dimens.screenPadding, vertical = AppTheme.dimens.sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = milestone.shareSheetSupertitle,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.supertitle
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.titleSpacing))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = milestone.shareSheetTitle,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))
            Badge(
                milestone = milestone,
                onImageLoaded = {
                    isBadgeLoaded = true
                }
            )
            // Takes all leftover height, pushing the footer to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // Placeholder sizes are in text units, and toSp divides by the font scale so the logo
            // keeps a fixed on-screen size: at font scale 2, 43dp by 10dp becomes 21.5sp by 5sp,
            // which renders back at 43dp by 10dp.
            val (logoWidth, logoHeight) = with(LocalDensity.current) { 43.dp.toSp() to 10.dp.toSp() }
            Text(
                text = buildAnnotatedString {
                    // The marker is passed as the format argument and the result is split on it:
                    // text before the marker, then the logo, then any text after. If a translation
                    // omits the placeholder, split returns one piece and the logo ends up after
                    // the whole text.
                    val message = stringResource(R.string.pray_with_me_on_hallow, "[hallowLogo]")
                    val strings = message.split("[hallowLogo]")
                    append(strings[0])
                    // The id must match the key in the inlineContent map below; "Logo" is the
                    // alternate text used when the content cannot be shown.
                    appendInlineContent("hallowLogo", "Logo")
                    if (strings.size > 1) {
                        append(strings[1])
                    }
                },
                color = AppTheme.colors.textSecondary,
                inlineContent = mapOf(
                    "hallowLogo" to InlineTextContent(
                        Placeholder(logoWidth, logoHeight, PlaceholderVerticalAlign.TextCenter),
                        MilestoneStickerComposables.logoLambda
                    )
                ),
                style = AppTheme.typography.footer
            )
        }
    }
}
