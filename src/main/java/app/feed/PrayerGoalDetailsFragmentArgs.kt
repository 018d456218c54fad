/*
 * Holds the navigation arguments for a prayer goal details screen, a required id and a nullable
 * PrayerGoal, and rebuilds them from a Bundle. It uses value equality over both fields.
 */
package app.feed

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.models.PrayerGoal
import androidx.navigation.NavArgs
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class PrayerGoalDetailsFragmentArgs(
    val prayerGoalId: Long,
    val prayerGoal: PrayerGoal?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrayerGoalDetailsFragmentArgs {
            // The class loader is set so a parcelled PrayerGoal can be unmarshalled with this
            // app's classes.
            bundle.classLoader = PrayerGoalDetailsFragmentArgs::class.java.classLoader
            val __prayerGoalId : Long
            if (bundle.containsKey("prayerGoalId")) {
                __prayerGoalId = bundle.getLong("prayerGoalId")
            } else {
                // The key must be present; there is no default id.
                throw IllegalArgumentException("Required argument \"prayerGoalId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // The key must exist, but its stored value may be null, which gives a null prayerGoal.
            val __prayerGoal : PrayerGoal?
            if (bundle.containsKey("prayerGoal")) {
                // This guards the cast below: a Bundle can only hold PrayerGoal if it is
                // Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(PrayerGoal::class.java) ||
                        Serializable::class.java.isAssignableFrom(PrayerGoal::class.java)) {
                    __prayerGoal = bundle.get("prayerGoal") as PrayerGoal?
                } else {
                    throw UnsupportedOperationException(
                            PrayerGoal::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"prayerGoal\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return PrayerGoalDetailsFragmentArgs(__prayerGoalId, __prayerGoal)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PrayerGoalDetailsFragmentArgs

        if (prayerGoalId != other.prayerGoalId) return false
        if (prayerGoal != other.prayerGoal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prayerGoalId.hashCode()
        // A null goal adds 0. For example, id 5 with no goal gives 31 * 5 + 0 = 155.
        result = 31 * result + (prayerGoal?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrayerGoalDetailsFragmentArgs(prayerGoalId=$prayerGoalId, prayerGoal=$prayerGoal)"
    }
}
