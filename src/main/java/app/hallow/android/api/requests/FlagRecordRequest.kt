/*
 * Bundles a flag on one item: its id and type, the reason, and a comment.
 */
package app.hallow.android.api.requests

import app.hallow.android.models.FlagRecordReason
import app.hallow.android.models.FlaggableType

data class FlagRecordRequest(
    val comment: String,
    val flaggableId: Long,
    val flaggableType: FlaggableType,
    val reason: FlagRecordReason,
)
