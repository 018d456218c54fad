/*
 * Draws the intentions list screen in Compose: a toolbar with back and add buttons above a body
 * chosen by the screen state's loading status. While the first load runs, four shimmering
 * placeholder rows stand in for entries. When there are none, an image and a message are shown.
 * Once loaded, entries appear in an infinitely scrolling column. Every tap or load request goes
 * out as an IntentionsAction through onAction, so the composables here keep no state of their own.
 */
package app.intention

import adapters.formatDateLocalized
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import com.valentinilk.shimmer.shimmer
import components.CenteredToolbarWithBackButton
import components.HallowIcons
import components.InfiniteLazyColumn
import components.HallowScaffold
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton
import theme.HallowTheme

/**
 * Renders a single intention item with its text and date row.
 */
@Composable
private fun JournalIntentionItem(item: IntentionItem, modifier: Modifier = Modifier) {
	Column(modifier = modifier.padding(bottom = HallowTheme.dimens.spacing)) {
		// The one-dp divider sits above each entry, the first included, so the list reads as rows
		// separated by lines.
		Box(Modifier
			.fillMaxWidth()
			.height(1.dp)
			.background(HallowTheme.colors.divider))
		Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
		Text(
			text = item.text,
			color = HallowTheme.colors.textPrimary,
			overflow = TextOverflow.Ellipsis,
			maxLines = 3,
			style = HallowTheme.typography.body,
		)
		Spacer(modifier = Modifier.height(HallowTheme.dimens.smallSpacing))
		// formatDateLocalized needs a Context, so the one held by the current composition is read
		// here.
		val context = LocalContext.current
		Text(
			text = item.createdAt.formatDateLocalized(context),
			color = HallowTheme.colors.shimmer,
			maxLines = 1,
			style = HallowTheme.typography.caption,
		)
	}
}

/**
 * Empty state when no intentions have been added yet.
 */
@Composable
private fun EmptyState(modifier: Modifier = Modifier) {
	Column(
		modifier = modifier.padding(top = 80.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Image(
			painter = painterResource(R.drawable.intention_image),
			contentDescription = null,
			modifier = Modifier
				.sizeIn(maxWidth = 90.dp)
				.aspectRatio(1f)
				.clip(HallowTheme.shapes.large),
		)
		Spacer(modifier = Modifier.height(HallowTheme.dimens.largeSpacing))
		Text(
			text = stringResource(R.string.intention_empty_state),
			color = HallowTheme.colors.shimmer,
			style = HallowTheme.typography.body,
		)
	}
}

/**
 * Shimmer skeleton list shown during the initial load.
 */
@Composable
private fun InitialLoad(modifier: Modifier = Modifier) {
	Column(modifier = modifier) {
		// Each skeleton row copies the layout of JournalIntentionItem: a divider, three text bars
		// for the up-to-three-line body, the last at 75% width, and a short 70 dp bar for the
		// date.
		repeat(4) {
			Column(modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = HallowTheme.dimens.spacing)
				.shimmer()) {
				Box(Modifier
					.fillMaxWidth()
					.height(1.dp)
					.background(HallowTheme.colors.shimmer))
				Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
				Box(modifier = Modifier
					.fillMaxWidth()
					.height(14.dp)
					.background(HallowTheme.colors.shimmer, HallowTheme.shapes.small))
				Spacer(modifier = Modifier.height(HallowTheme.dimens.tinySpacing))
				Box(modifier = Modifier
					.fillMaxWidth()
					.height(14.dp)
					.background(HallowTheme.colors.shimmer, HallowTheme.shapes.small))
				Spacer(modifier = Modifier.height(HallowTheme.dimens.tinySpacing))
				Box(modifier = Modifier
					.fillMaxWidth(0.75f)
					.height(14.dp)
					.background(HallowTheme.colors.shimmer, HallowTheme.shapes.small))
				Spacer(modifier = Modifier.height(HallowTheme.dimens.mediumSpacing))
				Box(modifier = Modifier
					.width(70.dp)
					.height(12.dp)
					.background(HallowTheme.colors.shimmer, HallowTheme.shapes.small))
			}
		}
	}
}

/**
 * The whole screen is a function of screenState; all events go to the caller through onAction and
 * onBack, both no-ops by default.
 */
@Composable
internal fun IntentionListScreen(
	screenState: IntentionListScreenState,
	modifier: Modifier = Modifier,
	onAction: (IntentionsAction) -> Unit = { },
	onBack: () -> Unit = { },
) {
	HallowScaffold(
		modifier = modifier,
		topBar = {
			CenteredToolbarWithBackButton(
				onBack = onBack,
				title = stringResource(R.string.navigation_menu_title_intentions),
				actions = {
					transparentPrimaryIconButton(
						icon = HallowIcons.plus,
						iconSize = IconButtonSize.Small,
						contentDescription = stringResource(R.string.button_description_add_intention),
						onClick = { onAction(IntentionsAction.AddClicked) },
					)
				},
			)
		},
	) {
		// Exactly one of the three bodies is composed for each loading status.
		when (screenState.loadingState) {
			LoadStatus.INITIAL_LOAD -> InitialLoad(Modifier.padding(horizontal = HallowTheme.dimens.screenPadding))
			LoadStatus.NO_INTENTIONS -> EmptyState(Modifier.fillMaxWidth())
			LoadStatus.LOADED -> InfiniteLazyColumn(
				modifier = Modifier.fillMaxSize().padding(horizontal = HallowTheme.dimens.screenPadding),
				infiniteScrollState = screenState.infiniteScrollState,
				loadMoreData = { onAction(IntentionsAction.Refresh) },
			) {
				// Keying rows by id keeps each row tied to its intention when the list changes; a
				// lazy list rejects duplicate keys, so ids must be unique.
				items(screenState.intentions, key = { it.id }) { item ->
					JournalIntentionItem(item, Modifier.clickable { onAction(IntentionsAction.ItemClicked(item)) })
				}
				// A trailing spacer adds space below the last entry.
				item {
					Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
				}
			}
		}
	}
}
