/*
 * Shows a centered card with a decorative illustration, a title, a body text and a button that
 * sends the user to location settings. The card's height follows its width through a fixed aspect
 * ratio, and a tap on the button logs an analytics event before navigating.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.scenes.settings.LocationSearchDirections
import norvitra.PrimaryMediumButton
import md.LocalAnalyticsTracker
import adapters.safeNavigate
import theme.HallowTheme

@Composable
fun LocationPrimerSectionItem(
    modifier: Modifier = Modifier
) {
    // Only the holder is read during composition; get() is called inside the click handler, so the
    // tracker is resolved at tap time.
    val analyticsTracker = LocalAnalyticsTracker.current

    // The aspect ratio is width divided by height, so a card 218 dp wide is about 278 dp tall. The
    // background is applied before the padding, so the horizontal padding insets the content
    // inside the card's shape rather than outside it.
    Column(
        modifier = modifier
            .aspectRatio(0.78417265f)
            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
            .padding(
                horizontal = HallowTheme.dimens.sectionSpacing,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.community_search_no_location_illo),
            contentDescription = null
        )

        // Section spacing separates the image and the button from the text block, while the
        // smaller text spacing sits between the two texts.
        Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))

        Text(
            text = stringResource(R.string.churches_cannot_show_nearby),
            color = HallowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.title,
        )

        Spacer(Modifier.height(HallowTheme.dimens.textSpacing))

        Text(
            text = stringResource(R.string.campaigns_location_off),
            color = HallowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )

        Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))

        // This is read in the column scope so the click lambda can use it.
        val actionCoordinator = LocalActionCoordinator.current

        // The event is logged before navigating, so it is recorded even though the screen is left
        // right after. backToPreviousPage = true is passed to the location settings destination,
        // and safeNavigate is used instead of a direct navigate call.
        PrimaryMediumButton(
            text = stringResource(R.string.general_phrase_set_my_location_action),
            onClick = {
                analyticsTracker.get().logEvent(
                    "Tapped Parish Search Update Location Settings",
                    "screen_name" to "parish_search"
                )
                val directions = LocationSearchDirections.actionToLocationSettings(backToPreviousPage = true)
                actionCoordinator.uiState.findNavController().safeNavigate(directions)
            },
        )
    }
}
