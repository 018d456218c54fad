/*
 * Selects a location mode; id defaults to null, so only the type is needed to construct one.
 */
package app.hallow.android.api.requests

data class LocationRequest(
    val type: LocationRequestType,
    val id: Int? = null
)
