/*
 * Renders one onboarding step: a cropped background image with a column drawn over it, holding a
 * back button, a personalised title, a card with a switch for sharing prayer completions, and a
 * continue button. The only state the screen keeps is the overlay flag. It turns true 750 ms after
 * the screen enters composition, and that change fades the content in. The switch value comes in
 * from the caller, and changes go back out through the toggle callback. All navigation happens in
 * the caller's onBack and onContinue.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import kotlinx.coroutines.delay
import md.AnalyticsProvider
import theme.HallowTheme
import norvitra.WhiteFullButton
import norvitra.WhiteIconButton
import norvitra.IconButtonSize
import components.HallowIcons
import components.HallowSwitch
import components.animatedAlpha

@Composable
fun ChurchPersonalizationPrimerStepScreen(
    shareCompletions: Boolean,
    firstName: String,
    communityName: String,
    onBack: () -> Unit,
    onToggleShareCompletions: (Boolean) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember, so it is lost when the screen leaves composition, and the delay and fade
    // run again when the screen comes back.
    var showOverlay by remember { mutableStateOf(false) }

    // Keyed on Unit, so recomposition does not restart it. If the screen leaves composition within
    // 750 ms, the coroutine is cancelled and the flag is never set.
    LaunchedEffect(Unit) { delay(750); showOverlay = true }

    Box(modifier) {
        // Drawn first, so it sits underneath the column that follows.
        Image(
            painter = painterResource(R.drawable.join_your_church_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The whole column is passed showOverlay through animatedAlpha, while the inner block
        // below also fades in on its own.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(HallowTheme.colors.background)
                .padding(horizontal = HallowTheme.dimens.screenHorizontalPadding)
                .systemBarsPadding()
                .animatedAlpha(showOverlay)
        ) {
            // Placed outside the AnimatedVisibility block, so it is laid out from the start while
            // the content below it waits.
            WhiteIconButton(
                HallowIcons.back,
                IconButtonSize.Small,
                Modifier.padding(vertical = HallowTheme.dimens.spacingSmall),
                onClick = { onBack() }
            )

            // The 1500 ms fade starts once showOverlay turns true. showOverlay is only ever set to
            // true here, so the exit transition is never played. weight(1f) gives this block the
            // column's remaining height below the back button.
            AnimatedVisibility(
                visible = showOverlay,
                modifier = Modifier.weight(1f),
                enter = fadeIn(animationSpec = tween(durationMillis = 1500)),
                exit = ExitTransition.None,
                label = "overlay_animation"
            ) {
                Column {
                    // firstName and communityName are passed in that order, so they must match the
                    // positional placeholders in the string resource.
                    Text(
                        text = stringResource(R.string.church_personalization_primer_title, firstName, communityName),
                        modifier = Modifier.padding(vertical = HallowTheme.dimens.spacingMedium),
                        color = HallowTheme.colors.onBackground,
                        style = HallowTheme.typography.headline,
                    )

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))

                    Row(
                        modifier = Modifier
                            .background(HallowTheme.colors.cardBackground, HallowTheme.shapes.card)
                            .padding(
                                horizontal = HallowTheme.dimens.spacingMedium,
                                vertical = HallowTheme.dimens.spacingSmall
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight lets the text take the row's free width, which leaves the
                        // switch at its own size at the end of the row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.share_prayer_completions_toggle_text),
                                color = HallowTheme.colors.onCard,
                                style = HallowTheme.typography.body,
                            )

                            Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingExtraSmall))

                            Text(
                                text = stringResource(R.string.share_prayer_completions_toggle_group_description),
                                color = HallowTheme.colors.onCardVariant,
                                style = HallowTheme.typography.caption,
                            )
                        }

                        Spacer(modifier = Modifier.width(HallowTheme.dimens.spacingSmall))

                        // Read while composing. The click lambda captures it and calls get() only
                        // when the switch changes.
                        val analytics = AnalyticsProvider.current
                        // checked comes only from the parameter. If the caller does not feed the
                        // new value back, the switch keeps showing the old one. The event is
                        // logged before the callback runs and does not include the new value.
                        HallowSwitch(
                            checked = shareCompletions,
                            onCheckedChange = {
                                analytics.get().logEvent("Tapped Prayer Completions Toggle", "screen_name" to "church_personalization_primer")
                                onToggleShareCompletions(it)
                            }
                        )
                    }

                    // Takes the leftover height of the inner column, which places the continue
                    // button after it.
                    Spacer(modifier = Modifier.weight(1f))

                    WhiteFullButton(
                        stringResource(id = R.string.onboarding_button_continue),
                        Modifier.padding(bottom = HallowTheme.dimens.spacingMedium),
                        onClick = onContinue
                    )
                }
            }
        }
    }
}
