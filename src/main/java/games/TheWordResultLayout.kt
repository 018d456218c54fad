/*
 * Draws the result card for a finished word-guessing game, along with the two pieces it is built
 * from. TheWordResultLayout reads the game from the section item and paints the card in the game's
 * image color. On that card it stacks a title row with a share button, a colored grid of every
 * guess, a success or failure message, and a row of stats. TheWordGuessesGrid turns the summary
 * matrix into colored squares. TheWordStreakSummary shows the win percentage and streak counts as
 * three equal columns that screen readers announce as one sentence.
 */
package games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Images
import app.hallow.android.models.games.GameState
import app.hallow.android.models.games.TheWordData
import app.hallow.android.models.section.SectionTheWord
import app.hallow.android.scenes.trivia.leaderboard.LeaderboardStat
import norvitra.IconButtonSize
import norvitra.TransparentWhiteIconButton as hallowTransparentWhiteIconButton
import extensions.normalizeText
import components.HallowIcons as Icons
import locals.LocalGameSectionItemHandler
import pages.LocalActionCoordinator
import theme.HallowTheme
import theme.darkOutline
import theme.darkSurfaceVariant
import java.time.ZonedDateTime

/**
 * Fixed game data: four guessed words and a four-by-five matrix of letter results, whose last row
 * is all IN_WORD_IN_POSITION to match the answer "JESUS". Both timestamps are taken from
 * ZonedDateTime.now() when this top-level value is initialized.
 */
private val sampleGame =
    TheWordData(
        0L,
        ZonedDateTime.now(),
        ZonedDateTime.now(),
        20,
        GameState.UNSTARTED,
        Images.fromCollectionId(1).copy(colorHex = "#1963CC"),
        "JESUS",
        "Jesus is the Son of God",
        TheWordData.TheWordSummary(
            10,
            10,
            10,
            listOf("ABDCD", "EDFGH", "IJKLM", "JESUS"),
            listOf(
                listOf(
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                ),
                listOf(
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.IN_WORD,
                ),
                listOf(
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.NOT_IN_WORD,
                    TheWordData.TheWordGuesses.IN_WORD,
                    TheWordData.TheWordGuesses.IN_WORD,
                ),
                listOf(
                    TheWordData.TheWordGuesses.IN_WORD_IN_POSITION,
                    TheWordData.TheWordGuesses.IN_WORD_IN_POSITION,
                    TheWordData.TheWordGuesses.IN_WORD_IN_POSITION,
                    TheWordData.TheWordGuesses.IN_WORD_IN_POSITION,
                    TheWordData.TheWordGuesses.IN_WORD_IN_POSITION,
                ),
            ),
        ),
    )

/**
 * Each inner list is one guess and each element is one letter's result, drawn top to bottom in
 * list order. Squares are `size` on each side with 2dp gaps, so the default 20dp and a
 * four-by-five matrix give a block 5*20+4*2 = 108dp wide and 4*20+3*2 = 86dp tall. An empty list
 * draws an empty column, and rows of unequal length are drawn as given.
 */
@Composable
fun TheWordGuessesGrid(
    guesses: List<List<TheWordData.TheWordGuesses>>,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        guesses.forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Exact-position letters get guessShape, while in-word and not-in-word letters
                // share alternateGuessShape, so those two are told apart only by color.
                row.forEach { word ->
                    val rowShape =
                        when (word == TheWordData.TheWordGuesses.IN_WORD_IN_POSITION) {
                            true -> HallowTheme.shapes.guessShape
                            false -> HallowTheme.shapes.alternateGuessShape
                        }

                    // The when over the enum is used as an expression, so it must cover every
                    // TheWordGuesses value; adding a value without a color here stops compilation.
                    Box(
                        modifier =
                            Modifier
                                .size(size)
                                .background(
                                    when (word) {
                                        TheWordData.TheWordGuesses.IN_WORD_IN_POSITION -> darkOutline
                                        TheWordData.TheWordGuesses.IN_WORD -> darkSurfaceVariant
                                        TheWordData.TheWordGuesses.NOT_IN_WORD -> HallowTheme.colors.white
                                    },
                                    shape = rowShape,
                                ),
                    )
                }
            }
        }
    }
}

/**
 * Everything shown comes from sectionItem.reference.game, and the only user action is the share
 * button. hasCompletedSuccessfully chooses between the success text with its inline attempt count
 * and the plain failure text.
 */
