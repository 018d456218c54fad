/*
 * Parcels a challenge together with its optional prayer, community and prompt response. The
 * challenge is always written first. Each nullable field then follows as a 0/1 presence flag, with
 * its data only when present, and createFromParcel consumes the flags and values in that same
 * sequence.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community

/**
 * The pairing of a prayer and its corresponding challenge
 */
data class ChallengeAndPrayer(
    val collection: Challenge,
    val prayer: Prayer?,
    val community: Community?,
    val promptResponse: PromptResponse?,
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written without a flag because collection can never be null.
        collection.writeToParcel(dest, flags)
        if (prayer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prayer.writeToParcel(dest, flags)
        }
        if (community == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            community.writeToParcel(dest, flags)
        }
        if (promptResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promptResponse.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeAndPrayer> {
        override fun createFromParcel(parcel: Parcel): ChallengeAndPrayer {
            val collection = Challenge.CREATOR.createFromParcel(parcel)
            // Each readInt consumes one presence flag. A 0 yields null and reads nothing more,
            // while any other value reads the object that follows. Reordering these three reads
            // would misalign every later field.
            val prayer: Prayer? =
                if (parcel.readInt() == 0) null
                else Prayer.CREATOR.createFromParcel(parcel)
            val community: Community? =
                if (parcel.readInt() == 0) null
                else Community.CREATOR.createFromParcel(parcel)
            val promptResponse: PromptResponse? =
                if (parcel.readInt() == 0) null
                else PromptResponse.CREATOR.createFromParcel(parcel)

            return ChallengeAndPrayer(
                collection, prayer, community, promptResponse
            )
        }

        override fun newArray(size: Int): Array<ChallengeAndPrayer?> {
            return arrayOfNulls(size)
        }
    }
}
