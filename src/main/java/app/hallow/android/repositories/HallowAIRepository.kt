/*
 * Wraps the AI websocket and API for conversations: connection state and incoming messages come
 * straight from the socket, connect picks the socket mode, and the suspend methods forward to the
 * API, with search suggestions unwrapped from their response on success and a failure rebuilt with
 * the same exception.
 */
package app.hallow.android.repositories

import app.hallow.android.api.AIApi
import app.hallow.android.api.sockets.HallowAIWebSocket
import app.hallow.android.models.hallowai.UpdateConversationTitle
import app.hallow.android.utilities.Result

class HallowAIRepository(
	private val socket: HallowAIWebSocket,
	private val api: AIApi,
) {
	// region socket
	val connectionState = socket.connectionState
	val messageFlow = socket.messageFlow

	fun connect(conversationId: String? = null, isSearchMode: Boolean = false) {
		// True selects SEARCH and false CHAT; a null conversationId is forwarded as is.
		val mode = when (isSearchMode) {
			true -> HallowAIWebSocket.Mode.SEARCH
			false -> HallowAIWebSocket.Mode.CHAT
		}
		socket.connect(conversationId, mode = mode)
	}

	fun disconnect() = socket.disconnect()

	fun sendMessage(message: String) = socket.sendMessage(message)
	// endregion

	// region api
	suspend fun getSearchSuggestions() = when (val result = api.getSearchSuggestions()) {
		is Result.Success -> Result.Success(result.value.suggestions)
		is Result.Failure -> Result.Failure(result.exception)
	}

	suspend fun deleteConversation(conversationId: String) = api.deleteConversation(conversationId)

	suspend fun updateConversationTitle(conversationId: String, title: String) = api.updateConversation(
		conversationId,
		UpdateConversationTitle(title)
	)

	/**
	 * The API receives limit before offset, the reverse of this method's parameter order.
	 */
	suspend fun getPastConversation(
		conversationId: Int,
		offset: Int,
		limit: Int = 20,
	) = api.getPastConversation(conversationId, limit, offset)

	suspend fun getConversation(conversationId: Int, location: String) = api.getConversation(location, conversationId)
	// endregion
}
