/*
 * Draws one medium-width tile for a section item in Compose, picking a layout from the item's
 * runtime type. renderMediumSectionItem is the only public entry point. It routes empty
 * placeholders, challenge collections, community challenges, the three game kinds and all
 * remaining data items to private renderers. Both challenge kinds share renderChallengeLayout, the
 * games share renderGameSection, and ordinary items go through renderSectionItemContent, which
 * stacks the image, a completion overlay and metadata tags. The renderers share no state; the only
 * local state is the join-in-progress flag inside the challenge layout, and user actions leave
 * only through the callbacks the caller passes in.
 */
package pages

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Images
import app.hallow.android.models.games.GameState
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionAssignment
import app.hallow.android.models.section.SectionCategoriesGame
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCommunityChallenge
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionEmpty
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionRoutineItem
import app.hallow.android.models.section.SectionTheWord
import app.hallow.android.models.section.SectionTrivia
import inject.factory.LocalFeatureFlags
import adapters.formatDate
import adapters.formatRoutineTime
import adapters.formatCompact
import app.hallow.android.utilities.LocaleUtils
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import components.AppIcons
import components.HallowSurface as AppSurface
import components.TileImage as ChallengeImage
import components.TileImageParams as ChallengeImageConfig
import components.NetworkImage as RemoteImage
import components.TagDarken
import norvitra.WhiteSmallButton as ActionButton
import theme.AppTheme
import theme.HallowShapes

/**
 * Renders item metadata (session date, due date or listening count).
 */
@Composable
private fun renderItemMetadata(
    item: SectionDataItem,
    section: Section,
    modifier: Modifier = Modifier
) {
    // Fills whatever size the caller gives; renderCompletionOverlay passes fillMaxSize, so the
    // tags align to the image's top-start corner. At most one tag is drawn, chosen by the item's
    // type.
    Box(modifier = modifier) {
        when (item) {
            is SectionRoutineItem -> {
                // Routine items show a tag only when a session with a timestamp exists; without a
                // session nothing is drawn for them.
                val timestamp = item.reference.session?.timestamp
                if (timestamp != null) {
                    TagDarken(
                        timestamp.formatRoutineTime(LocalContext.current as Context),
                        Modifier.align(Alignment.TopStart).padding(AppTheme.spacing.small)
                    )
                }
            }

            is SectionAssignment -> {
                // Assignments always get a due-date tag: the due time is formatted with the
                // current Context and inserted into the assignments_due_at string.
                TagDarken(
                    stringResource(
                        R.string.assignments_due_at,
                        formatDate(item.reference.dueAt, LocalContext.current as Context)
                    ),
                    Modifier.align(Alignment.TopStart).padding(AppTheme.spacing.small)
                )
            }

            else -> {
                // Check for playing/listening status for trending
                val showListening = if (section.isTrendingOrNowSection() && item.playingNow != null) {
                    // The listening badge needs three conditions: the section is a trending or now
                    // section, the item has a playingNow value, and the feature flag is on. The
                    // flag is read only after the first two pass.
                    LocalFeatureFlags.current.showListeningNowBadgesEnabled
                } else {
                    false
                }
                if (showListening) {
                    val text = buildAnnotatedString {
                        // The count is formatted compactly with the first locale from LocaleUtils,
                        // then placed into the listening_text string. The annotated builder holds
                        // only this one plain string, so only its text is used below. The
                        // empty-string fallback is not reached here, because showListening already
                        // requires playingNow to be set.
                        append(stringResource(R.string.listening_text, item.playingNow?.formatCompact(LocaleUtils.getLocales().first()) ?: ""))
                    }
                    TagDarken(
                        text.text,
                        Modifier.padding(AppTheme.spacing.extraSmall).align(Alignment.TopStart)
                    )
                }
            }
        }
    }
}

/**
 * Renders challenge collection with specialized challenge layout.
 */
