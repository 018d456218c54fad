/*
 * Post kinds a client can create. Gson writes them under the same strings UserPostDeserializer
 * matches, such as "moodcheck" for MOOD_CHECK. The type is also Parcelable by constant name, so it
 * can travel in an Android Bundle or Intent.
 */
package app.hallow.android.api.requests

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class PostRequestType : Parcelable {
    @SerializedName("message")
    MESSAGE,

    @SerializedName("completion")
    COMPLETION,

    @SerializedName("reflection")
    REFLECTION,

    @SerializedName("intention")
    INTENTION,

    @SerializedName("moodcheck")
    MOOD_CHECK,

    @SerializedName("prompt_response")
    PROMPT_RESPONSE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the Kotlin constant name, not the Gson string, so the parcel holds "MOOD_CHECK"
        // rather than "moodcheck".
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostRequestType> = object : Parcelable.Creator<PostRequestType> {
            override fun createFromParcel(parcel: Parcel): PostRequestType {
                // Reverses writeToParcel by name. It throws if the string read is null or matches
                // no constant.
                return PostRequestType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PostRequestType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
