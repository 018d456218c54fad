/*
 * Supplies composable content for the day selection screen: a title, vertical spacers for
 * unselected and selected items, and a sample list screen with no-op callbacks. The private
 * composables are reachable only through the lambdas at the end. The two item lambdas run with a
 * LazyItemScope receiver and pass it on.
 */
package app.hallow.challenge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.hallow.android.R

import theme.HallowTheme

object ChallengeDaySelectionComposables {
  @Composable
  private fun TitleContent() {
    // The text comes from a string resource, so it follows the device locale.
    val title = stringResource(id = R.string.day_picker_screen_title)

    Text(
      text = title,
      color = HallowTheme.colors.primaryText,
      style = HallowTheme.typography.title
    )
  }

  @Composable
  private fun UnSelectedDayItemContent(
    lazyItemScope: LazyItemScope,
  ) = with(lazyItemScope) {
    Spacer(
      Modifier
        .height(HallowTheme.dimens.itemSpacing),
    )
  }

  @Composable
  private fun SelectedDayItemContent(
    lazyItemScope: LazyItemScope,
  ) = with(lazyItemScope) {
    Spacer(
      Modifier
        .height(HallowTheme.dimens.selectedItemSpacing),
    )
  }

  // Sample data: ten days with the first one selected.
  @Composable
  private fun DayListContent() {

    // The index runs from 0 to 9, so titles read Day 1 to Day 10 and daysToComplete goes from 1 to
    // 10, while isSelected is true only at index 0.
    val days = buildList {
      repeat(10) {
        add(
         ChallengeDay(
           prayer = ModelDefaults.createPrayer(
             title = "Day ${it + 1}: Prayer title",
             description = "How has your perspective of parish life changed after today\u2019s session?",
             daysToComplete = it + 1,
           ),
           isSelected = it == 0
         )
        )
      }
    }

    val screenState = ChallengeDaySelectionScreenState(
      days = days,
    )


    // All callbacks are empty, so taps, dismiss and next do nothing here.
    ChallengeDaySelectionScreen(
      screenState = screenState,
      onPrayerClick = {},
      onDismiss = {},
      onNextClick = {},
    )
  }

  val TitleLambda: @Composable () -> Unit = { TitleContent() }
  val UnSelectedItemLambda: @Composable (LazyItemScope.() -> Unit) = { UnSelectedDayItemContent(this) }
  val SelectedItemLambda: @Composable (LazyItemScope.() -> Unit) = { SelectedDayItemContent(this) }
  val DayListLambda: @Composable () -> Unit = { DayListContent()}
}
