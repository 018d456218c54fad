// Stands in for androidx.compose.material:material's pullrefresh (Material 2), which the registry
// doesn't serve: rememberPullRefreshState and Modifier.pullRefresh, the members callers use.
package androidx.compose.material.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

/** progress is the pulled distance over the threshold: 1 and above means a release refreshes. */
@ExperimentalMaterialApi
class PullRefreshState internal constructor(
    private val refreshing: State<Boolean>, private val onRefresh: State<() -> Unit>, private val thresholdPx: Float,
) {
    private var distance by mutableFloatStateOf(0f)
    /**
     * progress is the raw pulled distance over the threshold, whereas Material first halves the
     * pulled distance, so a refresh there takes twice this finger travel.
     */
    val progress: Float get() = distance / thresholdPx

    internal fun onPull(delta: Float): Float {
        if (refreshing.value) return 0f
        val next = (distance + delta).coerceAtLeast(0f)
        val consumed = next - distance
        distance = next
        return consumed
    }

    internal fun onRelease(): Boolean {
        val pulled = distance > 0f
        if (!refreshing.value && distance >= thresholdPx) onRefresh.value()
        distance = 0f
        return pulled
    }
}

@ExperimentalMaterialApi
@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit, refreshThreshold: Dp = 80.dp): PullRefreshState {
    val refreshingState = rememberUpdatedState(refreshing)
    val onRefreshState = rememberUpdatedState(onRefresh)
    val thresholdPx = with(LocalDensity.current) { refreshThreshold.toPx() }
    return remember(thresholdPx) { PullRefreshState(refreshingState, onRefreshState, thresholdPx) }
}

/** Pulls down when the content is at its top (a scroll it leaves over); shrinks back on an up-scroll. */
@ExperimentalMaterialApi
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier = nestedScroll(object : NestedScrollConnection {
    // Material pulls back here only on drag input, while this stub shrinks the pull on an
    // up-scroll from any source, flings included.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (enabled && available.y < 0f) Offset(0f, state.onPull(available.y)) else Offset.Zero

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (enabled && source == NestedScrollSource.UserInput && available.y > 0f) Offset(0f, state.onPull(available.y)) else Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity = if (enabled && state.onRelease()) available else Velocity.Zero
})
