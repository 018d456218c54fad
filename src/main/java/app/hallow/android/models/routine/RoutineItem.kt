/*
 * Declares what every routine entry exposes: display text and images, the referenced content's id
 * and type, an optional session, playback and status flags.
 */
package app.hallow.android.models.routine

import android.os.Parcelable
import app.hallow.android.models.Images

interface RoutineItem : Parcelable {
    val id: Long
    val title: String
    val images: Images
    val description: String
    val imageUrl: String
    val referenceId: Long
    val referenceType: RoutineItemType
    val session: RoutineSession?
    val loop: Boolean
    val shuffle: Boolean
    val isCompleted: Boolean
    val isLocked: Boolean
}
