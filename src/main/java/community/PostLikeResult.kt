/*
 * Sends a post id and its liked flag through a Parcel by writing the id and then the flag as 1 or
 * 0. createFromParcel reads them back in that same order and treats any nonzero int as liked.
 */
package community

import android.os.Parcel
import android.os.Parcelable

data class PostLikeResult(val postId: Int, val isLiked: Boolean) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<PostLikeResult> {
        override fun createFromParcel(parcel: Parcel) =
            PostLikeResult(parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PostLikeResult?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.postId)
        dest.writeInt(if (this.isLiked) 1 else 0)
    }

    override fun describeContents() = 0
}
