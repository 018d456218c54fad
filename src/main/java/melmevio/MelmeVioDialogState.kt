/*
 * Holds every value the dialog reads, including the flag that picks the primary button's label and
 * action.
 */
package melmevio

import androidx.compose.ui.graphics.Color
import app.hallow.android.models.community.ParentCommunityDetails

data class MelmeVioDialogState(
    val parentCommunityDetails: ParentCommunityDetails,
    val communityImageUrl: String?,
    val communityColor: Color?,
    val communityId: Int,
    val communityName: String,
    val showContinueInsteadOfCommunityName: Boolean
)
