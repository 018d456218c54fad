/*
 * Wraps LiveData sources in a MediatorLiveData that republishes mapped or combined values, with
 * the mapping run in a coroutine rather than inside the observer callback. In the latest-value
 * variants, the observer lambdas capture the last seen values and the last Job as local vars that
 * persist for the life of the returned LiveData. Each change cancels the previous Job before
 * launching a new one, so a newer value can supersede a slow mapping. Results are written through
 * `value`, which must happen on the main thread, so the default scope uses Dispatchers.Main.
 */
package adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

object LiveMappers {

    // Maps every non-null value on the main dispatcher.
    fun <T, R> LiveData<T>.mapSync(mapFunction: (T) -> R): LiveData<R> {
        val mapped = MediatorLiveData<R>()
        mapped.addSource(this) { srcValue ->
            if (srcValue == null) return@addSource
            // Each non-null value gets its own launch in a fresh Main scope that is never
            // cancelled, so every value is mapped, not only the latest.
            CoroutineScope(Dispatchers.Main).launch {
                mapped.value = mapFunction(srcValue)
            }
        }
        return mapped
    }

    // Maps each changed value, cancelling the mapping still running for the previous one.
    fun <T, R> LiveData<T>.mapLatest(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        mapFunction: suspend CoroutineScope.(T) -> R,
    ): LiveData<R> {
        val mapped = MediatorLiveData<R>()

        // Both start null, so a null first emission is treated as unchanged and skipped.
        var lastJob: Job? = null
        var lastValue: T? = null
        mapped.addSource(this) { srcValue ->
            if (lastValue == srcValue) return@addSource
            lastValue = srcValue

            // A still-running mapping for an older value is cancelled before the new one starts.
            lastJob?.cancel()
            lastJob = scope.launch {
                val destValue = mapFunction(srcValue)
                // Throws if this Job was cancelled while mapFunction ran, so a superseded result
                // is never written.
                ensureActive()
                mapped.value = destValue
            }
        }
        return mapped
    }

    // Combines both sources whenever either value changes, cancelling the previous mapping.
    fun <A, B, R> Pair<LiveData<A>, LiveData<B>>.combineLatest2(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        mapFunction: suspend CoroutineScope.(A?, B?) -> R,
    ): LiveData<R> {
        var lastJob: Job? = null
        val mapped = MediatorLiveData<R>()
        var last1: A? = null
        var last2: B? = null

        // Reads the current value of both sources whichever one fired; a source with no value yet
        // is passed as null. While both are still null, nothing runs.
        val onUpdate = {
            val value1 = first.value
            val value2 = second.value
            val shouldRun = last1 != value1 || last2 != value2
            if (shouldRun) {
                last1 = value1
                last2 = value2
                lastJob?.cancel()
                lastJob = scope.launch {
                    mapped.value = mapFunction(value1, value2)
                }
            }
        }

        // Both sources share one onUpdate, so their cached values stay in step.
        mapped.addSource(first) { onUpdate() }
        mapped.addSource(second) { onUpdate() }

        return mapped
    }

    // Combines all three sources whenever any value changes, cancelling the previous mapping.
    fun <A, B, C, R> Triple<LiveData<A>, LiveData<B>, LiveData<C>>.combineLatest3(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
        mapFunction: suspend CoroutineScope.(A?, B?, C?) -> R,
    ): LiveData<R> {
        var lastJob: Job? = null
        val mapped = MediatorLiveData<R>()
        var last1: A? = null
        var last2: B? = null
        var last3: C? = null

        // Same as combineLatest2, extended to three sources; nothing runs until at least one
        // source is non-null.
        val onUpdate = {
            val value1 = this.first.value
            val value2 = this.second.value
            val value3 = this.third.value
            val shouldRun = last1 != value1 || last2 != value2 || last3 != value3
            if (shouldRun) {
                last1 = value1
                last2 = value2
                last3 = value3
                lastJob?.cancel()
                lastJob = scope.launch {
                    mapped.value = mapFunction(value1, value2, value3)
                }
            }
        }

        mapped.addSource(this.first) { onUpdate() }
        mapped.addSource(this.second) { onUpdate() }
        mapped.addSource(this.third) { onUpdate() }

        return mapped
    }
}
