/*
 * Wraps a single integer index, with no range check applied here.
 */
package app.hallow.android.api.requests

data class UpdateQueueIndexRequest(
    val currentItemIndex: Int,
)
