package app.hallow.android.scenes.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A kind of feed post a member has hidden from a group's feed (Group.excludedTypes); the names are
 * the posts' wire types.
 */
enum class ExcludedType : Parcelable {
    @SerializedName("reflection") REFLECTION,
    @SerializedName("joined") JOINED,
    @SerializedName("moodcheck") MOOD_CHECK,
    @SerializedName("completion") COMPLETION,
    @SerializedName("name_changed") NAME_CHANGED,
    @SerializedName("left") LEFT,
    @SerializedName("intention") INTENTION,
    @SerializedName("message") MESSAGE,
    @SerializedName("prompt_response") PROMPT_RESPONSE;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExcludedType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ExcludedType>(size)
        }
    }
}
