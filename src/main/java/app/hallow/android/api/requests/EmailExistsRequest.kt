/*
 * Holds one email address as the whole payload of a request.
 */
package app.hallow.android.api.requests

data class EmailExistsRequest(val email: String)
