package app.hallow.android.utilities

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.komponents.kovenant.Promise

/** Suspends until the promise settles: its value, or its exception thrown. */
suspend fun <V> Promise<V, Exception>.awaitPromise(): V = suspendCancellableCoroutine { continuation ->
    success { continuation.resume(it) }
    fail { continuation.resumeWithException(it) }
}
