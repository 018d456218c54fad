/*
 * Saves a screen-level model into an Android Parcel and rebuilds it from one. writeToParcel and
 * the private constructor must handle every field in the same order. Booleans and the optional
 * friend summary use an int marker. The header and each block record their class through
 * writeParcelable. The other lists are a count followed by each element's data, read back through
 * that element type's creator.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.FriendSummary
import kotlinx.parcelize.parcelableCreator

data class LansaVexV4Model(
    val colorHex: String,
    val askForRating: Boolean,
    val headerBlock: LansaVexBlockModel?,
    val blocks: List<LansaVexBlockModel>,
    val recommendations: List<Recommendation>,
    val sessions: List<LansaVexSession>,
    val communities: List<Community>,
    val friendSummary: FriendSummary?,
    val milestones: List<UserMilestone>
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them, so a mismatch shifts every later read.
     * Each list reads its count first: a written count of 2 builds a list of two elements, and a
     * count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readInt() != 0,
      parcel.readParcelable(LansaVexV4Model::class.java.classLoader),
    parcel.readInt().let{ size -> MutableList(size) {parcel.readParcelable(LansaVexV4Model::class.java.classLoader)!!}},
      parcel.readInt().let{ size -> MutableList(size) {Recommendation.CREATOR.createFromParcel(parcel)}},
      parcel.readInt().let{ size -> MutableList(size) {parcelableCreator<LansaVexSession>().createFromParcel(parcel)}} ,
      parcel.readInt().let{ size -> MutableList(size) {Community.CREATOR.createFromParcel(parcel)}},
      if(parcel.readInt() == 0) null else FriendSummary.CREATOR.createFromParcel(parcel),
    parcel.readInt().let { size -> MutableList(size){UserMilestone.CREATOR.createFromParcel(parcel)}}
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(colorHex)
            writeInt(if(askForRating) 1 else 0)
            writeParcelable(headerBlock,flags)
            writeInt(blocks.size)
            blocks.forEach { writeParcelable(it, flags) }
            writeInt(recommendations.size)
            recommendations.forEach { it.writeToParcel(this, flags) }
            writeInt(sessions.size)
            sessions.forEach { it.writeToParcel(this, flags) }
            writeInt(communities.size)
            communities.forEach { it.writeToParcel(this, flags) }
            // Writes 0 for a missing summary, or 1 followed by its data, matching the flag check
            // in the constructor.
            friendSummary
                .let {
                    if(it == null) writeInt(0)
                    else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            writeInt(milestones.size)
            milestones.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LansaVexV4Model> {
        override fun createFromParcel(parcel: Parcel): LansaVexV4Model {
            return LansaVexV4Model(parcel)
        }

        override fun newArray(size: Int): Array<LansaVexV4Model?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LansaVexV4Model> = Creator()
    }
}
