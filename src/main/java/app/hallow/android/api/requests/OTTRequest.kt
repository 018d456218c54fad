/*
 * Holds a single redirect path, which may be null.
 */
package app.hallow.android.api.requests

data class OTTRequest(val redirectPath: String?)
