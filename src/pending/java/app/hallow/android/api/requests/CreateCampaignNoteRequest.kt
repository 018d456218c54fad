package app.hallow.android.api.requests

import serialization.WireName

data class CreateCampaignNoteRequest(
    val type: CampaignNoteType,
    val text: String,
) {
    /**
     * Keep the WireName strings stable; the constant names can change without touching them.
     */
    enum class CampaignNoteType {
        @WireName("note_of_support") NOTE_OF_SUPPORT,
        @WireName("update") UPDATE,
    }
}
