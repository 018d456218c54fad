/*
 * Request body carrying new text for a campaign note.
 */
package app.hallow.android.api.requests

import androidx.annotation.Keep

@Keep
data class UpdateCampaignNoteTextRequest(
        val text: String
)
