/*
 * Builds the intentions tutorial layout as composable lambdas kept on a singleton object, each
 * lambda simply calling a private builder. The content builder places two equal halves side by
 * side, one for the tap-left and previous-intention strings and one for the tap-right and
 * next-intention strings, each under an ActionView. Colors, type styles and most spacing come from
 * the app theme.
 */
package intentions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import theme.HallowTheme

internal object TutorialComposables {

    private val tutorialHeader: @Composable () -> Unit = { buildHeader() }

    /**
     * Internal so code outside the object can drop the two-column layout into its own screen; the
     * lambda is built once and runs buildContent each time it is invoked.
     */
    internal val tutorialContent: @Composable () -> Unit = { buildContent() }

    private val tutorialEffect: @Composable () -> Unit = { buildEffect() }

    @Composable
    private fun buildHeader() {
        // Children are stacked left-aligned with 8 dp gaps, but the column holds only one
        // ActionView, so the gap shows only once more children are added.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ActionView()
        }
    }

    @Composable
    private fun buildContent() {
        // The row fills the available width minus the medium theme padding on each side.
        // SpaceBetween changes nothing here, because both children are weighted and together take
        // all of the row's width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = HallowTheme.dimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) on both columns splits the inner width evenly: a 328 dp inner width gives
            // each column 164 dp, and its contents are centered both ways within that.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionView()
                Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))
                Text(
                    text = stringResource(id = R.string.intentions_tutorial_tap_left),
                    color = HallowTheme.colors.text,
                    style = HallowTheme.typography.label,
                )
                Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
                // The fixed 124 dp width makes the centered title wrap at that width rather than
                // at the column's width, so longer translations take more lines and make the row
                // taller.
                Text(
                    text = stringResource(id = R.string.intentions_tutorial_view_prev_intention),
                    color = HallowTheme.colors.text,
                    style = HallowTheme.typography.title,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.width(124.dp),
                )
            }
            // Mirrors the left column with the right-side strings, so spacing or style edits need
            // to be made in both places to keep the halves symmetric.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionView()
                Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))
                Text(
                    text = stringResource(id = R.string.intentions_tutorial_tap_right),
                    color = HallowTheme.colors.text,
                    style = HallowTheme.typography.label,
                )
                Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
                Text(
                    text = stringResource(id = R.string.intentions_tutorial_view_next_intention),
                    color = HallowTheme.colors.text,
                    style = HallowTheme.typography.title,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.width(124.dp),
                )
            }
        }
    }

    @Composable
    private fun buildEffect() {
        IntentionsTutorialView(onPageTapped = {

        })
    }

}
