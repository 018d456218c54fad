package models

/**
 * A subscription option along with its associated offers.
 */
data class SubscriptionOptionWithOffers(
    val subscriptionOption: SubscriptionOption2,
    val offers: List<OfferWithTags>
)
