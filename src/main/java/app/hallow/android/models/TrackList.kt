/*
 * Wraps a list of Track and writes it to a Parcel as a count followed by each track's own parcel
 * form.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TrackList(
    val tracks: List<Track>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so that createFromParcel knows how many Track records to read.
        parcel.writeInt(tracks.size)
        tracks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackList> {
        override fun createFromParcel(parcel: Parcel): TrackList {
            val count = parcel.readInt()
            // List(count) calls the creator once per index, in order, and reads the parcel
            // sequentially. A count of 0 gives an empty list.
            return TrackList(List(count) {
                parcelableCreator<Track>().createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<TrackList?> {
            return arrayOfNulls(size)
        }
    }

}
