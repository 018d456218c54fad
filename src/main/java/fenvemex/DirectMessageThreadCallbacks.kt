/*
 * Names the function types of the thread screen's events, so composable parameters read by event.
 * Each is a typealias, not a new type: every no-argument alias is the same () -> Unit, so the
 * compiler accepts one event's lambda in another's place, and arguments passed by position must be
 * checked against the names.
 */
package fenvemex

import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.UserProfile
import app.hallow.android.scenes.share.stickerpreview.StickerSource

// The thread screen's event types, as DirectMessageThreadFragment hands them in (view model
// members and the fragment's debounced navigation).
typealias OnLoad = () -> Unit
typealias LoadMore = () -> Unit
typealias OnBackClick = () -> Unit
typealias OnOverflowClick = () -> Unit
typealias OnDismissDialog = () -> Unit
typealias OnToggleChatNotifications = () -> Unit
typealias OnNavigateToProfile = () -> Unit
typealias OnSendClick = () -> Unit
typealias OnKeyboardShownOnFirstLoad = () -> Unit
typealias OnBlockProfile = () -> Unit
/**
 * Block and its confirmed form are both () -> Unit; only the names keep the first step and the
 * confirmation apart.
 */
typealias OnBlockProfileConfirmed = () -> Unit
typealias OnAcceptConversationRequest = () -> Unit
typealias OnDeleteConversationRequest = () -> Unit
typealias OnDeleteConfirmed = () -> Unit
typealias OnCancelReply = () -> Unit
typealias OnMembersClick = () -> Unit
typealias OnLeaveConversation = () -> Unit
typealias OnLinkClick = (String) -> Unit
typealias OnMessageLongClick = (ChatMessage) -> Unit
typealias OnMessageProfilePicClick = (UserProfile) -> Unit
typealias OnPrayerClick = (Prayer) -> Unit
typealias OnCollectionClick = (Collection) -> Unit
/**
 * Takes a Collection like OnCollectionClick, so the two types are interchangeable.
 */
typealias OnChallengeClick = (Collection) -> Unit
typealias OnCommunityChallengeClick = (CommunityChallenge) -> Unit
typealias OnDeleteMessage = (ChatMessage) -> Unit
/**
 * DirectMessage and ChatMessage alias the same DirectMessage2, so this matches OnDeleteMessage's
 * type.
 */
typealias OnReportMessage = (DirectMessage) -> Unit
typealias OnReactionClick = (ChatMessage, Reaction, Boolean) -> Unit
typealias OnViewAllReactionsClick = (ChatMessage) -> Unit
typealias OnShareContent = (StickerSource) -> Unit
typealias OnReplyToMessage = (ChatMessage) -> Unit
typealias OnViewThreadClick = (ChatMessage) -> Unit
typealias OnCancelThreadReply = () -> Unit
typealias OnUnblockProfile = () -> Unit
typealias OnUnblockProfileConfirmed = () -> Unit
typealias OnReportProfile = () -> Unit
