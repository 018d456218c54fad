/*
 * Draws the gift screen and two full-screen steps that can appear with it: an email input step and
 * an email-sent confirmation. `GiftScreen` reads one `GiftScreenState` and picks which of these to
 * emit. It turns every tap into a `GiftAction` passed to `onAction`, logging an analytics event
 * first for most taps. The child screens never change state themselves; they only call back. Which
 * screen shows, what is loading and what the email is all come from the state on the next
 * recomposition. Each step logs its own screen name once when it enters composition, and the Done
 * and Submit taps log events under those same names.
 */
package app.gift

import md.LocalAnalyticsTracker as LocalAnalytics
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.HallowScaffold as AppScaffold
import components.CenteredToolbarWithCloseButton as CloseTopBar
import components.IconToolbar as IconTopBar
import adapters.formatTime
import norvitra.NeutralSmallButton
import norvitra.PrimaryFullButton
import norvitra.PrimaryMediumButton
import norvitra.TransparentPrimaryFullButton
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import ui.textfields.composables.ExtendedTextField
import theme.AppTheme

/**
 * Confirmation step shown after an email is sent. Its subtitle and analytics name depend on
 * whether the flow is the sponsor-parish one or the friends-and-family one.
 */
@Composable
private fun ConfirmationScreen(
    email: String,
    isSponsorParish: Boolean,
    showChangeEmail: Boolean,
    onDone: () -> Unit,
    onChangeEmail: () -> Unit,
    modifier: Modifier = Modifier
) {
    val analytics = LocalAnalytics.current
    // Keyed on `Unit`, so the screen event is logged once per entry into composition, not on every
    // recomposition. A later change of `isSponsorParish` while the step is shown does not log
    // again.
    LaunchedEffect(Unit) {
        val screenName = if (isSponsorParish) "parish_gift_email_sent" else "family_gift_email_sent"
        analytics.get().logScreenEvent(screenName)
    }
    // The system back gesture does the same as the close icon and the Done button, so every way
    // out runs the same `onDone` path.
    BackHandler { onDone() }
    AppScaffold(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            CloseTopBar(onDone)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.small)
        ) {
            // This scrolling column fills the whole box, and the button column below is drawn over
            // its bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.email_sent_image),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp)
                )
                Text(
                    text = stringResource(R.string.gift_hallow_confirmation_title),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title
                )
                Spacer(modifier = Modifier.size(AppTheme.spacing.extraLarge))
                // The email is put into the localized string as a format argument, so its position
                // depends on the translation.
                val message = if (isSponsorParish) {
                    stringResource(R.string.sponsor_parish_confirmation_subtitle, email)
                } else {
                    stringResource(R.string.gift_hallow_confirmation_subtitle_friends_family, email)
                }
                // Highlights the email inside the localized subtitle
                val emailSplit = message.split(email, limit = 2)
                Text(
                    text = buildAnnotatedString {
                        append(emailSplit[0])
                        withStyle(style = SpanStyle(color = AppTheme.colors.primary)) {
                            append(email)
                        }
                        append(emailSplit[1])
                    },
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
                // Leaves room at the end of the scroll content so its last lines can scroll clear
                // of the bottom-aligned buttons drawn over them.
                Spacer(modifier = Modifier.size(120.dp))
            }
            // Aligned to the bottom of the Box, so the buttons stay in place while the text above
            // scrolls.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                PrimaryFullButton(
                    text = stringResource(R.string.general_word_done),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = onDone
                )
                Spacer(modifier = Modifier.size(AppTheme.spacing.extraLarge))
                // The change-email link is shown only when the caller's state says the email was
                // updated.
                if (showChangeEmail) {
                    TransparentPrimaryFullButton(
                        text = stringResource(R.string.gift_hallow_change_email),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = onChangeEmail
                    )
                }
            }
        }
    }
}

/**
 * Email entry step. The typed text is sent through `onSubmit` either from the keyboard's Done
 * action or from the bottom button, and both paths send the same field contents.
 */
