/*
 * Carries identifiers for the current user, session, initialization, attribution and subscription
 * accounts, with a flag saying whether a custom user ID is set.
 */
package paywall

data class IdentityAnalyticsData(
    val heliumPersistentID: String?,
    val userId: String?,
    val hasCustomUserId: Boolean,
    val heliumSessionID: String?,
    val heliumInitializeId: String,
    val appAttributionToken: String?,
    val appTransactionId: String?,
    val revenueCatAppUserID: String?,
    val thirdPartyAnalyticsAnonymousId: String?,
)
