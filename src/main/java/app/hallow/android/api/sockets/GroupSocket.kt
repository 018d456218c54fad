/*
 * Base class for the feed and thread sockets. During construction it registers one listener each
 * for the post create, update and delete events on the inherited socket. Each listener turns its
 * payload into a model and passes it to the matching handler. Subclasses add the open and close
 * commands.
 */
package app.hallow.android.api.sockets

import app.hallow.android.api.responses.PostDeletedResponse
import app.hallow.android.models.feed.Post
import app.hallow.android.repositories.SessionStore

open class GroupSocket(
    onPostCreated: (Post) -> Unit,
    onPostUpdated: (Post) -> Unit,
    onPostRemoved: (PostDeletedResponse) -> Unit,
    settingsRepository: SessionStore,
) : HallowSocket(settingsRepository) {

    companion object {
        private const val FEED_EVENT_CREATE = "posts:create"
        private const val FEED_EVENT_UPDATE = "posts:update"
        private const val FEED_EVENT_DELETE = "posts:delete"
    }

    /**
     * Both subclasses use this payload for open and close, and a null threadId addresses the whole
     * group feed.
     */
    data class SocketCommandDataOpenFeed(
        val groupId: Int,
        val threadId: Long? = null,
    )

    /**
     * HallowSocket's initialization finishes before this block runs, so socket and gson already
     * exist when the listeners attach.
     */
    init {
        socket.on(FEED_EVENT_CREATE, PostCreatedCallback(event = FEED_EVENT_CREATE, gson = gson, callback = onPostCreated))

        socket.on(FEED_EVENT_UPDATE, PostUpdatedCallback(event = FEED_EVENT_UPDATE, gson = gson, callback = onPostUpdated))

        socket.on(FEED_EVENT_DELETE, PostDeletedCallback(event = FEED_EVENT_DELETE, gson = gson, callback = onPostRemoved))
    }
}
