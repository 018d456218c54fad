/*
 * Wraps a single TheWordData and passes parcelling straight to it, so the parcel holds only the
 * game's own fields.
 */
package app.hallow.android.models.games

import android.os.Parcel
import android.os.Parcelable

data class TheWordGameData(
    val game: TheWordData,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        game.writeToParcel(dest, flags)
    }

    /**
     * The companion object is itself the CREATOR and rebuilds the wrapped game with
     * TheWordData.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<TheWordGameData> {

        override fun createFromParcel(parcel: Parcel): TheWordGameData {
            return TheWordGameData(
                game = TheWordData.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TheWordGameData?> {
            return arrayOfNulls(size)
        }
    }
}
