/*
 * Builds a SingleSelectPollQuestion from JSON after checking its "type" through
 * PollQuestionType.raw, using a private Gson instance instead of the calling context.
 */
package app.hallow.android.api.adapters

import app.hallow.android.models.poll.PollQuestionType
import app.hallow.android.models.poll.SingleSelectPollQuestion

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.util.Date

class PollQuestionDeserializer : JsonDeserializer<SingleSelectPollQuestion> {

  /**
   * Created once per deserializer, with snake_case field names and DateAdapter for Date fields.
   * Adapters registered on the outer Gson do not apply inside it.
   */
  private val gson = GsonBuilder()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    .registerTypeAdapter(Date::class.java, DateAdapter())
    .create()

  @Throws(JsonParseException::class)
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SingleSelectPollQuestion {
    val jsonObject = json.asJsonObject
    val rawType = jsonObject["type"].asString
    val type = PollQuestionType.raw(rawType)
    // There is only one branch and no else, so SINGLE_SELECT must be the only value raw can
    // return. A new question type needs a branch here.
    return when (type) {
      PollQuestionType.SINGLE_SELECT -> gson.fromJson(json, SingleSelectPollQuestion::class.java)
    }
  }
}
