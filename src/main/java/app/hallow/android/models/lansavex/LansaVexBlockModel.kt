/*
 * Sealed parcelable contract giving every block an id, a block type and an optional list of
 * viewed-event strings.
 */
package app.hallow.android.models.lansavex

import android.os.Parcelable

sealed interface LansaVexBlockModel: Parcelable {
    val id: Int
    val type: LansaVexBlockType
    val viewedEvents: List<String>?
}
