package models

/**
 * id defaults to 0; parentOfferTokenId and text have no default.
 */
data class OfferTag(
    val id: Long = 0,
    val parentOfferTokenId: Long,
    val text: String
)
