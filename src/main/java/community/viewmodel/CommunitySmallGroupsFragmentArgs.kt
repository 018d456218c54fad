/*
 * Turns a navigation argument Bundle into an immutable CommunitySmallGroupsFragmentArgs. Only
 * "communityId" is required; a missing "community", "manageSmallGroups" or "communityType" falls
 * back to null, false or SMALL_GROUP. Before the object-typed values are cast, the code checks
 * that their class is Parcelable or Serializable.
 */
package community.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Community
import java.io.Serializable

data class CommunitySmallGroupsFragmentArgs(
    val communityId: Int,
    val community: Community?,
    val manageSmallGroups: Boolean,
    val communityType: Community.Type,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunitySmallGroupsFragmentArgs {
            // Starting values: the communityId of 0 is always replaced or an exception is thrown,
            // while the other three are the defaults kept when a key is absent.
            var __community : Community? = null
            var __communityId: Int = 0
            var __manageSmallGroups: Boolean = false
            var __communityType: Community.Type = Community.Type.SMALL_GROUP
            // Sets the class loader so a parcelled Community can be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(CommunitySmallGroupsFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("community")) {
                // A class check on the type, not on the stored value, so it gives the same result
                // on every call.
                if (Parcelable::class.java.isAssignableFrom(Community::class.java) ||
                    Serializable::class.java.isAssignableFrom(Community::class.java)) {
                    // A stored null is accepted here because community is nullable.
                    __community = bundle.get("community") as Community?
                } else {
                    throw UnsupportedOperationException(Community::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            if (bundle.containsKey("communityId")) {
                __communityId = bundle.getInt("communityId")
            } else {
                // There is no default, so a Bundle without this key cannot produce args.
                throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("manageSmallGroups")) {
                __manageSmallGroups = bundle.getBoolean("manageSmallGroups")
            }
            if (bundle.containsKey("communityType")) {
                if (Parcelable::class.java.isAssignableFrom(Community.Type::class.java) ||
                    Serializable::class.java.isAssignableFrom(Community.Type::class.java)) {
                    // An explicit null for this key throws instead of falling back to SMALL_GROUP,
                    // unlike an absent key.
                    __communityType = bundle.get("communityType") as Community.Type?
                        ?: throw IllegalArgumentException("Argument \"communityType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Community.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // The constructor order differs from the order the keys are read.
            return CommunitySmallGroupsFragmentArgs(__communityId, __community, __manageSmallGroups, __communityType)
        }
    }
}
