/*
 * Response body of string-to-string settings: one global map, plus nested maps per community and
 * per collection.
 */
package app.hallow.android.api.responses

data class SettingsResponse (
    val perCommunity: Map<String, Map<String, String>>,
    val perCollection: Map<String, Map<String, String>>,
    val global: Map<String, String>
)
