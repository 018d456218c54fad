/*
 * Computes how far screen content should sit above the mini player, animating between the theme's
 * mini player height and zero. A composition local supplies a ConfigProvider whose config flow
 * acts as a change signal. Each emission makes miniPlayerOffset ask the hosting NavigationActivity
 * again whether the player is visible. Without a provider, the default flow holds false and never
 * changes.
 */
package md

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.ConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import theme.HallowTheme

/**
 * compositionLocalOf, unlike the static variant, recomposes only the composables that read it when
 * a new value is provided.
 */
val playerStatusProvider = compositionLocalOf<ConfigProvider> {
    createPlayerStatus()
}

private fun createPlayerStatus(): ConfigProvider = DefaultPlayerStatus()

@JvmName("playerStatusLocal")
fun getPlayerStatusProvider(): ProvidableCompositionLocal<ConfigProvider> = playerStatusProvider

@Composable
fun ConfigProvider.miniPlayerOffset(): State<Dp> {
    // Null when the context is not a NavigationActivity, in which case the player always counts as
    // hidden and the offset stays 0.dp.
    val navigationActivity = LocalContext.current as? NavigationActivity

    // Re-read the activity's player visibility each time the flow emits
    val isPlayerVisible by produceState(
        initialValue = navigationActivity?.isPlayerVisible() == true,
        navigationActivity,
        config
    ) {
        // The emitted Boolean is ignored; only the activity's own answer decides visibility.
        config.collect {
            value = navigationActivity?.isPlayerVisible() == true
        }
    }

    val miniPlayerOffset = if (isPlayerVisible) {
        HallowTheme.dimens.miniPlayerHeight
    } else {
        0.dp
    }

    // The returned State moves smoothly toward the new target, for example from 0.dp up to
    // miniPlayerHeight when the player appears.
    return animateDpAsState(miniPlayerOffset, label = "bottom_animation")
}

private class DefaultPlayerStatus: ConfigProvider {
    override fun getConfig(): Flow<Boolean> = MutableStateFlow(false)
}
