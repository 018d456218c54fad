package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Prayer

/**
 * Post-prayer step that carries a prayer session.
 *
 * @property session the prayer session this step refers to
 */
class ReflectionLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val session: Prayer
) : LansaVexStepModel, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The session's fields are written inline with no flag or length, so the CREATOR below must
     * read id, type, then session in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type.name)
        session.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReflectionLansaVexStep> {
            // valueOf throws if the stored name matches no LansaVexType constant.
            override fun createFromParcel(parcel: Parcel) = ReflectionLansaVexStep(
                id = parcel.readInt(),
                type = LansaVexType.valueOf(parcel.readString()!!),
                session = Prayer.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReflectionLansaVexStep>(size)
        }
    }
}
