/*
 * Gson maps the JSON strings automatic and manual to these values.
 */
package app.hallow.android.models

import com.google.gson.annotations.SerializedName

enum class UserLocationType {
    @SerializedName("automatic") AUTOMATIC,
    @SerializedName("manual") MANUAL
}
