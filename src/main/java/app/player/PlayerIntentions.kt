/*
 * Draws the session's intentions as a rounded panel over the player, placed and bounded in pixels
 * taken from the caller. The panel's look comes from PlayerIntentionsState.content: Selection
 * lists every intention with pray-for and close buttons, PrayedFor shows a confirmation, and every
 * other state shows a one-line row. Taps are not handled here; they call the given callbacks, so
 * the view model must update the state before the panel changes. intentionTexts turns the session
 * intention into the lines shown.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.SessionIntention

/**
 * The session's intentions over the player artwork, placed at the anchor's offset (pixels) and
 * kept within its size. Collapsed it shows one line; opened it lists each intention with a button
 * to pray for them; after praying it says so.
 */
@Composable
fun PlayerIntentions(
    intentions: PlayerIntentionsState,
    width: Int,
    height: Int,
    top: Int,
    left: Int,
    onPrayForClick: () -> Unit,
    onClearIntentionsClick: () -> Unit,
    onShowSelectionState: () -> Unit,
    onCollapseSelectionState: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // offset takes pixels but sizeIn takes Dp, so the bounds go through the density; for example,
    // a width of 540 px at density 1.5 caps the panel at 360 dp.
    val density = LocalDensity.current
    val texts = intentionTexts(intentions.sessionIntention)
    Column(
        modifier
            .offset { IntOffset(left, top) }
            .sizeIn(maxWidth = with(density) { width.toDp() }, maxHeight = with(density) { height.toDp() })
            .background(intentions.backgroundColor, RoundedCornerShape(16.dp))
            .padding(12.dp)
    ) {
        // Whatever content state the callbacks set takes effect on the next recomposition.
        when (intentions.content) {
            PlayerIntentionsState.ContentState.Selection -> {
                texts.forEach { Text(it, color = Color.White, modifier = Modifier.padding(vertical = 4.dp)) }
                Row {
                    TextButton(onClick = onPrayForClick) { Text(stringResource(R.string.player_intentions_pray_for)) }
                    TextButton(onClick = onCollapseSelectionState) { Text(stringResource(R.string.player_intentions_close)) }
                }
            }
            PlayerIntentionsState.ContentState.PrayedFor ->
                Text(stringResource(R.string.player_intentions_prayed_for), color = Color.White)
            else -> Row {
                Text(
                    texts.firstOrNull().orEmpty(),
                    color = Color.White,
                    maxLines = 1,
                    modifier = Modifier.weight(1f).clickable(onClick = onShowSelectionState)
                )
                TextButton(onClick = onClearIntentionsClick) { Text(stringResource(R.string.player_intentions_clear)) }
            }
        }
    }
}

/**
 * Builds one line for each intention entry ("userName: text"), or a single line for the other
 * kinds, so the collapsed row only ever shows the first entry.
 */
private fun intentionTexts(intention: SessionIntention?): List<String> = when (intention) {
    is SessionIntention.Intentions -> intention.intentions.map { "${it.userName}: ${it.text}" }
    is SessionIntention.Personal -> listOf(intention.text)
    is SessionIntention.ForCampaign -> listOf(intention.text)
    is SessionIntention.PrayFor -> listOf(intention.userName)
    null -> emptyList()
}
