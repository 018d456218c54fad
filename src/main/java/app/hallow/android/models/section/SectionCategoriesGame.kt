/*
 * Wraps a categories-game container as a parcelable section item. Its tag joins the row id with
 * the game's current state, so a state change produces a new tag. Parceling writes the id, the
 * reference type and then the container inline, and the CREATOR companion reads them back in that
 * order using the parcelize-generated creator for the container.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.games.CategoriesGameDataContainer
import kotlinx.parcelize.parcelableCreator

data class SectionCategoriesGame(
    override val id: Int,
    override val referenceType: String,
    val reference: CategoriesGameDataContainer,
) :
    SectionItem {

    override fun trackingName(context: Context?): String {
        // Without a context the tracking name is an empty string rather than null.
        return context?.getString(R.string.games_categories_title) ?: ""
    }

    override val tag: String get() {
        return "${id}-${reference.gameState.state}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(referenceType)
        reference.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionCategoriesGame> {
        override fun createFromParcel(parcel: Parcel): SectionCategoriesGame {
            return SectionCategoriesGame(
                id = parcel.readInt(),
                referenceType = parcel.readString()!!,
                reference = parcelableCreator<CategoriesGameDataContainer>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SectionCategoriesGame?> {
            return arrayOfNulls(size)
        }
    }
}
