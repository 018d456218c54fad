/*
 * Supplies optional base URL overrides, an API version override and a launch image URL.
 */
package app.hallow.android.api

interface BaseApiUrlOverrideProvider {
    val baseApiUrlOverride: String?
    val baseAIUrlOverride: String?
    val apiVersionOverride: Int
    val launchImageUrl: String
}
