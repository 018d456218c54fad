/*
 * Parcelable reference to a prayer by its id, with song and sensitivity flags.
 */
package app.hallow.android.models.lansavex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LansaVexSession(
    val prayerId: Int,
    val isSong: Boolean,
    val isSensitive: Boolean
) : Parcelable
