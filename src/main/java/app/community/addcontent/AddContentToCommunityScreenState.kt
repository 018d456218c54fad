/*
 * Holds the state of the add-content-to-community screen: the chosen flow, the loaded user,
 * community and challenge, and the ordered list of steps with the index of the current one. It
 * also holds the user's inputs, such as group name and description, image or avatar, chosen
 * content, start date, community to link, category and privacy. Getters derive image selection,
 * progress and the current step from these fields.
 */
package app.community.addcontent

import android.net.Uri
import app.hallow.android.models.Avatar
import app.hallow.android.models.Campaign
import app.hallow.android.models.Collection
import app.hallow.android.models.User
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.community.Community
import app.hallow.android.models.section.SectionPage
import androidx.compose.foundation.text.input.TextFieldState
import notifications.UsernameValidator
import java.util.Date

data class AddContentToCommunityScreenState(
    val flow: AddContentToCommunityFlow = AddContentToCommunityFlow.ADD_GROUP,
    val user: User? = null,
    val shouldShowProfileStep: Boolean = false,
    val usernameValidationResult: UsernameValidator.Result = UsernameValidator.Result.Same,
    val community: Community? = null,
    val customChallenge: Campaign? = null,
    val loadingState: LoadingState = LoadingState.None,
    val screens: List<ContentField> = emptyList(),
    val currentScreenIndex: Int = 0,
    val groupName: TextFieldState = TextFieldState(),
    val groupDescription: TextFieldState = TextFieldState(),
    val avatars: List<Avatar>? = null,
    val selectedImageUri: Uri? = null,
    val selectedAvatar: Avatar? = null,
    val suggestedContent: SectionPage? = null,
    val previewedContent: Collection? = null,
    val selectedContent: Collection? = null,
    val startDate: Date = Date(),
    val preExistingCommunity: Boolean = false,
    val linkCommunities: List<Community> = emptyList(),
    val communityIdToLink: Int? = null,
    val categories: List<Community.GroupCategory> = emptyList(),
    val selectedCategory: Community.GroupCategory? = null,
    val isCategoriesFailedToLoad: Boolean = false,
    val isPrivate: Boolean = false
) {
    /**
     * True when either a picked image URI or an avatar is set. Both may be set at the same time.
     */
    val hasSelectedImageOrAvatar get() =
        this.selectedImageUri != null || this.selectedAvatar != null

    /**
     * The fraction of steps reached, counting the current one: index 1 of 4 screens gives 2/4 =
     * 0.5, and the last index gives 1.0.
     */
    val progress get() = (this.currentScreenIndex + 1).toFloat() / this.screens.size

    /**
     * Requires currentScreenIndex to lie within screens. Otherwise, including while screens is
     * still empty, the list access throws IndexOutOfBoundsException.
     */
    val currentScreen get() = this.screens[this.currentScreenIndex]
}
