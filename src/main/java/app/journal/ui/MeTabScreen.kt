/*
 * Shows the Me tab from a view model that is taken from LocalViewModelFactory unless the caller
 * passes one. Two streams drive the screen: one-shot effects from the view model's effects
 * LiveData, each mapped to one of the host's callbacks, and the state, which picks one of four
 * bodies. Taps in the body and the header do not call the host directly. They go to the view model
 * as UiEvent, and any navigation that follows comes back as an effect.
 */
package app.journal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import components.ConnectionErrorContent
import components.HallowScaffold
import di2.LocalViewModelFactory
import norvitra.PrimaryFullButton
import pages.Page
import theme.HallowTheme

/**
 * The Me tab: the user's header, then the ME page's sections. What the view model decides (its
 * effects) goes out through the host's callbacks.
 */
@Composable
fun MeTabScreen(
    onNotificationToggle: (Boolean) -> Unit,
    onProfileEdit: () -> Unit,
    onSettingsClick: () -> Unit,
    onClaimTrialClick: () -> Unit,
    onAccountAuthTap: () -> Unit,
    onDownloadsTap: () -> Unit,
    onSectionItemTap: (SectionItem) -> Unit,
    onTapEnablePushNotificationsButton: () -> Unit,
    onTapAddIntentionButton: () -> Unit,
    onTapPrayForIntentionButton: () -> Unit,
    onDeeplinkClick: (Deeplink) -> Unit,
    onFallbackTap: () -> Unit,
    onAddFriendTap: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SectionsViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // The effect is observed as Compose state, and the LaunchedEffect below restarts on each new
    // event wrapper.
    val effect by viewModel.effects.observeAsState()
    LaunchedEffect(effect) {
        // consumeContent supplies the destination for this branch. When it gives null, nothing
        // happens, and the other branches each call exactly one host callback.
        when (val navigation = effect?.consumeContent()) {
            MeTabNavigation.ToSettings -> onSettingsClick()
            MeTabNavigation.ToDownloads -> onDownloadsTap()
            MeTabNavigation.ToActivity -> onTapEnablePushNotificationsButton()
            MeTabNavigation.ToSubscription -> onClaimTrialClick()
            MeTabNavigation.ToEditProfile -> onProfileEdit()
            MeTabNavigation.ToAuthFlow -> onAccountAuthTap()
            MeTabNavigation.ToFriends -> onFallbackTap()
            MeTabNavigation.ShowCommunityAccountCreationDialog -> onAddFriendTap()
            is MeTabNavigation.ToSectionItemDetails -> onSectionItemTap(navigation.sectionItem)
            null -> {}
        }
    }
    val state = viewModel.state
    HallowScaffold(modifier = modifier) {
        // Each LoadState has exactly one body, and every body sits inside the same scaffold.
        when (state.state) {
            MeTabScreenState.LoadState.LOADING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = HallowTheme.colors.accent)
            }
            // The error view's refresh and go-to-downloads taps become view model events, and
            // isRefreshing drives its loading indicator.
            MeTabScreenState.LoadState.ERROR -> ConnectionErrorContent(
                goToDownloadsEnabled = true,
                isLoading = state.isRefreshing,
                onRefresh = { viewModel.onEvent(UiEvent.OnRefresh) },
                modifier = Modifier.fillMaxSize(),
                onGoToDownloads = { viewModel.onEvent(UiEvent.OnGoToDownloads) },
            )
            // The SIGN_UP body is a single centred button that only sends OnSignUpOrLogIn.
            MeTabScreenState.LoadState.SIGN_UP -> Column(
                Modifier.fillMaxSize().padding(HallowTheme.dimens.mSpacing),
                verticalArrangement = Arrangement.Center,
            ) {
                PrimaryFullButton(
                    text = stringResource(R.string.auth_sign_up_title),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.onEvent(UiEvent.OnSignUpOrLogIn) },
                )
            }
            // When the state is CONTENT but page is null, let skips the Page call and the scaffold
            // stays empty. The header is added as the page's first lazy item under the fixed key
            // "me_header".
            MeTabScreenState.LoadState.CONTENT -> state.page?.let { page ->
                Page(
                    page = page,
                    options = SectionDisplayOptions.DEFAULT,
                    screenName = "me",
                    externalSectionsData = viewModel.externalSectionsJob,
                    headerContent = { item(key = "me_header") { MeHeader(state, viewModel::onEvent) } },
                )
            }
        }
    }
}

/**
 * Shows the user's name with the friends, edit-profile and settings buttons. Each tap goes to
 * onEvent as a UiEvent, so the view model decides what follows.
 */
@Composable
private fun MeHeader(state: MeTabScreenState, onEvent: (UiEvent) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(HallowTheme.dimens.mSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the width the buttons leave, which pushes the buttons to
        // the end. A missing user shows an empty name.
        Text(
            text = state.user?.name.orEmpty(),
            modifier = Modifier.weight(1f),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.titleM,
        )
        // The friends button appears only when the state allows it, and its label formats
        // friendRequestCount into the string resource.
        if (state.isFriendsButtonVisible) {
            TextButton(onClick = { onEvent(UiEvent.OnFriendsClick) }) {
                Text(stringResource(R.string.me_tab_friends, state.friendRequestCount))
            }
        }
        TextButton(onClick = { onEvent(UiEvent.OnEditProfile) }) {
            Text(stringResource(R.string.settings_edit_profile))
        }
        TextButton(onClick = { onEvent(UiEvent.OnViewSettings) }) {
            Text(stringResource(R.string.me_tab_settings))
        }
    }
}
