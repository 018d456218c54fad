/*
 * Request body carrying one timestamp that marks when messages were last read.
 */
package app.hallow.android.models.directmessages

import java.time.ZonedDateTime

data class UpdateLastReadTimeRequest(
    val lastTimeRead: ZonedDateTime
)
