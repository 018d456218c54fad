package app.hallow.android.models

import kr.c_2

/**
 * Each constant's annotation carries its name in lowercase.
 */
enum class UserLocationType {
    @c_2("automatic") AUTOMATIC,
    @c_2("manual") MANUAL
}
