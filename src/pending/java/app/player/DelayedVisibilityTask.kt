/*
 * Suspends for 300 milliseconds, then calls setSelectionFlag with the state and true.
 */
package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedVisibilityTask(visibilityState: MutableState<Boolean>) {
    delay(300L)
    setSelectionFlag(visibilityState,  true)
}
