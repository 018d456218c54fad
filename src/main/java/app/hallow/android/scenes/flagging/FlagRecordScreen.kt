/*
 * Routes the flag flow to one composable per step. The current Screen in the state picks the
 * Reason, Comment or ThankYou screen, and each one gets the same state, action callback and
 * modifier.
 */
package app.hallow.android.scenes.flagging

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.scenes.flagging.FlagRecordScreenState.Screen.Comment
import app.hallow.android.scenes.flagging.FlagRecordScreenState.Screen.Reason
import app.hallow.android.scenes.flagging.FlagRecordScreenState.Screen.ThankYou

@Composable
fun FlagRecordScreen(screenState: FlagRecordScreenState, onAction: (FlagRecordAction) -> Unit, modifier: Modifier = Modifier) {
  when (screenState.screen) {
    Reason -> FlagRecordReasonScreen(screenState, onAction, modifier)
    Comment -> FlagRecordCommentScreen(screenState, onAction, modifier)
    ThankYou -> FlagRecordThankYouScreen(screenState, onAction, modifier)
  }
}
