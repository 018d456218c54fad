/*
 * Two Compose steps of a campaign form, one for the campaign name (up to 50 characters) and one
 * for the story (up to 800), edit text field state held in CreateCampaignScreenState and report
 * user choices through onAction as CampaignFormAction values. Each step logs a view message once,
 * shows a length counter that switches to the error color past the limit, and allows Continue only
 * for non-blank text within the limit. The keyboard's next action and the button share that same
 * check. Focus moves to the field after the first composition.
 */
package app.hallow.android.scenes.campaign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.ui.TextFieldWithTitle
import norvitra.PrimaryFullButton
import norvitra.TransparentAccentSmallButton
import md.LocalAnalyticsTracker as LocalAnalytics
import campaign.CreateCampaignScreenState
import theme.HallowTheme

/**
 * The default FocusRequester is remembered so it survives recomposition. Text and counter read
 * screenState on each recomposition, so they follow typing.
 */
@Composable
fun CreateCampaignNameScreen(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val eventLogger = LocalAnalytics.current.get()
    // This is a local function, so each call reads the current text, including from onNext at
    // keypress time. For example, "   " fails isNotBlank, 51 characters fail the limit, and
    // exactly 50 pass. The length counts UTF-16 chars, not visible glyphs.
    fun canContinue() = screenState.campaignName.text.isNotBlank() && screenState.campaignName.text.length <= 50

    // Keying on Unit logs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        eventLogger.logMessage("Viewed Campaign Prayer Request Input")
    }

    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the field the leftover height, which keeps the counter and buttons at
        // the bottom.
        TextFieldWithTitle(
            title = stringResource(id = R.string.campaign_name_input),
            titleStyle = HallowTheme.typography.title.copy(color = HallowTheme.colors.textPrimary),
            textFieldState = screenState.campaignName,
            inputStyle = HallowTheme.typography.largeBody.copy(color = HallowTheme.colors.textPrimary),
            onNext = {
                if (canContinue()) {
                    // The keyboard path sends Continue only when the text is valid, matching the
                    // button's enabled flag. It logs no "Tapped Continue" event.
                    onAction(CampaignFormAction.Continue)
                }
            },
            placeholder = stringResource(id = R.string.campaign_name_input_example),
            focusRequester = focusRequester,
            modifier = Modifier.weight(1f),
        )

        // For example, 52 characters show "52/50" in the error color, while 50 stays secondary,
        // matching the inclusive bound in canContinue.
        Text(
            text = "${screenState.campaignName.text.length}/50",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HallowTheme.dimens.spacingMedium),
            color = if (screenState.campaignName.text.length > 50) HallowTheme.colors.error else HallowTheme.colors.textSecondary,
            textAlign = TextAlign.End,
            style = HallowTheme.typography.caption
        )
        // onClick does not re-check canContinue. Only the enabled flag keeps invalid text from
        // continuing here.
        PrimaryFullButton(
            text = stringResource(id = R.string.general_word_continue),
            enabled = canContinue(),
            onClick = {
                eventLogger.apply {
                    logEvent(
                        "Tapped Continue", "screen_name" to "campaign_prayer_request_input"
                    )
                }
                onAction(CampaignFormAction.Continue)
            }
        )
        // The guidelines action is offered whatever the input holds.
        TransparentAccentSmallButton(
            text = stringResource(id = R.string.community_flag_view_guidelines), modifier = Modifier
                .fillMaxWidth()
                .padding(HallowTheme.dimens.spacingMedium),
            onClick = {
                eventLogger.apply {
                    logEvent(
                        "Tapped Community Guidelines", "screen_name" to "campaign_prayer_request_input"
                    )
                }
                onAction(CampaignFormAction.ViewGuidelines)
            }
        )
    }

    // Focus the input once the screen is shown
    LaunchedEffect(Unit) {
        // The effect runs after the composition that attaches focusRequester to the text field, so
        // the request has a target.
        focusRequester.requestFocus()
    }
}

/**
 * Same flow as the name step, with an 800-character limit, a body-sized input style and a bottom
 * spacer in place of the guidelines button.
 */
@Composable
fun CreateCampaignStoryScreen(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val eventLogger = LocalAnalytics.current.get()
    // For example, 800 characters pass and 801 fail, as does text of only whitespace or line
    // breaks.
    fun canContinue() = screenState.campaignStory.text.isNotBlank() && screenState.campaignStory.text.length <= 800

    LaunchedEffect(Unit) {
        eventLogger.logMessage("Viewed Campaign Story Input")
    }

    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextFieldWithTitle(
            title = stringResource(id = R.string.campaign_story_input_title),
            titleStyle = HallowTheme.typography.title.copy(color = HallowTheme.colors.textPrimary),
            textFieldState = screenState.campaignStory,
            inputStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
            onNext = {
                if (canContinue()) {
                    onAction(CampaignFormAction.Continue)
                }
            },
            placeholder = stringResource(id = R.string.campaign_story_input_subtitle),
            focusRequester = focusRequester,
            modifier = Modifier.weight(1f),
        )

        // For example, 801 characters show "801/800" in the error color.
        Text(
            text = "${screenState.campaignStory.text.length}/800",
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HallowTheme.dimens.spacingMedium),
            color = if (screenState.campaignStory.text.length > 800) HallowTheme.colors.error else HallowTheme.colors.textSecondary,
            textAlign = TextAlign.End,
            style = HallowTheme.typography.caption
        )

        PrimaryFullButton(
            text = stringResource(id = R.string.general_word_continue),
            enabled = canContinue(),
            onClick = {
                eventLogger.apply {
                    // The screen_name value differs from the name step, so the two Continue events
                    // can be told apart.
                    logEvent(
                        "Tapped Continue", "screen_name" to "campaign_story_input"
                    )
                }
                onAction(CampaignFormAction.Continue)
            }
        )

        // Leaves fixed room below the button at the end of the column.
        Spacer(Modifier.height(HallowTheme.dimens.bottomSpacing))
    }

    // Focus the input once the screen is shown
    LaunchedEffect(Unit) {
        // As in the name step, the request runs after the field has its focusRequester attached.
        focusRequester.requestFocus()
    }
}
