/*
 * Holds the admin flags of a community default channel and a summary of its community, each of
 * which can be written to and rebuilt from an Android Parcel. The outer writeToParcel writes two
 * Boolean ints and then passes the same parcel to the nested Community. createFromParcel reads in
 * exactly that order, so the nested read starts right where the flags end. The nested Community
 * stores its status enum by constant name, so renaming a status constant breaks reading any parcel
 * written under the old name.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import adapters.parseColor
import androidx.compose.ui.graphics.Color

data class CommunityDefaultChannelInfo(
    val isAdminOnlyMessages: Boolean,
    val isAdmin: Boolean,
    val community: Community
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both flags are written as 0/1 ints, isAdminOnlyMessages first. The reader maps any
        // nonzero value to true in the same order.
        dest.writeInt(if (isAdminOnlyMessages) 1 else 0)
        dest.writeInt(if (isAdmin) 1 else 0)
        community.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunityDefaultChannelInfo> {
            override fun createFromParcel(parcel: Parcel): CommunityDefaultChannelInfo?
                = CommunityDefaultChannelInfo(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    Community.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<CommunityDefaultChannelInfo?> = arrayOfNulls(size)
        }
    }

    data class Community(
        val name: String,
        val imageUrl: String?,
        val id: Int,
        val colorHex: String?,
        val status: app.hallow.android.models.community.Community.Status
    ) : Parcelable {

        // Parsed from colorHex; null when no hex value is set
        val color: Color? get() = colorHex?.parseColor()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            // imageUrl and colorHex may be null. writeString accepts null, and readString returns
            // it as null on the way back.
            dest.writeString(imageUrl)
            dest.writeInt(id)
            dest.writeString(colorHex)
            // On read, Status.valueOf throws IllegalArgumentException if the stored name matches
            // no constant.
            dest.writeString(status.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Community> {
                override fun createFromParcel(parcel: Parcel): Community?
                    = Community(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        app.hallow.android.models.community.Community.Status.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<Community?> = arrayOfNulls(size)
            }
        }
    }
}
