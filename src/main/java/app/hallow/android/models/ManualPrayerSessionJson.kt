/*
 * Pairs a creation timestamp with an exit timestamp, both required non-null Dates.
 */
package app.hallow.android.models

import java.util.Date

data class ManualPrayerSessionJson(
    val exitedAt: Date,
    val createdAt: Date
)
