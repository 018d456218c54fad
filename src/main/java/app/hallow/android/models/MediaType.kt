/*
 * Audio/video enum that Gson reads and writes as lowercase strings through @SerializedName and
 * that goes into a Parcel by constant name. Creator rebuilds it with valueOf, so renaming a
 * constant breaks reading parcels that hold the old name.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MediaType : Parcelable {
    @SerializedName("audio")
    AUDIO,
    @SerializedName("video")
    VIDEO;

    override fun describeContents(): Int = 0

    val value: String
        get() = when (this) {
            AUDIO -> "audio"
            VIDEO -> "video"
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, e.g. "AUDIO", not the lowercase value, because Creator passes
        // it to valueOf.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaType> = Creator()

        /**
         * Maps "video" to VIDEO; anything else falls back to AUDIO.
         */
        fun from(value: String?): MediaType = if (value == "video") VIDEO else AUDIO
    }

    class Creator : Parcelable.Creator<MediaType> {
        /**
         * valueOf throws on an unknown name, and a null string fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): MediaType = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<MediaType?> = arrayOfNulls(size)
    }
}
