/*
 * Holds the navigation arguments for the suggested routine details screen and rebuilds them from a
 * Bundle. fromBundle requires suggestedRoutineId, while suggestedRoutine is optional and defaults
 * to null.
 */
package routine

import android.os.Bundle
import android.os.Parcelable

import app.hallow.android.models.routine.SuggestedRoutine

import androidx.navigation.NavArgs

import java.io.Serializable

data class SuggestedRoutineDetailsFragmentArgs(
  val suggestedRoutineId: Int,
  val suggestedRoutine: SuggestedRoutine? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SuggestedRoutineDetailsFragmentArgs {
      // Sets the class loader before any reads so that Parcelable or Serializable values can be
      // unpacked into this app's classes.
      bundle.classLoader = SuggestedRoutineDetailsFragmentArgs::class.java.classLoader
      val __suggestedRoutineId : Int
      if (bundle.containsKey("suggestedRoutineId")) {
        __suggestedRoutineId = bundle.getInt("suggestedRoutineId")
      } else {
        // A missing id is an error, because the id has no default.
        throw IllegalArgumentException("Required argument \"suggestedRoutineId\" is missing and does not have an android:defaultValue")
      }
      val __suggestedRoutine : SuggestedRoutine?
      if (bundle.containsKey("suggestedRoutine")) {
        // Checks the declared type at run time; if SuggestedRoutine is neither Parcelable nor
        // Serializable, this throws whenever the key is present.
        if (Parcelable::class.java.isAssignableFrom(SuggestedRoutine::class.java) ||
            Serializable::class.java.isAssignableFrom(SuggestedRoutine::class.java)) {
          // A key stored with a null value also yields null here.
          __suggestedRoutine = bundle.get("suggestedRoutine") as SuggestedRoutine?
        } else {
          throw UnsupportedOperationException(SuggestedRoutine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __suggestedRoutine = null
      }
      return SuggestedRoutineDetailsFragmentArgs(__suggestedRoutineId, __suggestedRoutine)
    }
  }
}
