/*
 * Defines the closed set of user actions a campaign form can emit: parameterless data objects for
 * plain taps and navigation, and data classes carrying the tapped or entered values. Because the
 * interface is sealed, a `when` over an action can cover every case without an else branch.
 */
package app.hallow.android.scenes.campaign

import android.net.Uri
import app.hallow.android.models.Collection
import app.hallow.android.models.Location
import java.util.Date

sealed interface CampaignFormAction {
    /**
     * Each date tap carries a prayer count as well as the date, so a handler gets both values in
     * one action.
     */
    data class TappedStartDate(val date: Date, val prayerCount: Int) : CampaignFormAction
    data class TappedEndDate(val date: Date, val prayerCount: Int) : CampaignFormAction

    data object LoadSuggestedContent : CampaignFormAction
    data object ReselectPhoto : CampaignFormAction
    data object SelectGalleryPicker : CampaignFormAction
    data class PreviewContent(val content: Collection?) : CampaignFormAction
    data object OpenLocationSearch : CampaignFormAction
    data object ViewGuidelines : CampaignFormAction
    data object SelectAvatar : CampaignFormAction
    data object Continue : CampaignFormAction
    data object Back : CampaignFormAction
    data class SelectContent(val content: Collection): CampaignFormAction
    data class SetImage(val imageUri: Uri?) : CampaignFormAction
    data class SetUserName(val first: String, val last: String) : CampaignFormAction
    data class SetLocation(val location: Location?) : CampaignFormAction
    data class SetStartDate(val date: Date) : CampaignFormAction

}
