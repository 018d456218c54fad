package adapters

import android.app.Activity
import androidx.fragment.app.Fragment
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.extensions.runIfViewAttached
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.EventTracker
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.bind
import nl.komponents.kovenant.task
import nl.komponents.kovenant.then
import nl.komponents.kovenant.ui.alwaysUi
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

fun <V> Promise<V, Exception>.failOnActivityUi(activity: Activity, body: (Exception) -> Unit): Promise<V, Exception> {
    return failUi {
        // failUi delivers on the UI thread; runIfAlive decides there whether the body runs for
        // this activity.
        activity.runIfAlive {
            body.invoke(it)
        }
    }
}

/**
 * Executes [body] on the UI thread after this promise fails.
 *
 * @see failUi
 */
fun <V> Promise<V, Exception>.failOnFragmentUi(fragment: Fragment, body: (Exception) -> Unit): Promise<V, Exception> {
    return failUi {
        fragment.runIfViewAttached {
            body(it)
        }
    }
}

/**
 * Hands the user of the resolved [AuthResponse] to the [tracker], then passes the same response on.
 *
 * @return a Promise that is fulfilled with the response once the tracker has been updated.
 */
fun Promise<AuthResponse, Exception>.trackAuthResponse(tracker: EventTracker): Promise<AuthResponse, Exception> {
    // The response is passed on only after identifyUser finishes in a background task; a failure
    // there rejects the returned promise.
    return bind { auth ->
        task { tracker.identifyUser(auth.user) }.then {
            auth
        }
    }
}

/**
 * Executes [body] if the promise succeeds.
 */
fun <V> Promise<V, Exception>.successOnActivityUi(activity: Activity, body: (V) -> Unit): Promise<V, Exception> {
    return successUi {
        activity.runIfAlive {
            body.invoke(it)
        }
    }
}

/**
 * Executes [body] on the UI thread after this promise succeeds.
 *
 * @see successUi
 */
fun <V> Promise<V, Exception>.successOnFragmentUi(fragment: Fragment, body: (V) -> Unit): Promise<V, Exception> {
    return successUi {
        fragment.runIfViewAttached {
            body.invoke(it)
        }
    }
}

/**
 * Fetch the Me User on success of this current promise and continue with that fetch.
 */
fun <V> Promise<V, Exception>.fetchUserAfter(userRepository: UserRepository) =
    bind {
        // The original value is dropped; the returned promise resolves with whatever refreshMe
        // yields.
        userRepository.refreshMe()
    }

/**
 * Executes [body] on the UI thread when this promise is completed either successfully
 * or unsuccessfully.
 */
fun <V> Promise<V, Exception>.alwaysOnFragmentUi(fragment: Fragment, body: () -> Unit): Promise<V, Exception> {
    return alwaysUi {
        fragment.runIfViewAttached { body.invoke() }
    }
}

/**
 * Enforces a minimum duration for the fulfillment of this promise. If it resolves earlier than
 * [minimumMillis] after this call, the value is handed on only after the remaining time.
 *
 * @param minimumMillis the time in milliseconds the promise should wait
 */
fun <V> Promise<V, Exception>.enforceMinimumDuration(minimumMillis: Long): Promise<V, Exception> {
    // The clock starts when this is called, not when the promise began its work.
    val startTime = System.currentTimeMillis()
    return bind {
        val elapsedTime = System.currentTimeMillis() - startTime
        when {
            // Example: with a 1000 ms minimum and a result after 300 ms, this sleeps 701 ms.
            // Results arriving late are passed on without waiting.
            elapsedTime < minimumMillis -> delay(minimumMillis - elapsedTime + 1)
            else -> task { it }
        }
    }
}

/**
 * Delays the Kovenant task by the given value [millis] by making the calling thread in the Kovenant
 * thread pool sleep.
 *
 * @param millis Amount in milliseconds to delay the method calling task
 */
fun <V> Promise<V, Exception>.delay(millis: Long): Promise<V, Exception> {
    return bind {
        // The bind body runs in Kovenant's worker context, so this sleep blocks a worker thread,
        // not the UI thread.
        Thread.sleep(millis)
        task { it }
    }
}
