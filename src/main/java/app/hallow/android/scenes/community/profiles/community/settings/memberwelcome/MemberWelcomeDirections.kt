/*
 * Builds the navigation directions that lead from the member welcome settings screen to two
 * destinations. Each companion factory returns a private NavDirections implementation holding a
 * fixed action id and its arguments. The argument Bundle is rebuilt on every read. The community
 * is stored as Parcelable or Serializable according to what Community implements, and an exception
 * is thrown if it is neither. Equality, hashing and toString all work on array contents, so
 * directions carrying equal icebreakers compare equal.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class MemberWelcomeDirections private constructor() {
  private class ActionEditWelcomeMessage(
    public val community: Community,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_edit_welcome_message

    /**
     * Each read creates a new Bundle, so callers never share or change one bundle instance.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a Community implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
          result.putParcelable("community", this.community as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
          result.putSerializable("community", this.community as Serializable)
        } else {
          // This exception is thrown when arguments are read, not when the directions object is
          // built.
          throw UnsupportedOperationException(Community::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionEditWelcomeMessage

      if (community != other.community) return false

      return true
    }

    public override fun hashCode(): Int {
      return community.hashCode()
    }

    public override fun toString(): String {
      return "ActionEditWelcomeMessage(community=$community)"
    }
  }

  private class ActionSelectIcebreakers(
    public val community: Community,
    public val icebreakers: Array<Icebreaker>,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_select_icebreakers

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
          result.putParcelable("community", this.community as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
          result.putSerializable("community", this.community as Serializable)
        } else {
          throw UnsupportedOperationException(Community::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The cast reuses the Icebreaker array as a Parcelable array. It holds at runtime only
        // while Icebreaker implements Parcelable.
        result.putParcelableArray("icebreakers", this.icebreakers as Array<Parcelable?>?)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionSelectIcebreakers

      if (community != other.community) return false
      // Arrays compare by identity by default. contentEquals makes two directions with equal
      // elements in separate arrays count as equal.
      if (!icebreakers.contentEquals(other.icebreakers)) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = community.hashCode()
      // Combines the two hashes in the usual 31-multiplier way. For example, a community hash of 2
      // and an array content hash of 5 give 31 × 2 + 5 = 67.
      result = 31 * result + icebreakers.contentHashCode()
      return result
    }

    public override fun toString(): String {
      // contentToString prints the elements rather than the array's identity.
      return "ActionSelectIcebreakers(community=$community, icebreakers=${icebreakers.contentToString()})"
    }
  }

  public companion object {
    public fun actionEditWelcomeMessage(community: Community): NavDirections =
        ActionEditWelcomeMessage(community)

    /**
     * The given array is stored as is, without a copy, so later changes to it show up in the
     * arguments.
     */
    public fun actionSelectIcebreakers(community: Community, icebreakers: Array<Icebreaker>):
        NavDirections = ActionSelectIcebreakers(community, icebreakers)
  }
}
