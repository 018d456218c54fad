package app.hallow.android.models.poll

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Parcelize
enum class PollQuestionType : Parcelable {
  @JsonKey("single_select")
  SINGLE_SELECT;

  companion object {

    /**
     * Throws IllegalStateException for any string other than "single_select"; there is no fallback
     * type.
     */
    fun raw(type: String): PollQuestionType {
      return when (type) {
        "single_select" -> SINGLE_SELECT
        else -> error("Poll Question type not found: $type")
      }
    }
  }
}
