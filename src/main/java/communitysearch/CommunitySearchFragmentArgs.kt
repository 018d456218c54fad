/*
 * Carries the community search screen's three navigation arguments and rebuilds them from a
 * Bundle, using a default for each key that is absent.
 */
package communitysearch

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommunitySearchFragmentArgs(
    val query: String?,
    val fromCommunityTab: Boolean,
    val isOnboardingFlow: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunitySearchFragmentArgs {
            bundle.setClassLoader(CommunitySearchFragmentArgs::class.java.classLoader)
            val query: String?
            if (bundle.containsKey("query")) {
                // getString returns null when the stored value is null, so query can be null even
                // when the key exists.
                query = bundle.getString("query")
            } else {
                query = null
            }
            val fromCommunityTab: Boolean
            if (bundle.containsKey("fromCommunityTab")) {
                fromCommunityTab = bundle.getBoolean("fromCommunityTab")
            } else {
                // An absent key defaults to true, while isOnboardingFlow defaults to false.
                fromCommunityTab = true
            }
            val isOnboardingFlow: Boolean
            if (bundle.containsKey("isOnboardingFlow")) {
                isOnboardingFlow = bundle.getBoolean("isOnboardingFlow")
            } else {
                isOnboardingFlow = false
            }
            return CommunitySearchFragmentArgs(query, fromCommunityTab, isOnboardingFlow)
        }
    }
}
