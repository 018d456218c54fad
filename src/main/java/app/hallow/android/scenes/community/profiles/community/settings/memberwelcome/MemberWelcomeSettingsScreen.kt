/*
 * Renders the community member-welcome settings screen, with a welcome-message switch and, when
 * the state allows it, an icebreaker intro-post switch. The stateful entry point reads one-shot
 * navigation events from the view model's LiveData and sends each one to a caller callback. On
 * first composition it logs a screen event and sends the load action. The content composable only
 * draws the given state and turns every user gesture into an action passed back to the view model.
 * A non-null error in the state shows a dialog whose dismissal is also sent as an action.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel

import md.AnalyticsProvider
import app.hallow.android.R
import components.GenericErrorDialog
import components.ScaffoldContent
import components.defaultOptionRow as SettingsRow
import di2.LocalViewModelFactory
import adapters.buildBoldAnnotated
import app.member.welcome.MemberWelcomeSettingsScreenState
import settings.HallowSettingsSwitch
import theme.HallowTheme
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeEvent as MemberWelcomeSettingsAction

/**
 * The view model comes from the factory in LocalViewModelFactory unless one is passed in, and
 * onBack defaults to a no-op, so an OnBack event does nothing unless the caller supplies it.
 */
@Composable
fun MemberWelcomeSettingsScreen(
    goToEditWelcomeMessage: (MemberWelcomeNavigationEvent.GoToEditWelcomeMessage) -> Unit,
    goToSelectIceBreakers: (MemberWelcomeNavigationEvent.GoToSelectIceBreakers) -> Unit,
    viewModel: MemberWelcomeViewModel = viewModel(factory = LocalViewModelFactory.current),
    onBack: () -> Unit = {},
) {

    /** effect **/
    val event by viewModel.events.observeAsState()
    // Keyed on the observed event, so this runs again each time the LiveData emits a new event
    // wrapper, not on every recomposition.
    LaunchedEffect(event) {
        // The value returned by consumeContent decides the branch, so a wrapper that yields null,
        // such as one already consumed, leads to no navigation.
        when (val consumed = event?.consumeContent()) {
            is MemberWelcomeNavigationEvent.GoToEditWelcomeMessage -> goToEditWelcomeMessage(consumed)
            is MemberWelcomeNavigationEvent.GoToSelectIceBreakers  -> goToSelectIceBreakers(consumed)
            MemberWelcomeNavigationEvent.OnBack                    -> onBack()
            // Also covers the moment before the LiveData has emitted, when event itself is null.
            null -> { /* do nothing */ }
        }
    }

    val tracker = AnalyticsProvider.current
    // The Unit key makes this run once each time the screen enters composition, so recompositions
    // from state changes don't log again or reload.
    LaunchedEffect(Unit) {
        tracker.get().logScreenEvent("admin_member_welcome")
        // Loading is requested only after the screen event is logged, and it runs in the same
        // coroutine.
        viewModel.onAction(MemberWelcomeSettingsAction.OnLoad.INSTANCE)
    }

    /** state **/
    MemberWelcomeSettingsContent(
        state = viewModel.state,
        onAction = viewModel::onAction
    )
}

/**
 * Has no view-model dependency, so it can be driven by any state and a no-op onAction.
 */
@Composable
fun MemberWelcomeSettingsContent(
    state: MemberWelcomeSettingsScreenState,
    modifier: Modifier = Modifier,
    onAction: (MemberWelcomeSettingsAction) -> Unit = { }
) {
    // The top-bar row acts as the back control and sends OnBackPressed rather than calling onBack
    // directly, so the view model decides whether navigation happens.
    ScaffoldContent(
        modifier = modifier,
        topBar = {
            SettingsRow(
                onClick = { onAction(MemberWelcomeSettingsAction.OnBackPressed.INSTANCE) },
                text = stringResource(R.string.community_settings_member_welcome)
            )
        },
    ) { paddingValues ->

        val tracker = AnalyticsProvider.current

        Column(
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimens.screenPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {

            /** default messages **/
            HallowSettingsSwitch(
                title = stringResource(R.string.community_welcome_message_title),
                checked = state.isWelcomeMessageEnabled,
                onCheckChanged = { onAction(MemberWelcomeSettingsAction.OnWelcomeMessageToggle.INSTANCE) },
                annotatedSubtitle = AnnotatedString(state.welcomeMessage),
                subtitle = stringResource(R.string.community_welcome_message_subtitle),
                onClick = { if (state.welcomeMessage.isNotEmpty()) onAction(MemberWelcomeSettingsAction.OnDefaultMessageClick.INSTANCE) }
            )

            /** icebreakers **/
            if (state.isIntroPostsVisible) {

                // The selected count fills the format resource, for example 3 selected icebreakers
                // gives that resource's text with 3 filled in.
                val numSelected = state.countSelectedIcebreakers()
                val selectedText = stringResource(R.string.community_settings_selected_icebreakers, numSelected)

                // The subtitle text goes through buildBoldAnnotated with the same colour for both
                // parts, so bold and regular segments differ only in typography.
                HallowSettingsSwitch(
                    title = stringResource(R.string.community_settings_intro_post_toggle),
                    checked = state.isIntroPostsEnabled,
                    onCheckChanged = { onAction(MemberWelcomeSettingsAction.OnIntroPostToggle.INSTANCE) },
                    annotatedSubtitle = selectedText.buildBoldAnnotated(
                        boldTextColor = HallowTheme.colors.text,
                        regTextColor = HallowTheme.colors.text,
                        boldStyle = HallowTheme.typography.bodyBold,
                        regStyle = HallowTheme.typography.body
                    ),
                    subtitle = stringResource(R.string.community_settings_intro_post_desc),
                    onClick = {
                        if (state.icebreakers.isNotEmpty()) {
                            // Logging and navigation happen only when the icebreaker list is
                            // non-empty, so a tap on an empty list does nothing at all.
                            tracker.get().logMessage("Tapped View Icebreakers")
                            onAction(MemberWelcomeSettingsAction.OnSelectedIcebreakersClick.INSTANCE)
                        }
                    }
                )
            }
        }
    }

    /** error **/
    state.errorInfo?.let { err ->
        GenericErrorDialog(
            errorInfo = err,
            onDismiss = { onAction(MemberWelcomeSettingsAction.DismissError.INSTANCE) }
        )
    }
}
