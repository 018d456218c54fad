/*
 * Renders the result card for a finished categories game: a header with a title and a share
 * button, a grid of colored cells with one row per guess, a line saying whether the game was won,
 * and a row of three streak statistics. CategoriesGameResultLayout takes the game data and its
 * state from sectionItem.reference, passes state.summary.matrix to CategoriesGuessesGrid, and
 * passes the whole state to CategoriesStreakSummary. Both of those composables are public and can
 * be used on their own. Sharing goes through the homepage game handler and the action coordinator,
 * both taken from composition locals.
 */
package games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.games.CategoriesGameData
import app.hallow.android.models.games.CategoriesGameState
import app.hallow.android.models.games.GameState
import app.hallow.android.models.section.SectionCategoriesGame
import app.hallow.android.scenes.trivia.leaderboard.LeaderboardStat as SummaryItem
import adapters.parseColor
import prayer.Navigator
import components.HallowIcons
import norvitra.IconButtonSize
import norvitra.TransparentWhiteIconButton as transparentWhiteIconButton
import theme.HallowTheme
import pages.HomepageGameHandler
import pages.LocalActionCoordinator
import pages.LocalHomepageGameHandler
import java.time.ZonedDateTime

private val PreviewGame: CategoriesGameData = run {
    val startsAt = ZonedDateTime.now()
    val endsAt = ZonedDateTime.now()
    val images = Images.fromCollectionId(1)
        .copy(colorHex = "#CC4928")

    CategoriesGameData(
        id = 0L,
        availableAt = startsAt,
        endsAt = endsAt,
        playerCount = 12543,
        images = images,
        isInRoutine = false,
    )
}

private val PreviewState: CategoriesGameState = run {
    val guesses = listOf(
        listOf(
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EASY, "#FFE8C0"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.MEDIUM, "#B9CE5B"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.HARD, "#67C2F1"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EXTRA_HARD, "#7B1219"),
        ),
        listOf(
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EASY, "#FFE8C0"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EASY, "#B9CE5B"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.MEDIUM, "#67C2F1"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EXTRA_HARD, "#7B1219"),
        ),
        listOf(
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EASY, "#FFE8C0"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.MEDIUM, "#B9CE5B"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.MEDIUM, "#67C2F1"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EASY, "#7B1219"),
        ),
        listOf(
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EASY, "#FFE8C0"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.MEDIUM, "#B9CE5B"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.HARD, "#67C2F1"),
            CategoriesGameState.Guess(CategoriesGameState.Difficulty.EXTRA_HARD, "#7B1219"),
        ),
    )

    CategoriesGameState(
        state = GameState.UNSTARTED,
        summary = CategoriesGameState.CategoriesSummary(
            won = true,
            streak = 6,
            longestStreak = 12,
            winPercentage = 95,
            matrix = guesses,
        )
    )
}

/**
 * Lays out the card top to bottom: header row, guess grid with the outcome text, then the
 * statistics. Spacers of contentPadding height separate the three blocks.
 */
