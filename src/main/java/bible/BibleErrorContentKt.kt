/*
 * Renders a full-screen error state, centered within the theme's screen padding: an image, a
 * title, a description and, optionally, a retry button. One flag, showRetry, picks the description
 * string and also decides whether the button appears, so the two always agree. The composable
 * holds no state of its own. Tapping the button only invokes onRetry, and the caller decides what
 * a retry does.
 */
package bible

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.NeutralMediumButton
import theme.HallowTheme

/**
 * Error UI for the Bible screen.
 *
 * @param showRetry when true, shows a retry button and the retry variant of the description
 * @param onRetry callback fired when the retry button is tapped
 */
@Composable
fun BibleErrorContent(
    showRetry: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, followed by fillMaxSize and the screen padding. Center
    // arrangement then places the whole group vertically within the padded area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(HallowTheme.dimens.screenPadding()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the image and the title text
        // carries the meaning.
        Image(
            painter = painterResource(R.drawable.bible_error_image),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.contentPadding()))
        Text(
            text = stringResource(R.string.bible_error_title),
            style = HallowTheme.typography.title(),
            color = HallowTheme.colors.textHeading(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.textSpacing()))
        // This reads the same showRetry flag as the button block below, which keeps the
        // description wording in step with whether a retry button is actually shown.
        Text(
            text = if (showRetry) {
                stringResource(R.string.bible_error_description_with_retry)
            } else {
                stringResource(R.string.bible_error_description)
            },
            style = HallowTheme.typography.body(),
            color = HallowTheme.colors.textSecondary(),
            textAlign = TextAlign.Center
        )
        // When showRetry is false, both the button and its spacer are left out. This leaves no
        // empty gap under the description.
        if (showRetry) {
            Spacer(modifier = Modifier.height(HallowTheme.dimens.buttonSpacing()))
            NeutralMediumButton(
                text = stringResource(R.string.bible_error_retry_button),
                onClick = onRetry,
            )
        }
    }
}
