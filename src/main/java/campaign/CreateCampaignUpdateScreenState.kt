/*
 * Screen state for writing a campaign update: the campaign, a loading flag, the note editor and
 * leave-dialog visibility.
 */
package campaign

import androidx.compose.foundation.text.input.TextFieldState
import app.hallow.android.models.Campaign

data class CreateCampaignUpdateScreenState(
    val campaign: Campaign? = null,
    val isLoading: Boolean = false,
    val noteTextFieldState: TextFieldState = TextFieldState(),
    val showLeaveWithSavingDialog: Boolean = false
)
