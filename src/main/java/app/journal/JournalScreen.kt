/*
 * Builds the journal entry editor in Jetpack Compose. JournalScreen listens to one-off events from
 * JournalEditorViewModel and turns each one into a navigation or error callback. JournalContent
 * draws the view model's state and sends every user action back through handleAction. While
 * loading, the content shows shimmering placeholders. Once loaded, it shows an optional prayer
 * card, the title and body fields, and a save button pinned to the bottom end. Two decorator
 * classes draw hint text over whichever field is empty.
 */
package app.journal

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionPrayer
import di2.LocalViewModelFactory
import com.valentinilk.shimmer.shimmer
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import kotlinx.coroutines.delay
import norvitra.iconButton
import norvitra.IconButtonSize
import norvitra.PrimaryFullButton
import theme.HallowTheme
import pages.SmallSectionItem
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * The view model is created through the factory from LocalViewModelFactory unless the caller
 * passes one in. The screen decides nothing itself: the view model chooses every outcome, and this
 * function only maps events to the caller's lambdas.
 */
@Composable
fun JournalScreen(
    exit: () -> Unit,
    prayerDetails: (Prayer) -> Unit,
    titleLengthError: () -> Unit,
    bodyLengthError: (Int) -> Unit,
    saveJournalError: () -> Unit,
    journalOptions: (Journal, String?) -> Unit,
    exitWithOutSaving: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: JournalEditorViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // The effect is keyed on the view model, so collection restarts only when a different instance
    // is supplied. collect suspends for as long as the composition lasts, so each callback runs on
    // this effect's coroutine. The callbacks used are the ones captured when the effect started.
    LaunchedEffect(key1 = viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                JournalEvent.Exit -> exit.invoke()
                is JournalEvent.BodyLengthError -> bodyLengthError.invoke(event.charDifference)
                JournalEvent.TitleBodyLengthError -> titleLengthError.invoke()
                JournalEvent.SaveJournalError -> saveJournalError.invoke()
                is JournalEvent.ToPrayerDetail -> prayerDetails.invoke(event.prayer)
                is JournalEvent.JournalOptions -> journalOptions.invoke(event.journal, event.name)
                // The screen does not show the exit dialog itself. The caller is handed
                // exitWithOutSaving and decides what to present.
                JournalEvent.ShowExitDialog -> exitWithOutSaving.invoke()
            }
        }
    }
    // The state is read from getState() on each composition. User input returns only as
    // AnalyticsEvent actions through handleAction.
    JournalContent(
        state = viewModel.getState(),
        onAction = viewModel::handleAction,
        modifier = modifier
    )
}

