/*
 * Holds the immutable state of a step-by-step campaign-creation flow: the current CampaignSection
 * screen, name and story text fields, chosen content, start date, image, location and the created
 * campaign.
 */
package campaign

import android.net.Uri
import app.hallow.android.models.Campaign
import app.hallow.android.models.Collection
import app.hallow.android.models.Location
import app.hallow.android.models.User
import app.hallow.android.models.section.Section
import androidx.compose.foundation.text.input.TextFieldState
import java.util.Date

/**
 * The shouldShowProfileStep and selectedLocation defaults are read from user only at construction,
 * so copy(user = ...) keeps their current values unless they are passed as well.
 */
data class CreateCampaignScreenState(
  val user: User? = null,
  val shouldShowProfileStep: Boolean = user == null || !user.hasFirstAndLastName,
  val loadingState: SuggestedContentLoadState = SuggestedContentLoadState.None,
  val screen: CampaignSection = CampaignSection.Name,
  val campaignName: TextFieldState = TextFieldState(),
  val campaignStory: TextFieldState = TextFieldState(),
  val suggestedContent: Section? = null,
  val previewedContent: Collection? = null,
  val selectedContent: Collection? = null,
  val startDate: Date = Date(),
  val selectedImageUri: Uri? = null,
  val selectedLocation: Location? = user?.preferredLocation,
  val createdCampaign: Campaign? = null
){
  // The profile step only counts towards the total when it is shown.
  val progress: Float get()=(screen.ordinal+1).toFloat()/(if(shouldShowProfileStep)CampaignSection.entries.size else CampaignSection.entries.size-1)
  fun hasSelectedImage() = selectedImageUri!=null
}
