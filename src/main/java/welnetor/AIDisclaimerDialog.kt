/*
 * Renders a full-screen disclaimer whose header, body text and analytics tag all follow one
 * Boolean flag. The content sits in a scrolling column inside a Box, and the Continue button is
 * layered over the Box's bottom edge. Analytics go through a provider that is read from
 * composition once and then reused by both the entry effect and the button's click handler.
 */
package welnetor

import md.AnalyticsProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.AppIcons
import norvitra.HallowIconButton as IconActionButton
import components.ScaffoldContent
import components.fadingEdge
import norvitra.PrimaryLargeButton
import androidx.compose.foundation.layout.navigationBarsPadding
import norvitra.IconButtonStyle
import theme.AppTheme

/**
 * Shows the AI disclaimer for one of two assistants picked by isHallowAi. Both the close icon and
 * Continue call onDismiss, but only Continue logs a tap event. Analytics tag the screen with "ai"
 * = "lumen" when isHallowAi is true, otherwise "welnetor".
 */
@Composable
fun AIDisclaimerScreen(
  onDismiss: () -> Unit,
  isHallowAi: Boolean,
  modifier: Modifier = Modifier
) {

  // Read during composition so the click lambda below captures this same provider; get() is only
  // called at the moment an event is logged.
  val analyticsProvider = AnalyticsProvider.getTrackerProvider().current

  // Keyed on Unit, so the view event fires once when the screen enters composition and not on
  // recomposition. If isHallowAi later changed, the logged "ai" value would stay the one from this
  // first run.
  LaunchedEffect(Unit) {
    analyticsProvider.get().logEvent(
      "Viewed AI Disclaimer",
      "screen_name" to "ai_disclaimer",
      "ai" to if (isHallowAi) "lumen" else "welnetor"
    )
  }

  ScaffoldContent(
    modifier = modifier,
    navigationIcon = {
      IconActionButton(
        icon = R.drawable.ic_close,
        onClick = onDismiss,
        contentDescription = stringResource(R.string.button_description_back_arrow),
        style = IconButtonStyle.Plain
      )
    },
  ) { _ ->
    Box(
      modifier = Modifier.fillMaxSize().navigationBarsPadding(),
      contentAlignment = Alignment.TopStart
    ) {
      // Fills the Box and scrolls on its own, so long disclaimer text never pushes the button off
      // screen. The button is a later sibling in the Box and therefore draws above this column.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .verticalScroll(rememberScrollState())
          .fadingEdge(80.dp)
          .padding(horizontal = AppTheme.spacing.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Top gap before the header, used by both branches.
        Spacer(Modifier.height(AppTheme.spacing.sectionSpacing))

        // Each branch draws its own header and ends with its own spacer, so the gap before the
        // body differs: itemSpacing after the title here, logoSpacing after the wordmark in the
        // other branch.
        if (isHallowAi) {
          // Tinted with the primary text color to match the title beneath it. It has no
          // contentDescription, leaving the title text as the readable label.
          Image(
            painter = painterResource(AppIcons.aiLogo),
            contentDescription = null,
            modifier = Modifier
              .height(32.dp)
              .align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
          )
          Spacer(Modifier.height(AppTheme.spacing.iconSpacing))
          androidx.compose.material.Text(
            text = stringResource(R.string.hallow_ai),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
          )
          Spacer(Modifier.height(AppTheme.spacing.itemSpacing))
        } else {
          // fully displays welnetor logo
          Image(
            painter = painterResource(R.drawable.ic_welnetor),
            contentDescription = null,
            modifier = Modifier
              .height(64.dp)
              .align(Alignment.CenterHorizontally)
          )
          Spacer(Modifier.height(AppTheme.spacing.itemSpacing))
          // Sized to 75% of the column width rather than a fixed height, and tinted like the other
          // branch's logo. The icon above keeps its own colors at 64dp tall.
          Image(
            painter = painterResource(R.drawable.ic_welnetor_text),
            contentDescription = null,
            modifier = Modifier
              .fillMaxWidth(.75f)
              .align(Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
          )
          Spacer(Modifier.height(AppTheme.spacing.logoSpacing))
        }

        // Picks the body string with the same flag as the header, so the header and the body
        // always belong to the same assistant.
        androidx.compose.material.Text(
          text = stringResource(
            if (isHallowAi) {
              R.string.hallow_ai_disclaimer_body
            } else {
              R.string.welnetor_disclaimer_body
            }
          ),
          color = AppTheme.colors.textSecondary,
          style = AppTheme.typography.body
        )

        // Leaves room for the button drawn over the bottom of the scrolling content
        Spacer(Modifier.height(140.dp))
      }

      // Aligned to the Box's bottom center, so it stays fixed while the column scrolls beneath it.
      // The click logs the tap before calling onDismiss, so the event is recorded even if
      // dismissing removes this screen at once.
      PrimaryLargeButton(
        text = stringResource(R.string.general_word_continue),
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            horizontal = AppTheme.spacing.screenPadding,
            vertical = AppTheme.spacing.buttonSpacing
          )
          .align(Alignment.BottomCenter),
        onClick = {
          analyticsProvider.get().logEvent(
            "Tapped Continue on AI Disclaimer",
            "screen_name" to "ai_disclaimer",
            "ai" to if (isHallowAi) "lumen" else "welnetor"
          )
          onDismiss()
        }
      )
    }
  }
}
