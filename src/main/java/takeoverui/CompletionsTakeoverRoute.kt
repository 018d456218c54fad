/*
 * Draws a full-screen takeover on the theme surface: a centred column with a title, a message and
 * two full-width buttons. The column fills the screen, keeps clear of the system bars and is
 * padded at the sides by the content padding. The primary button calls
 * onClickJourneyTemplateLanding and the transparent one calls onClickDismiss. The screen never
 * calls either callback by itself, so the caller decides what navigation or closing follows.
 */
package takeoverui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import components.HallowSurface
import norvitra.PrimaryFullButton
import norvitra.fullButton as TransparentNeutralFullButton
import theme.HallowTheme

/**
 * The full-screen takeover that introduces sharing prayer completions with friends: one action
 * opens the landing it leads to, the other closes it.
 */
@Composable
fun completionsTakeoverRoute(
    onClickDismiss: () -> Unit,
    onClickJourneyTemplateLanding: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the surface, while the column builds its own, so size, insets
    // and padding always apply inside the surface.
    HallowSurface(modifier = modifier, color = HallowTheme.colors.surface) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(horizontal = HallowTheme.spacing.contentHorizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Both texts use the weak text colour and centred alignment, which match the column's
            // horizontal centring.
            Text(
                text = stringResource(R.string.completions_takeover_title),
                style = HallowTheme.typography.headingS,
                color = HallowTheme.colors.textWeak,
                textAlign = TextAlign.Center,
            )
            // The spacers set the rhythm from theme dimensions: title spacing here, section
            // spacing before the buttons, and button spacing between the two buttons.
            Spacer(Modifier.height(HallowTheme.spacing.titleSpacing))
            Text(
                text = stringResource(R.string.completions_takeover_message),
                style = HallowTheme.typography.bodyRegular,
                color = HallowTheme.colors.textWeak,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(HallowTheme.spacing.sectionSpacing))
            PrimaryFullButton(
                text = stringResource(R.string.completions_takeover_get_started),
                onClick = onClickJourneyTemplateLanding,
            )
            Spacer(Modifier.height(HallowTheme.spacing.buttonSpacing))
            // This is norvitra.fullButton under an import alias, used as the secondary dismiss
            // action.
            TransparentNeutralFullButton(
                text = stringResource(R.string.completions_takeover_not_now),
                onClick = onClickDismiss,
            )
        }
    }
}
