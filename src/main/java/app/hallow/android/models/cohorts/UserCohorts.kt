package app.hallow.android.models.cohorts

/** The ids of the cohorts a user is in; sent whole, replacing the previous set. */
data class UserCohorts(
    val selectedCohorts: List<Int>,
)
