/*
 * Renders a trivia card whose body switches on the game's state. Unstarted and started games show
 * artwork with a centered button through TriviaActionLayout, and finished games show
 * TriviaSummaryLayout with per-question icons, three stats and a share button. Below the card come
 * a caption and a wrapping row of pill tags. The ignore and skip callbacks pass from
 * TriviaSectionItem down to the action button, while the share callback is built inside the card
 * from two composition locals.
 */
package pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.games.GameState
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionTrivia
import components.HallowCard as AppCard
import components.NetworkImage
import components.tag
import norvitra.LightenFullButton
import norvitra.LightenSmallButton
import theme.AppTheme
import theme.CardBackground

/**
 * The opt-in is needed for FlowRow, which lays out the pill tags under the card.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TriviaSectionItem(
    sectionItem: SectionTrivia,
    modifier: Modifier = Modifier,
    onSectionItemIgnored: (SectionItem) -> Unit = {},
    onSectionItemSkipped: (SectionItem) -> Unit = {},
) {
    Column(
        modifier = modifier.clickable {
            // A tap anywhere in the column, including the caption, the pills and a finished card,
            // calls ignored and then skipped, the same order the action button uses.
            onSectionItemIgnored(sectionItem)
            onSectionItemSkipped(sectionItem)
        }
    ) {
        AppCard(
            modifier = Modifier.fillMaxWidth(),
            color = CardBackground,
            shape = AppTheme.shapes.card,
            elevation = 0.dp,
        ) {
            // Both locals are read here during composition because the share lambda below is not
            // composable and cannot read them itself; the lambda only captures the resolved
            // values.
            val handler = LocalHomepageGameHandler.current
            val coordinator = LocalActionCoordinator.current
            // TriviaSummaryLayout calls this with its TriviaData, which forwards it to the handler
            // together with the coordinator.
            val onTriviaShared: (TriviaData) -> Unit = { handler.sendGameToHomepage(gameData = it, coordinator = coordinator) }

            // UNSTARTED and STARTED share one branch, so a game in progress shows the same artwork
            // and button as a new one.
            when (sectionItem.reference.state) {
                GameState.UNSTARTED,
                GameState.STARTED -> TriviaActionLayout(
                    trivia = sectionItem,
                    onSectionItemIgnored = onSectionItemIgnored,
                    onSectionItemSkipped = onSectionItemSkipped,
                )
                GameState.FINISHED -> TriviaSummaryLayout(
                    sectionItem = sectionItem,
                    onTriviaShared = onTriviaShared,
                )
            }
        }

        // The caption is capped at three lines, so long translations are cut off rather than
        // pushing the pills down.
        Text(
            text = stringResource(id = R.string.trivia_sub_title),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textTertiary,
            modifier = Modifier.padding(vertical = AppTheme.dimens.textSpacing),
            maxLines = 3,
        )

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        ) {
            // Pills are rebuilt from the current context on every composition, and each is drawn
            // with the primary and secondary theme colors.
            for (pill in sectionItem.getPills(context = LocalContext.current)) {
                tag(tag = pill, backgroundColor = AppTheme.colors.primary, textColor = AppTheme.colors.secondary)
            }
        }
    }
}

@Composable
private fun TriviaActionLayout(
    trivia: SectionTrivia,
    modifier: Modifier = Modifier,
    onSectionItemIgnored: (SectionItem) -> Unit = {},
    onSectionItemSkipped: (SectionItem) -> Unit = {},
) {
    // The box height is its width divided by the ratio, so a 280 dp wide card is about 195 dp
    // tall, and both image branches fill that box.
    Box(modifier = modifier.aspectRatio(1.4358975f)) {
        // Falls back to the bundled artwork when the trivia has no image
        if (trivia.reference.imageUrl.isEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.trivia_image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // A non-empty URL is loaded over the network and sized to the same box as the bundled
            // fallback.
            NetworkImage(
                url = trivia.reference.imageUrl,
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
            )
        }

        // The label resource comes from the trivia item, and the click repeats the column's
        // ignored-then-skipped sequence.
        LightenSmallButton(
            text = stringResource(id = trivia.getButtonTextRes()),
            modifier = Modifier.align(Alignment.Center),
            onClick = {
                onSectionItemIgnored(trivia)
                onSectionItemSkipped(trivia)
            },
        )
    }
}

/**
 * Unlike the two private helpers, this layout is public and takes only a share callback, which
 * defaults to a no-op.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TriviaSummaryLayout(
    sectionItem: SectionTrivia,
    modifier: Modifier = Modifier,
    onTriviaShared: (TriviaData) -> Unit = {},
) {
    Column(
        modifier = modifier.padding(
            vertical = AppTheme.dimens.contentSpacing,
            horizontal = AppTheme.dimens.contentPadding,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.trivia_your_score),
            style = AppTheme.typography.heading,
            color = AppTheme.colors.textPrimary,
        )

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimens.contentSpacing)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Five fixed indices, 0 through 4, are checked. Indices that showQuestion rejects draw
            // nothing and leave no gap, so SpaceEvenly spreads only the shown 36 dp icons. For
            // example, with three shown, they share the row's width.
            for (i in 0 until 5) {
                if (sectionItem.reference.showQuestion(index = i)) {
                    Image(
                        painter = painterResource(id = sectionItem.reference.getQuestionIcon(index = i)),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                    )
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Each stat is shown with a plain toString, so the numbers appear unformatted and
            // without units beyond the label below.
            TriviaSummaryItem(
                value = sectionItem.reference.summary.totalSecondsElapsed.toString(),
                label = stringResource(id = R.string.trivia_summary_seconds),
            )

            TriviaSummaryItem(
                value = sectionItem.reference.summary.streak.toString(),
                label = stringResource(id = R.string.trivia_current_streak),
            )

            TriviaSummaryItem(
                value = sectionItem.reference.summary.longestStreak.toString(),
                label = stringResource(id = R.string.trivia_max_streak),
            )
        }

        Spacer(modifier = Modifier.height(AppTheme.dimens.contentSpacing))

        // The share button passes the whole TriviaData reference to onTriviaShared rather than the
        // section item.
        LightenFullButton(
            text = stringResource(id = R.string.general_word_share),
            onClick = { onTriviaShared(sectionItem.reference) },
        )
    }
}

@Composable
private fun TriviaSummaryItem(value: String, label: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )

        Text(
            text = label,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
        )
    }
}
