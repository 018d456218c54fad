package models

/**
 * Pairs an intention id with its session's sync UUID, kept as a string.
 */
data class UnsyncedPrayerSessionIntention(
    val id: Int,
    val sessionSyncUuid: String
)
