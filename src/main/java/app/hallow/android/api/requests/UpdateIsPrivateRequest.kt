/*
 * Wraps a single isPrivate boolean as an immutable value.
 */
package app.hallow.android.api.requests

data class UpdateIsPrivateRequest(
    val isPrivate: Boolean,
)
