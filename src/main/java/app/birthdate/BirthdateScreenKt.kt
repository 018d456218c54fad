/*
 * Renders a birthdate entry screen that splits the date into month, day and year text pieces held
 * by the view model, and turns the screen state's flags into dialogs and navigation callbacks.
 * BirthdateScreen reads the state and the three pieces from the view model and passes them, with
 * its handlers, down through BirthdayScreen to the content and DateField. Each piece reverts typed
 * non-digits and spreads a multi-character paste across all three pieces. Month and day pad a
 * single digit with a leading zero. Focus moves forward when a piece fills and back on backspace.
 * Saving, the confirmation dialog and the under-13 dialog are driven by flags on
 * BirthdateScreenState.
 */
package app.birthdate

import android.app.Activity
import android.text.TextUtils
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.delete
import androidx.compose.foundation.text.input.insert
import androidx.compose.foundation.text.input.then
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.LocaleUtils
import di2.LocalViewModelFactory
import adapters.buildBoldAnnotated
import adapters.finishNavigation
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import components.GenericErrorDialog as ErrorDialog
import components.GenericErrorDialog
import components.HallowBackButton
import components.HallowConfirmationDialog
import components.HallowIcons
import components.HallowScaffold
import norvitra.PrimaryLargeButton
import md.LocalAnalyticsTracker as LocalScopedAnalyticsTracker
import theme.HallowTheme
import androidx.compose.foundation.text.input.maxLength
import dagger.Lazy

/**
 * Used as the under-13 dialog's dismiss request, so that request does nothing and the close button
 * is left as the way out.
 */
private fun noOp() {}

/**
 * Runs the dismiss handler first, then finishes navigation on the activity; with no activity only
 * the handler runs.
 */
private fun closeIneligibleDialog(onDismiss: () -> Unit, activity: Activity?) {
    onDismiss()
    activity?.finishNavigation()
}

/**
 * Lays out the three pieces with separators, and the validation errors below them. monthFocused
 * and dayFocused are set by the focus callbacks and read by the filled-piece collectors, so focus
 * jumps forward only from the piece the user is in.
 */
