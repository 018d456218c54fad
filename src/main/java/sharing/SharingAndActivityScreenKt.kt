/*
 * Renders a settings screen where the user picks which communities receive three kinds of shared
 * activity: prayer completions, reflections and trivia. The public entry point reads state from
 * the view model and passes its methods down as callbacks, so the private composables keep no
 * state of their own and only report taps upward. On entering composition, a one-time effect
 * requests data. While the data loads, three shimmer placeholders are shown; after that, one
 * summary row appears for each non-empty community list. Tapping a row asks the view model to open
 * the matching bottom sheet, and that sheet's item taps, confirm and dismiss all go back to the
 * view model.
 */
package sharing

import adapters.toHighlightedSpannable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import com.valentinilk.shimmer.shimmer
import components.ScaffoldContent
import components.CenteredToolbarWithBackButton as TopBar
import community.selector.CommunitySelectorItem
import community.selector.CommunitySelectorSheet
import di2.LocalViewModelFactory
import listitems.ContainedListItem
import md.LocalAnalyticsTracker as LocalEventLogger
import theme.HallowTheme

/**
 * Entry point that binds the view model to the stateless content. By default the view model comes
 * from the factory in LocalViewModelFactory. All three sheets share clearCommunities as their
 * dismiss action. Item taps in the prayer completions sheet go to saveCommunity, while the
 * reflections and trivia sheets use their own preference savers.
 */
@Composable
fun SharingAndActivityScreen(
  viewModel: SharingAndActivityViewModel = viewModel(factory = LocalViewModelFactory.current),

  onBack: () -> Unit
) {

  val currentState = viewModel.state
  SharingAndActivityContent(
    onBack = onBack,
    state = currentState,
    onLoad = viewModel::loadSharingData,

    onShowPrayerCompletionsSelector = viewModel::showPrayerCompletionsSelector,
    onShowReflectionsSelector = viewModel::showReflectionsSelector,
    onShowTriviaSelector = viewModel::showTriviaSelector,
    onDismissSelectorSheet = viewModel::clearCommunities,

    onPrayerCompletionsCommunitiesSelected = viewModel::setPrayerCompletionsCommunities,
    onReflectionsCommunitiesSelected = viewModel::setReflectionsCommunities,
    onTriviaCommunitiesSelected = viewModel::setTriviaCommunities,

    onPrayerCompletionsCommunitySelectionChange = viewModel::saveCommunity,
    onReflectionsCommunitySelectionChange = viewModel::saveReflectionsSharingPreference,
    onTriviaCommunitySelectionChange = viewModel::saveTriviaSharingPreference
  )

}


/**
 * Stateless layer that lays out the scaffold and decides which selector sheet to show. Everything
 * it displays comes from state, and everything the user does leaves through the callbacks.
 */
@Composable
private fun SharingAndActivityContent(
  state: SharingAndActivityScreenState,
  onLoad: () -> Unit,
  onBack: () -> Unit,

  onShowPrayerCompletionsSelector: () -> Unit,
  onShowReflectionsSelector: () -> Unit,
  onShowTriviaSelector: () -> Unit,
  onDismissSelectorSheet: () -> Unit,

  onPrayerCompletionsCommunitiesSelected: (List<CommunitySelectorItem>) -> Unit,
  onReflectionsCommunitiesSelected: (List<CommunitySelectorItem>) -> Unit,
  onTriviaCommunitiesSelected: (List<CommunitySelectorItem>) -> Unit,

  onPrayerCompletionsCommunitySelectionChange: (CommunitySelectorItem) -> Unit,
  onReflectionsCommunitySelectionChange: (CommunitySelectorItem) -> Unit,
  onTriviaCommunitySelectionChange: (CommunitySelectorItem) -> Unit,
  modifier: Modifier = Modifier

) {

  // Keyed on Unit, so onLoad runs once when this content enters composition, not on every
  // recomposition. If the content leaves composition and comes back, onLoad runs again.
  LaunchedEffect(Unit) {
    onLoad()
  }

  // The scaffold's inner padding is passed on so the list does not sit under the top bar.
  ScaffoldContent(
    modifier = modifier,
    topBar = { TopBar(onBack = onBack) },
    content = { paddingValues ->
      ScaffoldContentInternal(
        state = state,
        paddingValues = paddingValues,
        onShowPrayerCompletionsSelector = onShowPrayerCompletionsSelector,
        onShowReflectionsSelector = onShowReflectionsSelector,
        onShowTriviaSelector = onShowTriviaSelector,
      )
    }
  )

  // Each sheet is composed outside the scaffold content and only while its flag in state is true.
  // The view model's show and clear methods toggle these flags.
  if (state.isShowingPrayerCompletionsSelectorSheet) {
    // The logger provider is read here because a CompositionLocal can only be read during
    // composition. The actual logger is fetched with get() later, inside the tap handler.
    val eventLoggerProvider = LocalEventLogger.current
    SelectorSheet(
      list = state.sharingPrayerCompletionsCommunities,
      onDismiss = onDismissSelectorSheet,
      onConfirm = onPrayerCompletionsCommunitiesSelected,
      onItemClick = { selectorItem ->
        val eventLogger = eventLoggerProvider.get()
        eventLogger.logEvent(
          "Tapped Prayer Completions Group Selector",
          "screen_name" to "sharing_settings",
          "community_id" to (selectorItem as? CommunitySelectorItem.Community)?.community?.id,
          "state" to if (selectorItem.isSelected) "on" else "off"
        )
        onPrayerCompletionsCommunitySelectionChange(selectorItem)
      },
    )
  }

  // Unlike the prayer completions sheet, the reflections and trivia sheets pass item taps straight
  // to the callback without logging an event.
  if (state.isShowingReflectionsSelectorSheet) {
    SelectorSheet(
      list = state.sharingReflectionsCommunities,
      onDismiss = onDismissSelectorSheet,
      onConfirm = onReflectionsCommunitiesSelected,
      onItemClick = onReflectionsCommunitySelectionChange,
    )
  }

  if (state.isShowingTriviaSelectorSheet) {
    SelectorSheet(
      list = state.sharingTriviaCommunities,
      onDismiss = onDismissSelectorSheet,
      onConfirm = onTriviaCommunitiesSelected,
      onItemClick = onTriviaCommunitySelectionChange,
    )
  }

}

