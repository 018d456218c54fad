/*
 * Data holder for one integer count, compared and printed by value.
 */
package app.hallow.android.models

data class SessionCountResponse(val count: Int)
