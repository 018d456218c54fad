/*
 * Lists the actions the campaign-update screen can send. One selects the campaign to update and
 * carries it. The other four, for posting, going back, cancelling and attaching, take no
 * arguments.
 */
package app.hallow.android.scenes.campaign

import app.hallow.android.models.Campaign

/**
 * What the campaign-update screen sends to CreateCampaignUpdateViewModel.onAction.
 */
sealed interface CreateCampaignUpdateAction {
    data class SetCampaign(val campaign: Campaign) : CreateCampaignUpdateAction

    data object PostAction : CreateCampaignUpdateAction
    data object BackAction : CreateCampaignUpdateAction
    data object CancelAction : CreateCampaignUpdateAction
    data object AttachAction : CreateCampaignUpdateAction
}
