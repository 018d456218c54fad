/*
 * Builds a navigation request for the global add-content-to-community action. The companion
 * factory wraps the flow and three integer ids in a private data class. The navigation controller
 * then reads that class's action id and argument Bundle. Callers only ever see a plain
 * NavDirections.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.community.AddContentToCommunityFlow
import androidx.navigation.NavDirections
import java.io.Serializable

abstract class GlobalAddContentDirections {
  companion object {
    /**
     * Any id left out defaults to -1, and that value is written into the Bundle like any other id.
     */
    fun newActionGlobalAddContentToCommunity(
      flow: AddContentToCommunityFlow,
      communityId: Int = -1,
      dailyContentId: Int = -1,
      parentCommunityId: Int = -1
    ): NavDirections = ActionGlobalAddContentToCommunity(flow, communityId, dailyContentId,
        parentCommunityId)
  }

  private data class ActionGlobalAddContentToCommunity(
    val flow: AddContentToCommunityFlow,
    val communityId: Int,
    val dailyContentId: Int,
    val parentCommunityId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_add_content_to_community

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("communityId", this.communityId)
        result.putInt("dailyContentId", this.dailyContentId)
        result.putInt("parentCommunityId", this.parentCommunityId)
        // The flow is stored as a Parcelable when its class implements that interface, otherwise
        // as a Serializable. If the class implements neither, every read of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(AddContentToCommunityFlow::class.java)) {
          result.putParcelable("flow", this.flow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddContentToCommunityFlow::class.java)) {
          result.putSerializable("flow", this.flow as Serializable)
        } else {
          throw UnsupportedOperationException(AddContentToCommunityFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
