package app.hallow.android.api.sockets

import app.hallow.android.repositories.SessionStore
import com.google.gson.JsonObject

/**
 * The direct-message channel socket that SocketFactory creates: while open, each new-message event
 * hands its payload to [onMessageCreated].
 */
class ChannelSocket(
    onMessageCreated: (String) -> Unit,
    settingsRepository: SessionStore,
) : HallowSocket(settingsRepository) {

    init {
        registerCallback<JsonObject>(EVENT_MESSAGE_CREATE) { onMessageCreated(it.toString()) }
    }

    fun open() = connect()

    fun close() = disconnect()

    private companion object {
        const val EVENT_MESSAGE_CREATE = "messages:create"
    }
}
