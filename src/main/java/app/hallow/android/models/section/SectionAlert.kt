/*
 * Wraps an Alert as a section item that can be parceled. The id and referenceType are written
 * first and the alert's own parcel form follows, and Creator reads them back in that order.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Alert

class SectionAlert(
  override val id: Int,
  override val referenceType: String,
  val reference: Alert
) : SectionItem {
  /**
   * Joins the item id and the alert id, so item 3 holding alert 7 gives "3-7".
   */
  override val tag: String
    get() = "$id-${reference.id}"

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The id and referenceType are written before the alert, matching the read order in Creator.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(referenceType)
    reference.writeToParcel(parcel, flags)
  }

  class Creator : Parcelable.Creator<SectionAlert> {
    /**
     * A null referenceType string in the parcel makes the !! throw.
     */
    override fun createFromParcel(parcel: Parcel): SectionAlert {
      return SectionAlert(
        id = parcel.readInt(),
        referenceType = parcel.readString()!!,
        reference = Alert.CREATOR.createFromParcel(parcel),
      )
    }

    override fun newArray(size: Int): Array<SectionAlert?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SectionAlert> = Creator()
  }
}
