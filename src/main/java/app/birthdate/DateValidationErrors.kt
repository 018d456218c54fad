package app.birthdate

/** The day entered lies outside 1..[maxDays] for the month entered. */
data class DayValidationError(val maxDays: Int)

/** The month entered is not 1..12. */
sealed interface MonthValidationError {
    data object Invalid : MonthValidationError
}

/** The year entered lies outside [minYear]..[maxYear]. */
data class YearValidationError(val minYear: Int, val maxYear: Int)
