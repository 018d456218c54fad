/*
 * Builds a screen that lists partner churches from a view model's state. The public entry point
 * passes the view model's screenState and loadParishes to a stateless content composable. That
 * composable starts a load once, then switches on loadingState to show nothing, a skeleton
 * placeholder, a failure view, or the loaded layout. The loaded layout either lists each result as
 * a clickable card or, when the state reports no location, shows a prompt whose button logs an
 * analytics event before calling onSetLocationClick. Navigation is delegated to the callbacks the
 * caller supplies.
 */
package lannono

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import md.LocalAnalyticsTracker
import app.hallow.android.R
import app.hallow.android.models.community.CommunitySearchResult
import app.hallow.android.utilities.EventLogger
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import components.FailedToLoadContent
import components.HallowTopBar
import components.ScaffoldContent
import components.Divider as divider
import di2.LocalViewModelFactory
import lannono.LannoNoListScreenState.LoadingState
import norvitra.OutlineSmallButton
import norvitra.PrimaryMediumButton
import theme.HallowTheme

/**
 * Binds the view model to the stateless content. The default instance comes from the factory in
 * LocalViewModelFactory, and a caller may pass its own view model instead.
 */
@Composable
internal fun LannoNoListScreen(
    onBackClick: () -> Unit,
    onViewChurchClick: (CommunitySearchResult) -> Unit,
    onSetLocationClick: () -> Unit,
    viewModel: LannoNoListViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // loadParishes is passed as a function reference, so the content below holds only state and
    // callbacks, never the view model itself.
    LannoNoListScreenContent(
        state = viewModel.screenState,
        onLoad = viewModel::loadParishes,
        onBackClick = onBackClick,
        onViewChurchClick = onViewChurchClick,
        onSetLocationClick = onSetLocationClick,
    )
}

/**
 * Stateless: it reads only the given state and reports every action through callbacks, so it can
 * be composed with any state value.
 */
@Composable
private fun LannoNoListScreenContent(
    state: LannoNoListScreenState,
    onLoad: () -> Unit,
    onBackClick: () -> Unit,
    onViewChurchClick: (CommunitySearchResult) -> Unit,
    onSetLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so the load starts once when this composable enters composition. It is not
    // repeated when state changes cause recomposition, and runs again only if the composable
    // leaves and re-enters composition.
    LaunchedEffect(Unit) { onLoad() }

    ScaffoldContent(
        modifier = modifier,
        topBar = { HallowTopBar(onBackClick) },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding), contentAlignment = Alignment.Center) {
            when (state.loadingState) {
                // Nothing is drawn until the state moves out of Unloaded, so the area under the
                // top bar stays blank.
                LoadingState.Unloaded -> {}

                // NoLocation uses the loaded layout, so the title, subtitle and divider still
                // appear above the location prompt.
                LoadingState.Loaded,
                LoadingState.NoLocation,
                    -> LoadedContent(
                    state = state,
                    onViewChurchClick = onViewChurchClick,
                    onSetLocationClick = onSetLocationClick,
                )
                LoadingState.Loading -> LoadingContent()
                // The failure view receives the same onLoad callback that the first load uses.
                LoadingState.FailedToLoad -> FailedToLoadContent(onLoad)
            }
        }
    }
}

