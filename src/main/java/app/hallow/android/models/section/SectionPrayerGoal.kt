/*
 * Parcelable home-section item wrapping a prayer goal, deriving a logging status, a progress
 * subtitle and a tag from the goal's counts.
 */
package app.hallow.android.models.section

import app.hallow.android.R
import app.hallow.android.models.PrayerGoal
import app.hallow.android.scenes.BaseApplication
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionPrayerGoal(
  override val id: Int,
  override val referenceType: String,
  val reference: PrayerGoal
) : SectionItem {
  val loggableStatus: String
    get() =
      when (reference.percentCompleteAsInt) {
        // Only exactly 0 and 100 percent map to fixed states; 99, for example, reads as
        // in_progress.
        0 -> "not_started"
        100 -> "complete"
        else -> "in_progress"
      }

  val subtitle: String
    get() {
      // Shows a count such as 3/7 while below target; once the count reaches or passes the total,
      // a localized completion string is used.
      val status = if (reference.currentItemCount < reference.totalItemsNeeded) "${reference.currentItemCount}/${reference.totalItemsNeeded}" else {
        BaseApplication.getString(R.string.paired_prayer_complete)
      }
      return status
    }

  /**
   * The current count is part of the tag, so the tag changes as progress is made.
   */
  override val tag: String
    get() = "${id}-${reference.id}-${reference.currentItemCount}"
}
