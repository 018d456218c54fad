/*
 * The multi-select step's screen binds a MultiSelectViewModel to the step and draws a header, one
 * toggle row per option and a continue button from the view model's state. Taps on the rows go to
 * toggleContent, and continue calls loadStepContent. The outcome comes back as an event:
 * ContentLoaded passes the chosen items to onMultiSelectComplete, and LoadFailed passes the
 * exception's message to displayError. The view model is keyed by the step id, so each step gets
 * its own instance and its own selection.
 */
package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import di2.LocalViewModelFactory
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.onboarding.MultiSelectStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.RequiredState
import components.CenteredToolbarWithBackButton
import components.ScaffoldContent
import components.defaultOptionRow
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimarySmallButton
import theme.HallowTheme

/**
 * A multi-select onboarding step: the question, its options to toggle, and continue. Continue
 * sends the options chosen, in the order they were tapped, as the answer to the step's poll and then
 * hands them on; a REQUIRED step needs at least one. A failed send shows its message through displayError.
 */
@Composable
fun MultiSelectScreen(
    step: MultiSelectStep,
    onMultiSelectComplete: (List<OnboardingStepContent>) -> Unit,
    onStepSkipAction: () -> Unit,
    onBackAction: () -> Unit,
    displayError: (String?) -> Unit,
    modifier: Modifier = Modifier,
    showToolbar: Boolean = true,
    viewModel: MultiSelectViewModel = viewModel(key = "${step.id}", factory = LocalViewModelFactory.current),
) {
    // The step is handed to the view model once on first composition, and again whenever a
    // different step or view model arrives. The state read below depends on it.
    LaunchedEffect(step, viewModel) { viewModel.selectStep(step) }
    // Events are collected only while this screen is composed. A new view model instance restarts
    // the collector.
    LaunchedEffect(viewModel) {
        // Start and Finish are not acted on here. The message passed to displayError may be null.
        viewModel.eventFlow.collect { event ->
            when (event) {
                is MultiSelectEvent.ContentLoaded -> onMultiSelectComplete(event.selectedItems)
                is MultiSelectEvent.LoadFailed -> displayError(event.exception.message)
                else -> Unit
            }
        }
    }
    // Read on each composition. A row counts as selected by equality of OnboardingStepContent with
    // an entry in this collection.
    val selected = viewModel.state.currentSelectedItems
    // Back is intercepted only when the toolbar is shown. Without the toolbar, the system back
    // press goes to whatever other handler is registered.
    BackHandler(enabled = showToolbar) { onBackAction() }

    ScaffoldContent(
        modifier = modifier,
        topBar = {
            if (showToolbar) {
                CenteredToolbarWithBackButton(onBack = onBackAction, actions = {
                    if (step.requiredState == RequiredState.SKIPPABLE) {
                        // Skip appears only for SKIPPABLE steps, and only when the toolbar is
                        // shown.
                        TransparentPrimarySmallButton(text = stringResource(R.string.general_word_skip), onClick = onStepSkipAction)
                    }
                })
            }
        },
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(bottom = HallowTheme.dimensions.screenBottomPadding)) {
            // weight(1f) gives the list all the height left over, so the list scrolls while the
            // continue button stays fixed below it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.contentSpacing),
            ) {
                // The header is a list item, so it scrolls away with the options rather than
                // staying pinned.
                item(key = "question_header") {
                    Column(modifier = Modifier.padding(horizontal = HallowTheme.dimensions.horizontalPadding)) {
                        Text(text = step.titleText, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.h3)
                        // An empty subtitle is omitted rather than drawn as an empty text line.
                        if (step.subtitleText.isNotEmpty()) {
                            Text(text = step.subtitleText, color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.body)
                        }
                    }
                }
                // Rows are keyed by option id. LazyColumn rejects duplicate keys, so two options
                // sharing an id would fail at runtime.
                items(step.content, key = { it.id }) { option ->
                    defaultOptionRow(
                        text = option.text,
                        selected = option in selected,
                        modifier = Modifier.padding(horizontal = HallowTheme.dimensions.horizontalPadding),
                        onClick = { viewModel.toggleContent(option) },
                    )
                }
            }
            // The button stays disabled until the state reports isSatisfied. Its click starts the
            // send whose result arrives through the event collector above.
            PrimaryFullButton(
                text = step.buttonText,
                modifier = Modifier.fillMaxWidth().padding(horizontal = HallowTheme.dimensions.horizontalPadding),
                enabled = viewModel.state.isSatisfied,
                loading = viewModel.state.isLoading,
                onClick = viewModel::loadStepContent,
            )
        }
    }
}