@Composable
private fun EmailUpdateScreen(
    isSponsorParish: Boolean,
    isLoading: Boolean,
    email: String,
    onSubmit: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val analytics = LocalAnalytics.current
    // Logs the input screen name once per entry into composition. The name depends on which flow
    // opened the step.
    LaunchedEffect(Unit) {
        if (isSponsorParish) {
            analytics.get().logScreenEvent("email_input_parish_gift")
        } else {
            analytics.get().logScreenEvent("email_input_family_and_friends")
        }
    }
    // Back and the close icon both call `onBack` and do not submit, so text typed so far is not
    // sent.
    BackHandler { onBack() }
    // Holds the editable text for this step. `email` is passed below only as `initialText`, and
    // what is submitted is always read from this state.
    val textFieldState = rememberTextFieldState()
    AppScaffold(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            CloseTopBar(onBack)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.small)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(R.string.enter_your_email),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title
                )
                Spacer(modifier = Modifier.size(AppTheme.spacing.medium))
                Text(
                    text = if (isSponsorParish) {
                        stringResource(R.string.sponsor_parish_email_input)
                    } else {
                        stringResource(R.string.gift_hallow_email_subtitle)
                    },
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
                Spacer(modifier = Modifier.size(AppTheme.spacing.large))
                // The keyboard is set to email type with a Done action. Pressing Done submits the
                // current text just as the button does.
                ExtendedTextField(
                    state = textFieldState,
                    placeholder = stringResource(R.string.enter_your_email),
                    initialText = email,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    onKeyboardAction = {
                        onSubmit(textFieldState.text.toString())
                    }
                )
                // Bottom space so the field can scroll above the button that overlays the lower
                // edge.
                Spacer(modifier = Modifier.size(120.dp))
            }
            // The label reads send in the sponsor-parish flow and continue in the
            // friends-and-family flow. `isLoading` comes from the caller, so the button shows
            // progress only while the state says a change-email request is running.
            PrimaryFullButton(
                text = if (isSponsorParish) {
                    stringResource(R.string.general_word_send)
                } else {
                    stringResource(R.string.general_word_continue)
                },
                modifier = Modifier.align(Alignment.BottomCenter),
                loading = isLoading,
                onClick = {
                    onSubmit(textFieldState.text.toString())
                }
            )
        }
    }
}

/**
 * Main gift page: a title, up to two option cards, and the list of gifts bought so far. Everything
 * is driven by `state`, and taps are passed on as actions.
 */
@Composable
fun GiftContent(
    state: GiftScreenState,
    onAction: (GiftAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val analytics = LocalAnalytics.current
    // Scrolls as one column with small spacing between children. The cards and history rows each
    // become a direct child, so they get that spacing too.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.screenVertical),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
    ) {
        Text(
            text = stringResource(R.string.gift_hallow_title),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline
        )

        // The sponsor card is shown only when the state allows it. Its button spins only for the
        // contact-loading state, so the two cards never show each other's progress.
        if (state.showSponsorParish) {
            GiftOptionCard {
                Text(
                    text = stringResource(R.string.sponsor_parish_school),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.extraSmall))
                Text(
                    text = stringResource(R.string.sponsor_parish_subtitle),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.small))
                // Logs the tap with the `gift_select` screen name before sending
                // `GiftAction.Contact`.
                PrimaryFullButton(
                    text = stringResource(R.string.contact_hallow),
                    loading = state.loadingState == GiftScreenState.LoadingState.LOADING_CONTACT_HALLOW,
                    onClick = {
                        analytics.get().logEvent(
                            "Tapped Sponsor Parish or School Option",
                            "screen_name" to "gift_select"
                        )
                        onAction(GiftAction.Contact)
                    }
                )
            }
        }
        // The friends-and-family card appears only when a gift option exists. Its price text comes
        // from `getCostFormatted()`, which is put into the subtitle string.
        if (state.giftOption != null) {
            GiftOptionCard {
                Text(
                    text = stringResource(R.string.gift_hallow_friends_family),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.extraSmall))
                Text(
                    text = stringResource(
                        R.string.gift_hallow_one_year_sub_android_not_refundable,
                        state.giftOption.getCostFormatted()
                    ),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.small))
                // Spins only while the state is in checkout loading. The tap logs an event and
                // then sends `GiftAction.ChangeEmail`.
                PrimaryFullButton(
                    text = stringResource(R.string.gift_hallow_checkout),
                    loading = state.loadingState == GiftScreenState.LoadingState.LOADING_CHECKOUT,
                    onClick = {
                        analytics.get().logEvent(
                            "Tapped Friends and Family Option",
                            "screen_name" to "gift_select"
                        )
                        onAction(GiftAction.ChangeEmail)
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(AppTheme.spacing.extraLarge))
        // The history header and rows are left out entirely when there is no purchase history.
        if (state.giftHistory.isNotEmpty()) {
            Text(
                text = stringResource(R.string.gift_hallow_purchased_gifts),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            for (giftHistory in state.giftHistory) {
                // A gift counts as redeemed when its `redemption` is non-null. Redeemed rows use
                // the tertiary text color, and the rest use the primary color.
                val redeemed = giftHistory.redemption != null
                val color = if (redeemed) AppTheme.colors.textTertiary else AppTheme.colors.textPrimary
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = giftHistory.purchaseDate.formatTime(LocalContext.current),
                            color = color,
                            style = AppTheme.typography.caption
                        )
                        Text(
                            text = giftHistory.promoCode,
                            color = color,
                            style = AppTheme.typography.label
                        )
                    }

                    // Redeemed gifts show a disabled label button whose click does nothing.
                    // Unredeemed ones get a share button that sends that exact history entry in
                    // `GiftHistoryShare`.
                    if (redeemed) {
                        PrimaryMediumButton(
                            text = stringResource(R.string.gift_hallow_redeemed),
                            enabled = false,
                            onClick = { }
                        )
                    } else {
                        NeutralSmallButton(
                            text = stringResource(R.string.gift_hallow_share_button_text),
                            onClick = { onAction(GiftAction.GiftHistoryShare(giftHistory)) },
                        )
                    }
                }
            }
        }
        // Fixed 60dp tail so the last history row is not flush with the bottom edge.
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Shared card container for the option blocks. The background is applied before the padding, so
 * the padding falls inside the colored, shaped surface rather than around it.
 */
