/*
 * Shows every in-development work type as a row with a switch inside a full-screen dialog, taking
 * the rows from the view model's items state. A tap on the row or on the switch goes to
 * setSettingEnabled, which saves the flag and rebuilds items. Because items is Compose state, the
 * list then recomposes with the new switch values. The dialog background is applied both on resume
 * and when window transitions are set.
 */
package app.hallow.android.scenes.settings.indevelopment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.ui.FullScreenComposeDialog
import components.HallowScaffold as AppScaffold
import components.HallowSwitch as AppSwitch
import adapters.applyDialogBackground
import adapters.toPascalCase
import theme.AppTheme

class InDevelopmentWorkDialog : FullScreenComposeDialog() {
    /**
     * Obtained through viewModels(), so the instance is scoped to this dialog fragment and kept
     * across recompositions and configuration changes.
     */
    private val viewModel: InDevelopmentWorkViewModel by viewModels()

    companion object {
        fun newInstance() = InDevelopmentWorkDialog()
    }

    @Composable
    override fun DialogContent() {
        AppScaffold(modifier = Modifier.systemBarsPadding()) {
            Column(modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding)) {
                Text(
                    text = stringResource(R.string.settings_in_development_work),
                    modifier = Modifier.padding(AppTheme.dimens.contentPadding),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                )
                Text(
                    text = stringResource(R.string.settings_in_development_work_details),
                    modifier = Modifier.padding(AppTheme.dimens.contentPadding),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                )
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each row is keyed by its type, which is unique per enum entry, so rows keep
                    // their identity when a toggle replaces the whole list.
                    items(
                        items = viewModel.items,
                        key = { it.type },
                    ) {
                        SettingOption(item = it)
                    }
                }
            }
        }
    }

    @Composable
    private fun SettingOption(
        item: InDevelopmentWork,
        modifier: Modifier = Modifier,
    ) {
        val context = LocalContext.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        viewModel.setSettingEnabled(type = item.type, !item.isEnabled)
                    }
                )
                .padding(AppTheme.dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is built from the type's stored key string, not from the enum constant's
            // name.
            Text(
                text = item.type.key.toPascalCase(context),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.label,
            )
            AppSwitch(checked = item.isEnabled, onCheckedChange = { viewModel.setSettingEnabled(type = item.type, it) })
        }
    }

    override fun onResume() {
        super.onResume()
        applyDialogBackground()
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        applyDialogBackground()
    }

}
