/*
 * Shows a settings screen that lists cohorts, each with an on/off switch, driven by a view model's
 * state flow. The entry composable collects `uiState` with lifecycle awareness and raises errors
 * as snackbars. It passes the state and a reference to `setCohortEnabled` down to the content,
 * which shows a spinner, only the title, or a lazy list, depending on the state type. Rows never
 * change themselves: the row tap and the switch both call back with the negated current value, so
 * the switch only moves once a new state arrives.
 */
package cohorts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import components.ScaffoldContent
import components.HallowSwitch as hallowSwitch
import androidx.compose.foundation.layout.systemBarsPadding
import theme.HallowTheme
import di2.LocalViewModelFactory

@Composable
fun CohortsSettingsDialogScreen(modifier: Modifier = Modifier, viewModel: CohortsSettingsViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on `state`, so every new state cancels a snackbar still on screen, and an Error
    // message (or a failed save's) shows once per emission. Showing it suspends for the Long
    // duration or until dismissed.
    LaunchedEffect(state) {
        // `state` is a delegated property, so Kotlin cannot smart-cast it. That is why the next
        // line casts it explicitly.
        if(state is CohortsSettingsScreenState.Error) {
            snackbarHostState.showSnackbar((state as CohortsSettingsScreenState.Error).message, duration = SnackbarDuration.Long)
        }
        (state as? CohortsSettingsScreenState.Success)?.error?.let {
            snackbarHostState.showSnackbar(it, duration = SnackbarDuration.Long)
        }
    }
    // The scaffold's padding is passed to the content so the column is inset by the space the
    // scaffold reserves.
    ScaffoldContent(modifier, snackbarHost = { SnackbarHost(hostState = snackbarHostState) }) { paddingValues ->
        CohortsSettingsDialogContent(state, viewModel::setCohortEnabled, Modifier.padding(paddingValues))
    }
}

@Composable
private fun CohortsSettingsDialogContent(state: CohortsSettingsScreenState, setCohortEnabled: (cohortId: Int, enabled: Boolean) -> Unit, modifier: Modifier = Modifier) {
    // `systemBarsPadding` is applied before the theme spacing, so the spacing is added inside the
    // system-bar insets rather than overlapping them.
    Column(modifier = modifier.fillMaxSize().background(HallowTheme.colors.background).systemBarsPadding()
        .padding(top = HallowTheme.dimens.spacing).padding(horizontal = HallowTheme.dimens.horizontalPadding),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.settings_cohorts), style = HallowTheme.typography.title, color = HallowTheme.colors.textPrimary, )
        when(state) {
            is CohortsSettingsScreenState.Loading -> {
                Box(Modifier.fillMaxSize(), Alignment.Center) {
                    CircularProgressIndicator(color = HallowTheme.colors.accent)
                }
            }
            is CohortsSettingsScreenState.Error -> {}
            is CohortsSettingsScreenState.Success -> {
                // `weight(1f, false)` caps the list at the height left below the title without
                // forcing it to fill that space, so a short list stays only as tall as its rows.
                LazyColumn(Modifier.fillMaxWidth().weight(1f, false), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(
                    HallowTheme.dimens.spacing)) {
                    // With no key, rows are tracked by position. If the list is reordered, any
                    // per-row Compose state follows the index, not the cohort.
                    items(state.items, key = null) { item ->
                        CohortRow(item, { setCohortEnabled(item.id, it) })
                    }
                }
            }
        }
    }

}

@Composable
private fun CohortRow(cohort: CohortsSettingsItem, onToggle: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // `clickable` comes before the vertical padding, so the padding area also takes taps.
    Row(modifier.fillMaxWidth().clickable { onToggle(!cohort.isEnabled) }.padding(vertical = HallowTheme.dimens.spacing), Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
            Text(
                text = cohort.name,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.itemName
            )
            // Only null or "" hide the description; a whitespace-only string still renders as an
            // empty-looking line.
            if (!cohort.description.isNullOrEmpty())
                Text(
                    text = cohort.description,
                    modifier = Modifier.padding(top = HallowTheme.dimens.textSpacing),
                    color = HallowTheme.colors.textPrimary,
                    style = HallowTheme.typography.itemDescription,
                )
        }
        // The switch shares `onToggle` with the row, so tapping either one sends `!isEnabled`.
        hallowSwitch(checked = cohort.isEnabled, onCheckedChange = onToggle)
    }
}
