/*
 * Plain data holder for an event: id, type, optional body and creation time.
 */
package app.hallow.android.models

import java.util.Date

data class EventJson(
    val uuid: String,
    val type: String,
    val body: String?,
    val createdAt: Date
)
