/*
 * Treats an ordered step list as a cursor: a current step plus the steps that remain after it.
 */
package app.hallow.android.models.lansavex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LansaVexSteps(
    val currentStep: LansaVexStepModel,
    val nextSteps: List<LansaVexStepModel>,
): Parcelable {
    companion object {
        /**
         * Returns null for an empty list. For example, [A, B, C] gives current A with next [B, C].
         */
        fun fromSteps(steps: List<LansaVexStepModel>): LansaVexSteps? {
            val firstStep = steps.firstOrNull()
            firstStep?.let {
                return LansaVexSteps(
                    currentStep = it,
                    nextSteps = if (steps.size > 1) {
                        steps.subList(1, steps.size)
                    } else {
                        listOf()
                    }
                )
            }
            return null
        }
    }

    /**
     * Each call drops one step. From next [B, C] it yields current B, then current C with nothing
     * left, then null.
     */
    fun getNext(): LansaVexSteps? {
        return fromSteps(nextSteps)
    }

    /**
     * Joins every type name in order, for example "SIGNUP,SUMMARY".
     */
    override fun toString(): String = mutableListOf(currentStep.type.name).apply {
        nextSteps.forEach {
            this.add(it.type.name)
        }
    }.joinToString(",")

}
