/*
 * Shows the stored-settings debug screen, taking its view model from the factory in
 * LocalViewModelFactory unless one is passed in.
 */
package lansavex

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lansavex.OverrideSettingsApiContent
import app.lansavex.OverrideSettingsViewModel
import di2.LocalViewModelFactory

/** The debug screen of stored settings, fed by its view model. */
@Composable
fun OverrideSettingsApiScreen(viewModel: OverrideSettingsViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    // The content only reads state and calls back, and both reset callbacks go to the view model's
    // update methods.
    OverrideSettingsApiContent(
        state = viewModel.state,
        onAcknowledgeWelcomeBanner = viewModel::acknowledgeWelcomeBanner,
        onResetGlobalSetting = viewModel::updateGlobalSetting,
        onResetCollectionSetting = viewModel::updateCollectionSetting,
    )
}
