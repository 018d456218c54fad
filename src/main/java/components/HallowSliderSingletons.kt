/*
 * Keeps composable lambdas for a slider sample as properties of one object, so each reference
 * yields the same lambda instance. The default lambda wraps the shared surface around the content
 * lambda, which stacks five HallowSlider configurations in a 200dp column. Every change callback
 * discards its value, so the sliders keep the values they were given.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.HallowTheme
import androidx.compose.material3.SliderState

object HallowSliderSingletons {
    /**
     * Public entry point that takes a SliderState and passes it through to a renderer that does
     * not read it.
     */
    val previewLambda: @Composable (SliderState) -> Unit =
        { 
            renderPreviewContent(it)
        }
    
    private val contentLambda: @Composable () -> Unit = { 
                renderSliderContent()
            }
    
    private val defaultLambda: @Composable () -> Unit = { 
                renderDefaultSlider()
            }
    
    @Composable
    private fun renderDefaultSlider() {
        surface(
            content = contentLambda
        )
    }
    
    @Composable
    private fun renderSliderContent() {
        Column(
            modifier = Modifier.width(200.dp),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.mSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each slider gets a constant value and a no-op callback. Since the new value is never
            // stored here, dragging an enabled slider does not change what this code passes in.
            HallowSlider(
                value = 0.5f,
                onValueChange = { ignoreStartValue(it) },
                modifier = Modifier,
                enabled = false
            )
            HallowSlider(
                value = 0.3f,
                enabled = true,
                onValueChange = { ignoreEndValue(it) },
                modifier = Modifier
            )
            HallowSlider(
                value = 0f,
                onValueChange = { ignoreStepValue(it) },
                modifier = Modifier,
                enabled = true
            )
            HallowSlider(
                value = 1.1f,
                onValueChange = { ignoreTrackValue(it) },
                modifier = Modifier,
                enabled = false
            )
            // Only this sample sets markerValue, placing the marker at 0.5 while the value stays
            // at 0.3.
            HallowSlider(
                value = 0.3f,
                enabled = true,
                onValueChange = { ignoreThumbValue(it) },
                modifier = Modifier,
                markerValue = 0.5f
            )
        }
    }
    
    // Intentionally draws nothing.
    @Composable
    private fun renderPreviewContent(state: SliderState) {
    }
    
    /**
     * Each ignore function drops its argument and returns Unit. Giving each one its own name ties
     * it to a single sample slider.
     */
    private fun ignoreStartValue(value: Float) = Unit
    
    private fun ignoreEndValue(value: Float) = Unit
    
    private fun ignoreStepValue(value: Float) = Unit
    
    private fun ignoreTrackValue(value: Float) = Unit
    
    private fun ignoreThumbValue(value: Float) = Unit
}
