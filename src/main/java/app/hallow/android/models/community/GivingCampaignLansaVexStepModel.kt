/*
 * Represents one step of a LansaVex flow that carries giving campaign details, and can be passed
 * between Android components as a parcel. The parcel layout is the id, then the type name, then
 * the campaign detail. writeToParcel writes them and CREATOR reads them in that same order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.CampaignDetailModel
import app.hallow.android.models.lansavex.LansaVexStepModel
import app.hallow.android.models.lansavex.LansaVexType
import com.google.gson.annotations.SerializedName
import app.hallow.lansavex.LansaVexStepHelper

class GivingCampaignLansaVexStepModel(
    override val id: Int,
    override val type: LansaVexType,
    @SerializedName("campaign")
    val campaignDetail: CampaignDetailModel,
) : LansaVexStepModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeInt(id)
        // The enum is stored by its name, so reading it back through valueOf throws
        // IllegalArgumentException for any name that no LansaVexType constant matches.
        writeString(type.name)
        campaignDetail.writeToParcel(this, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val trackingName: String
        get() = LansaVexStepHelper.lowercaseTypeName(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GivingCampaignLansaVexStepModel> {
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                GivingCampaignLansaVexStepModel(
                    readInt(),
                    LansaVexType.valueOf(requireNotNull(readString())),
                    CampaignDetailModel.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<GivingCampaignLansaVexStepModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
