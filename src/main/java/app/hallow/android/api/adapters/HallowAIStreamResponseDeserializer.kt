/*
 * Turns each event of an AI streaming response into a HallowAIStreamResponse subtype chosen by its
 * type string, with Gson's context filling the chosen class. Four event types are recognised. Any
 * other type is logged with the event JSON and thrown as a plain Throwable, which ends
 * deserialization of that event.
 */
package app.hallow.android.api.adapters

import adapters.logDebug
import app.hallow.android.models.hallowai.HallowAIStreamResponse
import app.hallow.android.models.hallowai.HallowAIStreamResponseCitation
import app.hallow.android.models.hallowai.HallowAIStreamResponseMessage
import app.hallow.android.models.hallowai.HallowAIStreamResponseRecommendations
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class HallowAIStreamResponseDeserializer: JsonDeserializer<HallowAIStreamResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HallowAIStreamResponse {
        // type is required; a missing key throws before dispatch.
        return when (val type = json.asJsonObject["type"].asString) {
            TYPE_CHUNK -> context.deserialize(json, HallowAIStreamResponseMessage::class.java)

            TYPE_RECOMMENDATIONS -> context.deserialize(json, HallowAIStreamResponseRecommendations::class.java)

            // complete events reuse the message class used for chunk events, so the resulting
            // class alone does not show which of the two arrived.
            TYPE_COMPLETE -> context.deserialize(json, HallowAIStreamResponseMessage::class.java)

            // data-references uses a hyphen, unlike the other type strings, and maps to the
            // citation class.
            TYPE_DATA_REFERENCES -> context.deserialize(json, HallowAIStreamResponseCitation::class.java)

            else -> Throwable("Type not found: $type - JSON: $json").let {
                logDebug(this, "HallowAIStreamResponseDeserializer", it)
                throw it
            }
        }
    }

    /**
     * The constants must equal the server's event type strings exactly, because the when compares
     * them case-sensitively.
     */
    companion object {
        private const val TYPE_CHUNK = "chunk"
        private const val TYPE_RECOMMENDATIONS = "recommendations"
        private const val TYPE_COMPLETE = "complete"
        private const val TYPE_DATA_REFERENCES = "data-references"
    }
}