@Composable
private fun ScaffoldContentInternal(
  state: SharingAndActivityScreenState,
  paddingValues: PaddingValues,
  onShowPrayerCompletionsSelector: () -> Unit,
  onShowReflectionsSelector: () -> Unit,
  onShowTriviaSelector: () -> Unit,
) {

  // The scaffold's padding is applied first, then horizontal screen padding. itemSpacing separates
  // the headline, placeholders and sections.
  Column(
    modifier = Modifier
      .padding(paddingValues)
      .padding(start = HallowTheme.dimens.screenPadding, end = HallowTheme.dimens.screenPadding),
    verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
  ) {
    Text(
      text = stringResource(R.string.settings_sharing_and_activity_v2),
      modifier = Modifier.padding(
        horizontal = HallowTheme.dimens.horizontalPadding,
        vertical = HallowTheme.dimens.verticalPadding
      ),
      color = HallowTheme.colors.textPrimary,
      style = HallowTheme.typography.headline
    )

    // Three placeholders are shown no matter how many sections will appear once loading finishes.
    if (state.isLoading) {
      SharingShimmerItem()
      SharingShimmerItem()
      SharingShimmerItem()
    } else {
      // A section is hidden when its list is empty. A user with no lists loaded sees only the
      // headline.
      if (state.sharingPrayerCompletionsCommunities.isNotEmpty()) {
        SharingItem(
          title = stringResource(R.string.prayer_completion_sharing_setting_title),
          subtitle = stringResource(R.string.prayer_completion_sharing_setting_subtitle),
          logTag = "Tapped Prayer Completions Edit Groups",
          list = state.sharingPrayerCompletionsCommunities,
          onClick = onShowPrayerCompletionsSelector,
        )
      }

      if (state.sharingReflectionsCommunities.isNotEmpty()) {
        SharingItem(
          title = stringResource(R.string.reflection_sharing_setting_title),
          subtitle = stringResource(R.string.reflection_sharing_setting_subtitle),
          logTag = "Tapped Prompt Response Community Selector",
          list = state.sharingReflectionsCommunities,
          onClick = onShowReflectionsSelector,
        )
      }

      if (state.sharingTriviaCommunities.isNotEmpty()) {
        SharingItem(
          title = stringResource(R.string.trivia_sharing_title),
          subtitle = stringResource(R.string.trivia_sharing_subtitle),
          logTag = "Tapped Trivia Community Selector",
          list = state.sharingTriviaCommunities,
          onClick = onShowTriviaSelector,
        )
      }
    }
  }
}

/**
 * Adapts the sheet to this screen. Per-item taps go to onShare, the Done action goes to onAction
 * with a list, and dismissal goes to onDismissRequest.
 */
@Composable
private fun SelectorSheet(
  list: List<CommunitySelectorItem>,
  onDismiss: () -> Unit,
  onConfirm: (List<CommunitySelectorItem>) -> Unit,
  onItemClick: (CommunitySelectorItem) -> Unit,
) {
  CommunitySelectorSheet(
    title = stringResource(R.string.my_groups_title),
    actionText = stringResource(R.string.general_word_done),
    communities = list,
    onDismissRequest = onDismiss,
    onAction = onConfirm,
    onShare = onItemClick
  )
}