@Composable
private fun GiftOptionCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.card)
            .padding(AppTheme.spacing.large),
        content = content
    )
}

/**
 * Entry point that wires state to the page and its overlays. The scaffold with `GiftContent` is
 * always emitted. The confirmation and email steps are emitted after it, in the same call,
 * whenever their flags are set.
 */
@Composable
fun GiftScreen(
    state: GiftScreenState,
    onAction: (GiftAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val analytics = LocalAnalytics.current
    AppScaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            val (icon, contentDescription) = if (state.showBackArrow) {
                R.drawable.ic_left to R.string.button_description_back_arrow
            } else {
                R.drawable.ic_close to R.string.general_word_close
            }
            IconTopBar(
                icon,
                { onAction(GiftAction.Finish) },
                stringResource(contentDescription),
                content = {}
            )
        }
    ) { paddingValues ->
        GiftContent(
            state = state,
            onAction = onAction,
            modifier = Modifier.padding(paddingValues).fillMaxSize().imePadding()
        )
    }
    // When the user or the user's email is missing, the confirmation gets an empty string in its
    // place.
    if (state.showConfirmationScreen) {
        ConfirmationScreen(
            email = state.user?.email ?: "",
            isSponsorParish = state.sponsorParishConfirmation,
            showChangeEmail = state.emailUpdated,
            onDone = {
                val (action, screenName) = if (state.sponsorParishConfirmation) {
                    GiftAction.Finish to "parish_gift_email_sent"
                } else {
                    GiftAction.Done to "family_gift_email_sent"
                }
                analytics.get().logEvent("Tapped Done", "screen_name" to screenName)
                onAction(action)
            },
            onChangeEmail = { onAction(GiftAction.EnterEmail) }
        )
    }
    // The loading flag passed down is true only for the change-email loading state. The prefilled
    // email falls back to an empty string when there is no user email.
    if (state.showEmailInputScreen) {
        EmailUpdateScreen(
            isSponsorParish = state.sponsorParishEmailScreen,
            isLoading = state.loadingState == GiftScreenState.LoadingState.LOADING_CHANGE_EMAIL,
            email = state.user?.email ?: "",
            onSubmit = {
                if (state.sponsorParishEmailScreen) {
                    analytics.get().logEvent(
                        "Tapped Send Parish Sponsor Email",
                        "screen_name" to "email_input_parish_gift"
                    )
                } else {
                    analytics.get().logEvent(
                        "Tapped Send Family Gift Email",
                        "screen_name" to "email_input_family_and_friends"
                    )
                }
                onAction(GiftAction.SubmitEmail(it))
            },
            onBack = { onAction(GiftAction.CloseEmailInput) }
        )
    }
}
