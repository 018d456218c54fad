/*
 * Rebuilds the day selection navigation arguments from a Bundle, where prayerId is required and
 * the other two ids fall back to -1 when their keys are absent.
 */
package app.hallow.challenge

import android.os.Bundle

import androidx.navigation.NavArgs

data class ChallengeDaySelectionFragmentArgs(
  val prayerId: Int,
  val collectionId: Int = -1,
  val communityChallengeId: Long = -1L
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChallengeDaySelectionFragmentArgs {
      bundle.classLoader = ChallengeDaySelectionFragmentArgs::class.java.classLoader
      // A bundle without prayerId throws instead of returning, because that argument has no
      // default.
      if (bundle.containsKey("prayerId")) {
        val prayerId : Int = bundle.getInt("prayerId")
        val collectionId : Int
        // The key is checked first because getInt returns 0 for a missing key, not -1; the
        // fallbacks match the constructor defaults.
        if (bundle.containsKey("collectionId")) {
          collectionId = bundle.getInt("collectionId")
        } else {
          collectionId = -1
        }
        val communityChallengeId : Long
        if (bundle.containsKey("communityChallengeId")) {
          communityChallengeId = bundle.getLong("communityChallengeId")
        } else {
          communityChallengeId = -1L
        }
        return ChallengeDaySelectionFragmentArgs(prayerId, collectionId,
            communityChallengeId)
      } else {
        throw IllegalArgumentException(
            "Required argument \"prayerId\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
