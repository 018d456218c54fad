/*
 * Builds the navigation directions that leave the cancellation question screen. One goes to the
 * affirmation screen and carries three nullable strings. The other goes to the cancellations
 * screen and has no arguments. The private action class keeps the strings, returns them as a
 * Bundle and compares by value, so two directions built from the same strings are equal.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import app.hallow.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class CancellationQuestionDirections {
    private class ActionCancellationQuestionToAffirmation(
        private val affirmation: String?,
        private val quotePrimer: String?,
        private val quote: String?
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_cancellation_question_to_affirmation

        /**
         * A new Bundle is built on each read, under the keys affirmation, quotePrimer and quote; a
         * null string is stored as null under its key rather than left out.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("affirmation", this.affirmation)
            result.putString("quotePrimer", this.quotePrimer)
            result.putString("quote", this.quote)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Runtime classes are compared instead of using is, so a subclass instance never
            // equals this one, and the cast below cannot fail.
            if (javaClass != other?.javaClass) return false

            other as ActionCancellationQuestionToAffirmation

            if (affirmation != other.affirmation) return false
            if (quotePrimer != other.quotePrimer) return false
            if (quote != other.quote) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes as 0, so three nulls give 0; the fields match those in equals,
            // so equal directions give equal hashes.
            var result = affirmation?.hashCode() ?: 0
            result = 31 * result + (quotePrimer?.hashCode() ?: 0)
            result = 31 * result + (quote?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionCancellationQuestionToAffirmation(affirmation=$affirmation, quotePrimer=$quotePrimer, quote=$quote)"
        }
    }

    companion object {
        fun cancellationQuestionToAffirmation(
            affirmation: String?,
            quotePrimer: String?,
            quote: String?
        ): NavDirections = ActionCancellationQuestionToAffirmation(affirmation, quotePrimer, quote)

        fun cancellationQuestionToCancellations(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cancellation_question_to_cancellations)
    }
}
