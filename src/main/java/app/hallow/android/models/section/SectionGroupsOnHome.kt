/*
 * Parcelable home-section item that wraps group data and uses its numeric id, as a string, for its
 * tag.
 */
package app.hallow.android.models.section

import app.hallow.android.models.GroupsOnHomeData
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionGroupsOnHome(
  override val id: Int,
  override val referenceType: String,
  val reference: GroupsOnHomeData
) : SectionItem {
  override val tag: String
    get() = id.toString()
}