@Composable
fun CategoriesGameResultLayout(
    sectionItem: SectionCategoriesGame,
    modifier: Modifier = Modifier,
) {
    // Both values come from the same reference. shareGame later receives the whole section item,
    // so the shared game always matches the one drawn here.
    val game = sectionItem.reference.game
    val state = sectionItem.reference.gameState

    // The background is applied before the padding, so the game's color also fills the padded
    // margin around the content.
    Column(
        modifier = modifier
            .background(color = game.images.color)
            .padding(HallowTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.rowSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the share button leaves over. This keeps
            // the button at the right edge, and a long title wraps instead of pushing the button
            // out.
            Text(
                text = stringResource(R.string.categories_game_finished_title),
                style = HallowTheme.typography.title,
                color = HallowTheme.colors.primaryText,
                modifier = Modifier
                    .weight(1f),
            )

            // CompositionLocal values can only be read during composition. They are read here so
            // the non-composable onClick lambda can capture them.
            val handler = LocalHomepageGameHandler.current
            val actionCoordinator = LocalActionCoordinator.current

            transparentWhiteIconButton(
                icon = HallowIcons.share,
                size = IconButtonSize.Small,
                contentDescription = stringResource(R.string.share_your_score_content_description),
                onClick = {
                    shareGame(
                        handler = handler,
                        game = sectionItem,
                        actionCoordinator = actionCoordinator,
                    )
                },
            )
        }

        Spacer(
            modifier = Modifier
                .height(HallowTheme.dimens.contentPadding),
        )

        // This inner column keeps the grid and the outcome text together as one top-aligned,
        // centered group.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The matrix is a list of guesses, each a list of cells, so each inner list becomes
            // one row of the grid.
            CategoriesGuessesGrid(
                guesses = state.summary.matrix,
            )

            Spacer(
                modifier = Modifier
                    .height(HallowTheme.dimens.sectionSpacing),
            )

            // The summary's won flag picks the text: true shows the success description, false
            // shows the failure description.
            Text(
                text = if (state.summary.won) {
                    stringResource(R.string.games_categories_successful_description)
                } else {
                    stringResource(R.string.the_word_failed_description)
                },
                color = HallowTheme.colors.secondaryText,
                style = HallowTheme.typography.body,
            )
        }

        Spacer(
            modifier = Modifier
                .height(HallowTheme.dimens.contentPadding),
        )

        CategoriesStreakSummary(
            state = state,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Forwards the section's reference and the coordinator to the handler and returns nothing. What
 * sharing does is up to sendGameToHomepage.
 */
private fun shareGame(
    handler: HomepageGameHandler,
    game: SectionCategoriesGame,
    actionCoordinator: Navigator,
) {
    handler.sendGameToHomepage(
        gameData = game.reference,
        coordinator = actionCoordinator,
    )
}

/**
 * Draws one row of cells per guess, each cell tinted by parseColor of its difficulty color hex.
 * Rows may differ in length because each row draws exactly the cells it holds.
 */
@Composable
fun CategoriesGuessesGrid(
    guesses: List<List<CategoriesGameState.Guess>>,
    modifier: Modifier = Modifier,
) {
    // The 2 dp vertical spacing matches the 2 dp gap between cells, so four full rows are 4 × 16 +
    // 3 × 2 = 70 dp tall.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = 2.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Up to eight guesses are drawn, one per row; beyond eight, the extra guesses are counted.
        val rows = 8
        // The shared text keeps the same cap. An empty list draws no rows.
        guesses.take(rows).forEachIndexed { _: Int, rowGuesses: List<CategoriesGameState.Guess> ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Each cell is a fixed 20x16 dp, so a guess of four is 4 × 20 + 3 × 2 = 86 dp
                // wide.
                rowGuesses.forEachIndexed { _, guess ->
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(16.dp)
                            .background(
                                color = parseColor(guess.difficultyColorHex),
                                shape = HallowTheme.shapes.chip,
                            )
                    )
                }
            }
        }
        // The caption appears only when there are more than eight rows. With exactly eight, every
        // guess is drawn and nothing is counted.
        if (guesses.size > rows) {
            Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionPadding))
            // The overflow count is passed twice: once to choose the plural form and once as the
            // format argument. With 11 guesses, 8 rows are drawn and the count is 3.
            Text(
                text = pluralStringResource(
                    R.plurals.games_categories_dynamic_guesses,
                    guesses.size - rows,
                    guesses.size - rows
                ),
                style = HallowTheme.typography.caption,
                color = HallowTheme.colors.tertiaryText,
            )
        }
    }
}

/**
 * Shows the win percentage, the current streak and the longest streak side by side, centered in
 * the row with sectionSpacing between them.
 */
@Composable
fun CategoriesStreakSummary(
    state: CategoriesGameState,
    modifier: Modifier = Modifier,
) {
    // The arguments fill the resource's placeholders in this order: win percentage, streak,
    // longest streak. Reordering them would put the numbers in the wrong places in the spoken
    // text.
    val contentDescription = stringResource(
        id = R.string.the_word_accessibility_stats,
        state.summary.winPercentage,
        state.summary.streak,
        state.summary.longestStreak,
    )

    // mergeDescendants makes the row a single accessibility node. A screen reader then reads the
    // one combined description instead of each value and label separately.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            this.contentDescription = contentDescription
        },
        horizontalArrangement = Arrangement.spacedBy(
            HallowTheme.dimens.sectionSpacing,
            Alignment.CenterHorizontally,
        ),
    ) {
        // Values are shown through toString with nothing added, so a winPercentage of 95 appears
        // as "95". Any unit must come from the label or from SummaryItem.
        SummaryItem(
            value = state.summary.winPercentage.toString(),
            label = stringResource(R.string.the_word_win_percentage),
            style = HallowTheme.typography.title,
        )

        SummaryItem(
            value = state.summary.streak.toString(),
            label = stringResource(R.string.the_word_streak),
            style = HallowTheme.typography.title,
        )

        SummaryItem(
            value = state.summary.longestStreak.toString(),
            label = stringResource(R.string.the_word_max_streak),
            style = HallowTheme.typography.title,
        )
    }
}