@Composable
private fun DateField(
    m: BirthdateScreenState.DateFieldInfo,
    d: BirthdateScreenState.DateFieldInfo,
    y: BirthdateScreenState.DateFieldInfo,
    state: BirthdateScreenState,
    yearFocusRequester: FocusRequester,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(HallowIcons.calendar),
                contentDescription = null,
                modifier = Modifier
                    .padding(HallowTheme.dimens.spacingSmall)
                    .size(24.dp),
                tint = HallowTheme.colors.textPrimary
            )

            // Every piece shares this handler. The month piece fills the other pieces from the
            // pasted digits and skips the piece that was pasted into, which its own input
            // transformation already filled.
            val handleTextPaste: (String, BirthdateScreenState.DateFieldInfo) -> Unit = { pastedText, pastedInto ->
                m.handlePastedText(d, y, pastedText, pastedInto)
            }

            val monthFocusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current

            val monthFocused = remember { mutableStateOf(false) }
            val dayFocused = remember { mutableStateOf(false) }

            // pasteOffset is how many pasted digits come before this piece: 0 for month, the month
            // length for day, and both lengths for year.
            DatePieceTextField(
                fieldInfo = m,
                handleTextPaste = handleTextPaste,
                pasteOffset = 0,
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .onFocusChanged { m.setMonthFlag(monthFocused, it) }
                    .focusRequester(monthFocusRequester),
                onImeAction = {
                    if (m.textFieldState.text.length == 1) {
                        // Pads a single digit on the keyboard action, so '7' becomes '07'. When
                        // maxLength is 2 this fills the piece, and the collector below then moves
                        // focus on.
                        m.textFieldState.edit { insert(0, "0") }
                    }
                }
            )

            // Move on to the next piece once this one is filled while focused
            LaunchedEffect(Unit) {
                // Keyed on Unit, so each collector starts once and keeps the piece, focus manager
                // and flag it captured at first composition.
                snapshotFlow { m.textFieldState.text }
                    .collect(MonthPieceFilledCollector(m, focusManager, monthFocused))
            }
            LaunchedEffect(Unit) {
                // The day piece has its own flag, so a paste into the month that fills the day
                // does not move focus from the day collector.
                snapshotFlow { d.textFieldState.text }
                    .collect(DayPieceFilledCollector(d, focusManager, dayFocused))
            }

            Text(
                text = state.patternSeparator,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )

            // When this piece is empty, backspace trims the month piece and steps back to it; see
            // handleKeyEvent.
            DatePieceTextField(
                fieldInfo = d,
                handleTextPaste = handleTextPaste,
                pasteOffset = m.maxLength,
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .onKeyEvent { d.handleKeyEvent(m, focusManager, it) }
                    .onFocusChanged { d.setDayFlag(dayFocused, it) },
                onImeAction = {
                    if (d.textFieldState.text.length == 1) {
                        d.textFieldState.edit { insert(0, "0") }
                    }
                }
            )

            Text(
                text = state.patternSeparator,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )

            // The year piece has no filled-piece collector and no zero padding; its Done action
            // submits through onDone.
            DatePieceTextField(
                fieldInfo = y,
                handleTextPaste = handleTextPaste,
                pasteOffset = m.maxLength + d.maxLength,
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .onKeyEvent { y.handleKeyEvent(d, focusManager, it) }
                    .focusRequester(yearFocusRequester),
                imeAction = ImeAction.Done,
                onImeAction = onDone
            )

            // Runs once on entry: if month and day are already valid, focus starts in the year
            // piece, otherwise in the month piece.
            LaunchedEffect(Unit) {
                if (m.isValid && d.isValid) {
                    yearFocusRequester.requestFocus()
                } else {
                    monthFocusRequester.requestFocus()
                }
            }
        }
        DateFieldValidationErrors(state, Modifier.padding(start = 40.dp))
    }
}

/**
 * Shows one caption for each non-null validation error, in day, month, year order. The day message
 * is filled with maxDays and the year message with minYear and maxYear.
 */
@Composable
private fun DateFieldValidationErrors(
    state: BirthdateScreenState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall)
    ) {
        if (state.dayValidationError != null) {
            Text(
                text = stringResource(id = R.string.invalid_day_error_message, state.dayValidationError.maxDays),
                color = HallowTheme.colors.error,
                style = HallowTheme.typography.caption
            )
        }
        if (state.monthValidationError != null) {
            Text(
                text = stringResource(id = R.string.invalid_month_error_message),
                color = HallowTheme.colors.error,
                style = HallowTheme.typography.caption
            )
        }
        if (state.yearValidationError != null) {
            Text(
                text = stringResource(
                    id = R.string.invalid_year_error_message,
                    state.yearValidationError.minYear,
                    state.yearValidationError.maxYear
                ),
                color = HallowTheme.colors.error,
                style = HallowTheme.typography.caption
            )
        }
    }
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
private fun DatePieceTextField(
    fieldInfo: BirthdateScreenState.DateFieldInfo,
    handleTextPaste: (String, BirthdateScreenState.DateFieldInfo) -> Unit,
    pasteOffset: Int,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit
) {
    BasicTextField(
        state = fieldInfo.textFieldState,
        modifier = modifier,
        inputTransformation = InputTransformation
            .then {
                // A single insertion of several characters is handled as a pasted date
                if (changes.changeCount == 1) {
                    val range = changes.getRange(0)
                    // A collapsed range or a one-character change is plain typing and passes
                    // through untouched.
                    if (range.length > 1 && !range.collapsed) {
                        val digits = asCharSequence()
                            .subSequence(range.start, range.end)
                            .toString()
                            .filter { it.isDigit() }
                        // Keeps this piece's share of the pasted digits. For example, with month
                        // and day lengths of 2, pasting '12/25/1990' into the day piece gives
                        // digits '12251990', offset 2 and piece '25'. Fewer digits than the offset
                        // leave the piece empty.
                        val piece = if (digits.length >= pasteOffset) {
                            digits.substring(pasteOffset).take(fieldInfo.maxLength)
                        } else {
                            ""
                        }
                        // The whole field is replaced, not just the pasted range, so any text
                        // already in the piece is dropped.
                        replace(0, length, piece)
                        // Passes all the digits on, so the other pieces are filled from the same
                        // paste.
                        handleTextPaste(digits, fieldInfo)
                    }
                }
            }
            .maxLength(fieldInfo.maxLength)
            .then {
                // This runs after maxLength, so a paste is seen whole before any truncation. An
                // empty field passes this check, so clearing is allowed. Pasted text already holds
                // only digits, so only typed non-digits are reverted.
                if (!TextUtils.isDigitsOnly(asCharSequence())) {
                    revertAllChanges()
                }
            },
        textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        onKeyboardAction = { onImeAction() },
        cursorBrush = SolidColor(HallowTheme.colors.textPrimary),
        decorator = PlaceholderDecorator(fieldInfo)
    )
}

