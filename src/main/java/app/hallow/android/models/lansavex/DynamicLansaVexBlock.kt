/*
 * Holds one block's display fields and turns them into a Parcel and back, so the block can pass
 * between Android components. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel stores no field names. CREATOR is the entry point Android
 * uses to rebuild an instance.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.section.SectionIcon

data class DynamicLansaVexBlock(
    override val id: Int,
    override val type: LansaVexBlockType,
    override val viewedEvents: List<String>?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val deeplink: String?,
    val buttonText: String?,
    val buttonIcon: SectionIcon?,
) : LansaVexBlockModel, Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The last argument reads the presence
     * flag first: a flag of 1 followed by an icon name yields that SectionIcon, while 0 yields
     * null and reads no further string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        LansaVexBlockType.valueOf(parcel.readString()!!),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { SectionIcon.valueOf(parcel.readString()!!) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        // The enum is stored by its name, and the reader's valueOf throws if that name matches no
        // LansaVexBlockType constant.
        writeString(type.name)
        writeStringList(viewedEvents)
        writeString(title)
        writeString(subtitle)
        writeString(imageUrl)
        writeString(deeplink)
        writeString(buttonText)
        if (buttonIcon != null) {
            writeInt(1)
            writeString(buttonIcon.name)
        } else {
            writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicLansaVexBlock> {
            override fun createFromParcel(parcel: Parcel) = DynamicLansaVexBlock(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DynamicLansaVexBlock>(size)
        }
    }
}
