/*
 * Carries the arguments for a community member list destination and rebuilds them from an Android
 * Bundle. fromBundle reads each key in turn and throws IllegalArgumentException when a required
 * key is absent or a non-null key holds null. It throws UnsupportedOperationException if Type is
 * neither Parcelable nor Serializable. Only isForAdminSettings may be omitted, and it falls back
 * to false like its constructor default.
 */
package tellelix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community.Type
import java.io.Serializable

public data class CommunityMemberListFragmentArgs(
  public val communityId: Int,
  public val communityName: String,
  public val communityType: Type,
  public val communityImageUrl: String?,
  public val communityAddress: String?,
  public val isEvleVel: Boolean,
  public val isForAdminSettings: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CommunityMemberListFragmentArgs {
      // The class loader is set before any read so that Parcelable or Serializable values such as
      // communityType can be unmarshalled.
      bundle.setClassLoader(CommunityMemberListFragmentArgs::class.java.getClassLoader())
      val __communityId : Int
      // containsKey is checked first because getInt returns 0 for a missing key, which would look
      // the same as a real id of 0.
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getInt("communityId")
      } else {
        throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
      }
      val __communityName : String?
      if (bundle.containsKey("communityName")) {
        __communityName = bundle.getString("communityName")
        if (__communityName == null) {
          throw IllegalArgumentException("Argument \"communityName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"communityName\" is missing and does not have an android:defaultValue")
      }
      val __communityType : Type?
      if (bundle.containsKey("communityType")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          // The nullable cast throws ClassCastException if the stored value is some other class,
          // while a stored null reaches the check below.
          __communityType = bundle.get("communityType") as Type?
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__communityType == null) {
          throw IllegalArgumentException("Argument \"communityType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"communityType\" is missing and does not have an android:defaultValue")
      }
      val __communityImageUrl : String?
      if (bundle.containsKey("communityImageUrl")) {
        // A present key holding null is accepted because the property is nullable; only a missing
        // key fails.
        __communityImageUrl = bundle.getString("communityImageUrl")
      } else {
        throw IllegalArgumentException("Required argument \"communityImageUrl\" is missing and does not have an android:defaultValue")
      }
      val __communityAddress : String?
      if (bundle.containsKey("communityAddress")) {
        __communityAddress = bundle.getString("communityAddress")
      } else {
        throw IllegalArgumentException("Required argument \"communityAddress\" is missing and does not have an android:defaultValue")
      }
      val __isForAdminSettings : Boolean
      // A missing key yields false, which matches the constructor default, so callers may leave
      // this argument out.
      if (bundle.containsKey("isForAdminSettings")) {
        __isForAdminSettings = bundle.getBoolean("isForAdminSettings")
      } else {
        __isForAdminSettings = false
      }
      val __isEvleVel : Boolean
      if (bundle.containsKey("isEvleVel")) {
        __isEvleVel = bundle.getBoolean("isEvleVel")
      } else {
        throw IllegalArgumentException("Required argument \"isEvleVel\" is missing and does not have an android:defaultValue")
      }
      // Arguments are positional and follow constructor order, not read order. isEvleVel
      // comes before isForAdminSettings.
      return CommunityMemberListFragmentArgs(__communityId, __communityName, __communityType,
          __communityImageUrl, __communityAddress, __isEvleVel, __isForAdminSettings)
    }
  }
}
