/*
 * Holds only the numeric id from a report-post reply.
 */
package app.hallow.android.models

data class ReportPostResponse(
    val id: Long
)
