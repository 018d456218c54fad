package app.hallow.android.api.requests

import kr.c_2

data class PhoneNumberRequest(
    val phone: String,
    val channel: RequestChannel = RequestChannel.SMS
) {
    enum class RequestChannel {
        @c_2("sms")
        SMS
    }
}
