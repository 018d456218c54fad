/*
 * Draws the last step of the flag flow: a check icon, a headline and a success message centered on
 * screen, with a full-width primary button pinned to the bottom that sends Continue through
 * onAction. The Box stacks the Column and the button as separate children, so the button's size
 * does not shift the centered text.
 */
package app.hallow.android.scenes.flagging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import norvitra.PrimaryFullButton
import theme.HallowTheme

@Composable
fun FlagRecordThankYouScreen(screenState: FlagRecordScreenState, onAction: (FlagRecordAction) -> Unit, modifier: Modifier = Modifier) {
  // Padding comes before navigationBarsPadding, so the bottom inset is added on top of the large
  // margin and keeps the button above the system navigation bar.
  Box(
    modifier
      .background(HallowTheme.colors.background)
      .fillMaxSize()
      .padding(
        start = HallowTheme.dimens.medium,
        end = HallowTheme.dimens.medium,
        bottom = HallowTheme.dimens.large
      )
      .navigationBarsPadding(),
  ) {
    Column(
      modifier = Modifier.fillMaxWidth().align(Alignment.Center),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The null contentDescription makes screen readers skip the icon, since the headline below
      // carries the meaning.
      Icon(
        painter = painterResource(R.drawable.ic_large_check),
        tint = HallowTheme.colors.primary,
        contentDescription = null,
      )
      Spacer(modifier = Modifier.height(HallowTheme.dimens.small))
      Text(
        text = stringResource(R.string.community_flag_appreciate_you),
        color = HallowTheme.colors.textPrimary,
        style = HallowTheme.typography.headline,
        textAlign = TextAlign.Center,
      )
      Spacer(modifier = Modifier.height(HallowTheme.dimens.small))
      Text(
        text = stringResource(R.string.community_flag_report_submitted_successfully),
        color = HallowTheme.colors.textPrimary,
        style = HallowTheme.typography.body,
        textAlign = TextAlign.Center,
      )
    }
    // On the ThankYou step the view model turns Continue into a close event, so this button ends
    // the flow.
    PrimaryFullButton(
      text = stringResource(R.string.campaign_report_done),
      modifier = Modifier.align(Alignment.BottomCenter),
      onClick = { onAction(FlagRecordAction.Continue) }
    )
  }
}
