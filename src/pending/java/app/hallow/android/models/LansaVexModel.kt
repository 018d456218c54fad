/*
 * Holds the data for a flow: an image URL, prayer sessions, a rating flag, ordered steps,
 * communities and a friend summary, and moves it through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, with each list preceded by its size. createFromParcel reads them
 * back in exactly that order, so the two methods must always change together. Sessions,
 * communities and the friend summary are written by their own writeToParcel with no class marker.
 * Steps go through writeParcelable, which also records each step's concrete class.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.models.community.Community
import app.hallow.android.models.community.FriendSummary

data class LansaVexModel(
    val imageUrl: String,
    val sessions: List<Prayer>,
    val askForRating: Boolean,
    val steps: List<LansaVexStepModel>,
    val communities: List<Community>,
    val friendSummary: FriendSummary
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeInt(sessions.size)
        sessions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (askForRating) 1 else 0)
        parcel.writeInt(steps.size)
        // writeParcelable stores the class name before the data, so whichever LansaVexStepModel
        // implementation each step is can be rebuilt on read.
        steps.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(communities.size)
        communities.forEach { it.writeToParcel(parcel, flags) }
        friendSummary.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LansaVexModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LansaVexModel {
            val imageUrl = parcel.readString()!!
            val sessionsSize = parcel.readInt()
            val sessions = mutableListOf<Prayer>()
            for (i in 0 until sessionsSize) {
                sessions.add(Prayer.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero value reads as true, matching the 1/0 written for askForRating.
            val askForRating = parcel.readInt() != 0
            val stepsSize = parcel.readInt()
            val steps = mutableListOf<LansaVexStepModel?>()
            for (i in 0 until stepsSize) {
                // The class loader resolves the class name stored with each step; readParcelable
                // is typed nullable, hence the nullable list and the cast when building the model.
                steps.add(parcel.readParcelable(LansaVexModel::class.java.classLoader))
            }
            val communitySize = parcel.readInt()
            val communities = mutableListOf<Community>()
            for (i in 0 until communitySize) {
                communities.add(Community.CREATOR.createFromParcel(parcel))
            }
            // The friend summary is read last because it is written last; it has no size or marker
            // in front of it.
            val friendSummary = FriendSummary.CREATOR.createFromParcel(parcel)
            return LansaVexModel(
                imageUrl,
                sessions,
                askForRating,
                steps as List<LansaVexStepModel>,
                communities,
                friendSummary
            )
        }

        override fun newArray(size: Int): Array<LansaVexModel?> {
            return arrayOfNulls(size)
        }
    }
}
