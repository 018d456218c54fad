package app.hallow.android.models

import android.os.Parcelable

import app.hallow.android.models.calendar.Day

import kotlinx.parcelize.Parcelize

@Parcelize
data class SummaryLansaVexStep(
    override val id: Int,
    override val type: LansaVexType,
    val streak: SummaryStreak,
    val sessions: List<Prayer>,
    val groups: List<Group>
) : LansaVexStepModel, Parcelable {

    @Parcelize
    data class SummaryStreak(
        val currentTotal: Int,
        val activity: List<Day>
    ): Parcelable
}
