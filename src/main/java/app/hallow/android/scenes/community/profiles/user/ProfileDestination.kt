/*
 * Closed set of places a profile screen can lead to; only community account creation carries data,
 * its entry point.
 */
package app.hallow.android.scenes.community.profiles.user

import zalnolio.CommunityEntryPoint

sealed interface ProfileDestination {
    data class CommunityAccountCreation(
        val entryPoint: CommunityEntryPoint,
    ) : ProfileDestination

    data object DirectMessages : ProfileDestination

    data object PrayFor : ProfileDestination
}
