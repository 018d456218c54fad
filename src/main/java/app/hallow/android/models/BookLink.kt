/*
 * Carries a book's collection id, image urls, url, title and description, and parcels them field
 * by field in a fixed order. It is a plain class rather than a data class, so equality compares
 * references and not field values.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

class BookLink(
    val collectionId: Int,
    val imageUrls: List<String>,
    val url: String,
    val title: String,
    val description: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the reads in createFromParcel, since the parcel stores values by
        // position, not by name.
        dest.writeInt(this.collectionId)
        dest.writeStringList(this.imageUrls)
        dest.writeString(this.url)
        dest.writeString(this.title)
        dest.writeString(this.description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookLink> = object : Parcelable.Creator<BookLink> {
            override fun createFromParcel(parcel: Parcel): BookLink {
                val collectionId = parcel.readInt()
                // createStringArrayList reads what writeStringList wrote, and it returns a new
                // ArrayList holding the urls.
                val imageUrls = parcel.createStringArrayList()!!
                val url = parcel.readString()!!
                val title = parcel.readString()!!
                val description = parcel.readString()!!
                return BookLink(collectionId, imageUrls, url, title, description)
            }

            override fun newArray(size: Int): Array<BookLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
