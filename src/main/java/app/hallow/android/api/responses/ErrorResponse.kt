/*
 * Carries an error's numeric code, message and status, maps the code to an ErrorResponseType, and
 * writes and reads itself through Parcel in a fixed int-string-string order.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable

data class ErrorResponse(val code: Int, val error: String, val status: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(error)
        parcel.writeString(status)
    }

    /**
     * Scans every enum value for an equal code, so an unmatched code such as 500 yields UNKNOWN.
     */
    fun getErrorType() = ErrorResponseType.values().firstOrNull { it.code == code } ?: ErrorResponseType.UNKNOWN

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponse> =
            object : Parcelable.Creator<ErrorResponse> {
                // Reads must mirror writeToParcel's order, and a null string read throws through
                // the non-null assertion.
                override fun createFromParcel(inParcel: Parcel) = ErrorResponse(
                    inParcel.readInt(),
                    inParcel.readString()!!,
                    inParcel.readString()!!
                )

                override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
            }
    }
}
