/*
 * Wraps a single phone number string as a request body.
 */
package app.hallow.android.api.requests

data class PhoneRequest(val phone: String)
