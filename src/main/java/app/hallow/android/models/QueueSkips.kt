/*
 * Holds the remaining queue skips and when they refresh; zero or a negative count means no skips
 * are available.
 */
package app.hallow.android.models

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class QueueSkips(
    val skipsRemaining: Int,
    val refreshesAt: Date? = null,
) : Parcelable {
    val hasSkipsAvailable: Boolean
        get() = skipsRemaining > 0
}
