package app.tasks

import android.os.Handler
import android.os.Looper
import app.errors.TaskErrorCode
import app.errors.TaskException
import kotlin.time.Duration

/** Base class for task entities */
abstract class TaskBase() {
    private val onFailureListeners = mutableListOf<OnFailureListener>()
    private val onSuccessListeners = mutableListOf<OnSuccessListener>()
    private val cancelables = mutableListOf<Cancelable>()
    /**
     * Bound to the main looper, so delayed timeout callbacks always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var completed = false
    private var succeeded = false
    private var result: Any? = null
    private var error: TaskException? = null

    protected fun getHandler(): Handler {
        return handler
    }

    /** Notifies the failure listeners of a token timeout once [timeout] has passed */
    protected fun postTimeout(timeout: Duration) {
        // Calls failure listeners directly, leaving the stored result, error and completed flags
        // unchanged and triggering no reset.
        handler.postDelayed({
            for (listener in onFailureListeners) {
                listener.onFailure(TaskException(TaskErrorCode.TOKEN_TIMEOUT))
            }
        }, timeout.inWholeMilliseconds)
    }

    protected fun setError(error: TaskException) {
        this.error = error
        this.succeeded = false
        this.completed = true
        notifyListeners()
    }

    protected fun setResult(result: Any?) {
        this.result = result
        this.succeeded = true
        this.completed = true
        notifyListeners()
    }

    init {
        reset()
    }

    private fun reset() {
        this.completed = false
        this.succeeded = false
        this.result = null
        this.error = null
    }

    /** Add models to listen for failure event */
    fun addOnFailureListener(listener: OnFailureListener): TaskBase {
        onFailureListeners.add(listener)
        // A listener added after a result or error was stored is notified at once, since the
        // stored outcome is delivered here.
        notifyListeners()
        return this
    }

    /** Add models to listen for success event */
    fun addOnSuccessListener(listener: OnSuccessListener): TaskBase {
        onSuccessListeners.add(listener)
        notifyListeners()
        return this
    }

    /** Clears the listeners for events on this task request */
    fun clearListeners(): TaskBase {
        onSuccessListeners.clear()
        onFailureListeners.clear()
        // Cancelables are dropped without calling cancel; call cancelAll first to stop pending
        // work.
        cancelables.clear()
        return this
    }

    /** Cancels any async operations in progress */
    protected fun cancelAll() {
        for (cancelable in cancelables) {
            cancelable.cancel()
        }
    }

    /** Triggers listeners if the token request succeeded or failed.
     * If any listener was notified, will reset the state of this instance */
    private fun notifyListeners() {


        var notified = false

        // Trigger listeners on success
        val result = this.result
        // A null result notifies no success listener, so setResult(null) marks the task complete
        // but delivers nothing.
        if (result != null) {
            for (listener in onSuccessListeners) {
                listener.onSuccess(result)
                // Set only when a listener exists; with none registered, the outcome stays stored
                // until one is added.
                notified = true
            }
        }

        // Trigger listeners on failure
        val error = this.error
        if (error != null) {
            for (listener in onFailureListeners) {
                listener.onFailure(error)
                notified = true
            }
        }

        // If notified -- reset
        if (notified) {
            // Each outcome is delivered once; listeners added after this reset see nothing until a
            // new result or error.
            reset()
        }
    }


}
