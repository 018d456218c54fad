/*
 * Two Compose screens take a community's name and then its description. Each binds its text field
 * to one field of the shared AddContentToCommunityScreenState and shows a live character counter.
 * Each sends AddContentAction events up through onAction instead of changing state or navigation
 * itself. On entry, each logs a screen event once and asks for keyboard focus once. Continue is
 * allowed only for non-blank text within a cap: 60 characters for the name, 400 for the
 * description.
 */
package app.hallow.android.scenes.community.addcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.ui.TextFieldWithTitle
import norvitra.PrimaryFullButton
import norvitra.TransparentAccentSmallButton
import md.LocalAnalyticsTracker as trackerProvider
import theme.HallowTheme
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState

/**
 * Name step. The default FocusRequester is remembered so it survives recomposition, and a caller
 * can pass its own to control focus from outside.
 */
@Composable
fun AddContentToCommunityNameScreen(
    screenState: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // The logger is read from the composition local's current value on every recomposition.
    val eventLogger = trackerProvider.current.get()
    // This is a local function, not a stored value, so each call re-reads the latest text. For
    // example, "   " fails isNotBlank, 61 characters fail the cap, and exactly 60 pass.
    fun canContinue() = screenState.groupName.text.isNotBlank() && screenState.groupName.text.length <= 60

    // The Unit key makes this run once when the screen enters composition, not again on each
    // keystroke.
    LaunchedEffect(key1 = Unit, block = {
        eventLogger.logScreenEvent("community_name_input")
    })

    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the field the leftover vertical space, which pushes the counter and
        // buttons toward the bottom.
        TextFieldWithTitle(
            title = stringResource(R.string.create_community_name_title),
            titleStyle = HallowTheme.typography.titleLarge.copy(color = HallowTheme.colors.textPrimary),
            textFieldState = screenState.groupName,
            modifier = Modifier.weight(1f),
            onNext = {
               if (canContinue()) {
                   // The keyboard's next action runs the same check as the button's enabled flag,
                   // so invalid text is not sent on from the keyboard; only the button logs a tap
                   // event.
                   onAction(AddContentAction.Continue)
               }
            },
            placeholder = stringResource(R.string.create_community_name_placeholder),
            inputStyle = HallowTheme.typography.titleMedium.copy(color = HallowTheme.colors.textPrimary),
            focusRequester = focusRequester
        )

        // The counter counts every character, whitespace included. It turns to the error colour
        // only above 60, so "60/60" still shows normally, matching canContinue.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HallowTheme.dimens.spacingMedium),
            text = "${screenState.groupName.text.length}/60",
            color = if (screenState.groupName.text.length > 60) {
                HallowTheme.colors.error
            } else {
                HallowTheme.colors.textSecondary
            },
            textAlign = TextAlign.End,
            style = HallowTheme.typography.caption
        )

        // Enabled and loading are set independently: the button can show loading while valid text
        // keeps it enabled.
        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            enabled = canContinue(),
            loading = screenState.loadingState == LoadingState.Loading,
            onClick = {
                eventLogger.logEvent("Tapped Continue", "screen_name" to "community_name_input")
                onAction(AddContentAction.Continue)
            }
        )

        // The guidelines link does not depend on the input being valid and sends ViewGuidelines
        // rather than Continue.
        TransparentAccentSmallButton(
            text = stringResource(R.string.community_flag_view_guidelines),
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = HallowTheme.dimens.spacingMedium),
            onClick = {
                eventLogger.logEvent("Tapped Community Guidelines", "screen_name" to "community_name_input")
                onAction(AddContentAction.ViewGuidelines)
            }
        )
    }

    // Focus the input field once the screen is shown.
    LaunchedEffect(key1 = Unit, block = {
        focusRequester.requestFocus()
    })
}

/**
 * Description step, with the same structure as the name step but a 400-character cap, bodyLarge
 * input text, its own analytics screen name, and a spacer where the guidelines link was.
 */
@Composable
fun AddContentToCommunityStoryScreen(
    screenState: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val eventLogger = trackerProvider.current.get()
    // For example, 400 characters pass, 401 fail, and text made only of spaces or newlines fails.
    fun canContinue() = screenState.groupDescription.text.isNotBlank() && screenState.groupDescription.text.length <= 400
    LaunchedEffect(key1 = Unit, block = {
        eventLogger.logScreenEvent("community_detail_input")
    })

    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldWithTitle(
            title = stringResource(R.string.create_community_about_title),
            titleStyle = HallowTheme.typography.titleLarge.copy(color = HallowTheme.colors.textPrimary),
            textFieldState = screenState.groupDescription,
            modifier = Modifier.weight(1f),
            onNext = {
                if (canContinue()) {
                    // This keeps the keyboard path gated by the same check that enables the
                    // Continue button.
                    onAction(AddContentAction.Continue)
                }
            },
            placeholder = stringResource(R.string.create_community_about_placeholder),
            inputStyle = HallowTheme.typography.bodyLarge.copy(color = HallowTheme.colors.textPrimary),
            focusRequester = focusRequester
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HallowTheme.dimens.spacingMedium),
            text = "${screenState.groupDescription.text.length}/400",
            color = if (screenState.groupDescription.text.length > 400) {
                HallowTheme.colors.error
            } else {
                HallowTheme.colors.textSecondary
            },
            textAlign = TextAlign.End,
            style = HallowTheme.typography.caption
        )

        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            enabled = canContinue(),
            loading = screenState.loadingState == LoadingState.Loading,
            onClick = {
                eventLogger.logEvent("Tapped Continue", "screen_name" to "community_detail_input")
                onAction(AddContentAction.Continue)
            }
        )

        // This is a fixed bottom gap below the button, since this step has no guidelines link.
        Spacer(
            modifier = Modifier.height(HallowTheme.dimens.spacingLarge)
        )
    }

    // Focus the input field once the screen is shown.
    LaunchedEffect(key1 = Unit, block = {
        focusRequester.requestFocus()
    })
}
