/*
 * Wraps a list of SettingDelete.User entries together as one value.
 */
package app.hallow.android.api.requests

data class UserSettingsDeleteRequest(
    val settings: List<SettingDelete.User>
)
