/*
 * Draws a trivia result card with a header and share button, the game's results, and a
 * leaderboard. TriviaResultLayout reads the navigator, game handler, event logger and deeplink
 * handler from composition locals, then passes click callbacks down to LeaderboardList.
 * LeaderboardList ranks the scores and picks one of three layouts: a five-row window centred on
 * the current user, the top four rows, or a single row with placeholder rows and an invite button.
 * ResultRow and ResultPlaceholder use the same padding, spacing and element sizes, so real and
 * placeholder rows line up in every layout. The private functions at the end only forward clicks
 * to the injected handlers.
 */
package games

import md.LocalAnalyticsTracker as LocalEventLogger
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Images
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import app.hallow.android.models.games.GameState
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.games.TriviaLeaderboardData
import app.hallow.android.models.games.TriviaResult
import app.hallow.android.models.section.SectionTriviaLeaderboard
import app.hallow.android.scenes.trivia.leaderboard.TriviaGameResults
import app.hallow.android.utilities.EventLogger
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import norvitra.WhiteButton
import components.HallowIcons
import components.ProfileImage
import components.fadingEdgeBottom as bottomFadingEdge
import components.fadingEdgeBottom as scrollFadingEdge
import components.fadingEdgeTop as topFadingEdge
import dagger.Lazy
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import pages.Navigator
import leaderboard.RankedResult
import pages.SectionActionListener as DeeplinkHandler
import pages.HomepageGameHandler as GameSectionActionHandler
import pages.LocalSectionActionListener as LocalDeeplinkHandler
import pages.LocalGameSectionHandler
import pages.LocalActionCoordinator
import theme.HallowTheme
import theme.TriviaCardBackground as triviaCardBackground

private val sampleQuestions = TriviaData.TriviaQuestions(0, listOf(TriviaData.TriviaAnswer(0, true), TriviaData.TriviaAnswer(1, true)), TriviaData.TriviaUserAnswer(0, 30))

private val sampleTriviaData = TriviaData(
    id = 0,
    availableAt = ZonedDateTime.now(),
    endsAt = ZonedDateTime.now(),
    playerCount = 20,
    state = GameState.UNSTARTED,
    images = Images.fromCollectionId(1).copy(colorHex = "#7035C2"),
    summary = TriviaData.TriviaSummary(30, 4, 7),
    questions = listOf(sampleQuestions, sampleQuestions),
    imageUrl = ""
)

private val sampleLeaderboard = TriviaLeaderboardData.Leaderboard(
    LocalDate.now(),
    LocalDate.now(),
    listOf(
        TriviaResult(
            UserProfile(1, "Trivia", "Winner", "", "", "", false, RelationshipState.SELF),
            23
        )
    ),
    true
)

/**
 * A grey skeleton of a leaderboard row. Only the rank number is real text; the bars stand in for
 * the avatar, name and points of ResultRow and copy its 32dp avatar size and row padding.
 */
@Composable
private fun ResultPlaceholder(
    index: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(HallowTheme.shapes.row)
            .fillMaxWidth()
            .padding(
                horizontal = HallowTheme.dimens.rowPadding,
                vertical = HallowTheme.dimens.contentPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The invisible "99" keeps the rank column at a two-digit width
        Box(
            modifier = Modifier
                .sizeIn(minWidth = 20.dp)
                .width(IntrinsicSize.Min),
            contentAlignment = Alignment.Center
        ) {
            // The rank fills the box, whose width comes from the wider hidden text, so one-digit
            // ranks are centred in a two-digit slot.
            Text(
                text = index.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.placeholder,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.rankNumber
            )
            // Zero alpha keeps the text's space in the layout, and hiding it from accessibility
            // stops screen readers from announcing it.
            Text(
                text = "99",
                modifier = Modifier
                    .semantics { hideFromAccessibility() }
                    .alpha(0f),
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.rankNumber
            )
        }
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(HallowTheme.colors.placeholder, HallowTheme.shapes.placeholderBar)
        )
        // The weight gives this column all space left over after the rank, avatar and trailing
        // bar, like the name text in ResultRow.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Box(
                modifier = Modifier
                    .size(76.dp, 16.dp)
                    .background(HallowTheme.colors.placeholder, HallowTheme.shapes.placeholderBar)
            )
            Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))
            Box(
                modifier = Modifier
                    .size(59.dp, 10.dp)
                    .background(HallowTheme.colors.placeholder, HallowTheme.shapes.placeholderBar)
            )
        }
        // Stands in for the points caption at the end of a real row.
        Box(
            modifier = Modifier
                .size(36.dp, 10.dp)
                .background(HallowTheme.colors.placeholder, HallowTheme.shapes.placeholderBar)
        )
    }
}

