/*
 * Holds an access token, a refresh token and an expiry date, and makes them Parcelable so they can
 * be passed through Android parcels. The private parcel constructor reads fields back in the same
 * order writeToParcel writes them.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OAuthResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Date,
) : Parcelable {
    /**
     * Reads two strings and then the serialized Date; a null string fails the !! check.
     */
    private constructor(parcel: Parcel) : this(
    accessToken = parcel.readString()!!,
    refreshToken = parcel.readString()!!,
    expiresAt = parcel.readSerializable() as Date,
)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        // The Date goes in as Serializable, so the reader must cast readSerializable back to Date.
        dest.writeSerializable(expiresAt)
    }

    companion object CREATOR : Parcelable.Creator<OAuthResponse> {
        override fun createFromParcel(parcel: Parcel): OAuthResponse {
            return OAuthResponse(parcel)
        }

        override fun newArray(size: Int): Array<OAuthResponse?> {
            return arrayOfNulls(size)
        }
    }
}
