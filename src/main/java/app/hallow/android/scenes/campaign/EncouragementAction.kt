/*
 * Lists the actions the note-of-encouragement screen sends to its view model; SetCampaign carries
 * the campaign and, when editing, the existing post.
 */
package app.hallow.android.scenes.campaign

import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignPost

sealed interface EncouragementAction {
    data class SetCampaign(
        val campaign: Campaign,
        val post: CampaignPost?
    ) : EncouragementAction

    data object PostNote : EncouragementAction
    data object Back : EncouragementAction
    data object ViewGuidelines : EncouragementAction
}
