/*
 * Holds reusable composable lambdas for the settings override screen's lazy list: a thin separator
 * line, a themed-height divider and the two section headings. Each lambda is built once as a
 * property value, so every use passes the same instance rather than creating a new lambda for each
 * item. The private lambda renders the screen content with a freshly constructed state object.
 */
package app.lansavex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.Divider
import theme.HallowTheme

internal object ComposableSingletons {
    /**
     * Spacer has no content of its own, so the 1.dp full-width strip shows only its background in
     * the theme's separator colour.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(HallowTheme.colors.separator)
        )
    }

    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.height(HallowTheme.dimens.spacing))
    }

    /**
     * The two title lambdas differ only in their text. Both pad vertically by the theme spacing
     * and use the title text style and primary text colour.
     */
    val globalSettingsTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Global Settings",
            modifier = Modifier.padding(vertical = HallowTheme.dimens.spacing),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title,
        )
    }

    val collectionSettingsTitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Collection Settings",
            modifier = Modifier.padding(vertical = HallowTheme.dimens.spacing),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title,
        )
    }

    private val settingsDialogPreviewLambda: @Composable () -> Unit = {
        OverrideSettingsApiContent(
            OverrideSettingsApiScreenState()
        )
    }
}