@Composable
private fun renderChallengeCollection(
    collection: SectionCollection,
    modifier: Modifier = Modifier,
    onJoin: (Challenge) -> Unit = {},
    onOpen: (SectionItem) -> Unit = {},
    onDetail: (SectionItem) -> Unit = {},
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT
) {
    // Read once here so the same Context is handed to getCornerImages below.
    val context = LocalContext.current
    // Only collections whose reference is a Challenge are drawn; for any other reference this
    // renderer returns without emitting anything. The dispatcher checks that type before calling
    // it.
    val challenge = collection.reference as? Challenge ?: return

    // Maps the Challenge onto the shared challenge layout. DONE status marks it as done, and the
    // shortened user count fills the join-count string. The lock flag and corner images come from
    // the collection rather than the challenge. Each lambda closes over the challenge or the
    // collection, so the layout itself needs no knowledge of either type.
    renderChallengeLayout(
        title = challenge.title,
        subtitle = challenge.shortDesc,
        joinCount = stringResource(R.string.challenge_tile_join_count, challenge.shortenedUsersCount),
        hasJoined = challenge.hasJoined,
        done = challenge.status == Challenge.Status.DONE,
        completed = challenge.isCompleted,
        locked = collection.isLocked,
        showProgress = challenge.showProgress,
        progress = challenge.progress,
        images = challenge.images,
        cornerImages = collection.getCornerImages(context),
        style = collection.cornerImageStyle,
        onJoin = { onJoin(challenge) },
        onClick = { onOpen(collection) },
        onDetail = { onDetail(collection) },
        modifier = modifier,
        options = options
    )
}

/**
 * Renders community challenge with specialized community challenge layout.
 */
@Composable
private fun renderCommunityChallenge(
    challenge: SectionCommunityChallenge,
    onJoin: (CommunityChallenge) -> Unit,
    modifier: Modifier = Modifier,
    onOpen: (SectionItem) -> Unit = {},
    onDetail: (SectionItem) -> Unit = {},
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT
) {
    val reference = challenge.reference

    // Uses the same layout as challenge collections, but takes its fields from the
    // CommunityChallenge reference. ENDED state counts as done, progress is shown whenever the
    // user has joined, and the join count is the joined total. Title and description are turned
    // into plain strings with toString before display.
    renderChallengeLayout(
        title = challenge.titleText.toString(),
        subtitle = challenge.descriptionText.toString(),
        joinCount = stringResource(R.string.challenge_tile_join_count, reference.joinedCount),
        hasJoined = reference.hasJoined,
        done = reference.state == CommunityChallenge.State.ENDED,
        completed = challenge.isCompleted,
        locked = challenge.isLocked,
        showProgress = reference.hasJoined,
        progress = reference.progress,
        images = challenge.images,
        cornerImages = challenge.getCornerImages(LocalContext.current),
        style = challenge.cornerImageStyle,
        onJoin = { onJoin(reference) },
        onClick = { onOpen(challenge) },
        onDetail = { onDetail(challenge) },
        modifier = modifier,
        options = options
    )
}

/**
 * Renders game section (trivia, word games, etc.).
 */
