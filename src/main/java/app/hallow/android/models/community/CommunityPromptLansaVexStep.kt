package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.LansaVexStepModel
import app.hallow.android.models.LansaVexType
import app.hallow.android.models.Prayer
import app.hallow.android.models.PromptResponse

class CommunityPromptLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val session: Prayer,
    val community: Community,
    val response: PromptResponse?,
) : LansaVexStepModel {
    override fun describeContents(): Int = 0

    /**
     * Parcel fields have no names, so the write order here must match the read order in
     * createFromParcel exactly. Any reordering misreads every field after it.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(id)
        // The enum is stored by its name. valueOf throws on a name that no longer exists.
        out.writeString(type.name)
        session.writeToParcel(out, flags)
        community.writeToParcel(out, flags)
        // Presence flag precedes the optional response
        if (response == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            response.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<CommunityPromptLansaVexStep> {
        override fun createFromParcel(parcel: Parcel): CommunityPromptLansaVexStep =
            CommunityPromptLansaVexStep(
                parcel.readInt(),
                LansaVexType.valueOf(parcel.readString()!!),
                Prayer.CREATOR.createFromParcel(parcel),
                Community.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PromptResponse.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<CommunityPromptLansaVexStep?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityPromptLansaVexStep> = Creator()
    }
}
