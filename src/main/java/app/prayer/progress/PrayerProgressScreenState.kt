/*
 * An immutable snapshot of the prayer progress screen, whose defaults describe a loading state
 * with no goal, zero counts and editing off.
 */
package app.prayer.progress

import app.hallow.android.models.Goal

data class PrayerProgressScreenState(
    val isLoading: Boolean = true,
    val showPrayerGoal: Boolean = false,
    val goalsCompleted: Int = 0,
    val streak: Int = 0,
    val minutesPrayed: Int = 0,
    val longestStreak: Int = 0,
    val goal: Goal? = null,
    val showEditGoal: Boolean = false
)
