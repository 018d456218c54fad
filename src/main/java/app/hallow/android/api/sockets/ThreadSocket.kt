/*
 * Scopes the shared post socket to one thread inside a group. connect(groupId, threadId) runs the
 * inherited connect() and then emits the open command. disconnect(groupId, threadId) emits the
 * close command first and then the inherited disconnect(). Both commands send the same group and
 * thread pair, and post events arrive through the handlers passed to GroupSocket.
 */
package app.hallow.android.api.sockets

import app.hallow.android.api.responses.PostDeletedResponse
import app.hallow.android.models.feed.Post
import app.hallow.android.repositories.SessionStore
import org.json.JSONObject

class ThreadSocket(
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

    private fun openThread(groupId: Int, threadId: Long) {
        // This uses the same event name as FeedSocket's open command and differs only in carrying
        // a non-null threadId in the payload.
        socket.emit(FEED_COMMAND_OPEN, JSONObject(gson.toJson(SocketCommandDataOpenFeed(groupId = groupId, threadId = threadId))))
    }

    private fun closeThread(groupId: Int, threadId: Long) {
        socket.emit(FEED_COMMAND_CLOSE, JSONObject(gson.toJson(SocketCommandDataOpenFeed(groupId = groupId, threadId = threadId))))
    }

    fun connect(groupId: Int, threadId: Long) {
        connect()

        openThread(groupId = groupId, threadId = threadId)
    }

    /**
     * The close payload is built only from these arguments, so they must match the ids passed to
     * connect for the same subscription to be closed.
     */
    fun disconnect(groupId: Int, threadId: Long) {
        closeThread(groupId = groupId, threadId = threadId)

        disconnect()
    }
}
