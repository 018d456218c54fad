/*
 * Wraps a campaign detail model as a block and parcels it in this order: id, type name, viewed
 * events, then the nested campaign. The @SerializedName annotation maps the JSON key "campaign"
 * onto campaignDetail for Gson.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.CampaignDetailModel
import com.google.gson.annotations.SerializedName

data class GivingCampaignLansaVexBlock(
    override val id: Int,
    override val type: LansaVexBlockType,
    override val viewedEvents: List<String>?,
    @field:SerializedName("campaign")
    val campaignDetail: CampaignDetailModel,
) : LansaVexBlockModel, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        LansaVexBlockType.valueOf(parcel.readString()!!),
        parcel.createStringArrayList(),
        CampaignDetailModel.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(type.name)
        writeStringList(viewedEvents)
        // The nested model writes its own fields inline, so it must stay last. This matches the
        // constructor, which passes the same Parcel position to CampaignDetailModel.CREATOR.
        campaignDetail.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GivingCampaignLansaVexBlock> {
            override fun createFromParcel(parcel: Parcel) = GivingCampaignLansaVexBlock(parcel)
            override fun newArray(size: Int) = arrayOfNulls<GivingCampaignLansaVexBlock>(size)
        }
    }
}
