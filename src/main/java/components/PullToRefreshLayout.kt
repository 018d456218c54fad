/*
 * Wraps content in a column with a spinner above it that grows with a downward pull and stays
 * while a refresh runs. A four-state indicator drives it: pull progress moves it to PullingDown or
 * ReachedThreshold, a refresh callback sets Refreshing, and the caller's refreshing flag turning
 * false resets it to Default. PullToRefreshIndicator turns that state and the progress into a
 * height.
 */
package components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator as M2CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    var indicatorState by remember { mutableStateOf(IndicatorState.Default) }

    // Checked during composition, so the reset happens as soon as the caller reports the refresh
    // has finished; the progress effect never sets Default.
    if (indicatorState == IndicatorState.Refreshing && !refreshing) {
        indicatorState = IndicatorState.Default
    }

    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            onRefresh()
            indicatorState = IndicatorState.Refreshing
        },
        refreshThreshold = 100.dp,
    )

    // Follows the pull progress to move the indicator between its states.
    LaunchedEffect(pullRefreshState.progress) {
        // At zero progress neither branch runs and the state stays as it was; a leftover
        // PullingDown then draws at zero height.
        if (pullRefreshState.progress >= 1f) {
            indicatorState = IndicatorState.ReachedThreshold
        } else if (pullRefreshState.progress > 0f) {
            indicatorState = IndicatorState.PullingDown
        }
    }

    Column(modifier = modifier.pullRefresh(pullRefreshState)) {
        PullToRefreshIndicator(
            indicatorState = indicatorState,
            progress = pullRefreshState.progress,
            modifier = Modifier.animateContentSize()
        )
        // Weight gives the content all the height left below the indicator.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
    }
}

@Composable
fun PullToRefreshIndicator(
    indicatorState: IndicatorState,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    val heightModifier = when (indicatorState) {
        // Height follows the pull: progress 0.5 gives 50 dp, and 1.3 gives 130, capped at 100 dp
        // to match the threshold.
        IndicatorState.PullingDown -> Modifier.height((100 * progress).roundToInt().coerceAtMost(100).dp)
        IndicatorState.ReachedThreshold -> Modifier.height(100.dp)
        // While refreshing, the box shrinks to the 32 dp spinner.
        IndicatorState.Refreshing -> Modifier.wrapContentHeight()
        IndicatorState.Default -> Modifier.height(0.dp)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(heightModifier),
        contentAlignment = Alignment.TopCenter,
    ) {
        M2CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = AppTheme.colors.primary,
        )
    }
}
