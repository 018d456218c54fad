/*
 * Parcelable section item holding TheWordGameData. It is written as id, referenceType, then the
 * game data's own parcel output, and CREATOR rebuilds it by reading the same three values in that
 * order.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.games.TheWordGameData

data class SectionTheWord(
    override val id: Int,
    override val referenceType: String,
    val reference: TheWordGameData
) : Parcelable, SectionItem {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTheWord> =
            object : Parcelable.Creator<SectionTheWord> {
                override fun createFromParcel(parcel: Parcel) =
                    SectionTheWord(parcel)

                override fun newArray(size: Int): Array<SectionTheWord?> =
                    Array(size) { null }

            }
    }

    /**
     * Positional arguments map to id, referenceType and reference. The nested game data is read
     * last because writeToParcel writes it last.
     */
    private constructor(parcel: Parcel) : this(
        (parcel.readInt()),
        (parcel.readString()!!),
        TheWordGameData.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    /**
     * Includes the nested game's state, so the tag changes whenever that state changes.
     */
    override val tag: String get() = "${id}-${reference.game.state}}"

    override fun trackingName(context: Context?) =
        context?.getString(R.string.the_word_title) ?: ""
}
