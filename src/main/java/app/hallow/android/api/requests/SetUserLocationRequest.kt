/*
 * Request body naming the user location to set, by integer id.
 */
package app.hallow.android.api.requests

data class SetUserLocationRequest(
    val id: Int
)
