/*
 * Immutable UI state for the add-intention screen; every field has a default, so
 * AddIntentionScreenState() gives a non-loading, non-editing screen with both sheets closed.
 */
package intentions2

import androidx.compose.ui.graphics.Color
import app.hallow.android.models.community.PrayerRequestGradient
import community.selector.CommunitySelectorItem
import app.hallow.android.scenes.community.intentions.add.PostingCommunitiesText

data class AddIntentionScreenState(
    val isLoading: Boolean = false,
    val isEditing: Boolean = false,
    val isSelectingColor: Boolean = false,
    val shareToCommunitiesItems: List<CommunitySelectorItem> = emptyList(),
    val friendsAvatars: List<String> = emptyList(),
    val isCommunitySheetOpen: Boolean = false,
    val isCommunitySheetForPosting: Boolean = false,
    val backgroundColor: Color? = null,
    val selectedColor: PrayerRequestGradient = PrayerRequestGradient.entries.random(),
    val postingCommunitiesText: PostingCommunitiesText? = null,
)
