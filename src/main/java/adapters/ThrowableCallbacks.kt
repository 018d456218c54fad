package adapters

import fa0.a2_2

/** Runs the block on completion only when no throwable is reported. */
fun a2_2.onErrorDo(block: () -> Unit) {
    // The block runs only for a null error; a non-null error is ignored.
    this.Z { error ->
        error ?: block()
    }
}
