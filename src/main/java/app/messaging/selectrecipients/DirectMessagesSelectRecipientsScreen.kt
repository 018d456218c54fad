/*
 * Renders a picker for the recipients of a new direct message: a top bar, a search row with the
 * chosen recipients as chips followed by a text field, a middle area with a spinner, a no-results
 * message or the user list, and a continue button. Everything shown is read from one state object,
 * and every user action is passed out through the callbacks without changing that state here. The
 * only writes in this code are the text the field types into the state's text field state and the
 * scroll of the chips' scroll state. The caller asks for a chip scroll by setting a flag, and this
 * code reports back through onScrollToBottom once the scroll has finished.
 */
package app.messaging.selectrecipients

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.UserProfile
import components.FadingEdgeSource as FadingEdgeState
import components.HallowIcons
import components.HallowScaffold
import components.HallowTopBar
import components.ProfileImage
import components.fadingEdge
import components.drawScrollbar
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import norvitra.PrimaryFullButton
import md.LocalAnalyticsTracker as LocalEventLogger
import theme.HallowTheme

/**
 * Screen for choosing the recipients of a new direct message conversation.
 *
 * @param state current state of the screen
 * @param onCloseClicked Triggered when the close button of the top bar is tapped
 * @param onSearch Triggered when the search action of the keyboard is used
 * @param onResultSelected Triggered when a user of the list is tapped
 * @param onRecipientSelected Triggered when an already selected recipient in the search bar is tapped
 * @param onContinueClick Triggered when the continue button is tapped
 * @param onBackspace Handles a backspace key press in the search field and returns whether it was consumed
 * @param onDeleteHighlightedOption Triggered when the delete button of the highlighted recipient is tapped
 * @param onScrollToBottom Triggered after the selected recipients were scrolled to the bottom
 * @param onLoad Triggered once when the screen enters the composition
 * @param modifier modifier applied to the screen
 */
@Composable
fun DirectMessagesSelectRecipientsScreen(
    state: DirectMessagesSelectRecipientsScreenState,
    onCloseClicked: () -> Unit,
    onSearch: () -> Unit,
    onResultSelected: (UserProfile) -> Unit,
    onRecipientSelected: (UserProfile) -> Unit,
    onContinueClick: () -> Unit,
    onBackspace: () -> Boolean,
    onDeleteHighlightedOption: () -> Unit,
    onScrollToBottom: () -> Unit,
    onLoad: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so onLoad runs once each time the screen enters the composition and not on
    // recomposition; leaving and re-entering the composition calls it again.
    LaunchedEffect(Unit) { onLoad() }

    HallowScaffold(
        modifier = modifier.imePadding(),
        topBar = {
            HallowTopBar(onCloseClicked, title = stringResource(R.string.direct_messages_compose_title))
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).navigationBarsPadding()) {
            // Divider below the top bar
            Box(Modifier.height(1.dp).fillMaxWidth().background(HallowTheme.colors.divider))
            // The search row sits between the divider and the weighted list area, so a taller chip
            // block takes height from the list and never from the continue button.
            SearchBar(
                state,
                onSearch,
                onBackspace,
                onRecipientSelected,
                onDeleteHighlightedOption,
                onScrollToBottom,
            )
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth().weight(1f),
            ) {
                // Branch order decides what is shown: busy wins over any results, and an empty
                // list with empty search text matches no branch. For example, not busy, text "ab"
                // and no users gives the no-results message, while not busy, empty text and no
                // users leaves the area blank.
                if (state.isBusy) {
                    CircularProgressIndicator(color = HallowTheme.colors.accent)
                } else if (state.displayedUsers.isEmpty() && state.searchTextFieldState.text.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.direct_messages_no_results_found),
                        style = HallowTheme.typography.bodyBold,
                        color = HallowTheme.colors.textPrimary,
                    )
                } else if (state.displayedUsers.isNotEmpty()) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The header follows the search text rather than where the users came
                        // from, so any non-empty text labels the list as search results.
                        val title = if (state.searchTextFieldState.text.isNotEmpty()) {
                            stringResource(R.string.search_results_header)
                        } else {
                            stringResource(R.string.direct_messages_suggested_title)
                        }
                        Text(
                            text = title,
                            style = HallowTheme.typography.label,
                            color = HallowTheme.colors.textPrimary,
                            modifier = Modifier.padding(
                                vertical = HallowTheme.dimensions.small,
                                horizontal = HallowTheme.dimensions.medium,
                            ),
                        )
                        // Remembered inside the non-empty branch, so the list's scroll position is
                        // dropped whenever another branch is shown, for example while busy, and it
                        // starts at the top again.
                        val listState = rememberLazyListState()
                        LazyColumn(
                            contentPadding = PaddingValues(
                                start = HallowTheme.dimensions.large,
                                end = HallowTheme.dimensions.large,
                                bottom = HallowTheme.dimensions.xSmall,
                            ),
                            modifier = Modifier.fadingEdge(80.dp, FadingEdgeState.LazyList(listState)),
                            state = listState,
                        ) {
                            // Items are keyed by id, so each id may appear only once in
                            // displayedUsers, because LazyColumn rejects duplicate keys. The check
                            // mark is derived here by looking up each user's id in
                            // selectedRecipientIds.
                            items(state.displayedUsers, key = { it.id }) { profile ->
                                Recipient(
                                    profile,
                                    state.selectedRecipientIds.contains(profile.id),
                                    onResultSelected,
                                )
                            }
                        }
                    }
                }
            }
            val eventLogger = LocalEventLogger.current
            // The lambda is rebuilt whenever the selected ids change, so the logged type matches
            // the selection at the moment of the tap.
            val onContinue = remember(eventLogger, state.selectedRecipientIds) {
                {
                    // Exactly one selected id logs "individual", and any other count, zero
                    // included, logs "group". The event is logged before onContinueClick runs.
                    eventLogger.get().logEvent(
                        "Tapped Create Chat",
                        "type" to if (state.selectedRecipientIds.size == 1) "individual" else "group",
                    )
                    onContinueClick()
                }
            }
            // Enabled only while hasSelectedRecipients is true, so the continue callback cannot
            // fire from this button otherwise.
            PrimaryFullButton(
                text = stringResource(R.string.post_prayer_button_continue),
                enabled = state.hasSelectedRecipients,
                modifier = Modifier.padding(
                    start = HallowTheme.dimensions.screenPadding,
                    end = HallowTheme.dimensions.screenPadding,
                    bottom = HallowTheme.dimensions.xSmall,
                ),
                onClick = onContinue,
            )
        }
    }
}

