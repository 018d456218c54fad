/*
 * Room entity for a typed event keyed by a random UUID; the second constructor turns a map into a
 * JSON body.
 */
package models

import androidx.room.Entity
import com.google.gson.Gson
import java.util.Date

@Entity(primaryKeys = ["uuid"])
data class Event(
    val type: String,
    val body: String?,
    val uuid: String = java.util.UUID.randomUUID().toString(),
    val createdAt: Date = Date()
) {
    constructor(type: String, map: Map<*, *>? = null) : this(type, if (map != null) Gson().toJson(map) else null)
}
