/*
 * Streams a chat reply from WelnetorApi as a Flow and posts user messages to MainApi. The response
 * body is read line by line as server-sent events. Data lines are joined until a blank line, and
 * that block is parsed as one WelnetorResponse. Each parsed response is merged into a pending
 * response with plus, and the pending response is emitted in batches. The reader is closed when
 * the stream ends, when an error is thrown, or when the scope stops being active.
 */
package app.hallow.android.repositories

import adapters.logErrorWithTag
import app.hallow.android.api.WelnetorApi
import app.hallow.android.api.MainApi
import app.hallow.android.api.adapters.DateAdapter
import app.hallow.android.api.requests.AIConversationRequest
import app.hallow.android.api.requests.WelnetorRequest
import app.hallow.android.api.responses.WelnetorResponse
import welnetor.WelnetorMessage
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class WelnetorRepository(private val mainApi: MainApi, private val welnetor: WelnetorApi) {
    companion object {}

    /**
     * Maps lower_case_with_underscores JSON keys onto the response fields and parses dates through
     * DateAdapter.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, DateAdapter())
        .create()

    fun streamChat(messages: List<WelnetorMessage>) = flow<WelnetorResponse> {
        coroutineScope {
            val httpResponse = welnetor.chatStreaming(WelnetorRequest(messages))
            // A missing body ends the flow without emitting anything.
            val reader = httpResponse.body()?.byteStream()?.bufferedReader() ?: return@coroutineScope
            // Holds the JSON text of the current event, built up from its data lines.
            var stringBuilder = ""
            // The merged response that has not been emitted yet. It is reset to null after each
            // batch is emitted.
            var response: WelnetorResponse? = null

            try {
            while (isActive) {
                val line = reader.readLine()
                if (line == null) {
                    // Emit the final response if any chunks are left.
                    response?.let { emit(it) }
                    reader.close()
                    return@coroutineScope
                }
                when {
                    line.startsWith("data:") -> {
                        val content = line.removePrefix("data:").trim()
                        // The [DONE] marker is dropped, so it never reaches the parser.
                        if (!content.startsWith("[DONE]")) {
                            stringBuilder += content
                        }
                    }

                    // A blank line closes an event. Blank lines that arrive with no collected data
                    // are ignored.
                    line.isEmpty() && stringBuilder.isNotEmpty() -> {
                        try {
                            val newResponse = gson.fromJson(stringBuilder, WelnetorResponse::class.java)!!
                            val previousResponse = response
                            // The first chunk after an emission is only stored and is never
                            // emitted on its own. It waits for the next chunk or for the end of
                            // the stream.
                            if (previousResponse == null) {
                                response = newResponse
                            } else {
                                val combinedResponse = previousResponse.plus(newResponse)
                                response = combinedResponse
                                val content = combinedResponse.choices.firstOrNull()?.delta?.content
                                val length = content?.length ?: 0
                                // Emit once the text contains a line break or grows past 400 characters.
                                if (content?.contains("\n") == true || length > 400) {
                                    emit(combinedResponse)
                                    response = null
                                }
                            }
                        } catch (e: Exception) {
                            // A malformed event is logged and skipped. The finally block clears
                            // the buffer in both cases, so the next event starts empty.
                            logErrorWithTag("WelnetorRepository", "Failed to parse JSON: $stringBuilder", e)
                        } finally {
                            stringBuilder = ""
                        }
                    }
                }
            }
            } finally {
                reader.close()
            }
        }
    }

    /**
     * Sends the text as a user-role message, using sessionId as the conversation UUID. The API
     * result is discarded.
     */
    suspend fun sendAiConversation(content: String, sessionId: String) {
        val message = AIConversationRequest(conversationUuid = sessionId, content = content, role = "user")
        mainApi.aiConversation(message)
    }
}
