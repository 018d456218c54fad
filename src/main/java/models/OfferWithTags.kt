/*
 * Pairs one Offer2 with the OfferTag rows linked to it, which may be empty.
 */
package models

data class OfferWithTags(
    val offer: Offer2,
    val tags: List<OfferTag>
)
