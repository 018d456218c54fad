/*
 * Holds a friend count and a list of their image URLs. It pads the list with configured default
 * images for display, and writes both fields to a parcel in a fixed order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.utilities.AppConfig

data class FriendSummary(
    private val imageUrls: List<String>,
    val count: Int,
) : Parcelable {
    // Pads the list with placeholder images so at least three are shown
    fun getImageUrlsOrDefaults(): List<String> {
        // Works on a copy, so padding never changes the stored list.
        val imageUrls = imageUrls.toMutableList()
        // For example, one stored URL becomes three entries: that URL, default 1, then default 2.
        // Three or more URLs are returned unchanged.
        if (imageUrls.size < 2) {
            imageUrls.add(AppConfig.defaultImageUrl1())
        }
        if (imageUrls.size < 3) {
            imageUrls.add(AppConfig.defaultImageUrl2())
        }

        return imageUrls
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList pairs with createStringArrayList when the parcel is read.
        dest.writeStringList(imageUrls)
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FriendSummary> {
                override fun createFromParcel(parcel: Parcel) =
                    FriendSummary(
                        imageUrls = parcel.createStringArrayList()!!,
                        count = parcel.readInt(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<FriendSummary>(size)
            }
    }
}
