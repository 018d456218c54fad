/*
 * Records one session of a routine item, with an optional prayer whose title serves as the session
 * title. Its parcel layout is id, routineItemId, a flagged prayerId, the timestamp as a
 * serializable, the completion int and a flagged prayer, and CREATOR reads them in the same order.
 */
package app.hallow.android.models.routine

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer
import java.util.Date

data class RoutineSession(
    val id: Long,
    val routineItemId: Long,
    val prayerId: Long?,
    val timestamp: Date,
    val isCompleted: Boolean,
    val prayer: Prayer?
): Parcelable {

    /**
     * Null whenever prayer is null, even if prayerId is set.
     */
    val title: String?
        get() = prayer?.title

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(routineItemId)
        // Each nullable field is preceded by an int, 1 when present and 0 when null; the reader
        // treats any nonzero flag as present.
        prayerId.run {
            if (this != null) {
                dest.writeInt(1)
                dest.writeLong(this)
            } else {
                dest.writeInt(0)
            }
        }
        // The Date goes through Java serialization, and the reader casts the result back to Date.
        dest.writeSerializable(timestamp)
        dest.writeInt(if (isCompleted) 1 else 0)
        prayer.run {
            if (this != null) {
                dest.writeInt(1)
                this.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoutineSession> {
            override fun createFromParcel(parcel: Parcel): RoutineSession {
                return RoutineSession(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.run { if (readInt() != 0) parcel.readLong() else null},
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0,
                    parcel.run { if (readInt() != 0) {
                        Prayer.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    } }
                )
            }

            override fun newArray(size: Int): Array<RoutineSession?> {
                return arrayOfNulls(size)
            }
        }
    }

}
