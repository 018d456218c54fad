/*
 * Request body that sets whether a campaign note is anonymous.
 */
package app.hallow.android.api.requests

import androidx.annotation.Keep

@Keep
data class UpdateCampaignNoteAnonymityRequest(
        val isAnonymous: Boolean
)
