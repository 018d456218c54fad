/*
 * Request body for posting a campaign note; Gson writes its type as "note_of_support" or "update"
 * instead of the enum constant names.
 */
package app.hallow.android.api.requests

import com.google.gson.annotations.SerializedName

data class CreateCampaignNoteRequest(
    val type: CampaignNoteType,
    val text: String,
) {
    enum class CampaignNoteType {
        @SerializedName("note_of_support") NOTE_OF_SUPPORT,
        @SerializedName("update") UPDATE,
    }
}
