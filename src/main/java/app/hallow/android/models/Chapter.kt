package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The nested collection supplies the download and favorite state, and is parcelled with its type after
 * the two ints.
 */
data class Chapter(
    val id: Int,
    val collectionId: Int,
    val collection: Collection
) : Parcelable {

    val isDownloadEnabled get() = collection.isDownloadEnabled
    val isFavorited get() = collection.isFavorited

    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            // Reads must follow writeToParcel's order: id, collectionId, then the collection as a
            // typed parcelable.
            return Chapter(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<Collection>(Collection::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(collectionId)
        out.writeParcelable(collection, flags)
    }
}
