/*
 * Screen state for writing a note: the campaign, the post, a loading flag and the text field.
 * copy() keeps the same TextFieldState, so typed text persists across state updates.
 */
package campaign

import app.hallow.android.models.Campaign
import app.hallow.android.models.CampaignPost

import androidx.compose.foundation.text.input.TextFieldState

data class CreateNoteOfEncouragementScreenState(
    val campaign: Campaign? = null,
    val post: CampaignPost? = null,
    val isLoading: Boolean = false,
    val noteTextFieldState: TextFieldState = TextFieldState(),
)
