/*
 * Assembles sample community activity data and renders it in the activity sheet on a themed
 * surface, and separately supplies a LazyItemScope extension that draws a progress indicator. The
 * wrapper calls the no-argument content builder, which wraps the sample list in ActivitySheetState
 * and hands it to the overload that takes a state.
 */
package intentions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.hallow.android.models.community.PostActivity
import app.hallow.android.models.community.MelvaFen
import app.hallow.android.models.community.MelvaFenDetails
import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.ReactionActivity
import app.hallow.android.models.community.ReactionActivityDetails
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.surface
import java.time.ZonedDateTime
import theme.HallowTheme

object ActivitySheetComposableSingletons {
    @Composable
    private fun activitySheetPreview() {
        surface(color = HallowTheme.colors.surfaceColor) {
            activitySheetContent()
        }
    }
    
    @Composable
    private fun activitySheetContent() {
        // Sample data: one activity from the viewer, the rest from another user
        val selfUser = UserProfile(1, "test", "tester", "username", "", "", false, RelationshipState.SELF)
        // Both profiles share every field except RelationshipState, so SELF versus NONE is the
        // only thing that marks this first entry as the viewer's own.
        val melvaFen1 = MelvaFen(selfUser, PostActivity.Type.PRAYER, "Friend", ZonedDateTime.now(), MelvaFenDetails(1, "Prayer Title"))
        val user = UserProfile(1, "test", "tester", "username", "", "", false, RelationshipState.NONE)
        val reactionActivity1 = ReactionActivity(user, PostActivity.Type.REACTION, "Friend", ZonedDateTime.now(), ReactionActivityDetails(Reaction.LOVE))
        val reactionActivity2 = ReactionActivity(user, PostActivity.Type.REACTION, "Friend", ZonedDateTime.now(), ReactionActivityDetails(Reaction.PRAY))
        // The index is ignored and fifteen identical prayer entries pad the list; now() runs once
        // per item, so each timestamp differs slightly.
        val activities = (0 until 15).map { MelvaFen(user, PostActivity.Type.PRAYER, "Friend", ZonedDateTime.now(), MelvaFenDetails(1, "Prayer Title")) } 
        // The order is the viewer's entry, then two reactions, then the fifteen fillers, for
        // eighteen items in total.
        val activitySheetState = ActivitySheetState(activities = listOf(melvaFen1, reactionActivity1, reactionActivity2) + activities)
        // Both callbacks are no-ops, so tapping an entry or its report action does nothing here.
        activitySheetContent(state = activitySheetState, onActivityClicked = {}, onReportClicked = {}, modifier = Modifier.background(color = HallowTheme.colors.sheetBackground))
    }
    
    @Composable
    fun LazyItemScope.itemLambda() {
        // No progress value is passed, so the indicator spins indefinitely; padding comes after
        // size, so the top inset is taken from inside the 32 dp box.
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp).padding(top = HallowTheme.dimens.indicatorTopPadding),
            color = HallowTheme.colors.progressIndicator
        )
    }
}