/**
 * One section: a title, a subtitle, and a tappable summary of how many communities are selected in
 * list. Tapping it logs logTag and then calls onClick.
 */
@Composable
private fun SharingItem(
  title: String,
  subtitle: String,
  logTag: String,
  list: List<CommunitySelectorItem>,
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(
        start = HallowTheme.dimens.horizontalPadding,
        top = HallowTheme.dimens.verticalPadding,
        end = HallowTheme.dimens.horizontalPadding
      )
  ) {
    Text(
      text = title,
      color = HallowTheme.colors.textPrimary,
      style = HallowTheme.typography.body
    )
    Spacer(modifier = Modifier.height(HallowTheme.dimens.smallSpacing))
    Text(
      text = subtitle,
      color = HallowTheme.colors.textSecondary,
      style = HallowTheme.typography.caption
    )
    Spacer(modifier = Modifier.height(HallowTheme.dimens.verticalPadding))

    // The full list is scanned twice: once for the count and once for the first selected item. The
    // text choice below needs both values.
    val numberOfSelectedItems = list.count { it.isSelected }
    val selectedItem = list.firstOrNull { it.isSelected }

    // The branches are tested in order. With 0 selected, the "not sharing" text is shown. With 1
    // selected that is a Community, its name is inserted. With 3 selected, the plural resource
    // receives 3 as both the quantity and the format argument. With exactly 1 selected that is not
    // a Community, none of the first three branches matches, so the sharing_with_friends text is
    // used.
    val summary =
      when {
        numberOfSelectedItems == 0 ->
          AnnotatedString(stringResource(R.string.not_sharing_with_any_groups))

        numberOfSelectedItems == 1 && selectedItem is CommunitySelectorItem.Community ->
          selectedItem.community.name.let {
            // toHighlightedSpannable is given the same color twice, with a bold style and a body
            // style, so highlighted and plain parts differ only in weight.
            stringResource(R.string.sharing_with_specific_group, it)
              .toHighlightedSpannable(
                HallowTheme.colors.textPrimary,
                HallowTheme.colors.textPrimary,
                HallowTheme.typography.bodyBold,
                HallowTheme.typography.body
              )
          }

        numberOfSelectedItems != 1 ->
          pluralStringResource(
            R.plurals.sharing_with_count_groups,
            numberOfSelectedItems,
            numberOfSelectedItems
          ).toHighlightedSpannable(
            HallowTheme.colors.textPrimary,
            HallowTheme.colors.textPrimary,
            HallowTheme.typography.bodyBold,
            HallowTheme.typography.body
          )

        else -> stringResource(R.string.sharing_with_friends).toHighlightedSpannable(
          HallowTheme.colors.textPrimary,
          HallowTheme.colors.textPrimary,
          HallowTheme.typography.bodyBold,
          HallowTheme.typography.body
        )
      }

    // Read during composition for the same reason as in the content above. get() is deferred until
    // the click.
    val eventLoggerProvider = LocalEventLogger.current

    ContainedListItem(
      text = summary
    ) {
      // The event is logged before onClick, so it is recorded even though the click then opens a
      // sheet.
      eventLoggerProvider.get().logEvent(
        logTag,
        "screen_name" to "sharing_settings"
      )
      onClick()
    }
  }

}

/**
 * Placeholder shaped like a SharingItem: a title bar, two caption-height lines, and a 52dp block
 * where the list item will be.
 */
@Composable
private fun SharingShimmerItem(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(
        start = HallowTheme.dimens.horizontalPadding,
        top = HallowTheme.dimens.verticalPadding,
        end = HallowTheme.dimens.horizontalPadding
      )
  ) {
    Box(
      modifier = Modifier
        .height(20.dp)
        .width(150.dp)
        .background(HallowTheme.colors.shimmer, HallowTheme.shapes.small)
        .shimmer()
    )
    Spacer(modifier = Modifier.height(HallowTheme.dimens.smallSpacing))
    Box(
      modifier = Modifier
        .height(18.dp)
        .fillMaxWidth()
        .background(HallowTheme.colors.shimmer, HallowTheme.shapes.small)
        .shimmer()
    )
    Spacer(modifier = Modifier.height(HallowTheme.dimens.smallSpacing))
    Box(
      modifier = Modifier
        .height(18.dp)
        .width(80.dp)
        .background(HallowTheme.colors.shimmer, HallowTheme.shapes.small)
        .shimmer()
    )
    Spacer(modifier = Modifier.height(HallowTheme.dimens.verticalPadding))
    // This block has no shimmer modifier, so it is drawn as a static shape, unlike the three bars
    // above it.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
        .background(HallowTheme.colors.shimmer, HallowTheme.shapes.medium)
    )
  }
}
