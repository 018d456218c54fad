/*
 * Holds one text-first content item with its deeplink and passes it between Android components as
 * a Parcelable. The fields are written and read in the same fixed order; only snippet may be null
 * on both sides.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Route

data class TextFirstContent(
        val id: Int,
        val title: String,
        val description: String,
        val snippet: String?,
        val imageUrl: String,
        val deeplink: String
): Parcelable {
    /**
     * Resolves the deeplink through Route.find on every access; the result is not stored.
     */
    val localDeeplink get() = Route.find(deeplink)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(snippet)
        dest.writeString(imageUrl)
        dest.writeString(deeplink)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextFirstContent> {
            // The arguments read here follow the field order of writeToParcel. The fourth
            // argument, snippet, is the only one read without a non-null assertion.
            override fun createFromParcel(parcel: Parcel): TextFirstContent {
                return TextFirstContent(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TextFirstContent?> {
                return arrayOfNulls(size)
            }
        }
    }

}
