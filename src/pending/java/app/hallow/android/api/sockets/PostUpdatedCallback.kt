package app.hallow.android.api.sockets

import L3.V_2
import Wd.a_2
import app.hallow.android.models.feed.Post
import com.google.gson.Gson
import com.google.gson.JsonElement
import ke.l_2

class PostUpdatedCallback(
    private val event: String,
    private val gson: Gson,
    private val callback: (Post) -> Unit
) : a_2.a_3 {
    override fun call(vararg args: Any?) {
        val model = l_2.V(args)

        V_2.c("Socket", "event: $event, model: $model")

        // Malformed payload text makes Gson throw out of call() instead of returning null.
        val jsonElement = gson.fromJson(model.toString(), JsonElement::class.java)

        // A null result skips the callback, so listeners never receive a null Post.
        val post = gson.fromJson(jsonElement, Post::class.java) ?: return

        callback(post)
    }
}
