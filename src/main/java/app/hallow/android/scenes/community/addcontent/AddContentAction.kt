/*
 * Defines the closed set of actions that the add-content screens can send, as one sealed
 * interface. Cases with no payload are singleton data objects, and cases with a payload are data
 * classes. A `when` over an `AddContentAction` can therefore be exhaustive without an `else`
 * branch. Data classes also give value equality, so two actions with the same fields compare
 * equal.
 */
package app.hallow.android.scenes.community.addcontent

import android.net.Uri
import app.hallow.android.models.Avatar
import app.hallow.android.models.Collection
import app.hallow.android.models.community.Community
import java.util.Date

sealed interface AddContentAction {
  data object ReselectPhoto : AddContentAction
  data object Back : AddContentAction
  data object Skip : AddContentAction
  /**
   * The content here may be null, unlike in `SelectContent`, so handlers of this case must cope
   * with a missing collection.
   */
  data class PreviewContent(val content: Collection?) : AddContentAction
  data class SelectContent(val content: Collection) : AddContentAction
  data object SelectAvatar : AddContentAction
  data object SelectGalleryPicker : AddContentAction
  data class CheckUsernameAvailability(val username: String) : AddContentAction
  data class SetUserInfo(
    val first: String,
    val last: String,
    val username: String,
    val bio: String,
    val isDiscoverableByCommunity: Boolean
  ) : AddContentAction
  data class SetImageAvatar(val avatar: Avatar) : AddContentAction
  /**
   * A null `imageUri` is a valid action, so handlers cannot assume an image is present.
   */
  data class SetImage(val imageUri: Uri?) : AddContentAction
  data class SetStartDate(val date: Date): AddContentAction
  data object Continue : AddContentAction
  data object ViewGuidelines : AddContentAction
  /**
   * The date is paired with a prayer count, so a handler gets both values from one action.
   */
  data class TappedStartDate(val date: Date, val prayerCount: Int) : AddContentAction
  data class TappedEndDate(val date: Date, val prayerCount: Int) : AddContentAction
  data class TogglePrivate(val isPrivate: Boolean) : AddContentAction
  data class SelectCategory(val category: Community.GroupCategory) : AddContentAction
  data object RetryLoadingCategories : AddContentAction
  data class PeltaNia(val community: Community) : AddContentAction
  data object RetryLoadingSuggestedContent: AddContentAction
}
