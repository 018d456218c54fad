/*
 * Draws a homepage card for a game section item: a trivia leaderboard, the word or a categories
 * game. gameSectionItem takes the game out of the item and builds a clickable card with a fixed
 * aspect ratio. For any other item type it returns without drawing anything. A finished game shows
 * a result layout chosen by item type through gameFinishedLayout. Any other state shows
 * gameActionLayout, which has the game image, two tags, a play or resume button, a title and a
 * description. Tapping the card or the button calls onItemTapped and then onShowDetails with the
 * same item.
 */
package pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.games.GameState
import app.hallow.android.models.section.SectionCategoriesGame
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionTheWord
import app.hallow.android.models.section.SectionTriviaLeaderboard
import components.HallowCard
import components.NetworkImage
import components.Tag
import components.fadingEdge
import games.CategoriesGameResultLayout
import games.TheWordResultLayout
import games.TriviaResultLayout
import norvitra.WhiteLargeButton
import theme.HallowTheme

/** The homepage game handler's local ([LocalHomepageGameHandler], which the screens' base provides) under the name the game layouts read. */
val LocalGameSectionHandler: ProvidableCompositionLocal<HomepageGameHandler> get() = LocalHomepageGameHandler

/**
 * Splits the card into an image area, which takes all height left over through weight(1f), and a
 * text block below it that keeps its natural height.
 */
@Composable
private fun gameActionLayout(
    large: String,
    startTag: String,
    endTag: String,
    title: String,
    description: String,
    color: Color,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The game colour fills the whole column, so the text block sits on the same tint that the
    // tags are blended with.
    Column(modifier = modifier.fillMaxSize().background(color)) {
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The image is the first child of the Box, so the tag row and the button are drawn on
            // top of it.
            NetworkImage(large, Modifier.fillMaxSize().fadingEdge(80.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(HallowTheme.dimens.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
            ) {
                // The tag background is composited over the game colour, so a translucent tag
                // colour becomes an opaque mix tinted by that game.
                Tag(
                    startTag,
                    HallowTheme.colors.tagText,
                    HallowTheme.colors.tagBackground.compositeOver(color)
                )
                Tag(
                    endTag,
                    HallowTheme.colors.tagText,
                    HallowTheme.colors.tagBackground.compositeOver(color)
                )
            }
            // The Box's Center alignment places the button in the middle of the image area.
            WhiteLargeButton(buttonText, onClick = onClick)
        }
        val topPadding = HallowTheme.dimens.sectionPadding
        Column(
            modifier = Modifier.padding(
                start = HallowTheme.dimens.contentPadding,
                top = topPadding,
                end = HallowTheme.dimens.contentPadding,
                bottom = HallowTheme.dimens.contentPadding
            )
        ) {
            Text(
                title,
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.title
            )
            Spacer(Modifier.height(HallowTheme.dimens.itemSpacing))
            Text(
                description,
                color = HallowTheme.colors.textSecondary,
                style = HallowTheme.typography.body
            )
        }
    }
}

/**
 * Picks a result layout by item type; only the trivia result also receives screenName, and an
 * unmatched type draws nothing.
 */
@Composable
private fun gameFinishedLayout(item: SectionItem, screenName: String, modifier: Modifier = Modifier) {
    when (item) {
        is SectionTriviaLeaderboard -> TriviaResultLayout(item, screenName, modifier)
        is SectionTheWord -> TheWordResultLayout(item, modifier)
        is SectionCategoriesGame -> CategoriesGameResultLayout(item, modifier)
        else -> {}
    }
}

@Composable
fun gameSectionItem(
    sectionItem: SectionItem,
    screenName: String,
    onItemTapped: (SectionItem) -> Unit,
    onShowDetails: (SectionItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // A categories game item holds the game directly as its reference, while the other two types
    // keep it under reference.game. The early return means unsupported items produce no card at
    // all.
    val game = when (sectionItem) {
        is SectionTriviaLeaderboard -> sectionItem.reference.game
        is SectionTheWord -> sectionItem.reference.game
        is SectionCategoriesGame -> sectionItem.reference
        else -> return
    }
    HallowCard(
        shape = HallowTheme.shapes.card,
        elevation = 0.dp,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(0.78417265f)
            // A tap both reports the item and opens its details
            .clickable {
                onItemTapped(sectionItem)
                onShowDetails(sectionItem)
            }
    ) {
        // Only FINISHED switches to the result view; every other state shows the action layout.
        when (game.state) {
            GameState.FINISHED -> gameFinishedLayout(sectionItem, screenName)
            else -> {
                // STARTED gives the resume label, and any other unfinished state gives the play
                // label.
                val buttonText = stringResource(
                    if (game.state == GameState.STARTED) {
                        R.string.general_word_resume_game
                    } else {
                        R.string.the_word_play_cta
                    }
                )
                // The button's onClick repeats the card's tap handling, so both paths report the
                // item and open its details in the same order.
                gameActionLayout(
                    game.images.large,
                    game.startTag,
                    game.endTag,
                    game.title,
                    game.description,
                    game.images.color,
                    buttonText,
                    onClick = {
                        onItemTapped(sectionItem)
                        onShowDetails(sectionItem)
                    }
                )
            }
        }
    }
}
