/*
 * Holds an item's id, optional title and subtitle, summary, optional images and deeplink, and
 * writes it to an Android Parcel field by field. writeToParcel and Creator.createFromParcel must
 * keep the same order: id, title, subtitle, summary, an image presence flag with the images, then
 * deeplink.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Images
import kotlinx.parcelize.parcelableCreator

data class UserGeneratedText(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val summary: String,
    val images: Images?,
    val deeplink: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(summary)

        // A 0 or 1 flag comes before the images so the reader knows whether image data follows.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }

        dest.writeString(deeplink)
    }

    class Creator : Parcelable.Creator<UserGeneratedText> {
        /**
         * Summary and deeplink use !! because they are non-null properties and are always written;
         * a parcel without them throws.
         */
        override fun createFromParcel(parcel: Parcel): UserGeneratedText {
            return UserGeneratedText(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    // A 0 flag means no image data was written, so the next read is deeplink.
                    null
                } else {
                    parcelableCreator<Images>().createFromParcel(parcel)
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserGeneratedText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGeneratedText> = Creator()
    }
}
