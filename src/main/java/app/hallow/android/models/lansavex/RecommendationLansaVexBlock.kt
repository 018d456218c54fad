/*
 * Parcels a recommendation block that also implements LansaVexBlockModel. It writes its id, type,
 * viewed events and display fields in a fixed order, which the private constructor reads back.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Images
import kotlinx.parcelize.parcelableCreator

data class RecommendationLansaVexBlock(
  override val id: Int,
  override val type: LansaVexBlockType,
  override val viewedEvents: List<String>?,
  val title: String,
  val subtitle: String,
  val images: Images,
  val playDeeplink: String,
  val deeplink: String,
  val recommendationSource: String
) : LansaVexBlockModel, Parcelable {
  /**
   * The type travels as its enum name, so valueOf throws if the name read is not a
   * LansaVexBlockType constant. The images are read inline with no class marker, matching
   * images.writeToParcel.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readInt(),
    LansaVexBlockType.valueOf(parcel.readString()!!),
    parcel.createStringArrayList(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcelableCreator<Images>().createFromParcel(parcel),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(type.name)
    // A null viewedEvents list is written as a null marker, and createStringArrayList then returns
    // null.
    parcel.writeStringList(viewedEvents)
    parcel.writeString(title)
    parcel.writeString(subtitle)
    images.writeToParcel(parcel,flags)
    parcel.writeString(playDeeplink)
    parcel.writeString(deeplink)
    parcel.writeString(recommendationSource)
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<RecommendationLansaVexBlock> {
    override fun createFromParcel(parcel: Parcel): RecommendationLansaVexBlock {
      return RecommendationLansaVexBlock(parcel)
    }

    override fun newArray(size: Int): Array<RecommendationLansaVexBlock?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RecommendationLansaVexBlock> = Creator()
  }
}
