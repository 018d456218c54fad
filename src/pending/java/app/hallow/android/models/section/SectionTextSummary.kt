package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R

data class SectionTextSummary(
    override val id: Int,
    override val referenceType: String,
    val reference: UserGeneratedText
) : Parcelable, SectionItem {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTextSummary> =
            object : Parcelable.Creator<SectionTextSummary> {
                override fun createFromParcel(parcel: Parcel) =
                    SectionTextSummary(parcel)

                override fun newArray(size: Int): Array<SectionTextSummary?> =
                    Array(size) { null }
            }
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, referenceType, then the nested
     * UserGeneratedText inline from the same parcel.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        referenceType = parcel.readString()!!,
        reference = (UserGeneratedText.CREATOR.createFromParcel(parcel)),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    /**
     * Joins the section id and the text's id, so section 5 holding text 9 gives "5_9".
     */
    override val tag: String get() = "${id}_${reference.id}"

    override fun trackingName(context: Context?) =
        context?.getString(R.string.how_can_we_pray_for_you_today) ?: ""
}
