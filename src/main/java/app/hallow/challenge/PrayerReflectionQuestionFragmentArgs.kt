/*
 * Rebuilds the reflection-question screen's navigation arguments from a Bundle. prayerId and
 * communityId must be present or an IllegalArgumentException is thrown, while a missing
 * communityChallengeId falls back to -1L.
 */
package app.hallow.challenge

import android.os.Bundle
import androidx.navigation.NavArgs

data class PrayerReflectionQuestionFragmentArgs(
    val prayerId: Int,
    val communityId: Int,
    val communityChallengeId: Long,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrayerReflectionQuestionFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = PrayerReflectionQuestionFragmentArgs::class.java.classLoader
            // containsKey only checks that the key exists; if it holds a non-Int value, getInt
            // returns 0 rather than throwing.
            val prayerId = if (bundle.containsKey("prayerId")) {
                bundle.getInt("prayerId")
            } else {
                throw IllegalArgumentException("Required argument \"prayerId\" is missing and does not have an android:defaultValue")
            }
            val communityId = if (bundle.containsKey("communityId")) {
                bundle.getInt("communityId")
            } else {
                throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
            }
            // This is the only optional argument: a bundle without it yields -1L instead of an
            // exception.
            val communityChallengeId = if (bundle.containsKey("communityChallengeId")) {
                bundle.getLong("communityChallengeId")
            } else {
                -1L
            }
            return PrayerReflectionQuestionFragmentArgs(
                prayerId = prayerId,
                communityId = communityId,
                communityChallengeId = communityChallengeId,
            )
        }
    }
}
