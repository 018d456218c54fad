/*
 * Three intentions modes, mapped by Gson to and from "on", "off" and "only".
 */
package app.hallow.android.models

import com.google.gson.annotations.SerializedName

enum class IntentionsExperience {
    @SerializedName("on") ON,
    @SerializedName("off") OFF,
    @SerializedName("only") ONLY
}
