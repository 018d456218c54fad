/*
 * Pairs a reference id with the queue content type it refers to.
 */
package app.hallow.android.models

import app.hallow.android.api.requests.QueueRequestItem

data class DownloadRequestModel(
    val referenceId: Long,
    val referenceType: QueueRequestItem.ContentType
)
