/*
 * Phone request whose channel defaults to SMS, which Gson writes as "sms".
 */
package app.hallow.android.api.requests

import com.google.gson.annotations.SerializedName

data class PhoneNumberRequest(
    val phone: String,
    val channel: RequestChannel = RequestChannel.SMS
) {
    enum class RequestChannel {
        @SerializedName("sms")
        SMS
    }
}
