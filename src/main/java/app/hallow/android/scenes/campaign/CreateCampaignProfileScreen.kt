/*
 * Renders a profile form for a campaign where the user sees their avatar and enters a first and
 * last name, and every choice is reported upward through onAction rather than handled here. Both
 * text fields start from screenState.user, and the screen reads their live text to decide whether
 * the Continue button is enabled. Submitting through the button or the keyboard's Done key sends
 * SetUserName with both values. The Edit button sends SelectAvatar, and a focus watcher scrolls
 * the form to its end. Analytics events are logged on first view, on the avatar tap and on
 * Continue.
 */
package app.hallow.android.scenes.campaign

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.scenes.campaign.CampaignFormAction.SelectAvatar
import app.hallow.android.scenes.campaign.CampaignFormAction.SetUserName
import norvitra.NeutralFullButton
import norvitra.PrimaryFullButton
import components.NetworkImage
import components.fadingEdge
import kotlinx.coroutines.delay
import md.LocalAnalyticsTracker as LocalEventLogger
import campaign.SuggestedContentLoadState
import campaign.CreateCampaignScreenState
import ui.textfields.composables.ExtendedTextField
import theme.HallowTheme

@Composable
fun CreateCampaignProfileScreen(
    screenState: CreateCampaignScreenState,
    onAction: (CampaignFormAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val eventLogger = LocalEventLogger.current.get()
    val scrollState = rememberScrollState()
    val nameInteractionSource = remember { MutableInteractionSource() }
    val lastNameInteractionSource = remember { MutableInteractionSource() }
    val isNameFocused by nameInteractionSource.collectIsFocusedAsState()
    val isLastNameFocused by lastNameInteractionSource.collectIsFocusedAsState()
    // The seed value is read only on first composition, so a later change to screenState.user does
    // not overwrite typed text. With no user, both fields start empty.
    val name = rememberTextFieldState(screenState.user?.name ?: "")
    val lastName = rememberTextFieldState(screenState.user?.lastName ?: "")
    // Re-reads both states on every call, so using it during composition lets the button's enabled
    // flag follow typing. For example, name "Ann" with lastName "  " gives false because the last
    // name is blank.
    fun hasBothNames() = name.text.isNotBlank() && lastName.text.isNotBlank()

    // Keyed on Unit, so the view event fires once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        eventLogger.logEvent(
            "Viewed Campaign User Profile Input",
            "screen_name" to "campaign_user_input"
        )
    }

    // The Box stacks the Continue button over the bottom of the scrolling column instead of
    // placing it after the column.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = HallowTheme.spacing.screenHorizontal)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fadingEdge(100.dp)
                .verticalScroll(scrollState)
        ) {
            Text(
                text = stringResource(R.string.update_profile),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.headline
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.textSpacing))
            // This subtitle is plain text, and the headline above it comes from the update_profile
            // string.
            Text(
                text = stringResource(R.string.campaign_community_profile_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.body
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.sectionSpacing))

            // The image URL comes from the same screenState.user as the name fields, so it is null
            // when there is no user.
            NetworkImage(
                url = screenState.user?.imageUrl,
                modifier = Modifier
                    .size(116.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.itemSpacing))

            // The tap only logs the event and dispatches SelectAvatar, and no image changes here.
            // A new image shows up only once screenState.user.imageUrl changes.
            NeutralFullButton(
                text = stringResource(R.string.general_word_edit),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    eventLogger.logEvent(
                        "Tapped Edit Profile Picture",
                        "screen_name" to "campaign_user_input"
                    )
                    onAction(SelectAvatar)
                }
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.itemSpacing))

            ExtendedTextField(
                state = name,
                placeholder = stringResource(R.string.settings_edit_user_input_hint_name),
                interactionSource = nameInteractionSource,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                )
            )
            Spacer(modifier = Modifier.height(HallowTheme.spacing.itemSpacing))

            ExtendedTextField(
                state = lastName,
                placeholder = stringResource(R.string.settings_edit_user_input_hint_last_name),
                interactionSource = lastNameInteractionSource,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                ),
                onKeyboardAction = {
                    if (hasBothNames()) {
                        // The Done key submits only when both names are non-blank, which mirrors
                        // the check that gates the Continue button. The text is converted with
                        // toString because the field state holds a CharSequence.
                        onAction(SetUserName(name.text.toString(), lastName.text.toString()))
                    }
                }
            )
            // This space lets the last field scroll up above the Continue button, which overlays
            // the bottom of the column.
            Spacer(modifier = Modifier.height(100.dp))
        }

        // Scroll to the bottom once a text field gains focus
        LaunchedEffect(isNameFocused, isLastNameFocused) {
            // Each change of either focus flag restarts the effect and cancels any pending wait.
            // When neither field is focused, it exits without scrolling.
            if (!isNameFocused && !isLastNameFocused) return@LaunchedEffect
            delay(300)
            // maxValue already includes the 100dp bottom spacer, so scrolling to it brings the
            // last field above the overlaid button.
            scrollState.animateScrollTo(scrollState.maxValue)
        }

        // The button shows its loading state only while loadingState is UpdatingUser. Its enabled
        // flag is recomputed from the current text on each recomposition.
        PrimaryFullButton(
            text = stringResource(R.string.general_word_continue),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = HallowTheme.spacing.itemSpacing),
            enabled = hasBothNames(),
            loading = screenState.loadingState == SuggestedContentLoadState.UpdatingUser,
            onClick = {
                eventLogger.logEvent(
                    "Tapped Continue",
                    "screen_name" to "campaign_user_input"
                )
                onAction(SetUserName(name.text.toString(), lastName.text.toString()))
            }
        )
    }
}
