package adapters

import kotlinx.coroutines.Job

/** Runs the block on completion only when no throwable is reported. */
fun Job.onErrorDo(block: () -> Unit) {
    // The block runs only for a null error; a non-null error is ignored.
    this.invokeOnCompletion { error ->
        error ?: block()
    }
}
