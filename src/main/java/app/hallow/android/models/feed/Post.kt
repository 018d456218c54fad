/*
 * Common fields every feed post exposes; all implementers must be Parcelable.
 */
package app.hallow.android.models.feed

import android.os.Parcelable
import java.util.Date

interface Post : Parcelable {
    val id: Long
    val uuid: String
    val groupId: Int
    val type: String
    val createdAt: Date
    val tag: String
}
