/*
 * Scopes the shared post socket to a single group's feed. connect(groupId) runs the inherited
 * connect() first and then emits the open command for that group. disconnect(groupId) reverses
 * that order: it emits the close command and then runs the inherited disconnect(). Post create,
 * update and delete events still reach the handlers passed through to GroupSocket.
 */
package app.hallow.android.api.sockets

import app.hallow.android.api.responses.PostDeletedResponse
import app.hallow.android.models.feed.Post
import app.hallow.android.repositories.SessionStore
import org.json.JSONObject

class FeedSocket(
        onPostCreated: (Post) -> Unit,
        onPostUpdated: (Post) -> Unit,
        onPostRemoved: (PostDeletedResponse) -> Unit,
        settingsRepository: SessionStore,
    ) : GroupSocket(
        onPostCreated = onPostCreated,
        onPostUpdated = onPostUpdated,
        onPostRemoved = onPostRemoved,
        settingsRepository = settingsRepository,
    ) {

    companion object {
        private const val FEED_COMMAND_OPEN = "feeds:open"
        private const val FEED_COMMAND_CLOSE = "feeds:close"
    }

    private fun openFeed(groupId: Int) {
        // The payload carries only the group id, and threadId stays at its null default, unlike
        // ThreadSocket, which fills it in.
        socket.emit(FEED_COMMAND_OPEN, JSONObject(gson.toJson(SocketCommandDataOpenFeed(groupId = groupId))))
    }

    private fun closeFeed(groupId: Int) {
        // Close reuses the open payload type, so it names the same group that connect was given.
        socket.emit(FEED_COMMAND_CLOSE, JSONObject(gson.toJson(SocketCommandDataOpenFeed(groupId = groupId))))
    }

    fun connect(groupId: Int) {
        connect()
        openFeed(groupId = groupId)
    }

    fun disconnect(groupId: Int) {
        closeFeed(groupId = groupId)
        disconnect()
    }
}
