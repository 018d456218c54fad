/*
 * Adapts a Chapter to the SectionDataItem interface. Title, short description, sessions text, lock
 * state and completion state are all read from the chapter's collection on every access, and the
 * image URL is built from its collection id. Parceling writes the id and then the chapter, and
 * CREATOR reads them back in that order.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import app.hallow.android.R
import app.hallow.android.models.Chapter
import app.hallow.android.models.ImageSize

import utils.ImageUrls

data class SectionChapter(
    override val id: Int,
    val reference: Chapter
) : SectionDataItem {

    override val collectionId: Int?
        get() = reference.collectionId

    /**
     * The tag is the id in decimal, so id 42 gives "42" and two items with the same id share a
     * tag.
     */
    override val tag: String
        get() = id.toString()

    override fun getImageUrl(imageSize: ImageSize): String {
        return ImageUrls.collectionImageUrl(reference.collectionId, imageSize)
    }
    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.collection.title)
    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.collection.shortDesc)
    override val underlineIcon: Int?
        get() = R.drawable.ic_sessions_inline

    /**
     * False when sessions is null or empty; underlineText then falls back to an empty builder.
     */
    override fun showUnderlineText(): Boolean {
        return !reference.collection.sessions.isNullOrEmpty()
    }

    override val underlineText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.collection.sessions ?: "")
    /**
     * Locked exactly when the collection grants no access.
     */
    override val isLocked: Boolean
        get() = !reference.collection.hasAccess
    override val isCompleted: Boolean
        get() = reference.collection.isCompleted

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id goes first because createFromParcel reads it before handing the parcel to
        // Chapter.CREATOR.
        out.writeInt(id)
        reference.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionChapter> {
        override fun createFromParcel(parcel: Parcel) = SectionChapter(
            id = parcel.readInt(),
            reference = Chapter.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionChapter>(size)
    }
}
