/*
 * The onboarding name step shows one full-name field and a continue button backed by
 * OnboardingViewModel2. Both the keyboard action and the button call submitName. The result comes
 * back through the view model's events: Success moves on via onContinueClick, and Failure passes
 * the exception's message, possibly null, to displayError. Validation failures do not go through
 * events; they show as an inline error whenever the state's hasError is set.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.ui.LabeledTextField
import components.CenteredToolbarWithBackButton
import di2.LocalViewModelFactory
import norvitra.PrimaryFullButton
import theme.HallowTheme

/**
 * The name step: the full name goes to the view model, which saves first and last name. A saved
 * name continues; a failed save shows its message through displayError.
 */
@Composable
fun NameInputScreen(
    isNewUser: Boolean,
    onContinueClick: () -> Unit,
    displayError: (String?) -> Unit,
    modifier: Modifier = Modifier,
    showToolbar: Boolean = true,
    viewModel: OnboardingViewModel2 = viewModel(factory = LocalViewModelFactory.current),
) {
    // Events are collected only while this screen is composed, and collection restarts if the view
    // model instance changes.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                // The when covers both event types, so no else branch is needed. Adding an event
                // type makes this fail to compile until it is handled.
                NameInputEvent.Success -> onContinueClick()
                is NameInputEvent.Failure -> displayError(event.exception.message)
            }
        }
    }
    val state = viewModel.state
    // New users see one title and returning users another. The same string serves as the toolbar
    // title or the plain heading.
    val title = stringResource(if (isNewUser) R.string.onboarding_name_title else R.string.onboarding_name_title_returning)

    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = HallowTheme.dimensions.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.contentSpacing),
    ) {
        // Without the toolbar there is no back button, and the title is drawn as an h3 heading
        // instead.
        if (showToolbar) CenteredToolbarWithBackButton(title = title)
        else Text(text = title, color = HallowTheme.colors.textPrimary, style = HallowTheme.typography.h3)
        // The field's text lives in state.nameState, which the view model reads on submit.
        LabeledTextField(
            label = stringResource(R.string.full_name_input_hint),
            labelStyle = HallowTheme.typography.body,
            state = state.nameState,
            textStyle = HallowTheme.typography.body,
            modifier = Modifier.fillMaxWidth(),
            onKeyboardAction = viewModel::submitName,
        )
        // The hint appears under the field only while the state flags the name as invalid.
        if (state.hasError) {
            Text(text = stringResource(R.string.full_name_validation_error), color = HallowTheme.colors.textSecondary, style = HallowTheme.typography.body)
        }
        // The spacer takes all remaining height, pushing the continue button to the bottom of the
        // screen.
        Spacer(Modifier.weight(1f))
        // The button stays enabled while loading. Repeat taps call submitName again.
        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            modifier = Modifier.fillMaxWidth().padding(bottom = HallowTheme.dimensions.screenBottomPadding),
            loading = state.isLoading,
            onClick = viewModel::submitName,
        )
    }
}