@Composable
private fun LoadedContent(
    state: LannoNoListScreenState,
    onViewChurchClick: (CommunitySearchResult) -> Unit,
    onSetLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole column scrolls. Results are emitted with forEach rather than a lazy list, so every
    // result card is composed at once.
    Column(
        modifier = modifier
            .padding(horizontal = HallowTheme.dimens.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        Text(
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.spacingSmall, vertical = HallowTheme.dimens.spacingMedium),
            text = stringResource(R.string.partner_churches_title),
            color = HallowTheme.colors.primaryText,
            style = HallowTheme.typography.sectionTitle,
        )

        Text(
            modifier = Modifier.padding(horizontal = HallowTheme.dimens.spacingSmall),
            text = stringResource(R.string.partner_churches_subtitle),
            color = HallowTheme.colors.secondaryText,
            style = HallowTheme.typography.sectionSubtitle,
        )

        // The divider's start and end inset match the spacingSmall horizontal padding of the texts
        // above, so it lines up with the title and subtitle.
        divider(
            modifier = Modifier.padding(
                start = HallowTheme.dimens.spacingSmall,
                top = HallowTheme.dimens.spacingRegular,
                end = HallowTheme.dimens.spacingSmall,
                bottom = HallowTheme.dimens.spacingMedium
            )
        )

        // NoLocation takes precedence: in that state any results held in the state are not shown.
        if (state.loadingState == LoadingState.NoLocation) {
            NoLocation(onSetLocationClick)
        } else {
            // An empty results list leaves only the header and divider, with no separate empty
            // message.
            state.results.forEach { result ->
                Result(
                    result = result,
                    onViewChurchClick = onViewChurchClick,
                )
            }
        }
    }
}

@Composable
private fun Result(
    result: CommunitySearchResult,
    onViewChurchClick: (CommunitySearchResult) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same interaction source is given to clickable below, so its press state drives the
    // card's background color.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = when {
        // While pressed, the card uses the background color at 70% opacity instead of surface.
        // Because indication is null below, this color swap is the only press feedback.
        isPressed -> HallowTheme.colors.background.copy(alpha = 0.7F)
        else -> HallowTheme.colors.surface
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, HallowTheme.shapes.large)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onResultCardClick(onViewChurchClick, result) },
            )
            .padding(horizontal = HallowTheme.dimens.spacingSmall, vertical = HallowTheme.dimens.spacingXXSmall),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommunityThumbnail(
            imageUrl = result.imageUrl,
            color = result.color,
            thumbnailSize = ThumbnailSize.L,
        )

        // weight(1F) gives the text column the width left after the thumbnail and the button. Long
        // names are then ellipsized to one line instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingXXLarge),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = result.name,
                color = HallowTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.cardTitle,
            )

            // When simpleAddressLabel is null the address line is omitted, and the card shows only
            // the name and the member count.
            result.simpleAddressLabel?.let { address ->
                Text(
                    text = address,
                    color = HallowTheme.colors.tertiaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = HallowTheme.typography.caption,
                )
            }

            // memberCount both selects the plural form and fills the format argument. In English,
            // a count of 1 picks the singular form and prints 1, while 12 picks the plural form
            // and prints 12.
            Text(
                text = pluralStringResource(
                    id = R.plurals.plural_members,
                    count = result.memberCount,
                    result.memberCount,
                ),
                color = HallowTheme.colors.subtleText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.label,
            )
        }

        // Tapping the View button and tapping the card both end in onViewChurchClick with the same
        // result.
        OutlineSmallButton(
            text = stringResource(R.string.general_phrase_view_action),
            onClick = { onResultViewClick(onViewChurchClick, result) },
        )
    }
}

/**
 * Card-tap handler: it forwards the result unchanged to the navigation callback, just as the View
 * button's handler below does.
 */
private fun onResultCardClick(
    onViewChurchClick: (CommunitySearchResult) -> Unit,
    result: CommunitySearchResult,
) {
    onViewChurchClick(result)
}

private fun onResultViewClick(
    onViewChurchClick: (CommunitySearchResult) -> Unit,
    result: CommunitySearchResult,
) {
    onViewChurchClick(result)
}

/**
 * A skeleton shaped like the loaded layout: bars for the title and two subtitle lines, a divider,
 * then placeholder rows. In each row, a square, three bars and a small box stand where a result's
 * thumbnail, text lines and View button go. Sizes are fixed dp values and do not follow the real
 * content.
 */
