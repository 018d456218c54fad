/*
 * Runs a birthdate entry screen with three text fields for month, day and year. On submit it
 * checks the fields, shows an under-13 dialog or saves the date through the user repository, and
 * checks the age again after a successful save. All screen data sits in one Compose state holding
 * a BirthdateScreenState, and every change replaces it through updateState. The init block reads
 * the localized format, separator and hint strings that set the field labels and the order of
 * parts, and editing any field clears all three field errors.
 */
package app.birthdate

import android.app.Application
import adapters.setAppLocale
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.birthdate.BirthdateScreenState.DateFieldInfo
import components.ErrorInfo
import java.time.DateTimeException
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

class BirthDateViewModel(private val userRepository: UserRepository, private val authRepository: AuthRepository, private val settingsRepository: SessionStore, application: Application) : ViewModel() {
    /**
     * Holds an immutable snapshot that getState exposes; every change replaces it with a copy.
     */
    private val state = mutableStateOf(BirthdateScreenState())

    private val day: DateFieldInfo
    private val month: DateFieldInfo
    private val year: DateFieldInfo
    private val dateFormat: String

    init {
        val context =  setAppLocale(application, settingsRepository.getAppLanguage().toLocale())
        dateFormat = context.getString(R.string.short_date_format)
        val patternSeparator = context.getString(R.string.short_date_hint_separator)
        val patternSeparatorString = patternSeparator.toString()
        // The hint must split into at least three segments, since indexes 0 to 2 are read below.
        val segments = context.getString(R.string.short_date_format_hint).split(patternSeparatorString)

        updateState { it.copy(patternSeparator = patternSeparator) }

        month = DateFieldInfo(TextFieldState(), segments[0].uppercase())
        day = DateFieldInfo(TextFieldState(), segments[1].uppercase())
        year = DateFieldInfo(TextFieldState(), segments[2].uppercase())

        viewModelScope.launch {
            // snapshotFlow also emits the current text when collection starts, so clearInput runs
            // once on launch as well as after each edit.
            snapshotFlow { getMonth().textFieldState.text }.collect {
                clearInput()
            }
        }

        viewModelScope.launch {
            snapshotFlow { getDay().textFieldState.text }.collect {
                clearInput()
            }
        }

                viewModelScope.launch {
            snapshotFlow { getYear().textFieldState.text }.collect {
                clearInput()
            }
        }
    }

    private fun clearInput() {
        updateState { it.copy(dayValidationError = null, monthValidationError = null, yearValidationError = null) }
    }

    fun clearFlags() {
        updateState { state -> state.copy(error = null, isUnder13DialogShown = false) }
    }

    fun clearSaved() {
        updateState { state -> state.copy(isSaved = false) }
    }

    // Picks the input field at the position the given part has in the localized date format
    private fun getPart(part: String): DateFieldInfo {
        // The requested part is matched against the format's segments by position. For example,
        // with "dd/MM/yyyy", getPart("MM") matches parts[1] and returns the field stored in day.
        // Any part that matches neither of the first two segments gets the year field.
        val parts = dateFormat.split("/")
        return if (part == parts[0]) {
            month
        } else if (part == parts[1]) {
            day
        } else {
            year
        }
    }

    fun onDateSubmitted() {
        val month = getPart("MM")
        val day = getPart("dd")
        val year = getPart("yyyy")

        var monthValidationError: MonthValidationError? = null
        val yearValidationError: YearValidationError?
        val dayValidationError: DayValidationError?
        var validatedMonth: Month? = null

        try {
            // Empty or non-numeric text becomes 0, and Month.of then throws for 0, just as it does
            // for 13, so both are reported as Invalid.
            validatedMonth = Month.of(month.textFieldState.text.toString().toIntOrNull() ?: 0)
        } catch (e: DateTimeException) {
            monthValidationError = MonthValidationError.Invalid
        }

        val now = LocalDate.now()

        val validatedYear = year.textFieldState.text.toString().toIntOrNull() ?: 0
        // The year must be from 120 to 5 years before the current year, both ends included.
        if (validatedYear < now.year - 120 || validatedYear > now.year - 5) {
            yearValidationError = YearValidationError(now.year - 120, now.year - 5)
        } else {
            yearValidationError = null
        }

        val leap = Year.isLeap(validatedYear.toLong())

        val validatedDay = day.textFieldState.text.toString().toIntOrNull() ?: 0
        // If the month failed, the day is checked against 31. A valid month uses its real length,
        // so February of a non-leap year gives 28 and a day of 29 fails.
        val maxDay = validatedMonth?.length(leap) ?: Month.DECEMBER.maxLength()
        if (validatedDay < 1 || validatedDay > maxDay) {
            dayValidationError = DayValidationError(maxDay)
        } else {
            dayValidationError = null
        }

        // All three field errors are stored together, so each field can show its own message.
        if (monthValidationError != null || dayValidationError != null || yearValidationError != null) {
            updateState { state -> state.copy(dayValidationError = dayValidationError, monthValidationError = monthValidationError, yearValidationError = yearValidationError) }
            return
        }

        // validatedMonth is non-null here, because a null monthValidationError means Month.of
        // succeeded.
        val date = LocalDate.of(validatedYear, validatedMonth, validatedDay)
        updateState { state -> state.copy(selectedDate = date, dayValidationError = null, monthValidationError = null, yearValidationError = null) }

        // Counts only full years, so a birthday later this year does not add a year yet.
        val between = ChronoUnit.YEARS.between(date, now)
        if (between < 13) {
            updateState { state -> state.copy(isUnder13DialogShown = true) }
        } else {
            verifyUserAge()
        }
    }

    private fun verifyUserAge() {
        // Does nothing if no date has been accepted yet, for example when refreshAge is called
        // before a valid submit.
        val date = state.value.selectedDate ?: return
        updateState { state -> state.copy(isSaving = true, isUnder13DialogShown = false) }
        viewModelScope.launch {
            val result = userRepository.setBirthdate(date)
            if (result is ApiResult.ApiSuccess) {
                val user = result.value
                // Checks the age again against the current date once the save succeeds.
                val between = ChronoUnit.YEARS.between(date, LocalDate.now())
                if (between >= 13) {
                    updateState { state -> state.copy(isSaving = false, isSaved = true) }
                } else {
                    updateState { state -> state.copy(isSaving = false, isUnder13DialogShown = true) }
                }
            }
            if (result is ApiResult.ApiFailure) {
                updateState { state -> state.copy(error = ErrorInfo(result.exception), isSaving = false) }
            }
        }
    }

    fun logout() {
        // Stored auth info is cleared before the auth repository logs out.
        settingsRepository.setAuthInfo(null)
        authRepository.logout()
    }

    fun refreshAge() {
        verifyUserAge()
    }

    fun getMonth(): DateFieldInfo {
        return month
    }

    fun getDay(): DateFieldInfo {
        return day
    }

    fun getYear(): DateFieldInfo {
        return year
    }

    fun getState(): BirthdateScreenState {
        return state.value
    }

    private fun updateState(transform: (BirthdateScreenState) -> BirthdateScreenState) {
        // The lock on this makes each read and replace of the state happen as one step with
        // respect to other updateState calls.
        synchronized(this) {
            state.value = transform(state.value)
        }
    }
}
