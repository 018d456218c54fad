/*
 * Packs the arguments for the global joined-community navigation action into a Bundle. Callers get
 * a NavDirections from create, whose defaults fill in any omitted values. The navigation framework
 * then reads actionId and arguments from the private data class, which builds a new Bundle on
 * every read.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.community.Community
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class JoinedCommunityDirections private constructor() {
  private data class ActionGlobalToJoinedCommunity(
    private val communityId: Int,
    private val community: Community?,
    private val showPreferencesScreen: Boolean,
    private val ignoreSettingsApiValue: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_joined_community

    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("communityId", this.communityId)
      // Community is stored as Parcelable when its class implements it, and as Serializable
      // otherwise. If it is neither, the "community" key is left out and no error is raised.
      if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
        result.putParcelable("community", this.community)
      } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
        result.putSerializable("community", this.community as Serializable?)
      }
      result.putBoolean("showPreferencesScreen", this.showPreferencesScreen)
      result.putBoolean("ignoreSettingsApiValue", this.ignoreSettingsApiValue)
      return result
    }
  }

  public companion object {
    public
    /**
     * Example: create(7) yields communityId 7, no community, showPreferencesScreen true and
     * ignoreSettingsApiValue false.
     */
    fun create(
      communityId: Int,
      community: Community? = null,
      showPreferencesScreen: Boolean = true,
      ignoreSettingsApiValue: Boolean = false,
    ): NavDirections = ActionGlobalToJoinedCommunity(communityId, community, showPreferencesScreen, ignoreSettingsApiValue)
  }
}
