/*
 * Builds ChannelSocket instances, passing each one the shared session store along with the
 * caller's message-created callback.
 */
package app.hallow.android.api.sockets

import app.hallow.android.repositories.SessionStore

class SocketFactory(private val settingsRepository: SessionStore) {

    fun createChannelSocket(onMessageCreated: (String) -> Unit): ChannelSocket {
        return ChannelSocket(onMessageCreated, settingsRepository)
    }
}
