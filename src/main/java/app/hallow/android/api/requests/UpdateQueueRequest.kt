/*
 * Packs a current-item index and a list of queue items into a Parcelable. It writes the index,
 * then the item count, then each item, and reads them back in that same order.
 */
package app.hallow.android.api.requests

import android.os.Parcel
import android.os.Parcelable

data class UpdateQueueRequest(
    val currentItemIndex: Int,
    val content: List<QueueRequestItem>,
) : Parcelable {
    /**
     * The no-argument form gives index 0 and an empty list.
     */
    constructor() : this(0, listOf())
    constructor(item: QueueRequestItem) : this(0, listOf(item))
    constructor(startIndex: Int, item: QueueRequestItem) : this(startIndex, listOf(item))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentItemIndex)
        parcel.writeInt(content.size)

        content.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdateQueueRequest> {
        /**
         * Reads must mirror writeToParcel. For example, a parcel written as 2, 3 and then three
         * items yields index 2 with three items.
         */
        override fun createFromParcel(parcel: Parcel): UpdateQueueRequest {
            val index = parcel.readInt()
            val count = parcel.readInt()
            val items = arrayListOf<QueueRequestItem>()

            for (i in 0 until count) {
                items.add(QueueRequestItem.CREATOR.createFromParcel(parcel))
            }

            return UpdateQueueRequest(index, items)
        }

        override fun newArray(size: Int): Array<UpdateQueueRequest?> {
            return arrayOfNulls(size)
        }
    }
}
