/*
 * Builds the invite-friends screen from the view model's ui state. On first composition it loads,
 * then either goes ahead with a contacts permission it already holds or asks for one; the answer
 * leads to the granted path or the rationale path. The state decides what shows: the loading or
 * failed state replaces the list, a pending phone choice opens a picker dialog, and the rationale
 * flag opens a notice. The view model gets user actions through small function objects made on
 * each call, while profile taps, invites and closing go up to the host.
 */
package contacts

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.CenteredToolbarWithBackButton
import components.FailedToLoadContent
import components.HallowScaffold
import components.LoadState
import components.SearchBar
import di2.LocalViewModelFactory
import theme.HallowTheme

/**
 * Suggested friends (from the hashed contacts) and the contacts not yet on the app, with a search
 * over both; a contact with several numbers opens a choice, the chosen number goes back to the host.
 */
@Composable
fun SuggestedFriendsAndContactsScreen(
    onProfileClick: (UserProfile) -> Unit,
    onInviteClick: () -> Unit,
    onPhoneNumberSelected: (String) -> Unit,
    onCloseClick: () -> Unit,
    viewModel: InviteFriendsViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // This is read during composition, and every branch below works from this one snapshot.
    val state = viewModel.uiState
    val context = LocalContext.current
    // The launcher is registered here, before the effect below launches it. Its callback gets
    // whether the user granted READ_CONTACTS.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) OnPermissionGrantedFunction(viewModel)() else ShowRationaleFunction(viewModel)()
    }
    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        LoadFunction(viewModel)()
        // When the permission is already held, the system prompt is skipped and the granted path
        // runs at once.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            OnPermissionGrantedFunction(viewModel)()
        } else {
            // A refusal comes back through the launcher callback above, which then takes the
            // rationale path.
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }
    // The effect restarts each time the number to share changes. When that value is null it does
    // nothing.
    LaunchedEffect(state.phoneNumberToShareTo) {
        state.phoneNumberToShareTo?.let {
            onPhoneNumberSelected(it)
            // This is reported only after the host has the number. The effect fires again only
            // when the value changes, so the same number set twice in a row is not handed over a
            // second time.
            SharedToPhoneFunction(viewModel)()
        }
    }
    // Closing goes through the toolbar's back button, and the invite action sits in the toolbar's
    // action slot at the end.
    HallowScaffold(
        topBar = {
            CenteredToolbarWithBackButton(
                title = stringResource(R.string.add_friends_invite_header_title),
                onBack = onCloseClick,
                actions = {
                    TextButton(onClick = onInviteClick) { Text(stringResource(R.string.general_phrase_invite_friends)) }
                },
            )
        },
    ) { padding ->
        suggestedFriendsScreenLayout(
            state = state,
            listState = state.lazyListState,
            onProfileClick = onProfileClick,
            onSearch = OnSearchFunction(viewModel),
            onAddFriend = AddFriendFunction(viewModel),
            onRequestedClick = RequestedClickFunction(viewModel),
            onContactInvited = ContactInvitedFunction(viewModel),
            onRetry = LoadFunction(viewModel),
            modifier = Modifier.padding(padding),
        )
    }
    // This is drawn after the scaffold, so the picker lies over the list whenever a contact is
    // waiting for a number choice.
    state.contactToDisplayPhoneChoices?.let { contact ->
        val onDismiss = DismissDialogFunction(viewModel)
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(contact.fullName) },
            text = {
                Column {
                    // Each number is a row that can be tapped. A tap passes both the number and
                    // its contact to the view model. The dialog has no confirm button, only
                    // cancel.
                    contact.phones.forEach { phone ->
                        Text(
                            text = phone,
                            modifier = Modifier.fillMaxWidth().clickable { PhoneNumberSelectedFunction(viewModel)(phone, contact) }.padding(vertical = 12.dp),
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.general_word_cancel)) } },
        )
    }
    // Both a tap outside the dialog and OK run the same dismiss function.
    if (state.isPermissionRationaleDialogShown) {
        val onDismiss = DismissDialogFunction(viewModel)
        AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(stringResource(R.string.invite_friends_contacts_permission_rationale)) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.general_word_ok)) } },
        )
    }
}

