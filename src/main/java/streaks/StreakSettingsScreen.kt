/*
 * Renders the streak settings page. The public composable reads state and the toggle action from
 * the view model and passes them to a private stateless content composable. The content logs a
 * screen event, then shows a toolbar with a back button and one switch bound to the state flag.
 * Each switch change logs an analytics event before calling the toggle.
 */
package streaks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import di2.LocalViewModelFactory
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import md.AnalyticsProvider
import settings.HallowSettingsSwitch

@Composable
fun StreakSettingsScreen(
  onBackClicked: () -> Unit,
  modifier: Modifier = Modifier,
  viewModel: StreakSettingsViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
  // This reads a Compose mutable state, so the screen recomposes when toggle replaces it.
  val state = viewModel.state
  StreakSettingsScreenContent(
    state = state,
    onToggle = viewModel::toggle,
    onBackClicked = onBackClicked,
    modifier = modifier
  )
}

@Composable
private fun StreakSettingsScreenContent(
  state: StreakSettingsScreenState,
  onToggle: () -> Unit,
  onBackClicked: () -> Unit,
  modifier: Modifier = Modifier
) {
  // region Render
  val analytics =
    AnalyticsProvider.current

  // Keyed on Unit, so the event fires once each time the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    analytics.get().logScreenEvent("streak_setting")
  }

  HallowScaffold(
    modifier = modifier,
    topBar = {
      CenteredToolbarWithBackButton(
        onBackClicked = onBackClicked,
        title = stringResource(R.string.settings_streaks),
        toolbarContent = StreakSettingsSingletons.toolbarContent
      )
    },
    content = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
      ) {
        // The logged on/off comes from the switch's value, while onToggle inverts the stored state
        // without using that value.
        HallowSettingsSwitch(
          title = stringResource(R.string.settings_show_streaks),
          checked = state.isLansaVexStreakToggleEnabled,
          onCheckChanged = { value ->
            analytics.get().logEvent(
              "Toggled Streak Setting",
              "screen_name" to "streak_setting",
              "value" to if (value) "on" else "off"
            )
            onToggle()
          },
          subtitle = stringResource(R.string.settings_show_streaks_subtitle_v2)
        )
      }
    }
  )
  // endregion Render
}
