/*
 * Wraps the list of Prayer objects returned as one result.
 */
package app.hallow.android.models.community

import app.hallow.android.models.Prayer

data class PrayForPrayersResult(
    val results: List<Prayer>
)