@Composable
fun TheWordResultLayout(
    sectionItem: SectionTheWord,
    modifier: Modifier = Modifier,
) {
    val game = sectionItem.reference.game
    // The background is applied before the padding, so the game color also fills the padded
    // border.
    val baseModifier = modifier.background(color = game.images.color)
    // SpaceBetween pushes the header to the top and the stats to the bottom when the caller gives
    // more height than the content needs.
    Column(
        modifier = baseModifier.padding(HallowTheme.dimens.sectionSpacing),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.titleSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val title = stringResource(R.string.the_word_finished_title)
            val titleStyle = HallowTheme.typography.title
            val titleColor = HallowTheme.colors.titleText

            // weight(1f) lets the title take all the width the button leaves, which keeps the
            // button at the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = titleColor,
                style = titleStyle,
            )

            // Both locals are read here in composable scope because the click lambda below is not
            // composable and cannot read them itself.
            val handler = LocalGameSectionItemHandler.current
            val navigator = LocalActionCoordinator.current

            hallowTransparentWhiteIconButton(
                Icons.share,
                IconButtonSize.Small,
                contentDescription = stringResource(R.string.share_your_score_content_description),
            ) {
                // Passes the whole game and the coordinator; the handler decides what sharing
                // does.
                handler.sendGameToHomepage(sectionItem.reference.game, navigator)
            }
        }

        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the grid's default 20dp cell size.
            TheWordGuessesGrid(guesses = game.summary.matrix)

            Spacer(modifier = Modifier.height(HallowTheme.dimens.gridSpacing))

            if (game.hasCompletedSuccessfully) {
                // Called without format arguments, stringResource returns the template with its
                // placeholder still in it, and that is what gets split below.
                val successfulDescription = stringResource(R.string.the_word_successful_explaination).normalizeText()
                val content =
                    stringResource(R.string.the_word_successful_explaination, game.summary.guesses.count())
                        .normalizeText()
                // This count is the number drawn inside the circle; four guesses give 4.
                val numberOfTries = game.summary.guesses.count()
                // We want to replace the %s placeholders with a number
                // so we split the string into 3 parts
                // 1st part: text before the %s placeholder
                // 2nd part: place holder
                // 3rd part: text after the %s placeholder
                val splitSuccessfulDescriptionText =
                    successfulDescription.split("%s")
                // getOrElse keeps this from throwing when the template has no %s: part1 is then
                // the whole text, part2 is empty and the circle lands at the end. Only the pieces
                // around the first %s are used.
                val part1 = splitSuccessfulDescriptionText.getOrElse(0) { "" }
                val part2 = splitSuccessfulDescriptionText.getOrElse(1) { "" }

                // Converting dp to sp through the current density makes the placeholder exactly
                // 24dp square at any user font scale, so the circle does not grow with larger
                // text.
                val fontSize = with(LocalDensity.current) { 24.dp.toSp() }

                val typeface =
                    buildAnnotatedString {
                        append(part1)
                        // The id ties this spot to the inline content map below, and the alternate
                        // text, the attempt count as a string, is what the inline lambda receives
                        // as `it`.
                        appendInlineContent("circle_attempts", "$numberOfTries")
                        append(part2)
                    }
                Text(
                    text = typeface,
                    color = HallowTheme.colors.bodyText,
                    inlineContent =
                        mapOf(
                            "circle_attempts" to
                                InlineTextContent(
                                    Placeholder(
                                        width = fontSize,
                                        height = fontSize,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                                    ),
                                ) {
                                    // Fills the 24dp placeholder with a bodyText-colored
                                    // alternateGuessShape and centers the count in the game's
                                    // color, reversing the card's usual text and background
                                    // colors.
                                    Box(
                                        modifier =
                                            Modifier
                                                .fillMaxSize()
                                                .background(
                                                    HallowTheme.colors.bodyText,
                                                    HallowTheme.shapes.alternateGuessShape,
                                                ),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(it, color = game.images.color, style = HallowTheme.typography.number)
                                    }
                                },
                        ),
                    style = HallowTheme.typography.body,
                    modifier =
                        Modifier
                            .semantics {
                                // The description is the fully formatted string with the count
                                // filled in, so screen readers read a complete sentence instead of
                                // the inline placeholder.
                                contentDescription = content
                            },
                )
            } else {
                // The failure case needs no count, so it is plain text with no inline content.
                val failMessage = stringResource(R.string.the_word_failed_description)
                Text(
                    text = failMessage,
                    color = HallowTheme.colors.bodyText,
                    style = HallowTheme.typography.body,
                )
            }
        }

        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

        // fillMaxWidth lets the three weighted stats spread across the whole card.
        TheWordStreakSummary(game, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Uses the same three numbers twice: once formatted into one accessibility sentence and once as
 * separate visible stats.
 */
@Composable
fun TheWordStreakSummary(
    game: TheWordData,
    modifier: Modifier = Modifier,
) {
    val summaryString =
        stringResource(
            R.string.the_word_accessibility_stats,
            game.summary.winPercentage,
            game.summary.streak,
            game.summary.longestStreak,
        )
    // mergeDescendants makes the row a single accessibility node, so the stats are announced
    // together as summaryString instead of one by one.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = summaryString },
    ) {
        // Each stat takes weight(1f), so the three split the row width equally. Values are shown
        // with toString(), and no formatting such as a percent sign is added here.
        LeaderboardStat(
            game.summary.winPercentage.toString(),
            stringResource(R.string.the_word_win_percentage),
            Modifier.weight(1f),
        )

        LeaderboardStat(
            game.summary.streak.toString(),
            stringResource(R.string.the_word_streak),
            Modifier.weight(1f),
        )

        LeaderboardStat(
            game.summary.longestStreak.toString(),
            stringResource(R.string.the_word_max_streak),
            Modifier.weight(1f),
        )
    }
}
