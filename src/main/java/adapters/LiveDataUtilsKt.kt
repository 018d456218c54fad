/*
 * Extension helpers for LiveData: observing only changed values, merging two to six sources into
 * one MediatorLiveData, delaying or debouncing emissions on a coroutine scope, filling in
 * defaults, and one-shot or equality-filtered observation. Each helper keeps its own captured
 * state (last seen value, pending job) per call, so two calls never share history. The
 * mediator-based helpers watch their sources only while the returned LiveData has an active
 * observer.
 */
package adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The observer is added forever and never removed here. Because lastSeen starts as null, a first
 * null emission is swallowed, while a first value of 5 is delivered.
 */
fun <T> LiveData<T>.observeDistinct(observer: Observer<T>) {
    var lastSeen: T? = null
    observeForever { next ->
        if (lastSeen != next) {
            observer.onChanged(next)
        }
        // Updated even when unchanged, so lastSeen always holds the latest emission.
        lastSeen = next
    }
}

/** The same for [lifecycleOwner]'s lifetime: [onChanged] gets only values that differ from the last one. */
fun <T> observeDistinct(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
    // Starts as null, so an initial null from liveData never reaches onChanged.
    var lastSeen: T? = null
    liveData.observe(lifecycleOwner) { next ->
        if (lastSeen != next) {
            onChanged(next)
        }
        lastSeen = next
    }
}

/**
 * Wraps each datum in a new ConsumableEvent. postValue may be called from any thread, and the
 * value lands on the main thread later.
 */
fun <T> MutableLiveData<ConsumableEvent<T>>.postEvent(data: T) {
    this.postValue(ConsumableEvent(data))
}

/**
 * Returns T? so that nulls can flow through. A source whose first value is null emits nothing,
 * because it equals the starting lastSeen.
 */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T?> {
    val data = MediatorLiveData<T?>()
    var lastSeen: T? = null
    data.addSource(this) {
        // Reads the source's current value instead of the callback argument; the filter compares
        // against that.
        val newValue = this@distinctUntilChanged.value

        if (newValue != lastSeen) {
            data.value = newValue
            lastSeen = newValue
        }
    }
    return data
}

/**
 * Any change in any source recomputes from the current value of all six. Sources with no value yet
 * give null, so the combiner must accept partial input.
 */
fun <T, S1, S2, S3, S4, S5, S6> combineLatest6(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    source3: LiveData<S3>,
    source4: LiveData<S4>,
    source5: LiveData<S5>,
    source6: LiveData<S6>,
    combiner: (S1?, S2?, S3?, S4?, S5?, S6?) -> T
): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    // Shared by every source callback. It assigns mediator.value, so changes must arrive on the
    // main thread.
    val combine = {
        val source1Value = source1.value
        val source2Value = source2.value
        val source3Value = source3.value
        val source4Value = source4.value
        val source5Value = source5.value
        val source6Value = source6.value

        val value = combiner(
            source1Value,
            source2Value,
            source3Value,
            source4Value,
            source5Value,
            source6Value
        )

        mediator.value = value
    }

    // When the mediator becomes active, each source that already holds data delivers it, so
    // combine may run once per such source in a row.
    mediator.addSource(source1) {
        combine()
    }

    mediator.addSource(source2) {
        combine()
    }

    mediator.addSource(source3) {
        combine()
    }

    mediator.addSource(source4) {
        combine()
    }

    mediator.addSource(source5) {
        combine()
    }

    mediator.addSource(source6) {
        combine()
    }

    return mediator
}

/**
 * Same scheme as combineLatest6, with five sources.
 */
fun <T, S1, S2, S3, S4, S5> combineLatest5(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    source3: LiveData<S3>,
    source4: LiveData<S4>,
    source5: LiveData<S5>,
    combiner: (S1?, S2?, S3?, S4?, S5?) -> T
): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    val combine = {
        val source1Value = source1.value
        val source2Value = source2.value
        val source3Value = source3.value
        val source4Value = source4.value
        val source5Value = source5.value

        val value = combiner(source1Value, source2Value, source3Value, source4Value, source5Value)
        mediator.value = value
    }

    mediator.addSource(source1) {
        combine()
    }

    mediator.addSource(source2) {
        combine()
    }

    mediator.addSource(source3) {
        combine()
    }

    mediator.addSource(source4) {
        combine()
    }

    mediator.addSource(source5) {
        combine()
    }

    return mediator
}

/**
 * Same scheme as combineLatest6, with four sources.
 */
