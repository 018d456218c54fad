/*
 * Wraps a single isNonadminContentAllowed boolean as an immutable value.
 */
package app.hallow.android.api.requests

data class UpdateNonAdminContentAllowedRequest(
    val isNonadminContentAllowed: Boolean,
)