// Backspace in an empty piece removes the last character of the previous piece and moves focus back
private fun BirthdateScreenState.DateFieldInfo.handleKeyEvent(
    previous: BirthdateScreenState.DateFieldInfo,
    focusManager: FocusManager,
    it: KeyEvent
): Boolean {
    // Only the key-down of backspace on an empty piece is handled. The key-up and every other key
    // return false and reach the text field as usual.
    return if (textFieldState.text.isEmpty() && it.key == Key.Backspace && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
        if (previous.textFieldState.text.isNotEmpty()) {
            // Removes one character from the end of the previous piece, so '12' becomes '1'.
            previous.textFieldState.edit { delete(length - 1, length) }
        }
        focusManager.moveFocus(FocusDirection.Previous)
        // Returning true consumes the event.
        true
    } else {
        false
    }
}

/**
 * Fills the month (the receiver), day and year pieces from pasted digits and skips the piece
 * passed as cb. With lengths 2, 2 and 4, pasting '12251990' into the day gives month '12' and year
 * '1990'; the day is set by its own transformation. Two digits or fewer leave day and year
 * untouched.
 */
private fun BirthdateScreenState.DateFieldInfo.handlePastedText(
    day: BirthdateScreenState.DateFieldInfo,
    year: BirthdateScreenState.DateFieldInfo,
    pastedText: String,
    cb: BirthdateScreenState.DateFieldInfo
) {
    val monthLength = maxLength

    if (cb != this) {
        // Truncate if passing too many text
        textFieldState.edit {
            delete(0, length)
            append(pastedText.take(monthLength))
        }
    }

    // Index where the year digits start in the pasted text.
    val firstTwoD = monthLength + day.maxLength

    if (pastedText.length > monthLength && cb != day) {
        day.textFieldState.edit {
            delete(0, length)
            // minOf keeps the end inside the text, so with lengths of 2, '123' gives a day of '3'.
            append(pastedText.substring(monthLength, minOf(firstTwoD, pastedText.length)))
        }
    }

    if (pastedText.length > firstTwoD && cb != year) {
        year.textFieldState.edit {
            delete(0, length)
            append(pastedText.substring(firstTwoD, minOf(firstTwoD + year.maxLength, pastedText.length)))
        }
    }
}

private fun BirthdateScreenState.DateFieldInfo.setMonthFlag(
    monthFlag: MutableState<Boolean>,
    focusState: FocusState
) {
    // The flag is cleared before the padding below, so when the collector sees the padded text the
    // flag is already false and focus does not jump.
    monthFlag.value = focusState.isFocused

    // On losing focus a single digit is padded, so '7' becomes '07'.
    if (!focusState.isFocused && textFieldState.text.length == 1) {
        textFieldState.edit { insert(0, "0") }
    }
}

