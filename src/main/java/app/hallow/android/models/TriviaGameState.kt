/*
 * Three game states that Gson serializes under their uppercase names, each carrying a lowercase
 * logValue.
 */
package app.hallow.android.models

import com.google.gson.annotations.SerializedName

enum class TriviaGameState(val logValue: String) {
  @SerializedName("UNSTARTED")
  UNSTARTED("unstarted"),

  @SerializedName("STARTED")
  STARTED("started"),

  @SerializedName("FINISHED")
  FINISHED("finished")
}
