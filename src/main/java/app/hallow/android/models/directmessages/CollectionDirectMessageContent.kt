/*
 * Holds a direct message that shares a collection, with optional text and reactions, in a form
 * usable by kotlinx serialization and by Android Parcels. writeToParcel writes text, then the
 * collection, then a 0/1 flag and, when the flag is 1, the reactions. createFromParcel must read
 * them back in that same order.
 */
package app.hallow.android.models.directmessages

import android.os.Parcelable
import app.hallow.android.models.Collection
import app.hallow.android.models.community.ReactionSummary
import kotlinx.serialization.Serializable

@Serializable
data class CollectionDirectMessageContent(
  override val text: String?,
  val collection: Collection?,
  override val reactions: ReactionSummary?
) : MessageContent {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CollectionDirectMessageContent> = object : Parcelable.Creator<CollectionDirectMessageContent> {
      override fun createFromParcel(parcel: android.os.Parcel) = CollectionDirectMessageContent(
        parcel.readString(),
        parcel.readParcelable(CollectionDirectMessageContent::class.java.classLoader),
        if (parcel.readInt() == 0) null else ReactionSummary.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<CollectionDirectMessageContent>(size)
    }
  }

  override fun describeContents(): Int = 0

  /**
   * The reader passes this class's loader to readParcelable so it can resolve the type stored with
   * the nullable collection.
   */
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeString(text)
    dest.writeParcelable(collection, flags)
    // The flag tells the reader whether reaction fields follow; without it, a null would leave
    // every later read misaligned.
    if (reactions == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      reactions.writeToParcel(dest, flags)
    }
  }
}
