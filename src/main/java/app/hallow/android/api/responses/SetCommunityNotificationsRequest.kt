/*
 * Holds one on/off flag for community notifications and nothing else.
 */
package app.hallow.android.api.responses

data class SetCommunityNotificationsRequest(val communityNotificationsEnabled: Boolean)