/**
 * Shows one ranked entry with its rank, avatar, name and points; the current user's row is
 * highlighted and labelled with a fixed string instead of the name.
 */
@Composable
private fun ResultRow(
    index: Int,
    result: TriviaResult,
    modifier: Modifier = Modifier
) {
    // The clip comes before the conditional background, so the highlight follows the row shape and
    // also covers the padding added after it.
    Row(
        modifier = modifier
            .clip(HallowTheme.shapes.row)
            .then(
                if (result.user.isSelf) {
                    Modifier.background(HallowTheme.colors.highlight)
                } else {
                    Modifier
                }
            )
            .fillMaxWidth()
            .padding(
                horizontal = HallowTheme.dimens.rowPadding,
                vertical = HallowTheme.dimens.contentPadding
            ),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The invisible "99" keeps the rank column at a two-digit width
        Box(
            modifier = Modifier
                .sizeIn(minWidth = 20.dp)
                .width(IntrinsicSize.Min),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = index.toString(),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.rankNumber
            )
            Text(
                text = "99",
                modifier = Modifier
                    .semantics { hideFromAccessibility() }
                    .alpha(0f),
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.rankNumber
            )
        }
        ProfileImage(
            url = result.user.imageUrl,
            modifier = Modifier.size(32.dp)
        )
        // The weight lets the name shrink first, with one line and an ellipsis, so the points
        // caption always stays fully visible.
        Text(
            text = if (result.user.isSelf) {
                stringResource(R.string.trivia_leaderboard_current_user)
            } else {
                result.user.fullName
            },
            modifier = Modifier.weight(1f),
            color = HallowTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = HallowTheme.typography.body
        )
        // The score is both the plural quantity and the format argument, so a score of 1 picks the
        // singular form and 23 the plural one.
        Text(
            text = pluralStringResource(R.plurals.trivia_leaderboard_points, result.score, result.score),
            color = HallowTheme.colors.textTertiary,
            style = HallowTheme.typography.caption
        )
    }
}

/**
 * Used when there is only one entry or no friends. It shows the given row above three placeholders
 * and lays a button over the bottom of the card.
 */
@Composable
private fun PlayWithFriendsLeaderboard(
    rankedResult: RankedResult,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
            .clickable(onClick = onClick)
            .padding(HallowTheme.dimens.contentPadding)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
        ) {
            ResultRow(
                index = rankedResult.rank,
                result = rankedResult.result
            )
            // x runs 0 to 2, so the placeholders show ranks 2, 3 and 4 under the real row.
            repeat(3) { x ->
                ResultPlaceholder(x + 2)
            }
        }

        // Declared after the column inside the Box, so it draws on top of the rows. It triggers
        // the same onClick as tapping anywhere on the card.
        WhiteButton(
            stringResource(R.string.trivia_card_play_with_friends),
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = HallowTheme.dimens.rowPadding),
            onClick = onClick
        )
    }
}

/**
 * Expects the five rows picked by LeaderboardList, with the current user third, and scrolls the
 * fixed-height card so that row sits in the middle.
 */
