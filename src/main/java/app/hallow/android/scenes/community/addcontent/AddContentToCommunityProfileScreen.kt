/*
 * Renders the community profile form: a title, an avatar with an edit link, four text fields
 * seeded from screenState.user, a discoverability toggle and a Continue button pinned under the
 * scrolling area. Field contents live in local TextFieldState objects, while validation results
 * and loading state arrive through screenState, and every request leaves through onAction. Each
 * username edit goes through a snapshotFlow collector that lowercases the text in place and sends
 * an availability check. Continue, or Done on the bio field, packs the current fields and the
 * toggle into one SetUserInfo action once the gate values allow it.
 */
package app.hallow.android.scenes.community.addcontent

import md.LocalAnalyticsTracker as LocalTrackerProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.TransparentAccentSmallButton as LinkButton
import norvitra.HallowPrimaryButton as PrimaryButton
import components.NetworkImage as RemoteImage
import components.fadingEdge
import components.HallowSwitch as hallowSwitch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState
import ui.textfields.composables.ExtendedTextField
import theme.HallowTheme

@Composable
fun AddContentToCommunityProfileScreen(
    screenState: AddContentToCommunityScreenState,
    onAction: (AddContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read on each composition; used for the screen event below and the tap events on Edit and
    // Continue.
    val analytics = LocalTrackerProvider.current.get()
    // Each interaction source goes to exactly one text field and is read back as focus state,
    // which only picks the fading edge size.
    val nameFocusRequester = remember { MutableInteractionSource() }
    val lastNameFocusRequester = remember { MutableInteractionSource() }
    val usernameFocusRequester = remember { MutableInteractionSource() }
    val bioFocusRequester = remember { MutableInteractionSource() }
    val nameInputFocused by nameFocusRequester.collectIsFocusedAsState()
    val lastNameInputFocused by lastNameFocusRequester.collectIsFocusedAsState()
    val usernameInputFocused by usernameFocusRequester.collectIsFocusedAsState()
    val bioInputFocused by bioFocusRequester.collectIsFocusedAsState()
    // A null user makes all four values null, so every field starts empty.
    val name = screenState.user?.name
    val lastName = screenState.user?.lastName
    val username = screenState.user?.username
    val bio = screenState.user?.bio
    // The initial text is used only on first composition, so if screenState.user arrives or
    // changes later these fields keep whatever text they already hold.
    val nameField = rememberTextFieldState(name ?: "")
    val lastNameField = rememberTextFieldState(lastName ?: "")
    val usernameField = rememberTextFieldState(username ?: "")
    val bioField = rememberTextFieldState(bio ?: "")
    // Starts true and is kept only by remember, so it resets when this composition is recreated,
    // for example on a configuration change; the caller sees it only inside SetUserInfo.
    var isDiscoverableByOtherUsersInCommunity by remember { mutableStateOf(true) }
    // isNotBlank rejects whitespace, so a first name of three spaces keeps this false and Continue
    // disabled.
    val areTextFieldRequirementsMet = nameField.text.isNotBlank() &&
            lastNameField.text.isNotBlank()
    // True once both names are filled and the username validation result shows no error.
    val isValidatingUsername =
            areTextFieldRequirementsMet && screenState.usernameValidationResult.getErrorText() == null
    // For example, names filled, no error and loadingState not LoadingUsername gives true.
    // Once loadingState is LoadingUsername this turns false.
    val showUsernameValidationLoading =
            isValidatingUsername && screenState.loadingState != LoadingState.LoadingUsername
    // What the keyboard's Done and the Continue button send, read from the fields when called.
    fun userInfo() = AddContentAction.SetUserInfo(
        first = nameField.text.toString(),
        last = lastNameField.text.toString(),
        username = usernameField.text.toString(),
        bio = bioField.text.toString(),
        isDiscoverableByCommunity = isDiscoverableByOtherUsersInCommunity
    )
    // Keeps the username lowercase while typing and asks for an availability check on each change
    LaunchedEffect(Unit) {
        // snapshotFlow emits on changes to the text, and drop(1) skips the value present at start,
        // so a prefilled username is neither rewritten nor checked until the user edits it.
        snapshotFlow { usernameField.text }
            .drop(1)
            .collectLatest { typedUsername ->
                val originalSelection = usernameField.selection
                usernameField.edit {
                    // Kotlin's lowercase() does not depend on the device locale, so typing "AbC"
                    // leaves "abc" in the field on every device.
                    replace(0, length, typedUsername.toString().lowercase())
                    // A range selection is not restored and stays wherever the replace leaves it.
                    if (originalSelection.collapsed) {
                        selection = originalSelection
                    }
                }
                // Sends the same lowercased value the field now shows, so the name that is checked
                // matches the one userInfo later reads from usernameField.
                onAction(AddContentAction.CheckUsernameAvailability(typedUsername.toString().lowercase()))
            }
    }
    // Keyed on Unit, so the screen event is logged once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.logScreenEvent("community_create_user_input")
    }
    // True while any of the four fields has focus.
    val isAnyFieldFocused = nameInputFocused || lastNameInputFocused ||
            usernameInputFocused || bioInputFocused
    Column(
        modifier = modifier
    ) {
        // weight(1f) gives the scrolling form all the height left after the Continue button, so
        // the button stays visible below it instead of scrolling away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                // Smaller edge while a field is focused and the keyboard takes up space
                .fadingEdge(if (isAnyFieldFocused) 10.dp else 100.dp)
                .padding(horizontal = HallowTheme.dimens.m)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.update_profile),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.text,
                style = HallowTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.s))
            Text(
                text = stringResource(R.string.community_profile_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.text,
                style = HallowTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.l))
            // A null user passes a null URL here.
            RemoteImage(
                screenState.user?.imageUrl,
                Modifier
                    .size(116.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            // Only logs the tap and sends SelectAvatar; a new picture can appear only through
            // screenState.user.imageUrl on a later state.
            LinkButton(
                stringResource(R.string.general_word_edit),
                Modifier.align(Alignment.CenterHorizontally)
            ) {
                analytics.logEvent(
                    "Tapped Edit Profile Picture",
                    "screen_name" to "community_create_user_input"
                )
                onAction(AddContentAction.SelectAvatar)
            }
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            ExtendedTextField(
                nameField,
                stringResource(R.string.settings_edit_user_input_hint_name),
                interactionSource = nameFocusRequester,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                ),
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            ExtendedTextField(
                lastNameField,
                stringResource(R.string.settings_edit_user_input_hint_last_name),
                interactionSource = lastNameFocusRequester,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                ),
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            // The only field given a validationResult, so errors from the availability check show
            // here. Capitalization None keeps the keyboard from adding capitals that the collector
            // would lowercase anyway.
            ExtendedTextField(
                usernameField,
                stringResource(R.string.settings_edit_user_input_hint_username),
                validationResult = screenState.usernameValidationResult,
                interactionSource = usernameFocusRequester,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    imeAction = ImeAction.Next
                ),
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            // MultiLine lets the bio wrap. Its Done key submits under the same gate as Continue
            // but logs no tap event, and the other three fields only move on with Next.
            ExtendedTextField(
                bioField,
                stringResource(R.string.profile_bio),
                lineLimits = TextFieldLineLimits.MultiLine(),
                interactionSource = bioFocusRequester,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                onKeyboardAction = {
                    if (showUsernameValidationLoading) onAction(userInfo())
                },
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            // The parent owns the toggle value, and the switch only reports changes back.
            DiscoverableByCommunitySwitch(
                isDiscoverable = isDiscoverableByOtherUsersInCommunity,
                onChange = { isDiscoverableByOtherUsersInCommunity = it }
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xl))
            Text(
                text = stringResource(R.string.group_visibility_info_label_text),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.text,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.caption,
            )
            // Extra space at the end so the last caption can scroll clear of the fading edge above
            // the button.
            Spacer(modifier = Modifier.height(HallowTheme.dimens.xxl))
        }
        // Enabled once both names are filled, the username shows no error and no username check
        // is loading. The spinner shows only while a full save is loading, not during LoadingUsername.
        PrimaryButton(
            stringResource(R.string.general_word_continue),
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimens.m)
                .padding(bottom = HallowTheme.dimens.xl),
            enabled = showUsernameValidationLoading,
            isLoading = screenState.loadingState == LoadingState.Loading,
            onClick = {
            analytics.logEvent(
                "Tapped Continue",
                "screen_name" to "community_create_user_input"
            )
            onAction(userInfo())
        })
    }
}

/**
 * Stateless card row: the title and description sit in a column that takes the spare width, with
 * the switch at the end. The checked value comes from the caller, and onChange must write it back
 * for the switch to change.
 */
@Composable
private fun DiscoverableByCommunitySwitch(
    isDiscoverable: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.medium)
            .padding(HallowTheme.dimens.xs)
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = stringResource(R.string.discoverable_by_community_toggle_title),
                color = HallowTheme.colors.text,
                style = HallowTheme.typography.label,
            )
            Spacer(modifier = Modifier.size(HallowTheme.dimens.s))
            Text(
                text = stringResource(R.string.discoverable_by_community_toggle_description),
                color = HallowTheme.colors.text,
                style = HallowTheme.typography.bodySmall,
            )
        }
        // onChange is passed straight through, so each tap hands the new checked value to the
        // caller with no local copy.
        hallowSwitch(isDiscoverable, onCheckedChange = onChange)
    }
}