@Composable
private fun LoadingContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.spacingSmall),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            Modifier
                .padding(vertical = HallowTheme.dimens.spacingMedium)
                .size(160.dp, 24.dp)
                .background(HallowTheme.colors.background, HallowTheme.shapes.medium)
        )
        Box(
            Modifier
                .size(260.dp, 18.dp)
                .background(HallowTheme.colors.background, HallowTheme.shapes.medium)
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingXSmall))
        Box(
            Modifier
                .size(140.dp, 18.dp)
                .background(HallowTheme.colors.background, HallowTheme.shapes.medium)
        )

        divider(
            modifier = Modifier.padding(
                top = HallowTheme.dimens.spacingRegular,
                bottom = HallowTheme.dimens.spacingMedium,
            )
        )

        // Always four placeholder rows, whatever number of results later loads.
        repeat(4) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = HallowTheme.dimens.spacingSmall, vertical = HallowTheme.dimens.spacingXXSmall),
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(70.dp)
                        .background(HallowTheme.colors.background, HallowTheme.shapes.small)
                )

                Column(
                    modifier = Modifier.weight(1F),
                    verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingXXLarge),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        Modifier
                            .size(160.dp, 20.dp)
                            .background(HallowTheme.colors.background, HallowTheme.shapes.medium)
                    )
                    Box(
                        Modifier
                            .size(90.dp, 16.dp)
                            .background(HallowTheme.colors.background, HallowTheme.shapes.large)
                    )
                    Box(
                        Modifier
                            .size(74.dp, 14.dp)
                            .background(HallowTheme.colors.background, HallowTheme.shapes.large)
                    )
                }

                Box(
                    Modifier
                        .size(55.dp, 32.dp)
                        .background(HallowTheme.colors.background, HallowTheme.shapes.small)
                )
            }
        }
    }
}

/**
 * Shown inside the loaded layout's column, so its own padding adds to the horizontal screenPadding
 * that column already applies.
 */
@Composable
private fun NoLocation(
    onSetLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tracker is read here because a CompositionLocal can only be read during composition, not
    // inside the non-composable onClick lambda.
    val analyticsTracker = LocalAnalyticsTracker.current

    // The two padding calls stack: screenPadding on all sides first, then spacingLarge
    // horizontally and spacingXLarge vertically inside it.
    Column(
        modifier = modifier
            .padding(HallowTheme.dimens.screenPadding)
            .padding(horizontal = HallowTheme.dimens.spacingLarge, vertical = HallowTheme.dimens.spacingXLarge)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.community_search_no_location_illo),
            contentDescription = null,
        )

        Spacer(Modifier.height(HallowTheme.dimens.spacingLarge))

        Text(
            text = stringResource(R.string.churches_cannot_show_nearby),
            color = HallowTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.headline,
        )

        Spacer(Modifier.height(HallowTheme.dimens.spacingXXLarge))

        Text(
            text = stringResource(R.string.campaigns_location_off),
            color = HallowTheme.colors.tertiaryText,
            textAlign = TextAlign.Center,
            style = HallowTheme.typography.body,
        )

        Spacer(Modifier.height(HallowTheme.dimens.spacingLarge))

        // get() is called and its result cast to EventLogger only when the button is clicked, not
        // during composition.
        PrimaryMediumButton(
            text = stringResource(R.string.general_phrase_set_my_location_action),
            onClick = { trackSetLocationTapped(analyticsTracker.get() as EventLogger, onSetLocationClick) },
        )
    }
}

/**
 * The event is logged before the callback is invoked, so it is recorded before any navigation the
 * callback triggers.
 */
private fun trackSetLocationTapped(
    eventLogger: EventLogger,
    onSetLocationClick: () -> Unit,
) {
    // The event name and the screen_name value are fixed strings, so any change to them changes
    // what analytics receives for this tap.
    eventLogger.logEvent(
        "Tapped Parish Search Update Location Settings",
        "screen_name" to "parish_search",
    )

    onSetLocationClick()
}
