/*
 * Holds one WebSocket reference to the AI chat endpoint and exposes its lifecycle as
 * connectionState and its parsed frames as messageFlow. connect first tears down the previous
 * socket, then opens a new one with the stored JWT as a bearer header. Listener compares each
 * callback's socket with the current field, so late events from a replaced socket are ignored.
 * Incoming text is routed by its type field into one of three response classes and emitted on
 * appScope.
 */
package app.hallow.android.api.sockets

import app.hallow.android.models.hallowai.HallowAIStreamResponse
import app.hallow.android.models.hallowai.HallowAIStreamResponse.ResponseType
import app.hallow.android.models.hallowai.HallowAIStreamResponseCitation
import app.hallow.android.models.hallowai.HallowAIStreamResponseMessage
import app.hallow.android.models.hallowai.HallowAIStreamResponseRecommendations
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The AI chat's streaming socket: a WebSocket at "<AI API>/chat?mode=chat|search[&conversation_id=]".
 * Each message the user sends goes out as {"message": text}; each frame the server sends is one
 * stream response ({"type", "conversation_id", "payload"}), read by its type.
 */
class HallowAIWebSocket(
    private val appScope: CoroutineScope,
    private val okHttpClient: OkHttpClient,
    private val settingsRepository: SessionStore,
    private val userRepository: UserRepository,
) {
    enum class Mode { CHAT, SEARCH }

    /**
     * Maps camelCase property names to snake_case JSON keys such as conversation_id, both when
     * parsing frames and when serializing outgoing messages.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Disconnected)
    val connectionState: StateFlow<ConnectionState> = _connectionState
    /**
     * With no replay, frames emitted before a collector subscribes are lost. The 64-slot buffer
     * lets emit return at once while collectors lag; once it is full, emit suspends inside its
     * launched coroutine.
     */
    private val _messageFlow = MutableSharedFlow<HallowAIStreamResponse>(extraBufferCapacity = 64)
    val messageFlow: SharedFlow<HallowAIStreamResponse> = _messageFlow

    private var webSocket: WebSocket? = null

    fun connect(conversationId: String?, mode: Mode) {
        // Disconnecting first clears the field and sets Disconnected, so callbacks from the old
        // socket fail Listener's identity check.
        disconnect()
        // trimEnd keeps a base URL that ends in a slash from producing a double slash before chat.
        // Mode.SEARCH becomes mode=search.
        val url = StringBuilder(AppConfig.getAiApiUrl().trimEnd('/')).append("/chat?mode=").append(mode.name.lowercase())
        if (conversationId != null) url.append("&conversation_id=").append(conversationId)
        val request = Request.Builder().url(url.toString())
            .apply { settingsRepository.jwt?.let { header("Authorization", "Bearer $it") } }
            .build()
        _connectionState.value = ConnectionState.Connecting
        // OkHttp connects asynchronously, so the state stays Connecting until onOpen or onFailure
        // runs for this socket.
        webSocket = okHttpClient.newWebSocket(request, Listener())
    }

    fun disconnect() {
        // 1000 is the WebSocket normal-closure status code.
        webSocket?.close(1000, null)
        webSocket = null
        _connectionState.value = ConnectionState.Disconnected
    }

    fun sendMessage(message: String) {
        // Does nothing when no socket exists, for example after disconnect.
        webSocket?.send(gson.toJson(mapOf("message" to message)))
    }

    private fun parse(text: String): HallowAIStreamResponse? {
        val json = gson.fromJson(text, JsonObject::class.java)
        // A missing "type" key or an enum value Gson does not recognise yields null, and the frame
        // is skipped.
        val type = gson.fromJson(json.get("type"), ResponseType::class.java) ?: return null
        // The when is exhaustive over ResponseType, so a new type needs a branch here. CHUNK and
        // COMPLETE share one message model.
        return when (type) {
            ResponseType.CHUNK, ResponseType.COMPLETE -> gson.fromJson(json, HallowAIStreamResponseMessage::class.java)
            ResponseType.RECOMMENDATIONS -> gson.fromJson(json, HallowAIStreamResponseRecommendations::class.java)
            ResponseType.DATA_REFERENCES -> gson.fromJson(json, HallowAIStreamResponseCitation::class.java)
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket == this@HallowAIWebSocket.webSocket) _connectionState.value = ConnectionState.Connected
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket != this@HallowAIWebSocket.webSocket) return
            val response = parse(text) ?: return
            // Emitting on appScope keeps the OkHttp callback thread from suspending while it waits
            // for collectors.
            appScope.launch { _messageFlow.emit(response) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answering the server's close frame completes the closing handshake, after which
            // onClosed runs.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Only the current socket may change the state. A socket already replaced by connect
            // or cleared by disconnect cannot overwrite the newer state.
            if (webSocket == this@HallowAIWebSocket.webSocket) _connectionState.value = ConnectionState.Disconnected
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket == this@HallowAIWebSocket.webSocket) {
                // Throwables that are not Exceptions are wrapped, so Failed always holds an
                // Exception.
                _connectionState.value = ConnectionState.Failed(t as? Exception ?: Exception(t))
            }
        }
    }
}