@Composable
private fun CenteredUserLeaderboard(
    results: List<RankedResult>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()

    // With scrolling disabled the user cannot drag the list; only the effect below moves it. The
    // card stays 209dp tall, and both edges fade over 80dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(209.dp)
            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
            .clickable {
                onClick()
            }
            .verticalScroll(scrollState, enabled = false)
            .topFadingEdge(80.dp)
            .bottomFadingEdge(80.dp),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
    ) {
        results.forEach { item ->
            ResultRow(
                index = item.rank,
                result = item.result,
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.contentPadding)
            )
        }
    }

    // Scroll so that the current user's row sits in the middle
    LaunchedEffect(Unit) {
        // Suspending briefly gives layout a chance to run before maxValue is read.
        delay(1)
        // If the rows and gaps are equal in height, scrolling to half of maxValue lines up the
        // viewport centre with the content centre, which is the third of five rows.
        scrollState.animateScrollTo(scrollState.maxValue / 2)
    }
}

/**
 * Shows up to four rows from the top in a card of the same fixed height, with a bottom fade that
 * depends on whether more content lies below.
 */
@Composable
private fun StandardLeaderboard(
    results: List<RankedResult>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()

    // The padding sits before verticalScroll, so it stays fixed around the viewport instead of
    // scrolling with the rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(209.dp)
            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
            .clickable {
                onClick()
            }
            .padding(horizontal = HallowTheme.dimens.contentPadding)
            .padding(top = HallowTheme.dimens.contentPadding)
            .verticalScroll(scrollState, enabled = false)
            .scrollFadingEdge(60.dp, scrollState.canScrollForward, true),
        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
    ) {
        results.forEach { item ->
            ResultRow(
                index = item.rank,
                result = item.result
            )
        }
        // Invisible filler rows keep the card at the height of four rows
        repeat(4 - results.size) {
            // The fillers copy a real entry so they match a row's height exactly; with three
            // results one filler is added, and with four none, since repeat does nothing for a
            // count of zero.
            ResultRow(
                index = 1,
                result = results.first().result,
                modifier = Modifier.alpha(0f)
            )
        }
        // Adds bottom space inside the scrolled content, because the padding above only covers the
        // top.
        Spacer(modifier = Modifier.height(HallowTheme.dimens.contentPadding))
    }
}

/**
 * Turns the leaderboard's scores into ranked rows and picks the layout. Item taps in the multi-row
 * layouts go to onItemClick; the single-row layout uses onSelfClick.
 */
@Composable
private fun LeaderboardList(
    leaderboard: TriviaLeaderboardData.Leaderboard,
    onItemClick: () -> Unit,
    onSelfClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // Equal scores share a rank; a lower score takes its position in the list as rank
        val mapped = remember(leaderboard.scores) {
            // Ranks come from list order, so scores are expected highest first. For scores 30, 30,
            // 25, 20, 20 the loop gives ranks 1, 1, 3, 4, 4. A score higher than the lowest seen
            // so far keeps the current rank.
            val ranked = ArrayList<RankedResult>(leaderboard.scores.size)
            var lowestScore: Int? = null
            var rank = 1
            var position = 0
            for (result in leaderboard.scores) {
                // The first score seeds lowestScore, so the first entry always gets rank 1.
                if (lowestScore == null) {
                    lowestScore = result.score
                }
                position++
                if (result.score < lowestScore) {
                    lowestScore = result.score
                    rank = position
                }
                ranked.add(RankedResult(rank, result))
            }
            ranked
        }
        // This is -1 when no entry belongs to the current user.
        val selfPosition = remember(mapped) {
            mapped.indexOfFirst { item ->
                item.result.user.isSelf
            }
        }

        when {
            // The leaderboard needs at least two entries and friends; otherwise it falls back to
            // the single-row card.
            mapped.size > 1 && leaderboard.hasFriends -> {
                // Centring needs two entries above and two below the user. For 7 entries with the
                // user at index 3, 3 entries follow and index 3 is at least 2, so subList(1, 6)
                // yields five rows with the user third. When the user is missing, index -1 fails
                // the second test.
                if (mapped.size - selfPosition - 1 >= 2 && selfPosition >= 2) {
                    CenteredUserLeaderboard(
                        mapped.subList(selfPosition - 2, selfPosition + 3),
                        onClick = onItemClick
                    )
                } else {
                    // Used when the user is near either end or absent, so the top four entries are
                    // shown as they stand.
                    StandardLeaderboard(
                        mapped.take(4),
                        onClick = onItemClick
                    )
                }
            }
            else -> {
                // Shows the first ranked entry, which is the top of the list and not looked up by
                // isSelf.
                PlayWithFriendsLeaderboard(
                    rankedResult = mapped.first(),
                    onClick = onSelfClick
                )
            }
        }
    }
}

