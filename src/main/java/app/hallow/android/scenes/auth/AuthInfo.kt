/*
 * Describes a remembered login account: display name, sign-in method, optional avatar URL and
 * identity. It is parceled by hand. writeToParcel writes four strings in field order and stores
 * the type by its enum constant name, and CREATOR reads them back in the same order, so both sides
 * must change together.
 */
package app.hallow.android.scenes.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.hallow.android.R

data class AuthInfo(
    val name: String,
    val type: AuthType,
    val avatarUrl: String?,
    val identity: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeString(avatarUrl)
        parcel.writeString(identity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * value is separate from the constant name, and findByValue matches on value only. For
     * example, "SMS" yields PHONE, while "PHONE" yields null.
     */
    enum class AuthType(val value: String, @StringRes val labelResId: Int) {
        GOOGLE("Google", R.string.auth_recognition_google_login),
        APPLE("Apple", R.string.auth_recognition_apple_login),
        PHONE("SMS", R.string.auth_recognition_phone_login),
        EMAIL("Email", R.string.auth_recognition_email_login);

        companion object {
            fun findByValue(value: String) = entries.firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthInfo> {
            override fun createFromParcel(parcel: Parcel): AuthInfo {
                return AuthInfo(
                    parcel.readString()!!,
                    AuthType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AuthInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
