/*
 * Holds one shared composable lambda for a lazy list item: a 24dp circular progress indicator,
 * tinted with the theme's progress color, centered and padded vertically by the theme's spacing.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.foundation.lazy.LazyItemScope
import theme.AppTheme

internal object InfiniteLazyColumnSingletons {
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Centering works only because the Box fills the width; a wrapping Box would leave
            // align with no effect.
            CircularProgressIndicator(
                color = AppTheme.colors.progressIndicator,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = AppTheme.dimens.verticalSpacing)
                    .size(24.dp),
            )
        }
    }
}
