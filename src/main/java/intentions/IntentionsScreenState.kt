/*
 * Holds one immutable snapshot of the intentions screen: the loaded intentions, dialog and toast
 * flags, nested activity, reply and post-information states, and a loading phase, plus a derived
 * page count.
 */
package intentions

import app.hallow.android.models.community.IntentionStory

data class IntentionsScreenState(
    val intentions: List<IntentionStory> = emptyList(),
    val currentPage: Int = 0,
    val isOptionsDialogVisible: Boolean = false,
    val isDeleteDialogVisible: Boolean = false,
    val isRemoveDialogVisible: Boolean = false,
    val hasNoIntentions: Boolean = false,
    val intentionActivityState: ActivitySheetState = ActivitySheetState(),
    val prayForAllUrls: List<String> = emptyList(),
    val replyIntentionState: ReplyToIntentionState = ReplyToIntentionState(),
    val showReplySuccessToast: Boolean = false,
    val showReplyFailureToast: Boolean = false,
    val currentlySelectedCommunityId: Int? = null,
    val isTutorialShowing: Boolean = false,
    val loadingState: LoadingState = LoadingState.None,
    val hasDeletedAtLeastOneIntention: Boolean = false,
    val isAdminForCommunity: Boolean = false,
    val currentUserProfileImageUrl: String? = null,
    val isChatButtonVisible: Boolean = false,
    val postInformationState: PostInformationState = PostInformationState(),
) {
    /**
     * One page per intention plus one extra when prayForAllUrls is non-empty, but never below 1;
     * for example, 3 intentions and two URLs give 4, and an empty intentions list gives 1.
     */
    val displayCount =
        if (intentions.isNotEmpty()) {
            intentions.size + if (prayForAllUrls.isNotEmpty()) +1 else 0
        } else 1

    enum class LoadingState { None, Loading, Failed }
}
