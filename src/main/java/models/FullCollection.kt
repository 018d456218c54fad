/*
 * Bundles one collection with its prayers and their audio files.
 */
package models

data class FullCollection(
    val collection: Collection2,
    val prayers: List<FullPrayer>
)
