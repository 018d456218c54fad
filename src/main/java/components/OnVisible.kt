/*
 * Adds a modifier that runs onVisible when the element is reported visible at the threshold
 * fraction, ignoring hidden reports.
 */
package components

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onVisibilityChanged

fun Modifier.onVisible(
    threshold: Float = .5f,
    onVisible: () -> Unit
) =
    onVisibilityChanged(minFractionVisible = threshold) { isVisible ->
            if (isVisible)
                onVisible.invoke()
    }
