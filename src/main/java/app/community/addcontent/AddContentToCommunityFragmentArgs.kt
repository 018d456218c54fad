/*
 * Holds the navigation arguments for the add-content-to-community screen and rebuilds them from a
 * Bundle. The three integer ids fall back to -1 when their keys are absent, while flow is required
 * and must be non-null.
 */
package app.community.addcontent

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.community.AddContentToCommunityFlow
import androidx.navigation.NavArgs
import java.io.Serializable

data class AddContentToCommunityFragmentArgs (
    val flow: AddContentToCommunityFlow,
    val communityId: Int,
    val dailyContentId: Int,
    val parentCommunityId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddContentToCommunityFragmentArgs {
            // The bundle's class loader is set before any value is read so that the flow object,
            // stored as Parcelable or Serializable, can be resolved to this app's class.
            bundle.classLoader = AddContentToCommunityFragmentArgs::class.java.classLoader
            return AddContentToCommunityFragmentArgs(
                communityId = if (bundle.containsKey("communityId")) bundle.getInt("communityId") else -1,
                dailyContentId = if (bundle.containsKey("dailyContentId")) bundle.getInt("dailyContentId") else -1,
                parentCommunityId = if (bundle.containsKey("parentCommunityId")) bundle.getInt("parentCommunityId") else -1,
                flow = if (bundle.containsKey("flow")) {
                    // The type of flow is checked at runtime. A missing key or a null value throws
                    // IllegalArgumentException, and a type that is neither Parcelable nor
                    // Serializable throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(AddContentToCommunityFlow::class.java) || Serializable::class.java.isAssignableFrom(AddContentToCommunityFlow::class.java)) {
                        bundle["flow"] as AddContentToCommunityFlow?
                            ?: throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(AddContentToCommunityFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            )
        }
    }
}