@Composable
private fun renderGameSection(
    title: String,
    subtitle: String,
    state: GameState,
    imageUrl: String,
    onStart: () -> Unit,
    onResume: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stacks the image card, then the title, subtitle and games caption row; the whole column is
    // clickable.
    Column(
        modifier = modifier.clickable {
            onStart()
            onResume()
        }
    ) {
        // The card uses the same fixed aspect ratio and 150dp minimum width as every other tile in
        // this file, so game tiles line up with content and challenge tiles in one row.
        AppSurface(
            modifier = Modifier.fillMaxWidth().aspectRatio(1.4414414f).widthIn(min = 150.dp),
            shape = AppTheme.shapes.card,
            elevation = 0.dp
        ) {
            Box {
                // Game image
                RemoteImage(imageUrl, Modifier.fillMaxSize(), null)

                // Game state-based button
                when (state) {
                    // Only UNSTARTED and STARTED get a centered button, labeled play and resume
                    // respectively. Any other state, such as FINISHED, leaves the image bare, but
                    // the tile stays clickable.
                    GameState.UNSTARTED -> {
                        ActionButton(
                            text = stringResource(R.string.the_word_play_cta),
                            modifier = Modifier.align(Alignment.Center),
                            onClick = {
                                onStart()
                                onResume()
                            }
                        )
                    }
                    GameState.STARTED -> {
                        ActionButton(
                            text = stringResource(R.string.general_word_resume_game),
                            modifier = Modifier.align(Alignment.Center),
                            onClick = {
                                onStart()
                                onResume()
                            }
                        )
                    }
                    else -> {
                        // No button for finished games
                    }
                }
            }
        }

        Spacer(Modifier.size(AppTheme.spacing.small))

        Text(
            text = title,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
        )

        // Footer caption: a games icon and a fixed label, both in the secondary text color.
        Row(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(AppIcons.games),
                contentDescription = null,
                tint = AppTheme.colors.textSecondary
            )
            Text(
                text = stringResource(R.string.games_underline),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Main medium section item renderer - dispatches on the section item type.
 */
@Composable
fun renderMediumSectionItem(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    section: Section = Section.EMPTY,
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT,
    onTap: (SectionItem) -> Unit = {},
    onHold: (SectionItem) -> Unit = {},
    onSecondary: (SectionItem) -> Unit = {},
    onDismiss: (Challenge) -> Unit = {},
    onExtra: (CommunityChallenge) -> Unit = {}
) {
    // Branch order matters: the first matching condition wins. Anything the specific branches do
    // not catch falls to the generic data-item renderer.
    when {
        // Empty placeholders receive only the tap and hold callbacks.
        sectionItem is SectionEmpty -> {
            renderEmptySection(sectionItem, modifier, onTap, onHold)
        }

        (sectionItem as? SectionCollection)?.reference is Challenge -> {
            // The safe cast lets non-collections fall through to later branches. The explicit cast
            // is needed because the condition does not smart-cast sectionItem. onDismiss is wired
            // to the join action, so the caller's onDismiss receives the Challenge when its Join
            // button is tapped.
            renderChallengeCollection(
                collection = sectionItem as SectionCollection,
                modifier = modifier,
                onJoin = onDismiss,
                onOpen = onTap,
                onDetail = onHold,
                options = options
            )
        }

        // Community challenges route their join action to onExtra, passing the CommunityChallenge
        // reference.
        sectionItem is SectionCommunityChallenge -> {
            renderCommunityChallenge(
                challenge = sectionItem,
                onJoin = onExtra,
                modifier = modifier,
                onOpen = onTap,
                onDetail = onHold,
                options = options
            )
        }

        // The three game kinds get only tap and hold; section and onSecondary are forwarded only
        // by the fallback branch.
        sectionItem is SectionTrivia -> {
            renderTriviaSection(
                trivia = sectionItem,
                modifier = modifier,
                onTap = onTap,
                onHold = onHold,
                options = options
            )
        }

        sectionItem is SectionTheWord -> {
            renderTheWordSection(
                word = sectionItem,
                modifier = modifier,
                onTap = onTap,
                onHold = onHold
            )
        }

        sectionItem is SectionCategoriesGame -> {
            renderCategoriesGameSection(
                game = sectionItem,
                modifier = modifier,
                onTap = onTap,
                onHold = onHold
            )
        }

        // Fallback for other medium section item types
        else -> {
            // The fallback requires every remaining item to be a SectionDataItem; any other
            // SectionItem subtype reaching this branch fails the cast at runtime.
            renderSectionItemContent(
                item = sectionItem as SectionDataItem,
                modifier = modifier,
                section = section,
                options = options,
                onTap = onTap,
                onHold = onHold,
                onSecondary = onSecondary
            )
        }
    }
}

/**
 * Renders section item content with wrapper.
 */
@Composable
private fun renderSectionItemContent(
    item: SectionDataItem,
    modifier: Modifier = Modifier,
    section: Section = Section.EMPTY,
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT,
    onTap: (SectionItem) -> Unit = {},
    onHold: (SectionItem) -> Unit = {},
    onSecondary: (SectionItem) -> Unit = {}
) {
    // The border color is the corner image's color when the item has corner images, otherwise
    // transparent. It is used only for the SquareWithBorder style below.
    val borderColor = if (item.getCornerImages(LocalContext.current) != null) {
        (item.getCornerImages(LocalContext.current) ?: item.images)?.color ?: Color.Transparent
    } else {
        Color.Transparent
    }

    Column(
        modifier = modifier.clickable {
            onTap(item)
            onHold(item)
        }
    ) {
        // The 3dp border is added only for the SquareWithBorder corner style; every other style
        // gets no border.
        AppSurface(
            modifier = Modifier.fillMaxWidth().aspectRatio(1.4414414f).widthIn(min = 150.dp),
            shape = AppTheme.shapes.card,
            border = if (item.cornerImageStyle == SectionDataItem.CornerImageStyle.SquareWithBorder) {
                BorderStroke(3.dp, borderColor)
            } else null,
            elevation = 0.dp
        ) {
            // Wraps the card content so the checkmark and metadata tags draw over the item image.
            renderCompletionOverlay(
                item = item,
                section = section,
                showCompletion = options.showCompletionIcons
            ) {
                renderSectionDataItemContent(item)
            }
        }

        Spacer(Modifier.size(AppTheme.spacing.small))

        Column(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
        ) {
            // The lock icon appears only when the item is locked and the display options allow
            // lock icons. It sits inline before the single-line title.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Lock icon if locked
                if (item.isLocked && options.showLockIcons) {
                    Image(
                        painter = painterResource(R.drawable.ic_lock_inline),
                        contentDescription = null
                    )
                    Spacer(Modifier.size(AppTheme.spacing.extraSmall))
                }

                Text(
                    text = item.titleText.toString(),
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
            }

            Text(
                text = item.descriptionText.toString(),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )

            // The underline row is optional per item. Its icon is drawn only when underlineIcon is
            // set, and its text is built with the current Context.
            if (item.showUnderlineText()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    item.underlineIcon?.let {
                        Image(painterResource(it), null)
                        Spacer(Modifier.size(AppTheme.spacing.extraSmall))
                    }
                    Text(
                        text = item.getUnderlineText(LocalContext.current).toString(),
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Renders completion overlay with checkmark for completed items.
 */
@Composable
private fun renderCompletionOverlay(
    item: SectionDataItem,
    section: Section,
    showCompletion: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Routine and assignment items get a large centered checkmark over a scrim. All other items
    // get a smaller checkmark in the top-end corner with no scrim.
    val isRoutineOrAssignment = item is SectionRoutineItem || item is SectionAssignment
    val (checkAlignment, checkSize) = if (isRoutineOrAssignment) {
        Alignment.Center to 32.dp
    } else {
        Alignment.TopEnd to 20.dp
    }

    // Box draws children in declaration order: the content at the bottom, the completion scrim and
    // checkmark above it, and the metadata tags on top.
    Box(modifier = modifier) {
        content()

        // Completion overlay
        if (item.isCompleted && showCompletion) {
            // Example: a completed routine item with showCompletion on draws a full-size scrim and
            // then a 32dp check at the center. A completed non-routine item draws only a 20dp
            // check at the top end. With showCompletion off, neither appears, even when the item
            // is completed.
            if (isRoutineOrAssignment) {
                Box(Modifier.fillMaxSize().background(AppTheme.colors.scrim))
            }
            Icon(
                painter = painterResource(AppIcons.checkmark),
                contentDescription = null,
                modifier = Modifier
                    .padding(AppTheme.spacing.small)
                    .size(checkSize)
                    .align(checkAlignment),
                tint = AppTheme.colors.iconOnImage
            )
        }

        // Metadata (date, listening count)
        renderItemMetadata(
            item = item,
            section = section,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Renders empty section placeholder.
 */
@Composable
private fun renderEmptySection(
    empty: SectionEmpty,
    modifier: Modifier = Modifier,
    onTap: (SectionItem) -> Unit = {},
    onHold: (SectionItem) -> Unit = {}
) {
    // The placeholder has the same card size as other tiles, uses the secondary surface color and
    // draws only the reference's icon, centered.
    AppSurface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.4414414f)
            .widthIn(min = 150.dp)
            .clickable {
                onTap(empty)
                onHold(empty)
            },
        shape = AppTheme.shapes.card,
        color = AppTheme.colors.surfaceSecondary,
        elevation = 0.dp
    ) {
        Box {
            // The reference's accessibility text becomes the icon's content description, so screen
            // readers announce the placeholder.
            Icon(
                painter = painterResource(empty.reference.icon.iconRes),
                contentDescription = empty.reference.accessibilityText,
                modifier = Modifier.align(Alignment.Center),
                tint = AppTheme.colors.textSecondary
            )
        }
    }
}

/**
 * Renders "The Word" section with game interface.
 */
@Composable
private fun renderTheWordSection(
    word: SectionTheWord,
    modifier: Modifier = Modifier,
    onTap: (SectionItem) -> Unit = {},
    onHold: (SectionItem) -> Unit = {},
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT
) {
    // The subtitle is chosen in order. An unfinished game shows the hours until it resets. A
    // finished, successful game shows how many guesses it took. Any other finished game invites
    // the user back tomorrow.
    val subtitle = when {
        word.reference.game.state !== GameState.FINISHED -> {
            // until with ChronoUnit.HOURS counts whole hours and drops the remainder, so 5 hours
            // 59 minutes left gives 5. That same value both picks the plural form and fills its
            // placeholder.
            val hours = ZonedDateTime.now().until(word.reference.game.endsAt, ChronoUnit.HOURS).toInt()
            pluralStringResource(R.plurals.game_resets_in_hours, hours, hours)
        }
        word.reference.game.hasCompletedSuccessfully -> {
            // Tries are the number of recorded guesses: 3 guesses selects the plural form for 3
            // and shows 3.
            val tries = word.reference.game.summary.guesses.size
            pluralStringResource(R.plurals.the_word_solved_in_x_tries, tries, tries)
        }
        else -> stringResource(R.string.try_game_again_tomorrow)
    }

    // The button state comes from the game's own state, and the card uses the medium image size.
    renderGameSection(
        title = word.reference.game.title,
        subtitle = subtitle,
        state = word.reference.game.state,
        imageUrl = word.reference.game.images.medium,
        onStart = { onTap(word) },
        onResume = { onHold(word) },
        modifier = modifier
    )
}

/**
 * Renders categories game section with progress tracking.
 */
@Composable
private fun renderCategoriesGameSection(
    game: SectionCategoriesGame,
    modifier: Modifier = Modifier,
    onTap: (SectionItem) -> Unit = {},
    onHold: (SectionItem) -> Unit = {},
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT
) {
    // Same subtitle rules as The Word, but the unfinished check and the win flag come from the
    // player's gameState, while the reset time still comes from the game definition.
    val subtitle = when {
        game.reference.gameState.state !== GameState.FINISHED -> {
            val hours = ZonedDateTime.now().until(game.reference.game.endsAt, ChronoUnit.HOURS).toInt()
            pluralStringResource(R.plurals.game_resets_in_hours, hours, hours)
        }
        game.reference.gameState.summary.won -> {
            // Here tries are the size of the summary's matrix rather than a count of guesses.
            val tries = game.reference.gameState.summary.matrix.size
            pluralStringResource(R.plurals.the_word_solved_in_x_tries, tries, tries)
        }
        else -> stringResource(R.string.try_game_again_tomorrow)
    }

    // Title and button state are read from the reference directly, not from gameState.
    renderGameSection(
        title = game.reference.title,
        subtitle = subtitle,
        state = game.reference.state,
        imageUrl = game.reference.game.images.medium,
        onStart = { onTap(game) },
        onResume = { onHold(game) },
        modifier = modifier
    )
}

/**
 * Renders trivia section with completion information.
 */
@Composable
private fun renderTriviaSection(
    trivia: SectionTrivia,
    modifier: Modifier = Modifier,
    onTap: (SectionItem) -> Unit = {},
    onHold: (SectionItem) -> Unit = {},
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT
) {
    // Trivia has no win branch. An unfinished game shows the hours until reset; a finished one
    // shows the number of correct answers through trivia_result_subtitle.
    val subtitle = when {
        trivia.reference.state !== GameState.FINISHED -> {
            val hours = ZonedDateTime.now().until(trivia.reference.endsAt, ChronoUnit.HOURS).toInt()
            pluralStringResource(R.plurals.game_resets_in_hours, hours, hours)
        }
        else -> stringResource(R.string.trivia_result_subtitle, trivia.reference.numCorrectAnswers)
    }

    // Trivia supplies its own image URL instead of a sized image set.
    renderGameSection(
        title = trivia.reference.title,
        subtitle = subtitle,
        state = trivia.reference.state,
        imageUrl = trivia.reference.imageUrl,
        onStart = { onTap(trivia) },
        onResume = { onHold(trivia) },
        modifier = modifier
    )
}

/**
 * Renders challenge layout with progress bars and join functionality.
 */
@Composable
private fun renderChallengeLayout(
    title: String,
    subtitle: String,
    joinCount: String,
    hasJoined: Boolean,
    done: Boolean,
    completed: Boolean,
    locked: Boolean,
    showProgress: Boolean,
    progress: Float?,
    images: Images,
    cornerImages: Images?,
    style: SectionDataItem.CornerImageStyle?,
    onJoin: () -> Unit,
    onClick: () -> Unit,
    onDetail: () -> Unit,
    modifier: Modifier = Modifier,
    options: SectionDisplayOptions = SectionDisplayOptions.DEFAULT
) {
    // Set once the join button is tapped to show its loading state
    var joining by remember { mutableStateOf(false) }
    // The image gets its overlay only for challenges the user has neither joined nor finished.
    val showOverlay = !hasJoined && !done
    // Keyed on the large image URL and the overlay flag, so the image parameters are rebuilt only
    // when one of them changes, not on every recomposition.
    val imageParams = remember(images.large, showOverlay) {
        ChallengeImageConfig(images.large, showOverlay, 10f, 6f)
    }

    Column(
        modifier = modifier.clickable {
            onClick()
            onDetail()
        }
    ) {
        AppSurface(
            modifier = Modifier.fillMaxWidth().aspectRatio(1.4414414f).widthIn(min = 150.dp),
            shape = AppTheme.shapes.card,
            elevation = 0.dp
        ) {
            Box {
                // The challenge image fills the card over a background in the secondary text
                // color, which shows wherever the image does not cover.
                ChallengeImage(
                    imageParams,
                    Modifier.fillMaxSize().background(AppTheme.colors.textSecondary)
                )

                // Corner image overlay
                if (hasJoined) {
                    // Corner images appear only after the user has joined, and only when the item
                    // supplies them.
                    cornerImages?.let { corner ->
                        val cornerModifier = Modifier
                            .size(50.dp)
                            .align(Alignment.BottomStart)
                            .clip(RoundedCornerShape(topEnd = HallowShapes.mSize))
                        // CircleInCorner places the corner image on a pad of its own color, inset
                        // and clipped to the cornerImage shape. Other styles show the image
                        // directly in the 50dp square with a rounded top-end corner.
                        val imageModifier = if (style == SectionDataItem.CornerImageStyle.CircleInCorner) {
                            cornerModifier.then(
                                Modifier
                                    .background(corner.color)
                                    .padding(AppTheme.spacing.tiny)
                                    .clip(AppTheme.shapes.cornerImage)
                            )
                        } else {
                            cornerModifier.then(Modifier)
                        }
                        RemoteImage(corner.medium, imageModifier)
                    }
                }

                // Badge or progress overlay
                when {
                    // The first matching case wins. Community-content tiles draw no badge, button
                    // or progress. Otherwise an unjoined challenge shows the join button even when
                    // it is marked completed, because the join check comes before the completed
                    // check.
                    options.isFromCommunityContent -> {
                    }
                    !hasJoined -> {
                        Box(Modifier.fillMaxSize().background(AppTheme.colors.scrim))
                        // The label reads start for done challenges and join otherwise. Tapping
                        // sets joining before calling onJoin, which puts the button into its
                        // loading state on the next recomposition. The flag lives in remember, so
                        // it survives recomposition but not leaving the composition.
                        ActionButton(
                            text = stringResource(
                                if (done) R.string.start_cta_for_plans
                                else R.string.general_word_join
                            ),
                            modifier = Modifier.align(Alignment.Center),
                            loading = joining,
                            onClick = {
                                joining = true
                                onJoin()
                            }
                        )
                    }
                    // Joined and completed: a success-tinted checkmark takes the place of the
                    // progress indicator.
                    completed -> {
                        // Completion checkmark
                        Icon(
                            painter = painterResource(AppIcons.checkmark),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(AppTheme.spacing.small)
                                .align(Alignment.TopEnd),
                            tint = AppTheme.colors.success
                        )
                    }
                    else -> {
                        // Progress bar
                        if (showProgress) {
                            // Joined but not completed: progress shows only when showProgress is
                            // set, and a null progress is drawn as 0.
                            SectionProgress(
                                progress ?: 0f,
                                Modifier.align(Alignment.TopEnd).padding(AppTheme.spacing.small)
                            )
                        }
                    }
                }
            }
        }

        Spacer(Modifier.size(AppTheme.spacing.small))

        Column(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The lock icon is gated the same way as on data-item tiles: the item must be
                // locked and lock icons must be enabled.
                if (locked && options.showLockIcons) {
                    Image(
                        painter = painterResource(R.drawable.ic_lock_inline),
                        contentDescription = null
                    )
                    Spacer(Modifier.size(AppTheme.spacing.extraSmall))
                }
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
            }
        }

        Text(
            text = subtitle,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body
        )

        Row(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The joined icon precedes the join-count text only for challenges the user has
            // joined; the count itself always shows.
            if (hasJoined) {
                Icon(
                    painter = painterResource(AppIcons.joined),
                    contentDescription = null,
                    tint = AppTheme.colors.textSecondary
                )
            }
            Text(
                text = joinCount,
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Renders the item's main image with its corner image.
 */
@Composable
private fun renderSectionDataItemContent(
    item: SectionDataItem,
    modifier: Modifier = Modifier
) {
    // The main image uses the large size; when the item has no image set, null is passed to the
    // image loader.
    Box(modifier = modifier) {
        // Main image
        RemoteImage(item.images?.large)

        // Corner image
        item.getCornerImages(LocalContext.current)?.let { cornerImage ->
            val cornerModifier = Modifier
                .size(50.dp)
                .align(Alignment.BottomStart)
                .clip(RoundedCornerShape(topEnd = HallowShapes.mSize))
            // Same corner treatment as the challenge layout, but the style comes from the item.
            // For SquareWithBorder, the border itself is added by the surface in
            // renderSectionItemContent.
            val imageModifier = if (item.cornerImageStyle == SectionDataItem.CornerImageStyle.CircleInCorner) {
                cornerModifier.then(
                    Modifier
                        .background(cornerImage.color)
                        .padding(AppTheme.spacing.tiny)
                        .clip(AppTheme.shapes.cornerImage)
                )
            } else {
                cornerModifier.then(Modifier)
            }
            RemoteImage(cornerImage.medium, imageModifier)
        }
    }
}
