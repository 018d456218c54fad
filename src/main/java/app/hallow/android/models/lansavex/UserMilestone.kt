/*
 * Packs a milestone's badge and background visuals, its titles, its share-sheet text, its
 * analytics labels and its optional collection link into a Parcel, and rebuilds it through
 * CREATOR. A Parcel keeps no field names, so createFromParcel must read every value in exactly the
 * order writeToParcel writes it.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable

data class UserMilestone(
    val id: Int,
    val badgeImageUrl: String?,
    val backgroundImageUrl: String?,
    val backgroundColorHex: String?,
    val lansaVexTitle: String,
    val lansaVexSubtitle: String,
    val shareSheetSupertitle: String,
    val shareSheetTitle: String,
    val analyticsName: String,
    val analyticsType: String,
    val collectionId: Int?,
    val collectionName: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Adding, removing or reordering a field here needs the same change in createFromParcel,
        // or every later read shifts.
        dest.writeInt(id)
        dest.writeString(badgeImageUrl)
        dest.writeString(backgroundImageUrl)
        dest.writeString(backgroundColorHex)
        dest.writeString(lansaVexTitle)
        dest.writeString(lansaVexSubtitle)
        dest.writeString(shareSheetSupertitle)
        dest.writeString(shareSheetTitle)
        dest.writeString(analyticsName)
        dest.writeString(analyticsType)
        // Presence flag (0 or 1) followed by the value when present
        if (collectionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(collectionId)
        }
        dest.writeString(collectionName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMilestone> =
            object : Parcelable.Creator<UserMilestone> {
                // For collectionId 7 the parcel holds 1 then 7, and the read sees 1 and takes 7.
                // For a null collectionId it holds only 0, and the read skips the second int. The
                // six `!!` reads throw if those positions hold null.
                override fun createFromParcel(parcel: Parcel): UserMilestone =
                    UserMilestone(
                        id = parcel.readInt(),
                        badgeImageUrl = parcel.readString(),
                        backgroundImageUrl = parcel.readString(),
                        backgroundColorHex = parcel.readString(),
                        lansaVexTitle = parcel.readString()!!,
                        lansaVexSubtitle = parcel.readString()!!,
                        shareSheetSupertitle = parcel.readString()!!,
                        shareSheetTitle = parcel.readString()!!,
                        analyticsName = parcel.readString()!!,
                        analyticsType = parcel.readString()!!,
                        collectionId = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                        collectionName = parcel.readString()
                    )

                // The array starts filled with nulls for the Parcel framework to populate.
                override fun newArray(size: Int): Array<UserMilestone?> = arrayOfNulls(size)
            }
    }
}
