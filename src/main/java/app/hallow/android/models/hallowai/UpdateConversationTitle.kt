/*
 * Wraps a new conversation title and carries it through an Android Parcel as a single string.
 */
package app.hallow.android.models.hallowai

import android.os.Parcel
import android.os.Parcelable

data class UpdateConversationTitle(
    val title: String
) : Parcelable {
    /**
     * Reading asserts non-null with !!, so a parcel holding a null string at this position throws
     * instead of building an object.
     */
    constructor(parcel: Parcel) :
        this(
            parcel.readString()!!
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateConversationTitle> {
        override fun createFromParcel(parcel: Parcel): UpdateConversationTitle {
            return UpdateConversationTitle(parcel)
        }

        override fun newArray(size: Int): Array<UpdateConversationTitle?> {
            return arrayOfNulls(size)
        }
    }
}