/**
 * Works like setMonthFlag, but for the day piece's flag.
 */
private fun BirthdateScreenState.DateFieldInfo.setDayFlag(
    dayFlag: MutableState<Boolean>,
    focusState: FocusState
) {
    dayFlag.value = focusState.isFocused

    if (!focusState.isFocused && textFieldState.text.length == 1) {
        textFieldState.edit { insert(0, "0") }
    }
}

/**
 * Reads the state and the three pieces from the view model and binds its methods as the screen's
 * handlers. By default the view model comes from the factory in LocalViewModelFactory.
 */
@Composable
fun BirthdateScreen(
    screenName: String,
    onBack: () -> Unit,
    onDateSaved: () -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
    vm: BirthDateViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val state = vm.getState()
    val m = vm.getMonth()
    val d = vm.getDay()
    val y = vm.getYear()

    BirthdayScreen(
        screenName = screenName,
        state = state,
        month = m,
        day = d,
        year = y,
        showBackButton = showBackButton,
        goBack = onBack,
        handleNextTapped = vm::onDateSubmitted,
        handleDialogDismissed = vm::clearFlags,
        handleIneligibleDateConfirmed = vm::logout,
        handleEligibleDateConfirmed = vm::refreshAge,
        handleEligibleDateSaved = onDateSaved,
        handleEligibleDateProgressed = vm::clearSaved,
        modifier = modifier,
    )
}

/**
 * Turns state flags into effects and dialogs. isSaved triggers the saved callbacks, error shows
 * the error dialog, and the two dialog flags show the date confirmation dialog and the under-13
 * dialog.
 */
@Composable
private fun BirthdayScreen(
    screenName: String,
    state: BirthdateScreenState,
    month: BirthdateScreenState.DateFieldInfo,
    day: BirthdateScreenState.DateFieldInfo,
    year: BirthdateScreenState.DateFieldInfo,
    showBackButton: Boolean,
    goBack: () -> Unit,
    handleNextTapped: () -> Unit,
    handleDialogDismissed: () -> Unit,
    handleIneligibleDateConfirmed: () -> Unit,
    handleEligibleDateConfirmed: () -> Unit,
    handleEligibleDateSaved: () -> Unit,
    handleEligibleDateProgressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on isSaved, so it reruns when the flag changes and acts only when it is true: the
    // saved callback runs first, then the progressed handler.
    LaunchedEffect(state.isSaved) {
        if (state.isSaved) {
            handleEligibleDateSaved()
            handleEligibleDateProgressed()
        }
    }

    // Held here rather than in DateField, so the confirmation dialog's cancel can return focus to
    // the year piece.
    val yearFocusRequester = remember { FocusRequester() }

    // Status bar padding is applied only when the back button is shown.
    HallowScaffold(
        modifier = modifier.then(if (showBackButton) Modifier.statusBarsPadding() else Modifier),
        topBar = { TopBarBackButton(showBackButton, goBack) },
    ) {
        BirthdayScreenContent(
            month = month,
            day = day,
            year = year,
            state = state,
            yearFocusRequester = yearFocusRequester,
            handleNextTapped = handleNextTapped,
        )
    }

    if (state.error != null) {
        ErrorDialog(state.error, handleDialogDismissed)
    }

    if (state.isConfirmationDialogShown) {
        // selectedDate must be non-null whenever the confirmation flag is set, or the !! throws.
        // The date is formatted in the LONG localized style for the first locale from LocaleUtils.
        val formattedDate = state.selectedDate!!.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                .withLocale(LocaleUtils.getLocales().first())
        )
        val message = stringResource(R.string.dob_confirm_date_alert_message, formattedDate)
        val textColor = HallowTheme.colors.textPrimary
        val annotatedMessage = message.buildBoldAnnotated(
            HallowTheme.colors.textPrimary,
            textColor,
            HallowTheme.typography.bodyMedium,
            HallowTheme.typography.bodyMediumBold
        )
        val tracker = LocalScopedAnalyticsTracker.current
        HallowConfirmationDialog(
            onDismissRequest = handleDialogDismissed,
            title = stringResource(R.string.dob_confirm_date_alert_title),
            message = annotatedMessage,
            confirmButtonText = stringResource(R.string.dob_yes_correct),
            cancelButtonText = stringResource(R.string.dob_no_cancel),
            onConfirmButtonClick = {
                onConfirmDobTapped(tracker, screenName, handleEligibleDateConfirmed)
            },
            onCancelButtonClick = {
                onDobCancelTapped(tracker, screenName, handleDialogDismissed, yearFocusRequester)
            }
        )
    }

    if (state.isUnder13DialogShown) {
        val activity = LocalActivity.current
        // Back presses, outside taps and dismiss requests all do nothing here. The close button,
        // which runs the ineligible handler and then finishes navigation, is the only way out.
        GenericErrorDialog(
            onDismissRequest = { noOp() },
            title = stringResource(R.string.dob_ineligible_alert_title),
            message = stringResource(R.string.dob_ineligible_alert_message),
            buttonText = stringResource(id = R.string.general_word_close),
            onClose = { closeIneligibleDialog(handleIneligibleDateConfirmed, activity) },
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        )
    }
}

