package models

import java.util.Date

/**
 * time defaults to creation time, so equal texts can still compare unequal.
 */
data class SearchQuery(
    val text: String,
    val time: Date = Date()
)
