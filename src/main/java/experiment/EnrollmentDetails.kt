/*
 * Holds whether a user is enrolled, plus the optional enrollment time and trigger.
 */
package experiment

data class EnrollmentDetails(
    val enrolledAt: String?,
    val isEnrolled: Boolean,
    val enrolledTrigger: String?
)
