/*
 * Builds the navigation request for the global community small groups action. The factory wraps a
 * community id, an optional Community, a manage flag and a community type into a private
 * NavDirections. Its arguments getter writes them into a new Bundle each time it is read, and
 * equality and hashing cover all four values.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Community
import java.io.Serializable

public abstract class CommunitySmallGroupsDirections {
  public companion object CommunitySmallGroupsDirectionsFactory {
    /**
     * Only communityId is required; with the defaults the request carries a null community,
     * manageSmallGroups false and Community.Type.SMALL_GROUP.
     */
    public fun actionCommunitySmallGroups(
      communityId: Int,
      community: Community? = null,
      manageSmallGroups: Boolean = false,
      communityType: Community.Type = Community.Type.SMALL_GROUP,
    ): NavDirections = CommunitySmallGroupsAction(communityId, community, manageSmallGroups,
        communityType)

    private class CommunitySmallGroupsAction(
      private val communityId: Int,
      private val community: Community?,
      private val manageSmallGroups: Boolean,
      private val communityType: Community.Type,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_to_community_small_groups

      override val arguments: Bundle
        get() {
          val result = Bundle()
          // A null community is written as a null entry. If Community is neither Parcelable nor
          // Serializable, nothing is written for this key.
          if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
            result.putParcelable("community", ((community) as Parcelable?))
          } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
            result.putSerializable("community", ((community) as Serializable?))
          }
          result.putInt("communityId", this.communityId)
          result.putBoolean("manageSmallGroups", this.manageSmallGroups)
          // communityType is non-null, so these casts have no nullable marker. As with community,
          // no entry is written when the type's class matches neither interface.
          if (Parcelable::class.java.isAssignableFrom(Community.Type::class.java)) {
            result.putParcelable("communityType", ((communityType) as Parcelable))
          } else if (Serializable::class.java.isAssignableFrom(Community.Type::class.java)) {
            result.putSerializable("communityType", ((communityType) as Serializable))
          }
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunitySmallGroupsAction) return false
        if (communityId != other.communityId) return false
        if (community != other.community) return false
        if (manageSmallGroups != other.manageSmallGroups) return false
        if (communityType != other.communityType) return false
        return true
      }

      override fun hashCode(): Int {
        // An Int hashes to itself, so the seed is the raw id; for example, id 2 with a null
        // community becomes 31 × 2 + 0 = 62 after the next step.
        var result = communityId
        result = 31 * result + (community?.hashCode() ?: 0)
        result = 31 * result + (manageSmallGroups.hashCode())
        result = 31 * result + (communityType.hashCode())
        return result
      }

      override fun toString(): String {
        return "ActionGlobalToCommunitySmallGroups" + 
            "(communityId=$communityId," +
            " community=$community," +
            " manageSmallGroups=$manageSmallGroups," +
            " communityType=$communityType)"
      }
    }
  }
}
