/*
 * A role and a content fragment; plus joins fragments so that successive chunks build up one text.
 */
package app.hallow.android.models.welnetor

import com.google.gson.annotations.SerializedName

data class WelnetorDelta(
    val role: Role?,
    val content: String?
) {
    enum class Role {
        @SerializedName("user")
        USER,

        @SerializedName("assistant")
        ASSISTANT,
    }

    /**
     * The role stays this one's; null content counts as empty, so null plus "Hi" gives "Hi".
     */
    operator fun plus(delta: WelnetorDelta): WelnetorDelta {
        return copy(
            content = (this.content ?: "") + (delta.content ?: "")
        )
    }
}