/**
 * Public entry point for the trivia leaderboard section. screenName is only used as an analytics
 * property when the leaderboard is tapped.
 */
@Composable
fun TriviaResultLayout(
    sectionItem: SectionTriviaLeaderboard,
    screenName: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(triviaCardBackground)
            .padding(HallowTheme.dimens.sectionPadding),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The composition locals are read once here, and the click lambdas below capture them.
        val navigator = LocalActionCoordinator.current
        val gameHandler = LocalGameSectionHandler.current

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.headerSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.trivia_your_score),
                modifier = Modifier.weight(1f),
                color = HallowTheme.colors.textPrimary,
                style = HallowTheme.typography.headline
            )
            HallowIconButton(
                HallowIcons.share,
                IconButtonStyle.TransparentWhite,
                contentDescription = stringResource(R.string.share_your_score_content_description),
                onClick = { onShareClick(gameHandler, sectionItem, navigator) }
            )
        }

        // Shows the results for the game held in the section's reference.
        TriviaGameResults(sectionItem.reference.game)

        Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionPadding))

        val eventLogger = LocalEventLogger.current
        val deeplinkHandler = LocalDeeplinkHandler.current

        // Multi-row taps log an event and open the leaderboard deeplink; the single-row card calls
        // the game handler's sendHomepageUser.
        LeaderboardList(
            leaderboard = sectionItem.reference.leaderboard,
            onItemClick = {
                onLeaderboardClick(
                    eventLogger,
                    screenName,
                    deeplinkHandler,
                    navigator
                )
            },
            onSelfClick = {
                onCloseClick(gameHandler, navigator)
            }
        )
    }
}

/**
 * Despite its role as the share action, it only passes the section's game and the navigator to
 * sendGameToHomepage.
 */
private fun onShareClick(
    handler: GameSectionActionHandler,
    leaderboard: SectionTriviaLeaderboard,
    navigator: Navigator
) {
    handler.sendGameToHomepage(leaderboard.reference.game, navigator)
}

/**
 * The logger is resolved through Lazy.get() at tap time, not when the card is composed.
 */
private fun onLeaderboardClick(
    tracker: Lazy<EventLogger>,
    screenName: String,
    shareNavigator: DeeplinkHandler,
    navigator: Navigator
) {
    // The screen name is sent as the only event property, under the key screen_name.
    val properties = Pair("screen_name", screenName)
    tracker.get().logEvent("Tapped Trivia Weekly Leaderboard", properties)
    // Logging happens before the deeplink is handed off, so the event is recorded even if opening
    // the deeplink navigates away.
    shareNavigator.onDeeplinkOpened(
        Deeplink.getTriviaLeaderboardDeeplink(),
        navigator
    )
}

/**
 * Forwards the single-row card's tap to the game handler with the current navigator.
 */
private fun onCloseClick(
    handler: GameSectionActionHandler,
    navigator: Navigator
) {
    handler.sendHomepageUser(navigator)
}
