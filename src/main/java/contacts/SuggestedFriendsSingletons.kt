/*
 * Provides composable building blocks for the suggested-friends screen: two section-header lambdas
 * typed for use inside a lazy list, and preview lambdas that render the screen from fixed data.
 * Each preview builds a loaded SuggestedFriendsAndContactsScreenState, creates a lazy list state,
 * and hands both to suggestedFriendsScreenLayout with no-op callbacks. The two wrapper previews
 * call those inner previews inside surface, so the layout is drawn on that surface rather than
 * bare.
 */
package contacts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.LoadState
import components.surface
import androidx.compose.foundation.lazy.rememberLazyListState

/**
 * Typed as a LazyItemScope extension so it can be passed directly as the content of a lazy list
 * item; the string resource is resolved during composition, so it follows the current locale.
 */
internal val suggestedHeaderItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader(title = stringResource(R.string.suggested_header))
}

/**
 * Same shape as suggestedHeaderItem, but reuses the invite tab's title string as a section header.
 */
internal val inviteTabTitleItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader(title = stringResource(R.string.invite_friends_page_tab_title))
}

/**
 * Renders suggestions only: the contact list and invited IDs are omitted, so the state class's
 * defaults apply. The three profiles differ only by id, last name, relationship state and
 * description, covering REQUESTED with a description, NONE with a description, and NONE with a
 * null description.
 */
private val suggestedFriendsPreview: @Composable () -> Unit = {
    val state = SuggestedFriendsAndContactsScreenState(
        loadingState = LoadState.Loaded,
        suggestedContacts = listOf(
            UserProfile(
                id = 1,
                name = "Some",
                lastName = "Guy1",
                username = "someguy123",
                bio = "",
                imageUrl = "https://cdn.example/avatars/5.png",
                hasUnseenIntentions = false,
                relationshipState = RelationshipState.REQUESTED,
                relationDescription = "Friend",
            ),
            UserProfile(
                id = 2,
                name = "Some",
                lastName = "Guy2",
                username = "someguy123",
                bio = "",
                imageUrl = "https://cdn.example/avatars/5.png",
                hasUnseenIntentions = false,
                relationshipState = RelationshipState.NONE,
                relationDescription = "A Community",
            ),
            UserProfile(
                id = 3,
                name = "Some",
                lastName = "Guy3",
                username = "someguy123",
                bio = "",
                imageUrl = "https://cdn.example/avatars/5.png",
                hasUnseenIntentions = false,
                relationshipState = RelationshipState.NONE,
                relationDescription = null,
            ),
        ),
    )
    val listState = rememberLazyListState()
    suggestedFriendsScreenLayout(
        state = state,
        listState = listState,
        onProfileClick = {},
        onSearch = {},
        onAddFriend = {},
        onRequestedClick = {},
        onContactInvited = {},
        onRetry = {},
    )
}

/**
 * Same three profiles as the suggestions-only preview, plus two contacts. Only -2L is in
 * invitedContactIds, so "Another Contact" should show as invited and "Some Contact" as not. This
 * covers both invite states in one render.
 */
private val fullScreenPreview: @Composable () -> Unit = {
    val state = SuggestedFriendsAndContactsScreenState(
        loadingState = LoadState.Loaded,
        suggestedContacts = listOf(
            UserProfile(
                id = 1,
                name = "Some",
                lastName = "Guy1",
                username = "someguy123",
                bio = "",
                imageUrl = "https://cdn.example/avatars/5.png",
                hasUnseenIntentions = false,
                relationshipState = RelationshipState.REQUESTED,
                relationDescription = "Friend",
            ),
            UserProfile(
                id = 2,
                name = "Some",
                lastName = "Guy2",
                username = "someguy123",
                bio = "",
                imageUrl = "https://cdn.example/avatars/5.png",
                hasUnseenIntentions = false,
                relationshipState = RelationshipState.NONE,
                relationDescription = "A Community",
            ),
            UserProfile(
                id = 3,
                name = "Some",
                lastName = "Guy3",
                username = "someguy123",
                bio = "",
                imageUrl = "https://cdn.example/avatars/5.png",
                hasUnseenIntentions = false,
                relationshipState = RelationshipState.NONE,
                relationDescription = null,
            ),
        ),
        filteredContacts = listOf(
            UiContact(id = -1, fullName = "Some Contact", initials = "SC", emptyList(), null),
            UiContact(id = -2, fullName = "Another Contact", initials = "AC", emptyList(), null),
        ),
        invitedContactIds = setOf(-2L),
    )
    val listState = rememberLazyListState()
    suggestedFriendsScreenLayout(
        state = state,
        listState = listState,
        onProfileClick = {},
        onSearch = {},
        onAddFriend = {},
        onRequestedClick = {},
        onContactInvited = {},
        onRetry = {},
    )
}

/**
 * Shows the preview that includes contacts and invite states, drawn inside surface.
 */
private val placeholderPreview: @Composable () -> Unit = {
    surface {
        fullScreenPreview()
    }
}

/**
 * Shows the suggestions-only preview, drawn inside surface.
 */
private val tabPreview: @Composable () -> Unit = {
    surface {
        suggestedFriendsPreview()
    }
}
