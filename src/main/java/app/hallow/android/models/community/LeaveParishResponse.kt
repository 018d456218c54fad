/*
 * Response holding a single success flag for leaving a parish.
 */
package app.hallow.android.models.community

data class LeaveParishResponse(
    val success: Boolean
)
