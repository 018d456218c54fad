/*
 * Carries a date picker's start flag, chosen date, content length and optional max date.
 */
package app.community.addcontent

import java.util.Date

data class ContentDatePickerData(
    val isStart: Boolean,
    val date: Date,
    val contentLength: Int,
    val maxDate: Date? = null
)
