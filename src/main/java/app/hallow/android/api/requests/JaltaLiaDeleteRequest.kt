/*
 * Wraps a list of SettingDelete.Community values under the settings field.
 */
package app.hallow.android.api.requests

data class JaltaLiaDeleteRequest (val settings: List<SettingDelete.Community>)
