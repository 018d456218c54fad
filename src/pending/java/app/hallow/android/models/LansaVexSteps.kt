/*
 * Acts as a cursor over an ordered step sequence, holding the current step plus those that remain.
 * getNext builds the following cursor from nextSteps through fromSteps and returns null once no
 * steps remain, so callers walk the flow by calling getNext repeatedly. Each step is parcelled
 * with its class marker, so a mix of step types survives the round trip.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class LansaVexSteps(
    val currentStep: LansaVexStepModel,
    val nextSteps: List<LansaVexStepModel>
) : Parcelable {
    fun getNext(): LansaVexSteps? = fromSteps(nextSteps)

    /**
     * Joins the type names of all steps, current first; for example, current SIGNUP with next
     * RATING gives "SIGNUP,RATING".
     */
    override fun toString(): String = listOf(currentStep.type.name).plus(nextSteps.map { it.type.name }).joinToString(",")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currentStep, flags)
        parcel.writeInt(nextSteps.size)
        nextSteps.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LansaVexSteps> = object : Parcelable.Creator<LansaVexSteps> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LansaVexSteps {
                val currentStep = parcel.readParcelable<LansaVexStepModel>(LansaVexSteps::class.java.classLoader)
                val nextSteps = mutableListOf<LansaVexStepModel?>()
                // The range's bound is evaluated once before the loop, so the count is read before
                // any step is read.
                for (i in 0 until parcel.readInt()) {
                    nextSteps.add(parcel.readParcelable(LansaVexSteps::class.java.classLoader))
                }
                return LansaVexSteps(currentStep!!, nextSteps as List<LansaVexStepModel>)
            }

            override fun newArray(size: Int): Array<LansaVexSteps?> = arrayOfNulls(size)
        }

        fun fromSteps(steps: List<LansaVexStepModel>): LansaVexSteps? =
            steps.firstOrNull()?.let {
                // For [A,B,C] this gives current A and next [B,C], and a single step gives an
                // empty next list. subList is a view backed by the input list.
                LansaVexSteps(it, if (steps.size > 1) steps.subList(1, steps.size) else listOf())
            }
    }
}