@Composable
private fun JournalContent(
    state: JournalScreenState,
    onAction: (AnalyticsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both requesters are remembered so they stay attached to the same fields across
    // recompositions. The title's requester is used on a new entry, and the body's requester is
    // used by the title's Next action.
    val titleFocusRequester = remember { FocusRequester() }
    val bodyFocusRequester = remember { FocusRequester() }
    // The controller can be null, which is why every keyboard call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focuses the title field and opens the keyboard after a short delay.
    LaunchedEffect(state.isNew, state.isLoading) {
        if (state.isNew && !state.isLoading) {
            // While loading, the title field is not composed and its focus requester is attached
            // to nothing, so focus is requested only once loading has ended. The 500 ms wait gives
            // the loaded content time to appear before focus is requested.
            delay(500)
            // Focus is requested before the keyboard is shown, so the keyboard opens with a
            // focused field to type into.
            titleFocusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    // The system back gesture sends the same action as the toolbar back button, so both take the
    // same path through the view model.
    BackHandler { onAction(AnalyticsEvent.BackClick.INSTANCE) }

    HallowScaffold(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            CenteredToolbarWithBackButton(
                onBackClick = { onAction(AnalyticsEvent.BackClick.INSTANCE) },
                title = stringResource(R.string.me_tab_reflection_title),
                actions = {
                    if (state.hasJournal()) {
                        // The overflow menu appears only when the state holds a journal. It stays
                        // disabled while saving or loading, so options cannot be opened on a
                        // half-loaded or in-flight entry.
                        iconButton(
                            icon = R.drawable.ui_icon_ellipsis_vertical,
                            size = IconButtonSize.Medium,
                            enabled = !state.isSaving && !state.isLoading,
                            contentDescription = stringResource(R.string.button_description_more_menu),
                            onClick = { onAction(AnalyticsEvent.OptionsClick.INSTANCE) }
                        )
                    }
                }
            )
        },
        content = {
            Box(
                (
                    Modifier
                        .padding(horizontal = HallowTheme.dimens.space16)
                        .padding(bottom = HallowTheme.dimens.space16)
                ).imePadding()
            ) {
                // animateContentSize smooths the size change from the placeholders to the real
                // fields. The shimmer modifier is added only while loading, so the loaded content
                // is drawn without it.
                Column(
                    Modifier
                        .fillMaxSize()
                        .animateContentSize()
                        .verticalScroll(rememberScrollState())
                        .then(if (state.isLoading) Modifier.shimmer() else Modifier)
                ) {
                    // The two grey bars stand in for the title and body at fixed sizes of 100×16
                    // dp and 220×16 dp.
                    if (state.isLoading) {
                        // Placeholders for the title and body while the journal loads.
                        Box(
                            Modifier
                                .size(100.dp, 16.dp)
                                .clip(HallowTheme.shapes.small)
                                .background(HallowTheme.colors.placeholder)
                        )
                        Spacer(Modifier.height(HallowTheme.dimens.space8))
                        Box(
                            Modifier
                                .size(220.dp, 16.dp)
                                .clip(HallowTheme.shapes.medium)
                                .background(HallowTheme.colors.placeholder)
                        )
                    } else {
                        // The prayer card is drawn only when the state carries a prayer. A click
                        // sends PrayerClick rather than the prayer itself, and the view model
                        // replies with a ToPrayerDetail event.
                        state.prayer?.let { prayer ->
                            SmallSectionItem(
                                SectionPrayer(prayer),
                                Modifier.padding(vertical = HallowTheme.dimens.itemSpacing),
                                options = SectionDisplayOptions(),
                                onItemClick = { onAction(AnalyticsEvent.PrayerClick.INSTANCE) }
                            )
                        }
                        // The title field is disabled while a save is running. Its Next action
                        // moves focus to the body field without sending anything to the view
                        // model.
                        BasicTextField(
                            state = state.titleTextFieldState,
                            enabled = !state.isSaving,
                            modifier = Modifier.focusRequester(titleFocusRequester),
                            textStyle = HallowTheme.typography.title.copy(color = HallowTheme.colors.textPrimary),
                            decorator = JournalTitleDecoration(state),
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Words,
                                imeAction = ImeAction.Next
                            ),
                            onKeyboardAction = { bodyFocusRequester.requestFocus() },
                            cursorBrush = SolidColor(HallowTheme.colors.accent)
                        )
                        Spacer(Modifier.height(HallowTheme.dimens.space8))
                        // The body field's Done action hides the keyboard. It saves only when
                        // isSaveButtonEnabled is true, the same condition as the button, so the
                        // keyboard cannot trigger a save the button would refuse.
                        BasicTextField(
                            state = state.bodyTextFieldState,
                            enabled = !state.isSaving,
                            modifier = Modifier.focusRequester(bodyFocusRequester),
                            textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
                            decorator = JournalDetailsDecoration(state),
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Sentences,
                                imeAction = ImeAction.Done
                            ),
                            onKeyboardAction = {
                                keyboardController?.hide()
                                if (state.isSaveButtonEnabled) {
                                    onAction(AnalyticsEvent.SaveClick.INSTANCE)
                                }
                            },
                            cursorBrush = SolidColor(HallowTheme.colors.accent)
                        )
                    }
                }
                // The button is declared after the column inside the same Box, so it is drawn on
                // top of the scrolling content at the bottom end. While saving, it shows its
                // loading state.
                PrimaryFullButton(
                    text = stringResource(R.string.general_word_save),
                    enabled = state.isSaveButtonEnabled,
                    loading = state.isSaving,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    onClick = { onAction(AnalyticsEvent.SaveClick.INSTANCE) }
                )
            }
        }
    )
}

/**
 * The decorator reads the body text from the state each time it composes. The Box stacks the hint
 * first and the inner field over it. The hint disappears as soon as the text is non-empty, for
 * example after a single typed character.
 */
private class JournalDetailsDecoration(
    private val journal: JournalScreenState
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Box {
            if (journal.bodyTextFieldState.text.isEmpty()) {
                Text(
                    text = stringResource(R.string.journal_details_message_hint),
                    style = HallowTheme.typography.body,
                    color = HallowTheme.colors.textSecondary
                )
            }
            innerTextField()
        }
    }
}

/**
 * This decorator mirrors the body decorator but uses title typography, so the hint matches the
 * size of the text the user types. The hint shows only while the title field is empty.
 */
private class JournalTitleDecoration(
    private val journal: JournalScreenState
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Box {
            if (journal.titleTextFieldState.text.isEmpty()) {
                Text(
                    text = stringResource(R.string.journal_title_hint),
                    style = HallowTheme.typography.title,
                    color = HallowTheme.colors.textSecondary
                )
            }
            innerTextField()
        }
    }
}
