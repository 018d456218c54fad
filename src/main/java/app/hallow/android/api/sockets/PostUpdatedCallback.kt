/*
 * Turns a post-updated socket event into a Post and hands it to the supplied handler, logging the
 * raw payload first.
 */
package app.hallow.android.api.sockets

import adapters.logDebugWithTag
import io.socket.emitter.Emitter
import app.hallow.android.models.feed.Post
import com.google.gson.Gson
import com.google.gson.JsonElement

class PostUpdatedCallback(
    private val event: String,
    private val gson: Gson,
    private val callback: (Post) -> Unit
) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Only the first argument is read, and with none, toString below produces the text "null".
        val model = args.firstOrNull()

        logDebugWithTag("Socket", "event: $event, model: $model")

        val jsonElement = gson.fromJson(model.toString(), JsonElement::class.java)

        // A payload that maps to null returns early without calling the callback.
        val post = gson.fromJson(jsonElement, Post::class.java) ?: return

        callback(post)
    }
}
