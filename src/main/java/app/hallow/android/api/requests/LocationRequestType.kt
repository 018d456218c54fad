/*
 * Lists three location modes; Gson reads and writes each as the lowercase string in its
 * SerializedName.
 */
package app.hallow.android.api.requests

import com.google.gson.annotations.SerializedName

enum class LocationRequestType {
    @SerializedName("override") OVERRIDE,
    @SerializedName("default") DEFAULT,
    @SerializedName("none") NONE
}
