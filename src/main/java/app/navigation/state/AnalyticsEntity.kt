/*
 * Immutable pair of a browser write key and an analytics endpoint.
 */
package app.navigation.state

data class AnalyticsEntity(
    val segmentBrowserWriteKey: String,
    val segmentAnalyticsEndpoint: String
)
