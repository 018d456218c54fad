package app.hallow.android.api.responses

import app.hallow.android.models.Goal
import kotlin.math.ceil

/**
 * Streak statistics. For example, timeInPrayer 61.0 gives minutesPrayed 2, and 0.0 gives 0.
 */
data class StreakResponse (
    val timeInPrayer: Double,
    val streak: Int,
    val goal: Goal?,
    val longestStreak: Int,
    val sessionsCount: Int,
    val goalsCompleted: Int
) {
    // timeInPrayer is in seconds; rounded up to whole minutes
    val minutesPrayed: Int
        get() = ceil(timeInPrayer / 60f).toInt()
}
