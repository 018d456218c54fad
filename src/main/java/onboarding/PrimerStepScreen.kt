/*
 * Shows one primer onboarding step as a full-screen network background image, then fades in an
 * overlay column with a back button, the step's title and a continue button. A single remembered
 * visibility flag starts false and is set to true once by a launched effect, and
 * AnimatedVisibility follows that flag. Back and continue taps go straight to the caller's
 * callbacks, so navigation is owned by the caller.
 */
package onboarding

import md.AnalyticsProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import components.AppIcons
import components.NetworkImage
import components.animatedAlpha
import kotlinx.coroutines.delay
import norvitra.IconButtonSize
import norvitra.TransparentWhiteIconButton
import norvitra.WhiteFullButton
import androidx.compose.foundation.layout.systemBarsPadding
import theme.AppTheme

/**
 * onBack and onContinue are reachable only from the overlay, so neither can fire before the
 * overlay is composed.
 */
@Composable
fun PrimerStepScreen(
    step: PrimerOnboardingStep,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val analyticsTracker = AnalyticsProvider.trackerProvider.current
    // remember keeps the flag across recompositions; without it, each recomposition would reset it
    // to false and hide the overlay again.
    var visible by remember { mutableStateOf(false) }
    // Reveal the overlay shortly after the screen appears.
    LaunchedEffect(key1 = Unit) {
        // With key Unit the effect runs once per entry into composition, so the 750 ms wait plus
        // the 1500 ms fade means about 2.25 s before the overlay is fully shown. If the screen
        // leaves composition earlier, the coroutine is cancelled and the flag stays false.
        delay(750L)
        visible = true
    }

    Box(
        modifier = modifier
    ) {
        NetworkImage(
            model = step.backgroundImageUrl,
            modifier = Modifier.fillMaxSize(),
            null,
        )

        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(tween(1500)),
            exit = ExitTransition.None,
            label = "overlay_animation",
        ) {
            // Background comes before padding in the chain, so the color spans the full width and
            // the bar insets while the content is inset.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        AppTheme.colors.background,
                    )
                    .padding(horizontal = AppTheme.dimens.medium)
                    .systemBarsPadding()
                    .animatedAlpha(visible),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TransparentWhiteIconButton(
                    modifier = Modifier
                        .padding(vertical = AppTheme.dimens.small),
                    icon = AppIcons.back,
                    size = IconButtonSize.Small,
                    onClick = { onBack() },
                )

                Text(
                    text = step.titleText,
                    modifier = Modifier
                        .padding(vertical = AppTheme.dimens.large),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                )

                // Weight 1f takes all leftover height, which pushes the continue button to the
                // bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                WhiteFullButton(
                    modifier = Modifier
                        .padding(bottom = AppTheme.dimens.large),
                    text = step.buttonText,
                    onClick = { onContinue() },
                )
            }
        }
    }
}
