/*
 * Builds the navigation request for the global section action. The companion factory wraps a
 * section id, an optional key and a shimmer type in a private data class, and that class's
 * arguments getter writes them into a new Bundle on each read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.section.SectionItemType
import androidx.navigation.NavDirections
import java.io.Serializable

class SectionNavDirections private constructor() {
  @Suppress("ClassName")
  private data class ActionGlobalSection(
    val sectionId: Int,
    val sectionKey: String?,
    val shimmerType: SectionItemType
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_section

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("sectionId", this.sectionId)
      result.putString("sectionKey", this.sectionKey)
      // shimmerType is non-null, so non-null casts are used. If its class were neither Parcelable
      // nor Serializable, the key would be left out.
      if (Parcelable::class.java.isAssignableFrom(SectionItemType::class.java)) {
        result.putParcelable("shimmerType", this.shimmerType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SectionItemType::class.java)) {
        result.putSerializable("shimmerType", this.shimmerType as Serializable)
      }
      return result
    }
  }

  companion object {
    /**
     * For example, actionGlobalSection(3) gives sectionId 3, a null sectionKey and shimmerType
     * SectionItemType.MEDIUM.
     */
    fun actionGlobalSection(
      sectionId: Int,
      sectionKey: String? = null,
      shimmerType: SectionItemType = SectionItemType.MEDIUM
    ): NavDirections = ActionGlobalSection(sectionId, sectionKey, shimmerType)
  }
}
