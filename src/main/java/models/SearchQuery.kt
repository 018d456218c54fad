/*
 * Room entity of search texts keyed by the text itself, so one text gives one row.
 */
package models

import androidx.room.Entity
import java.util.Date

/**
 * time defaults to the moment the object is built.
 */
@Entity(primaryKeys = ["text"])
data class SearchQuery(
    val text: String,
    val time: Date = Date()
)
