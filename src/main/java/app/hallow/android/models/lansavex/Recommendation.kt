/*
 * Writes a recommendation's fields into a Parcel and reads them back in the same order through the
 * private constructor, with the nested images written inline.
 */
package app.hallow.android.models.lansavex

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Images
import kotlinx.parcelize.parcelableCreator

data class Recommendation(
  val title: String,
  val deeplink: String,
  val playDeeplink: String?,
  val images: Images,
  val recommendationSource: String
) : Parcelable{
  private constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    parcelableCreator<Images>().createFromParcel(parcel),
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel){
      writeString(title)
      writeString(deeplink)
      // playDeeplink may be null. writeString accepts null, and the constructor reads this field
      // without the non-null assertion used for the other strings.
      writeString(playDeeplink)
      images.writeToParcel(parcel,flags)
      writeString(recommendationSource)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Recommendation> {
    override fun createFromParcel(parcel: Parcel): Recommendation {
      return Recommendation(parcel)
    }

    override fun newArray(size: Int): Array<Recommendation?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Recommendation> = Creator()
  }
}