/**
 * The search bar stays above whichever body the load state picks.
 */
@Composable
internal fun suggestedFriendsScreenLayout(
    state: SuggestedFriendsAndContactsScreenState,
    listState: LazyListState,
    onProfileClick: (UserProfile) -> Unit,
    onSearch: (String) -> Unit,
    onAddFriend: (UserProfile) -> Unit,
    onRequestedClick: (UserProfile) -> Unit,
    onContactInvited: (UiContact) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        SearchBar(hint = stringResource(R.string.invite_friends_search_hint), onSearch = onSearch)
        // Any state other than Loading or FailedToLoad shows the list. That list can still be
        // empty if both sections are.
        when (state.loadingState) {
            LoadState.Loading -> CircularProgressIndicator(modifier = Modifier.padding(24.dp))
            // Retry runs the same load function used when the screen is first entered.
            LoadState.FailedToLoad -> FailedToLoadContent(onAction = onRetry)
            else -> LazyColumn(state = listState) {
                // Each section, its header included, is left out when its list is empty.
                if (state.suggestedContacts.isNotEmpty()) {
                    item(content = suggestedHeaderItem)
                    val users = LazyItemsRenderer(state.suggestedContacts, onProfileClick, onAddFriend, onRequestedClick)
                    // The renderer is called with the item scope and the index of each suggested
                    // profile.
                    items(state.suggestedContacts.size) { users(this, it) }
                }
                if (state.filteredContacts.isNotEmpty()) {
                    item(content = inviteTabTitleItem)
                    // The contacts section lists filteredContacts and is given the whole state as
                    // well as that list.
                    val contacts = ContactItemsRenderer(state.filteredContacts, state, onContactInvited)
                    items(state.filteredContacts.size) { contacts(this, it) }
                }
            }
        }
    }
}

@Composable
internal fun sectionHeader(title: String) {
    // The same 16 dp horizontal inset as the contact rows keeps the headers lined up with them.
    Text(
        text = title,
        style = HallowTheme.typography.title,
        color = HallowTheme.colors.primaryText,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/** Add for a profile with no relationship yet; Requested (tap to cancel) once a request is out. */
@Composable
internal fun FriendActionButton(
    profile: UserProfile,
    onAddFriend: (UserProfile) -> Unit,
    onRequestedClick: (UserProfile) -> Unit,
) {
    // Any relationship state other than NONE or REQUESTED shows no button.
    when (profile.relationshipState) {
        RelationshipState.NONE -> TextButton(onClick = { onAddFriend(profile) }) { Text(stringResource(R.string.user_row_add_button)) }
        RelationshipState.REQUESTED -> TextButton(onClick = { onRequestedClick(profile) }) { Text(stringResource(R.string.user_row_requested_button)) }
        else -> {}
    }
}

@Composable
internal fun ContactRow(
    contact: UiContact,
    isInvited: Boolean,
    onInvite: (UiContact) -> Unit,
) {
    // The row holds the initials, then the name, which takes the remaining width by weight, then
    // the invite control at the end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = contact.initials, style = HallowTheme.typography.title, color = HallowTheme.colors.secondaryText)
        Text(text = contact.fullName, style = HallowTheme.typography.title, color = HallowTheme.colors.primaryText, modifier = Modifier.weight(1f))
        // Once a contact is invited, the button becomes a plain label, so that row gives no second
        // invite.
        if (isInvited) {
            Text(stringResource(R.string.invite_friends_invited), color = HallowTheme.colors.secondaryText)
        } else {
            TextButton(onClick = { onInvite(contact) }) { Text(stringResource(R.string.invite_friends_invite_button)) }
        }
    }
}
