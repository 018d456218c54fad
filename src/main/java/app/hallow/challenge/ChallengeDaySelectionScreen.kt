/*
 * Shows a scrollable list of challenge-day cards and reports the tapped card's prayer to the
 * caller. ChallengeDaySelectionScreen requests data once through onLoad and draws one
 * ChallengeDayItem per entry between two spacers. It can animate the list toward selectedDay when
 * shouldScroll is set. Card colors follow each day's isSelected flag, so the caller must pass
 * updated state for a selection to last.
 */
package app.hallow.challenge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Prayer
import components.IconToolbar as HallowIconButton
import components.HallowScaffold
import androidx.compose.foundation.layout.navigationBarsPadding
import theme.HallowTheme

@Composable
fun ChallengeDayItem(
    challengeDay : ChallengeDay,
    onSelected : (Prayer) -> Unit,
    modifier : Modifier = Modifier
) {

    // This starts from the item's flag, but the next line overwrites it on every recomposition.
    // The true set on click therefore lasts only until the caller's updated challengeDay arrives.
    var isSelected by remember { mutableStateOf(challengeDay.isSelected) }
    // Keep the local selection in sync with the incoming item on every recomposition
    isSelected = challengeDay.isSelected

    // Unselected titles use the primary text color at 60% alpha, so they look dimmer than selected
    // ones.
    val textColor = if (isSelected) HallowTheme.colors.selectedText else HallowTheme.colors.primaryText.copy(alpha = 0.6f)

    val promptColor = if (isSelected) HallowTheme.colors.selectedText else HallowTheme.colors.secondaryText

    val bgColor = if (isSelected) HallowTheme.colors.selectedBackground else HallowTheme.colors.cardBackground

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = bgColor,
                shape = HallowTheme.shapes.card
            )
            .clickable {
                // Switches the card to its selected colors at once, before the caller has updated
                // challengeDays.
                isSelected = true
                onSelected(challengeDay.prayer)
            }
            .padding(all = HallowTheme.dimens.contentPadding)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
        ) {
            Text(
                text = challengeDay.prayer.title,
                color = textColor,
                style = HallowTheme.typography.title
            )

            // A null prompt renders as an empty Text, so the card keeps its second line and
            // spacing.
            Text(
                text = challengeDay.prayer.prompt ?: "",
                color = promptColor,
                style = HallowTheme.typography.body
            )
        }
    }

}

@Composable
fun ChallengeDaySelectionScreen(
    screenState: ChallengeDaySelectionScreenState,
    onChallengeDaySelected : (Prayer) -> Unit,
    onLoad : () -> Unit,
    modifier: Modifier = Modifier,
    onNavigateUp : () -> Unit
) {

    // Keyed on Unit, so onLoad runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit){
        onLoad()
    }

    HallowScaffold(
        modifier = modifier,
        topBar = {
                 HallowIconButton(
                     R.drawable.ic_left,
                     onNavigateUp,
                     stringResource(R.string.button_description_back_arrow)
                 ) {}
        },
        content = { paddingValues ->

            val listState =
                rememberLazyListState()

            if (screenState.shouldScroll){
                // Keyed on Unit, so the scroll starts once each time shouldScroll brings this
                // branch into composition. Later changes to selectedDay while the flag stays true
                // do not scroll again.
                LaunchedEffect(key1 = Unit) {

                    // Index 0 is the leading spacer, so selectedDay 3 gives index 2, the second
                    // challenge day. A selectedDay of 0 stays at the top.
                    val pos = if (screenState.selectedDay == 0) 0 else screenState.selectedDay - 1

                    listState.animateScrollToItem(pos)
                }
            }

            LazyColumn(
                state = listState,
                contentPadding = paddingValues,
                modifier = (
                    Modifier
                        .padding(horizontal = HallowTheme.dimens.contentPadding)
                ).navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // With the 10dp arrangement gap, this spacer leaves 20dp above the first card. The
                // trailing spacer does the same below the last card.
                item {
                    Spacer(modifier = Modifier.size(10.dp))
                }
                // No keys are given, so items are tracked by position.
                items(screenState.challengeDays){ challengeDay ->
                    ChallengeDayItem(challengeDay, onChallengeDaySelected)
                }
                item{
                    Spacer(modifier = Modifier.size(10.dp))
                }
            }
        }
    )
}
