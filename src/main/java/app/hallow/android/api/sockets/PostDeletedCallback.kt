/*
 * Turns a post-deleted socket event into a PostDeletedResponse and passes it to the supplied
 * handler after logging the raw payload.
 */
package app.hallow.android.api.sockets

import adapters.logDebugWithTag
import io.socket.emitter.Emitter
import app.hallow.android.api.responses.PostDeletedResponse
import com.google.gson.Gson
import com.google.gson.JsonElement

class PostDeletedCallback(
        private val event: String,
        private val gson: Gson,
        private val callback: (PostDeletedResponse) -> Unit
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Only the first event argument is used, and a missing argument becomes the text "null"
        // below.
        val model = args.firstOrNull()

        logDebugWithTag("Socket", "event: $event, model: $model")

        val jsonElement = gson.fromJson(model.toString(), JsonElement::class.java)

        // The callback is skipped when Gson yields null for the payload.
        val response = gson.fromJson(jsonElement, PostDeletedResponse::class.java) ?: return

        callback(response)
    }
}
