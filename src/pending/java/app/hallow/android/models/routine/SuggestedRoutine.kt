package app.hallow.android.models.routine

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class SuggestedRoutine(
    val id: Int,
    val title: String,
    val description: String,
    val subtext: String,
    val topText: String?,
    val imageUrl: String,
    val colorHex: String,
    val hasAccess: Boolean,
    val language: String,
    val items: List<SuggestedRoutineItem>?
) : Parcelable {

    /**
     * Parsed again on every access; Color.parseColor throws IllegalArgumentException if colorHex
     * is not a valid color string.
     */
    val colorInt get() = Color.parseColor(colorHex)


    /**
     * Fields are written in the same order createFromParcel reads them, so adding, removing or
     * reordering a field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(title)
        writeString(description)
        writeString(subtext)
        writeString(topText)
        writeString(imageUrl)
        writeString(colorHex)
        writeInt(if (hasAccess) 1 else 0)
        writeString(language)
        // A flag of 0 means null and 1 means a list, so an empty list reads back empty rather than
        // null.
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(items.size)
            for (item in items) {
                // writeParcelable also records the class name, so each item reads back as its own
                // concrete prayer or collection type.
                writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedRoutine> {
            override fun createFromParcel(parcel: Parcel): SuggestedRoutine {
                val id = parcel.readInt()
                val title = parcel.readString()
                val description = parcel.readString()!!
                val subtext = parcel.readString()!!
                val topText = parcel.readString()
                val imageUrl = parcel.readString()!!
                val colorHex = parcel.readString()!!
                val hasAccess = parcel.readInt() != 0
                val language = parcel.readString()!!

                val hasItems = parcel.readInt() != 0
                val items: List<SuggestedRoutineItem>? = if (hasItems) {
                    val size = parcel.readInt()
                    List(size) {
                        parcel.readParcelable<SuggestedRoutineItem>(SuggestedRoutine::class.java.classLoader)!!
                    }
                } else {
                    null
                }

                return SuggestedRoutine(
                    id = id,
                    title = title!!,
                    description = description,
                    subtext = subtext,
                    topText = topText,
                    imageUrl = imageUrl,
                    colorHex = colorHex,
                    hasAccess = hasAccess,
                    language = language,
                    items = items
                )
            }

            override fun newArray(size: Int): Array<SuggestedRoutine?> {
                return arrayOfNulls(size)
            }
        }
    }
}
