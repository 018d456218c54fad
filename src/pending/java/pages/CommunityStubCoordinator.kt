/*
 * Implements CommunityRepository with no working behavior. The non-suspending index, intention and
 * coordinator callbacks are empty and return normally. The suspending calls and both flagging
 * helpers throw IllegalStateException with the message "mock". reportPost and reportEntity
 * delegate to flagPost and flagEntity, so they throw as well.
 */
package pages

import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Post

import coordinator.ActionCoordinator

class CommunityStubCoordinator : CommunityRepository {
    /**
     * Returns at once and triggers no loading.
     */
    override fun onIndexChanged(
        initialLoadSize: Int?,
        coordinator: ActionCoordinator
    ) {
    }

    /**
     * error throws IllegalStateException. Inside a coroutine, the exception reaches the calling
     * scope.
     */
    override suspend fun leaveCommunity(communityId: Int) {
        error("mock")
    }

    override suspend fun loadCommunity(
        communityId: Int,
        coordinator: ActionCoordinator
    ) {
        error("mock")
    }

    override fun onIntentionsSelected(
        communityId: Int,
        intentions: List<String>,
        initialLoadSize: Int?,
        reverse: Boolean,
        coordinator: ActionCoordinator
    ) {
    }

    override suspend fun joinCommunity(
        communityId: Int,
        comment: String,
        coordinator: ActionCoordinator
    ) {
        error("mock")
    }

    override suspend fun submitPost(
        post: Post,
        updateDraft: Boolean,
        intentionId: Int?,
        activeCommunityName: String,
        location: String
    ) {
        error("mock")
    }

    /**
     * The Nothing return type tells the compiler this function never returns normally, because
     * error always throws.
     */
    fun flagPost(
        coordinator: ActionCoordinator,
        postOffset: Int,
        moderatorSlot: Int,
        categoryId: Int,
        post: Post
    ): Nothing {
        error("mock")
    }

    fun flagEntity(
        entityId: Long,
        entityType: FlaggableType,
        coordinator: ActionCoordinator
    ): Nothing {
        error("mock")
    }

    /**
     * Delegates to flagPost, so this override throws as soon as it is called.
     */
    override fun reportPost(
        coordinator: ActionCoordinator,
        postOffset: Int,
        moderatorSlot: Int,
        categoryId: Int,
        post: Post
    ) {
        flagPost(coordinator, postOffset, moderatorSlot, categoryId, post)
    }

    override suspend fun archivePost(
        shouldArchive: Boolean,
        post: Post
    ) {
        error("mock")
    }

    override fun reportEntity(
        entityId: Long,
        entityType: FlaggableType,
        coordinator: ActionCoordinator
    ) {
        flagEntity(entityId, entityType, coordinator)
    }

    /**
     * Does not store the coordinator.
     */
    override fun attachCoordinator(coordinator: ActionCoordinator) {
    }
}
