/*
 * Draws a placeholder for a user list while it loads: seven fixed rows, each with a round avatar
 * block and two text bars of different widths, all in a muted surface color. Every block uses the
 * same shimmer instance, so one highlight sweeps across the whole skeleton instead of each block
 * animating separately. The padding, spacing, colors and shapes come from AppTheme, so the
 * placeholder follows the real list's layout tokens.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import theme.AppTheme

@Composable
fun LoadingUserListLayout(modifier: Modifier = Modifier) {
    // Created once per composition and bound to the window, so the highlight position is computed
    // in window coordinates and stays in step across all 21 blocks.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    Column(
        modifier
            .padding(
                horizontal = AppTheme.dimens.contentPadding
            )
            .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The row count is fixed at seven whatever the screen height, so on a tall screen the
        // skeleton may not fill it, and on a short one the rows run off the bottom.
        repeat(7) {
            // Each row gets contentPadding on all sides on top of the column's horizontal
            // contentPadding, so row content is inset twice horizontally.
            Row(
                Modifier
                    .padding(AppTheme.dimens.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)
            ) {
                // Round 40dp square standing in for an avatar; here shimmer is applied before
                // background, unlike the two bars below.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .shimmer(shimmerInstance)
                        .background(
                            color = AppTheme.colors.surfaceMuted,
                            shape = AppTheme.shapes.round
                        )
                )
                // Two stacked bars standing in for a title line and a shorter subtitle line.
                Column(verticalArrangement = Arrangement.Center) {
                    Box(
                        modifier = Modifier
                            .width(200.dp)
                            .height(20.dp)
                            .background(
                                color = AppTheme.colors.surfaceMuted,
                                shape = AppTheme.shapes.small
                            )
                            .shimmer(shimmerInstance)
                    )
                    Spacer(
                        modifier = Modifier.height(AppTheme.dimens.lineSpacing)
                    )
                    Box(
                        modifier = Modifier
                            .width(75.dp)
                            .height(16.dp)
                            .background(
                                color = AppTheme.colors.surfaceMuted,
                                shape = AppTheme.shapes.small
                            )
                            .shimmer(shimmerInstance)
                    )
                }
            }
        }
    }
}
