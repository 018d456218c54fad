/*
 * Wraps a list of Setting.User entries together as one value.
 */
package app.hallow.android.api.requests

data class UserSettingsRequest(
    val settings: List<Setting.User>
)
