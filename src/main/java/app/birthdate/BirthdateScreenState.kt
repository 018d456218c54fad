/*
 * Holds the birthdate screen's immutable state: the chosen date, saving and dialog flags, the date
 * separator and per-field validation errors. It also pairs each date text field with its hint.
 */
package app.birthdate

import components.ErrorInfo
import java.time.LocalDate
import androidx.compose.foundation.text.input.TextFieldState

data class BirthdateScreenState(
    val error: ErrorInfo? = null,
    val selectedDate: LocalDate? = null,
    val isSaving: Boolean = false,
    val isConfirmationDialogShown: Boolean = false,
    val isUnder13DialogShown: Boolean = false,
    val isSaved: Boolean = false,
    val patternSeparator: String = "/",
    val dayValidationError: DayValidationError? = null,
    val monthValidationError: MonthValidationError? = null,
    val yearValidationError: YearValidationError? = null
) {
    /**
     * Limits come from the hint. For "YYYY", 4 characters are required and at most 4 are allowed.
     * For "MM", 1 is required and 2 are allowed.
     */
    data class DateFieldInfo(
        val textFieldState: TextFieldState,
        val hint: String
    ) {
        val hintLength = hint.length
        // A four-character hint needs all four characters; any other hint needs one.
        private val minimumLength = if (hintLength == 4) hintLength else 1
        val isMinimumLengthReached: Boolean
            get() = textFieldState.text.length >= minimumLength
        /**
         * Only reported here; nothing in this class truncates the text.
         */
        val maxLength get() = hintLength
        /**
         * Only the length is checked, not whether the digits form a real day, month or year.
         */
        val isValid get() = isMinimumLengthReached
    }
}
