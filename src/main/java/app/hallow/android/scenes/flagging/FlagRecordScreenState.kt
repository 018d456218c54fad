/*
 * Holds the whole flag flow as one immutable value that is changed by copying. The defaults start
 * at the Reason step, with no record, no reason and nothing submitting.
 */
package app.hallow.android.scenes.flagging

import androidx.compose.foundation.text.input.TextFieldState
import app.hallow.android.models.FlagRecordReason
import app.hallow.android.models.FlaggableType

data class FlagRecordScreenState(
  val flaggableId: Long? = null,
  val flaggableType: FlaggableType? = null,
  val loadingState: LoadingState = LoadingState.None,
  val screen: Screen = Screen.Reason,
  val reason: FlagRecordReason? = null,
  val commentTextFieldState: TextFieldState = TextFieldState(),
) {
  enum class Screen {
    Reason,
    Comment,
    ThankYou,
  }

  enum class LoadingState {
    Submitting,
    None,
  }
}
