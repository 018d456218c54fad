/*
 * Wraps a Socket.IO client for subclasses, opening a websocket-only connection to the configured
 * URL and authenticating with the session's JWT. The token is read once, when the socket is built.
 * Connect, disconnect and connect-error listeners registered at construction keep isConnected
 * current. Subclasses call connect and disconnect, and attach event handlers through
 * registerCallback, which turns each event's payload into a model with the shared Gson.
 */
package app.hallow.android.api.sockets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.api.adapters.CollectionDeserializer
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.adapters.DirectMessageDeserializer
import app.hallow.android.api.adapters.LocalDateAdapter
import app.hallow.android.api.adapters.MessageTypeAdapter
import app.hallow.android.api.adapters.PostDeserializer
import app.hallow.android.api.adapters.ReactionSummaryDeserializer
import app.hallow.android.api.adapters.ZonedDateTimeAdapter
import app.hallow.android.models.Collection
import app.hallow.android.models.community.ReactionSummary
import app.hallow.android.models.directmessages.DirectMessage
import app.hallow.android.models.directmessages.MessageType
import app.hallow.android.models.feed.Post
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Date

abstract class HallowSocket(settingsRepository: SessionStore) {
    private val _isConnected = MutableLiveData(false)
    val isConnected: LiveData<Boolean> = _isConnected

    /**
     * Reconnection gives up after 5 attempts, and with only the websocket transport listed there
     * is no polling fallback.
     */
    protected val socket = IO.socket(
        AppConfig.getSocketUrl(),
        IO.Options.builder()
            .setReconnectionAttempts(5)
            .setAuth(mapOf("token" to settingsRepository.jwt))
            .setTransports(arrayOf("websocket"))
            .build()
    )

    /**
     * The snake_case policy maps a field such as createdAt to the JSON key created_at, and the
     * registered adapters handle dates and the polymorphic models.
     */
    protected val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
        .registerTypeAdapter(Collection::class.java, CollectionDeserializer())
        .registerTypeAdapter(DirectMessage::class.java, DirectMessageDeserializer())
        .registerTypeAdapter(ReactionSummary::class.java, ReactionSummaryDeserializer())
        .registerTypeAdapter(MessageType::class.java, MessageTypeAdapter())
        .registerTypeAdapter(Post::class.java, PostDeserializer())
        .create()

    init {
        // postValue lets these listeners, which are called from the client's own thread rather
        // than the main thread, update the LiveData.
        socket.on(Socket.EVENT_CONNECT, Emitter.Listener { args ->
            _isConnected.postValue(true)
            // event arguments are walked through but not used
            for (arg in args) {
            }
        })
        socket.on(Socket.EVENT_DISCONNECT, Emitter.Listener { args ->
            _isConnected.postValue(false)
            for (arg in args) {
            }
        })
        // A failed connection attempt also reports false, so a failed reconnect leaves no stale
        // true.
        socket.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener { args ->
            _isConnected.postValue(false)
            for (arg in args) {
            }
        })
    }

    protected fun connect() {
        socket.connect()
    }

    protected fun disconnect() {
        // The listeners stay registered, so the disconnect event resets isConnected and a later
        // connect() receives events again.
        socket.disconnect()
    }

    /**
     * It must be inline and reified so that T::class.java is known at runtime for Gson.
     */
    protected inline fun <reified T> registerCallback(
        event: String,
        crossinline callback: (T) -> Unit
    ) {
        socket.on(event) {
            // The first event argument is turned into its JSON text and parsed again, so the
            // listener does not depend on the type the client delivers.
            val json = gson.fromJson(it.firstOrNull().toString(), JsonObject::class.java)
            // A null model skips the callback instead of passing null on.
            val model = gson.fromJson(json, T::class.java) ?: return@on
            callback(model)
        }
    }

    companion object {
        private const val LOG_TAG = "HallowSocket"
    }
}
