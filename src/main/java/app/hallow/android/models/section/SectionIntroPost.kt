/*
 * Models a section item that wraps an icebreaker response post. writeToParcel writes the id and
 * referenceType, then hands off to the post to write its own fields. The Creator reads them back
 * in the same order and rebuilds the post with the creator that kotlinx parcelize generates for
 * it.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.community.Post
import kotlinx.parcelize.parcelableCreator

data class SectionIntroPost(
    override val id: Int,
    override val referenceType: String,
    val reference: Post.IcebreakerResponsePost
) : SectionItem {

    override val tag: String get() = "$id"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Tracks by the analytics name of the post's own reference type, not by this item's
     * referenceType string.
     */
    override fun trackingName(context: Context?): String {
        return reference.referenceType.analyticsName
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
        reference.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<SectionIntroPost> {
        override fun createFromParcel(source: Parcel) = SectionIntroPost(
            source.readInt(),
            source.readString()!!,
            parcelableCreator<Post.IcebreakerResponsePost>().createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionIntroPost>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionIntroPost> = Creator()
    }
}