@Composable
private fun TopBarBackButton(showBackButton: Boolean, goBack: () -> Unit) {
    if (showBackButton) {
        HallowBackButton(goBack)
    }
}

@Composable
private fun BirthdayScreenContent(
    month: BirthdateScreenState.DateFieldInfo,
    day: BirthdateScreenState.DateFieldInfo,
    year: BirthdateScreenState.DateFieldInfo,
    state: BirthdateScreenState,
    yearFocusRequester: FocusRequester,
    handleNextTapped: () -> Unit
) {
    // imePadding keeps the column, and with it the continue button, above the on-screen keyboard.
    Column(
        modifier = Modifier
            .padding(
                start = HallowTheme.dimens.screenHorizontalPadding,
                top = HallowTheme.dimens.spacingSmall,
                end = HallowTheme.dimens.screenHorizontalPadding,
                bottom = HallowTheme.dimens.screenBottomPadding
            )
            .imePadding()
    ) {
        Text(
            text = stringResource(id = R.string.dob_what_is_your_birthday),
            modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingSmall),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))

        DateField(
            m = month,
            d = day,
            y = year,
            state = state,
            yearFocusRequester = yearFocusRequester,
            onDone = handleNextTapped
        )

        // The weighted spacer pushes the continue button to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryLargeButton(
            text = stringResource(R.string.onboarding_button_continue),
            enabled = month.isValid && day.isValid && year.isValid,
            loading = state.isSaving,
            onClick = handleNextTapped,
        )
    }
}

/**
 * Logs the yes choice with the screen name before calling the confirm handler.
 */
private fun onConfirmDobTapped(
    tracker: Lazy<EventLogger>,
    screenName: String,
    handleEligibleDateConfirmed: () -> Unit
) {
    tracker.get().logEvent(
        "Tapped Confirm DOB",
        "option" to "yes_correct",
        "screen_name" to screenName
    )
    handleEligibleDateConfirmed()
}

/**
 * Logs the no choice under the same event name as confirm, dismisses the dialog and then requests
 * focus on the year piece.
 */
private fun onDobCancelTapped(
    tracker: Lazy<EventLogger>,
    screenName: String,
    handleDialogDismissed: () -> Unit,
    yearFocusRequester: FocusRequester
) {
    tracker.get().logEvent(
        "Tapped Confirm DOB",
        "option" to "no_cancel",
        "screen_name" to screenName
    )
    handleDialogDismissed()
    yearFocusRequester.requestFocus()
}
