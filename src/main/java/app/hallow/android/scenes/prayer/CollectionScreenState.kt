/*
 * Holds the immutable snapshot that the collection screen renders; the view models replace it
 * through copy. The defaults describe a first full load with nothing to show yet.
 */
package app.hallow.android.scenes.prayer

import app.hallow.android.models.Challenge
import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.models.DefaultCollection
import components.LoadMoreState

data class CollectionScreenState(
    val dataState: DataState = DataState.FULL_LOADING,
    val collectionDetailModel: CollectionDetailModel? = null,
    val buttonTitle: CollectionDetailViewModel.ContentCta? = null,
    val isQueueing: Boolean = false,
    val showFullCollectionButton: Boolean = false,
    val infiniteScrollState: LoadMoreState = LoadMoreState.ReachedEndOfList,
    val scrollToTop: Boolean = false,
    val showFollowButton: Boolean = false,
    val showBookLinkBanner: Boolean = false,
    val isRestartChallengeConfirmationDialogShown: Boolean = false,
    val isRefreshed: Boolean = false,
    val failedJoins: Int = 0,
) {
    /**
     * FULL_LOADING has no model, LOADING shows a partial model passed in by navigation, LOADED has
     * details, and ERROR follows a failed load with no cache to fall back to.
     */
    enum class DataState {
        FULL_LOADING,
        LOADING,
        LOADED,
        ERROR;

    }

    /**
     * True for any DefaultCollection and for a Challenge only once it is joined; false when there
     * is no model.
     */
    fun hasJoinedOrDefaultCollection(): Boolean {
        val model = collectionDetailModel
        return (model?.collection is DefaultCollection) ||
                (model?.collection is Challenge && (model.collection as Challenge).hasJoined)
    }

    /**
     * False when there is no model or no UI options.
     */
    fun shouldShowShuffleAll(): Boolean {
        val model = collectionDetailModel
        return model?.uiOptions?.showShuffleAll == true
    }
}
