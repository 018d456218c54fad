/*
 * Holds a list of image strings and a title, written to and read from an Android Parcel in the
 * order images then title.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable

data class CommunitySummary(
        val images: List<String>,
        val title: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(images)
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<CommunitySummary> {
        override fun createFromParcel(source: Parcel): CommunitySummary =
                CommunitySummary(source.createStringArrayList()!!, source.readString()!!)

        override fun newArray(size: Int): Array<CommunitySummary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunitySummary> = Creator()
    }
}
