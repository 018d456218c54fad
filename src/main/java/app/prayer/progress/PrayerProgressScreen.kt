/*
 * Builds the prayer activity screen: four stat tiles, then a prayer goal card or a create-goal
 * button. MelvaFenScreen gets PrayerProgressViewModel through the injected factory, reads its
 * state, and passes everything to MelvaFenContent for drawing. MelvaFenContent lays out a toolbar
 * with a calendar button and a scrolling column holding the stat tiles and the goal area. Each tap
 * handler first logs an analytics event tagged with screen_name "prayer_activity_detail" and then
 * calls the navigation callback it was given, so the caller owns all navigation.
 */
package app.prayer.progress

import md.LocalAnalyticsTracker as LocalAnalytics
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.Goal
import components.CenteredToolbarWithBackButton
import components.ColorTokens
import components.ScaffoldContent
import components.tagWithCount
import di2.LocalViewModelFactory
import norvitra.IconButtonSize
import norvitra.NeutralFullButton
import norvitra.OutlineSmallButton
import norvitra.transparentPrimaryIconButton
import theme.AppTheme
import theme.darkPrimaryAccent
import theme.darkPrimaryText
import theme.lightOutline
import theme.lightPrimaryText
import ui.textfields.composables.HallowCircularProgressIndicator as AppCircularProgressIndicator

/**
 * Entry composable. The four callbacks are navigation hooks supplied by the host, and the view
 * model defaults to the one resolved through LocalViewModelFactory.
 */
@Composable
fun MelvaFenScreen(
    onEditGoal: () -> Unit,
    onBack: () -> Unit,
    onCreateGoal: () -> Unit,
    onViewMelvaFen: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PrayerProgressViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val state = viewModel.state

    // Keyed on showEditGoal, so the effect restarts each time the flag changes and navigates only
    // when it is true. An effect also starts when the composable enters composition, so reset()
    // follows the navigation, letting the view model clear the request before it can fire again.
    LaunchedEffect(state.showEditGoal) {
        if (state.showEditGoal) {
            onEditGoal()
            viewModel.reset()
        }
    }

    // The same onEditGoal is also passed straight down, so the card's edit button navigates
    // directly and does not go through the view model flag.
    MelvaFenContent(
        state = state,
        modifier = modifier,
        onBack = onBack,
        onEditGoal = onEditGoal,
        onCreateGoal = onCreateGoal,
        onViewMelvaFen = onViewMelvaFen,
    )
}

/**
 * Bordered card for an existing goal: a title and an edit button on the left, with a progress ring
 * for goal.completed out of goal.goal on the right.
 */
@Composable
private fun PrayerGoal(
    goal: Goal,
    onEditGoal: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the holder is read during composition. get() is called inside the click handler, so the
    // tracker is fetched when the button is tapped.
    val analyticsTracker = LocalAnalytics.current

    Row(
        modifier =
            modifier
                .border(
                    width = AppTheme.dimens.borderWidth,
                    color = AppTheme.colors.outline,
                    shape = AppTheme.shapes.card,
                ).padding(AppTheme.dimens.spacingLarge),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingXSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take whatever width is left after the fixed 80dp
        // GoalProgress ring.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(start = AppTheme.dimens.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingMedium),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.prayer_activity_prayer_goal),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title,
            )

            // Logs the edit tap before calling onEditGoal, so the event is recorded even if
            // navigation leaves the screen.
            OutlineSmallButton(
                text = stringResource(R.string.edit_goal_title),
                onClick = {
                    analyticsTracker.get()
                        .logEvent(
                            "Tapped Edit Prayer Goal",
                            "screen_name" to "prayer_activity_detail",
                        )

                    onEditGoal()
                },
            )
        }

        GoalProgress(goal.completed, goal.goal)
    }
}

