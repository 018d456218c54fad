/*
 * Builds NavDirections for the global suggested routines action from a routine id and a nullable
 * SuggestedRoutine. Neither has a default, so callers must pass both. Each read of arguments packs
 * them into a new Bundle, and equality and hash use both values.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.routine.SuggestedRoutine
import java.io.Serializable

public abstract class SuggestedRoutinesDirections {
  public companion object SuggestedRoutinesDirectionsFactory {
    public fun actionSuggestedRoutines(suggestedRoutineId: Int,
        suggestedRoutine: SuggestedRoutine?): NavDirections =
        SuggestedRoutinesAction(suggestedRoutineId, suggestedRoutine)

    private class SuggestedRoutinesAction(
      private val suggestedRoutineId: Int,
      private val suggestedRoutine: SuggestedRoutine?,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_suggested_routines

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putInt("suggestedRoutineId", this.suggestedRoutineId)
          // The storage method follows the declared SuggestedRoutine class. A null routine is
          // written as a null entry, and if the class matches neither interface no
          // suggestedRoutine key is written, leaving only the id.
          if (Parcelable::class.java.isAssignableFrom(SuggestedRoutine::class.java)) {
            result.putParcelable("suggestedRoutine", ((suggestedRoutine) as Parcelable?))
          } else if (Serializable::class.java.isAssignableFrom(SuggestedRoutine::class.java)) {
            result.putSerializable("suggestedRoutine", ((suggestedRoutine) as Serializable?))
          }
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedRoutinesAction) return false
        if (suggestedRoutineId != other.suggestedRoutineId) return false
        if (suggestedRoutine != other.suggestedRoutine) return false
        return true
      }

      override fun hashCode(): Int {
        // For example, id 4 with a null routine hashes to 31 × 4 + 0 = 124.
        var result = suggestedRoutineId
        result = 31 * result + (suggestedRoutine?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "ActionGlobalSuggestedRoutines" + 
            "(suggestedRoutineId=$suggestedRoutineId," +
            " suggestedRoutine=$suggestedRoutine)"
      }
    }
  }
}
