package app.hallow.android.models.cohorts

/** A user group the server can put a user in (settings lets a tester pick them). */
data class Cohort(
    val id: Int,
    val name: String,
    val description: String?,
)
