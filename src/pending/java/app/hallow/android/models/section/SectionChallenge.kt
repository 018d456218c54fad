/*
 * Adapts a Challenge to the SectionDataItem interface so it can be shown in a section. Only the id
 * is stored; every other value is read from the challenge or its collection on each access.
 * Parceling writes the id and then the challenge, and CREATOR reads them back in that same order.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.ImageSize

import utils.ImageUrls

data class SectionChallenge(
    override val id: Int,
    val reference: Challenge,
) : SectionDataItem {

    /**
     * The id comes from the challenge itself, so both fields are taken from one object.
     */
    constructor(challenge: Challenge) : this(challenge.id, challenge)

    override val collectionId: Int?
        get() = reference.collectionId

    override val tag: String
        get() = reference.tag

    override fun getImageUrl(imageSize: ImageSize): String {
        return ImageUrls.collectionImageUrl(reference.collectionId, imageSize)
    }
    override val titleText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.collection.title)
    override val descriptionText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.collection.desc)
    override val underlineIcon: Int?
        get() = R.drawable.ic_sessions_inline

    /**
     * Returns false for a null or empty sessions string, and underlineText below turns null into
     * an empty builder.
     */
    override fun showUnderlineText(): Boolean {
        return !reference.collection.sessions.isNullOrEmpty()
    }
    override val underlineText: SpannableStringBuilder
        get() = SpannableStringBuilder(reference.collection.sessions ?: "")
    override val isLocked: Boolean
        get() = !reference.collection.hasAccess
    override val isCompleted: Boolean
        get() = reference.collection.isCompleted

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        reference.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionChallenge> {
        /**
         * The int must be read before the challenge, matching the order in writeToParcel, or every
         * later field would be read from the wrong offset.
         */
        override fun createFromParcel(parcel: Parcel) = SectionChallenge(
            id = parcel.readInt(),
            reference = Challenge.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionChallenge>(size)
    }
}