fun <T, S1, S2, S3, S4> combineLatest4(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    source3: LiveData<S3>,
    source4: LiveData<S4>,
    combiner: (S1?, S2?, S3?, S4?) -> T
): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    val combine = {
        val source1Value = source1.value
        val source2Value = source2.value
        val source3Value = source3.value
        val source4Value = source4.value

        val value = combiner(source1Value, source2Value, source3Value, source4Value)
        mediator.value = value
    }

    mediator.addSource(source1) {
        combine()
    }

    mediator.addSource(source2) {
        combine()
    }

    mediator.addSource(source3) {
        combine()
    }

    mediator.addSource(source4) {
        combine()
    }

    return mediator
}

/**
 * Same scheme as combineLatest6, with three sources.
 */
fun <T, S1, S2, S3> combineLatest3(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    source3: LiveData<S3>,
    combiner: (S1?, S2?, S3?) -> T
): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    val combine = {
        val source1Value = source1.value
        val source2Value = source2.value
        val source3Value = source3.value

        val value = combiner(source1Value, source2Value, source3Value)
        mediator.value = value
    }

    mediator.addSource(source1) {
        combine()
    }

    mediator.addSource(source2) {
        combine()
    }

    mediator.addSource(source3) {
        combine()
    }

    return mediator
}

/**
 * Same scheme as combineLatest6, with two sources.
 */
fun <T, S1, S2> combineLatest2(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    combiner: (S1?, S2?) -> T
): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    val combine = {
        val source1Value = source1.value
        val source2Value = source2.value

        val value = combiner(source1Value, source2Value)
        mediator.value = value
    }

    mediator.addSource(source1) {
        combine()
    }

    mediator.addSource(source2) {
        combine()
    }

    return mediator
}

// Each new value cancels the pending update, so only the last one within the timeout is emitted.
fun <T> LiveData<T>.debounce(
    timeoutMs: Long = 300L,
    coroutineScope: CoroutineScope
): MediatorLiveData<T> {
    val mediator = MediatorLiveData<T>()
    // Captured across callbacks and holds the only pending emission.
    var job: Job? = null

    mediator.addSource(this) {
        job?.cancel()
        job = coroutineScope.launch {
            delay(timeoutMs)
            // Emits the source value at the moment the delay ends, not the one that started the
            // job. With a 300 ms timeout and changes at 0, 100 and 500 ms, emissions land at 400
            // and 800 ms. Runs on coroutineScope's dispatcher, which must be main for setValue.
            mediator.value = this@debounce.value
        }
    }

    return mediator
}

fun LiveData<Any?>.delayCopy(
    timeoutMs: Long,
    coroutineScope: CoroutineScope
): LiveData<Any?> {
    val copy = MediatorLiveData<Any?>()

    copy.addSource(this) {
        // No earlier job is cancelled, so each change schedules its own emission. Two changes
        // within timeoutMs both emit, and each reads the latest value then.
        coroutineScope.launch {
            delay(timeoutMs)
            copy.value = this@delayCopy.value
        }
    }

    return copy
}

fun <T> LiveData<T>.keepActive(): LiveData<T> {
    // The no-op observer is never removed, so the source stays active from here on. Returns the
    // same instance for chaining.
    this.observeForever {}
    return this
}

fun <T> LiveData<T>.withDefault(default: T? = null): MediatorLiveData<T?> {
    val mediator = MediatorLiveData<T?>()

    mediator.addSource(this) {
        // A null source value with a null default emits nothing, and the mediator keeps its
        // previous value. Otherwise a null is replaced by default.
        if (it != null || default != null) {
            mediator.value = it ?: default
        }
    }

    return mediator
}

fun <T> LiveData<ConsumableEvent<T>>.observeWithOwner(owner: LifecycleOwner, observer: (t: T) -> Unit) =
    this.observe(owner, EventObserver<T> {
        // Receives whatever T the EventObserver hands on.
        observer(it)
    })

// Removes itself after the first change; null values are not passed on.
fun <T> LiveData<T>.observeOnce(observer: (t: T) -> Unit) = this.observeForever(object : Observer<T?> {
    override fun onChanged(value: T?) {
        value?.let { observer(value) }
        // Runs even for null, so a first null value ends the observation without calling observer.
        removeObserver(this)
    }
})

fun <T> LiveData<T>.observeWhenEqual(owner: LifecycleOwner, value: T, observer: (t: T) -> Unit) =
    observe(owner) {
        // Uses ==, so every emission equal to value fires again, not only the first one.
        if (value == it) {
            observer(it)
        }
    }
