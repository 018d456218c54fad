/*
 * Holds two Boolean flags, exists and useMagicLinkFlow, as an immutable data class.
 */
package app.hallow.android.api.responses

data class EmailExistResponse(val exists: Boolean, val useMagicLinkFlow: Boolean)
