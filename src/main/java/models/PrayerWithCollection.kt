/*
 * Pairs a FullPrayer with a Collection2 in one value.
 */
package models

data class PrayerWithCollection(
    val prayer: FullPrayer,
    val collection: Collection2
)