/**
 * A user of the list, showing a selection mark when the user is one of the recipients.
 */
@Composable
private fun Recipient(
    profile: UserProfile,
    selected: Boolean,
    onClick: (UserProfile) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A dedicated interaction source with no indication lets the pressed state drive the row's
    // background in place of the default press effect.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clip(HallowTheme.shapes.card)
            .clickable(interactionSource = interactionSource, indication = null) { onClick(profile) }
            .background(
                if (isPressed) {
                    // While pressed, the row shows the surface variant color at 70% opacity over
                    // the card clip, and otherwise it uses the plain background color.
                    HallowTheme.colors.surfaceVariant.copy(alpha = 0.7f)
                } else {
                    HallowTheme.colors.background
                },
            )
            .padding(vertical = HallowTheme.dimensions.xxSmall, horizontal = HallowTheme.dimensions.standard),
    ) {
        ProfileImage(profile.imageUrl, Modifier.size(40.dp))
        Spacer(Modifier.width(HallowTheme.dimensions.xSmall))
        Column(
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.tiny),
            modifier = Modifier.weight(1f),
        ) {
            Text(
                profile.fullName,
                style = HallowTheme.typography.bodyBold,
                color = HallowTheme.colors.textPrimary,
            )
            // The caption line is left out entirely when there is no relation description, so rows
            // without one keep only the name line.
            if (profile.relationDescription != null) {
                Text(
                    profile.relationDescription,
                    style = HallowTheme.typography.caption,
                    color = HallowTheme.colors.textSecondary,
                )
            }
        }
        // The check mark fades and scales in or out as selected changes, instead of appearing or
        // disappearing abruptly.
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}

