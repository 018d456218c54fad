/*
 * Carries four on/off switches together: general, daily quote, community and campaign
 * notifications.
 */
package app.hallow.android.api.responses

data class SetAllNotificationsRequest(
    val notificationsEnabled: Boolean,
    val dailyQuoteNotifications: Boolean,
    val communityNotificationsEnabled: Boolean,
    val hasCampaignNotificationsEnabled: Boolean
)
