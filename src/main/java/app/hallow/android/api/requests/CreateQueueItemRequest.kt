/*
 * Request body that adds content to a queue at a named position.
 */
package app.hallow.android.api.requests

data class CreateQueueItemRequest(
    val queuePosition: String,
    val content: QueueRequestItem
) {
    /**
     * Maps addNext true to "next" and false to "last".
     */
    constructor(addNext: Boolean, item: QueueRequestItem) : this(
        queuePosition = if (addNext) "next" else "last",
        content = item
    )
}