/**
 * Stateless renderer. Every callback defaults to a no-op, so it can be called with only a state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MelvaFenContent(
    state: PrayerProgressScreenState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onEditGoal: () -> Unit = {},
    onCreateGoal: () -> Unit = {},
    onViewMelvaFen: () -> Unit = {},
) {
    val analyticsTracker = LocalAnalytics.current

    // Logs screen event once
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once per entry into composition and not on recomposition.
        // Leaving and re-entering composition logs the screen again.
        analyticsTracker.get()
            .logScreenEvent("prayer_activity_detail")
    }

    // Links this Compose scroll to a View-based nested scrolling parent, so an enclosing View
    // container sees the column's scroll deltas.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    ScaffoldContent(
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBack,
                title = "",
                content = {
                    transparentPrimaryIconButton(
                        icon = ColorTokens.calendarIcon,
                        size = IconButtonSize.Small,
                        null,
                        onClick = {
                            analyticsTracker.get()
                                .logEvent(
                                    "Tapped View Activity Calendar",
                                    "screen_name" to "prayer_activity_detail",
                                )

                            onViewMelvaFen()
                        },
                    )
                },
            )
        },
        content = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .nestedScroll(nestedScrollConnection)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = AppTheme.dimens.screenHorizontal)
                        .padding(bottom = AppTheme.dimens.spacingLarge)
                        .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(R.string.prayer_activity_streak_title),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.subtitle,
                )

                Spacer(modifier = Modifier.height(AppTheme.dimens.spacingLarge))

                // FlowRow moves tiles onto a new line when the width runs out. The vertical
                // spacing applies only between those wrapped lines.
                FlowRow(
                    modifier =
                        Modifier
                            .padding(vertical = AppTheme.dimens.spacingMedium)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingXSmall),
                ) {
                    // The first two tiles take their colours from AppTheme.colors.
                    GoalItem(
                        iconRes = ColorTokens.streakIcon,
                        count = state.streak,
                        labelRes = R.string.goal_widget_streak_long,
                        color = AppTheme.colors.goalItemColor,
                        tagColor = AppTheme.colors.goalItemTagColor,
                    )

                    GoalItem(
                        iconRes = ColorTokens.longestStreakIcon,
                        count = state.longestStreak,
                        labelRes = R.string.goal_widget_longest_streak,
                        color = AppTheme.colors.goalItemColor,
                        tagColor = AppTheme.colors.goalItemTagColor,
                    )

                    // These last two tiles use fixed colour values imported from the theme package
                    // instead of AppTheme.colors, so they do not follow the AppTheme colour set.
                    GoalItem(
                        iconRes = ColorTokens.goalsIcon,
                        count = state.goalsCompleted,
                        labelRes = R.string.goal_widget_goals_long,
                        color = darkPrimaryAccent,
                        tagColor = lightPrimaryText,
                    )

                    GoalItem(
                        iconRes = ColorTokens.minutesIcon,
                        count = state.minutesPrayed,
                        labelRes = R.string.goal_widget_minutes_long,
                        color = lightOutline,
                        tagColor = darkPrimaryText,
                    )
                }

                Spacer(modifier = Modifier.height(AppTheme.dimens.spacingLarge))

                // Copying the property into a local val lets the compiler smart-cast it to
                // non-null in the else branch below.
                val goal = state.goal

                // Three exclusive cases are checked in order. While isLoading is true, the goal
                // area is empty even if a goal is present. Once loading ends, a null goal shows
                // the create button and any other value shows the goal card.
                if (state.isLoading) {
                    // Nothing is shown while loading
                } else if (goal == null) {
                    // Logs the create tap, then hands control to onCreateGoal.
                    NeutralFullButton(
                        text = stringResource(R.string.button_description_create_a_goal),
                        modifier = Modifier.padding(vertical = AppTheme.dimens.spacingMedium),
                        startIconId = painterResource(ColorTokens.createGoalIcon),
                        onClick = {
                            analyticsTracker.get()
                                .logEvent(
                                    "Tapped Create Prayer Goal",
                                    "screen_name" to "prayer_activity_detail",
                                )

                            onCreateGoal()
                        },
                    )
                } else {
                    PrayerGoal(
                        goal = goal,
                        onEditGoal = onEditGoal,
                        modifier = Modifier.padding(vertical = AppTheme.dimens.spacingMedium),
                    )
                }
            }
        },
    )
}

/**
 * One stat tile: an icon, the count formatted through a string resource, and a coloured label tag.
 * The tag takes `color` as its background and `tagColor` as its text colour.
 */
@Composable
private fun GoalItem(
    @DrawableRes iconRes: Int,
    count: Int,
    @StringRes labelRes: Int,
    color: Color,
    tagColor: Color,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = AppTheme.dimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read the text below.
        Image(painterResource(iconRes), contentDescription = null)
        Text(
            text = stringResource(R.string.goal_widget_count_format, count),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.caption,
        )
        tagWithCount(
            text = stringResource(labelRes),
            color = tagColor,
            background = color,
        )
    }
}

/**
 * Fixed 80dp ring showing completed against goal, with the numbers stacked in its centre.
 */
@Composable
private fun GoalProgress(
    completed: Int,
    goal: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier.size(
                80.dp,
            ),
    ) {
        // Converting to Float first avoids integer division. Completed 3 with goal 5 gives 0.6,
        // where 3 / 5 on Ints would give 0.
        AppCircularProgressIndicator(
            progress = completed.toFloat() / goal,
            indicatorColor = AppTheme.colors.progressColor,
            trackColor = AppTheme.colors.progressTrack,
            strokeWidth = 8.dp,
            modifier = Modifier.fillMaxHeight(),
        )

        // This column is drawn after the indicator, so it sits on top of the ring and is centred
        // inside the Box.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = completed.toString(),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.number,
            )
            // The goal value is formatted through the profile_goal_of string, shown in secondary
            // text beneath the completed count.
            Text(
                text = stringResource(R.string.profile_goal_of, goal),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.body,
            )
        }
    }
}
