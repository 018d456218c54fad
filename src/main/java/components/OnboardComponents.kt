/*
 * Collects small shared pieces: a fading message, a retry block, a placeholder gradient, a back
 * button and a one-button error dialog. Each composable is stateless and reports taps through the
 * callbacks it is given. Showing the message, retrying or closing the dialog is left to the
 * caller. The shimmer brush lists the highlight between two copies of the base colour, with no
 * start or end given, so the highlight band lies across the middle of the gradient. The back
 * button and the retry block take their labels from string resources.
 */
package components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.hallow.android.R
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import norvitra.TransparentPrimarySmallButton
import theme.HallowTheme

/** A short message over the screen's bottom, shown while visible is true. */
@Composable
fun ErrorMessage(text: String, visible: Boolean, modifier: Modifier = Modifier) {
    // Fades in when visible turns true and fades out when it turns false; during the fade-out the
    // text stays composed until the animation ends.
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        // The colours are reversed from normal text: background colour on a textPrimary fill, so
        // the message stands out against the screen behind it.
        Text(
            text = text,
            color = HallowTheme.colors.background,
            style = HallowTheme.typography.body,
            modifier = Modifier
                .background(HallowTheme.colors.textPrimary, HallowTheme.shapes.medium)
                .padding(HallowTheme.dimens.medium),
        )
    }
}

/** The failed-loading message with a retry button. */
@Composable
fun RetryView(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // Fills the width so centring places the message and button in the middle of the screen, with
    // the theme's small spacing between them.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small),
    ) {
        // The wording comes from a string resource, so it is localised.
        Text(
            text = stringResource(R.string.general_phrase_something_went_wrong_please_retry),
            color = HallowTheme.colors.textSecondary,
            style = HallowTheme.typography.body,
        )
        // Tapping only calls onRetry; the view keeps no state, so what it shows changes only when
        // the caller recomposes it.
        TransparentPrimarySmallButton(stringResource(R.string.general_word_retry), onClick = onRetry)
    }
}

/** The loading placeholder's fill: the base colour with a highlight band across it. */
fun Brush.Companion.shimmer(base: Color, highlight: Color): Brush = linearGradient(listOf(base, highlight, base))

/** The plain back-arrow button of a top bar. */
@Composable
fun HallowBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) =
    HallowIconButton(HallowIcons.backArrow, IconButtonStyle.Plain, stringResource(R.string.button_description_back_arrow), modifier, onClick = onClick)

/** An error dialog with its own title, message and one button that closes it. */
@Composable
fun GenericErrorDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String,
    buttonText: String,
    onClose: () -> Unit,
    properties: DialogProperties = DialogProperties(),
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = { TransparentPrimarySmallButton(buttonText, onClick = onClose) },
    title = { Text(title) },
    text = { Text(message) },
    properties = properties,
)
