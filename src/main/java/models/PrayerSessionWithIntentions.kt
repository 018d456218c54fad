/*
 * Bundles a PrayerSession with its UnsyncedPrayerSessionIntention entries, which may be empty.
 */
package models

data class PrayerSessionWithIntentions(
    val prayerSession: PrayerSession,
    val intentions: List<UnsyncedPrayerSessionIntention>
)
