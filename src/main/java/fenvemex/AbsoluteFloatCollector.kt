/*
 * Stores the absolute value of each emitted float in the shared state, so negative inputs never
 * yield negative values.
 */
package fenvemex

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

class AbsoluteFloatCollector(private val fadeAlpha: MutableFloatState) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        fadeAlpha.floatValue = abs(value)
    }
}