/**
 * Shows the selected recipients as chips followed by the search field.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchBar(
    state: DirectMessagesSelectRecipientsScreenState,
    onSearch: () -> Unit,
    onBackspace: () -> Boolean,
    onRecipientSelected: (UserProfile) -> Unit,
    onDeleteHighlightedOption: () -> Unit,
    onScrollToBottom: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One focus requester serves both the tap on the row and the initial focus effect below, and
    // both of them target the text field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.xxSmall),
        modifier = modifier
            .padding(horizontal = HallowTheme.dimensions.screenPadding)
            .clickable {
                focusRequester.requestFocus()
                // The controller may be null, and in that case a tap only requests focus.
                keyboardController?.show()
            },
    ) {
        Text(
            stringResource(R.string.direct_messages_compose_to),
            style = HallowTheme.typography.body,
            color = HallowTheme.colors.textHint,
        )
        // The effect is keyed on the flag, so it restarts only when the flag changes, and a flag
        // that stays true does not scroll again. onScrollToBottom runs only after scrollTo has
        // completed. If the flag changes while the scroll is still running, the coroutine is
        // cancelled and the callback is skipped.
        LaunchedEffect(state.isScrollToBottom) {
            if (state.isScrollToBottom) {
                state.recipientsScrollState.scrollTo(state.recipientsScrollState.maxValue)
                onScrollToBottom()
            }
        }
        // The vertical padding applies around the whole chip block, outside its scrolling area.
        Column(modifier = Modifier.padding(vertical = HallowTheme.dimensions.xSmall)) {
            // The chips and the text field share one flow, so the field wraps to a new line when
            // the remaining width is too small. Once the content is taller than 72dp it scrolls
            // inside that height, and maxValue becomes greater than zero for the scroll-to-bottom
            // effect.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.xxSmall, Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.xxSmall),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 72.dp)
                    .drawScrollbar(state.recipientsScrollState)
                    .verticalScroll(state.recipientsScrollState),
            ) {
                // Chips appear in the order of selectedRecipients, and the text field always comes
                // after the last chip.
                for (profile in state.selectedRecipients) {
                    val targetBackgroundColor: Color
                    val targetTextColor: Color
                    val targetEndPadding: Dp
                    // Highlighting is matched by id, so a null highlight styles every chip as
                    // unselected. The highlighted chip switches to the primary colors and the
                    // wider xLarge end padding.
                    if (state.highlightedRecipient?.id == profile.id) {
                        targetBackgroundColor = HallowTheme.colors.primary
                        targetTextColor = HallowTheme.colors.onPrimary
                        targetEndPadding = HallowTheme.dimensions.xLarge
                    } else {
                        targetBackgroundColor = HallowTheme.colors.surfaceVariant
                        targetTextColor = HallowTheme.colors.textPrimary
                        targetEndPadding = HallowTheme.dimensions.small
                    }
                    // Colors and end padding animate toward their targets, so a change of
                    // highlight fades and slides instead of jumping.
                    val backgroundColor by animateColorAsState(targetBackgroundColor)
                    val textColor by animateColorAsState(targetTextColor)
                    val endPadding by animateDpAsState(targetEndPadding, animationSpec = tween())
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .background(backgroundColor, HallowTheme.shapes.pill)
                            .padding(start = HallowTheme.dimensions.small, end = endPadding)
                            .clickable(
                                onClickLabel = stringResource(
                                    if (state.highlightedRecipient?.id == profile.id) {
                                        R.string.deselect_user_content_description
                                    } else {
                                        R.string.select_user_content_description
                                    },
                                ),
                            ) { onRecipientSelected(profile) },
                    ) {
                        // A 32dp minimum height combined with wrapContentHeight centers the name
                        // vertically inside the pill.
                        Text(
                            text = profile.fullName,
                            style = HallowTheme.typography.body,
                            color = textColor,
                            modifier = Modifier.heightIn(min = 32.dp).wrapContentHeight(),
                        )
                        // Delete button of the highlighted recipient
                        AnimatedVisibility(
                            visible = state.highlightedRecipient?.id == profile.id,
                            enter = fadeIn() + expandHorizontally(tween(), expandFrom = Alignment.Start),
                            exit = fadeOut() + shrinkHorizontally(tween(), shrinkTowards = Alignment.Start),
                        ) {
                            // Only the highlighted chip shows this button, and tapping it calls
                            // onDeleteHighlightedOption without passing a profile, so the caller
                            // decides which recipient to remove.
                            HallowIconButton(
                                HallowIcons.Close,
                                IconButtonStyle.Small,
                                contentDescription = stringResource(R.string.general_word_delete),
                                onClick = onDeleteHighlightedOption,
                            )
                        }
                    }
                }

                // Typing writes straight into the state's text field state, and in this code
                // onSearch is called only from the keyboard's search action, right after the
                // keyboard is hidden. The field takes the remaining width of its flow line but
                // never less than 48dp.
                BasicTextField(
                    state = state.searchTextFieldState,
                    lineLimits = TextFieldLineLimits.SingleLine,
                    onKeyboardAction = {
                        keyboardController?.hide()
                        onSearch()
                    },
                    cursorBrush = SolidColor(HallowTheme.colors.textPrimary),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    textStyle = HallowTheme.typography.body.copy(color = HallowTheme.colors.textPrimary),
                    decorator = object : TextFieldDecorator {
                        @Composable
                        override fun Decoration(innerTextField: @Composable () -> Unit) {
                            Box(
                                modifier = Modifier.wrapContentHeight(),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // Hint is only shown while nothing is typed or selected
                                if (state.searchTextFieldState.text.isEmpty() && state.selectedRecipients.isEmpty()) {
                                    Text(
                                        stringResource(R.string.search_bar_hint),
                                        style = HallowTheme.typography.body,
                                        color = HallowTheme.colors.textHint,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                                // Drawn after the hint in the same box, so the typed text and
                                // cursor appear over the hint's position.
                                innerTextField()
                            }
                        }
                    },
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .widthIn(min = 48.dp)
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .onKeyEvent {
                            // Only the key-down of Backspace reaches onBackspace, so one press
                            // produces one call. Its result tells the framework whether the event
                            // was handled. Every other key, and every key-up, returns false and is
                            // passed on.
                            if (it.key == Key.Backspace && it.type == KeyEventType.KeyDown) {
                                onBackspace()
                            } else {
                                false
                            }
                        },
                )

                // Requests focus once when the search row enters the composition, so the field is
                // focused without a tap.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}
