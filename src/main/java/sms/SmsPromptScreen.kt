/*
 * Renders an onboarding step with a horizontally scrolling row of challenge tiles above a title
 * and subtitle, and two buttons fixed below them. SmsPromptScreen sends every user action to the
 * view model's onAction. In a coroutine tied to that view model, it turns the events the view
 * model emits into the caller's onSkip, onContinue or onBack. SmsPromptContent holds no state: it
 * draws the step's challenges and reports taps as actions, so navigation happens only after the
 * view model answers with an event.
 */
package sms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.models.onboarding.SmsPromptOnboardingStep
import app.hallow.android.utilities.LocaleUtils
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimaryFullButton as TransparentFullButton
import components.HallowScaffold
import components.NetworkImage
import components.SkipTopBarButton
import components.fadingEdgeBottom
import components.TagAccent
import theme.HallowTheme
import adapters.formatCompact
import adapters.parseColor
import di2.LocalViewModelFactory
import androidx.compose.foundation.layout.systemBarsPadding

/**
 * The enabled flag is passed straight through: when false, the content drops the system bar
 * padding and the skip button, but both bottom buttons still send actions.
 */
@Composable
fun SmsPromptScreen(
    step: SmsPromptOnboardingStep,
    onSkip: () -> Unit,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    viewModel: SmsPromptViewModel = viewModel(factory = LocalViewModelFactory.current),
    enabled: Boolean = true,
) {
    // Keyed on the view model, so recomposition does not restart collection; supplying a different
    // instance cancels the old collector and starts a new one.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is SmsPromptScreenEvent.Skip -> onSkip()
                is SmsPromptScreenEvent.Continue -> onContinue()
                is SmsPromptScreenEvent.Back -> onBack()
            }
        }
    }
    // Only the step's content list reaches the UI, and actions go through the view model rather
    // than straight to the navigation callbacks.
    SmsPromptContent(step.content, viewModel::onAction, enabled = enabled)
}

@Composable
private fun SmsPromptContent(
    challenges: List<SmsPromptOnboardingStep.SmsChallenge>,
    onAction: (SmsPromptScreenAction) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // When enabled, system bar padding is added and the skip button is shown; otherwise the
    // scaffold is drawn without either.
    HallowScaffold(
        modifier = modifier.then(if (enabled) Modifier.systemBarsPadding() else Modifier),
        topBar = {
            if (enabled) {
                SkipTopBarButton(onClick = { onAction(SmsPromptScreenAction.Skip) })
            }
        },
    ) {
        Column {
            // Weight 1 gives the scrolling part all the height left after the buttons, so the
            // buttons stay at the bottom while the tiles and text scroll.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                val screenPadding = HallowTheme.dimens.screenPadding.value
                val itemSpacing = HallowTheme.dimens.itemSpacing.value
                val carouselPeek = HallowTheme.dimens.carouselPeek.value
                // Divisor applied to the row width for each challenge tile.
                val tileFraction = carouselPeek +
                    (screenPadding - itemSpacing) / (LocalConfiguration.current.screenWidthDp / (carouselPeek - 1))
                // tileFraction is carouselPeek plus the padding minus spacing, divided by
                // screenWidthDp/(carouselPeek − 1). For example, with carouselPeek 1.1,
                // screenPadding 24, itemSpacing 8 and a 360 dp screen: 360/0.1 = 3600 and 16/3600
                // ≈ 0.0044, so tileFraction ≈ 1.1044 and each tile takes about 90.5% of the row
                // width. If carouselPeek is exactly 1, the Float division gives infinity, the
                // added term becomes 0, and each tile takes the full row width.
                LazyRow(
                    modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingLarge),
                    contentPadding = PaddingValues(
                        start = HallowTheme.dimens.screenPadding,
                        end = HallowTheme.dimens.screenPadding,
                    ),
                    horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                ) {
                    // Titles are the item keys, so each challenge needs a distinct title; a
                    // duplicate key makes the lazy row throw.
                    items(challenges, key = { it.title }) { challenge ->
                        Box(
                            modifier = Modifier
                                .fillParentMaxWidth(1f / tileFraction)
                                .clip(HallowTheme.shapes.card)
                                .aspectRatio(1.42f)
                                .widthIn(min = 327.dp)
                                .background(parseColor(challenge.colorHex)),
                        ) {
                            // The image is drawn first and fills the tile, so the tag and text
                            // drawn after it appear on top of it.
                            NetworkImage(
                                challenge.imageUrl,
                                Modifier.fillMaxSize().fadingEdgeBottom(80.dp),
                            )
                            // With no alignment given, the tag sits at the Box's top-start corner
                            // and takes its color from the same hex value as the tile background.
                            TagAccent(
                                stringResource(
                                    R.string.challenge_tile_praying,
                                    challenge.userCount.formatCompact(LocaleUtils.getLocales().first(), 1),
                                ),
                                Modifier.padding(HallowTheme.dimens.tilePadding),
                                parseColor(challenge.colorHex),
                            )
                            // Aligned to the bottom of the tile, so the title and description lie
                            // over the lower part of the image.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = HallowTheme.dimens.tilePadding)
                                    .padding(bottom = HallowTheme.dimens.tilePadding)
                                    .align(Alignment.BottomCenter),
                            ) {
                                // Title and description are each cut to two lines with an
                                // ellipsis, so long text is truncated instead of spilling past the
                                // tile's fixed aspect ratio.
                                Text(
                                    text = challenge.title,
                                    style = HallowTheme.typography.titleSmall,
                                    color = HallowTheme.colors.textOnImage,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                )
                                Spacer(Modifier.height(HallowTheme.dimens.spacingSmall))
                                Text(
                                    text = challenge.description,
                                    style = HallowTheme.typography.bodySmall,
                                    color = HallowTheme.colors.textOnImage,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(HallowTheme.dimens.spacingExtraLarge))
                // Heading and subtitle come from fixed string resources rather than from the step,
                // so they stay the same whatever challenges are shown.
                Text(
                    text = stringResource(R.string.sms_prompt_onboarding_title),
                    style = HallowTheme.typography.titleLarge,
                    color = HallowTheme.colors.textPrimary,
                    modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
                )
                Spacer(Modifier.height(HallowTheme.dimens.spacingLarge))
                Text(
                    text = stringResource(R.string.sms_prompt_onboarding_subtitle),
                    style = HallowTheme.typography.bodyLarge,
                    color = HallowTheme.colors.textSecondary,
                    modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
                )
            }
            // Both buttons sit outside the scrolling column, so they are visible at any scroll
            // position; each only sends an action, and any navigation follows the view model's
            // events.
            PrimaryFullButton(
                text = stringResource(R.string.remind_me),
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
                onClick = { onAction(SmsPromptScreenAction.RemindMe) },
            )
            Spacer(Modifier.height(HallowTheme.dimens.spacingSmall))
            TransparentFullButton(
                text = stringResource(R.string.general_phrase_not_now),
                modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
                onClick = { onAction(SmsPromptScreenAction.NotNow) },
            )
            Spacer(Modifier.height(HallowTheme.dimens.itemSpacing))
        }
    }
}
