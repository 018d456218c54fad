/*
 * Replaces each emitted value with true if it is non-null and false otherwise.
 */
package app.player

import kotlinx.coroutines.flow.FlowCollector

class NonNullCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value != null)
    }
}
