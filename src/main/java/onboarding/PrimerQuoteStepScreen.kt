/*
 * Draws a full-screen quote step for onboarding from a PrimerQuoteOnboardingStep: back button,
 * centered quote image, accented title, subtitle and a continue button pinned to the bottom. The
 * step supplies every text, the image URL and a background color string parsed at draw time.
 * Navigation is left to the onBack and onContinue callbacks from the caller.
 */
package onboarding

import adapters.buildBoldAnnotated
import adapters.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.hallow.android.models.onboarding.PrimerQuoteOnboardingStep
import components.ColorTokens
import components.NetworkImage
import norvitra.IconButtonSize
import norvitra.WhiteFullButton
import norvitra.TransparentWhiteIconButton as transparentWhiteIconButton
import theme.HallowTheme

@Composable
fun PrimerQuoteStepScreen(
    step: PrimerQuoteOnboardingStep,
    onContinue: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = HallowTheme.colors
    val dimens = HallowTheme.dimens
    val shapes = HallowTheme.shapes
    val typography = HallowTheme.typography

    // Background is applied before padding so the step color fills the whole screen, including
    // behind the system bars, while content is inset by the margins and bar sizes.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = step.backgroundColor.parseColor())
            .padding(horizontal = dimens.horizontalMargin)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        transparentWhiteIconButton(
            icon = ColorTokens.backIcon(),
            size = IconButtonSize.Small,
            modifier = Modifier.padding(vertical = dimens.spacingLarge),
            onClick = {
                onBack()
            },
        )

        // Fixed 200 dp square, clipped to the theme's image shape and centered even though the
        // column aligns other children to the start; the image is marked decorative.
        NetworkImage(
            url = step.quoteImageUrl,
            modifier = Modifier
                .padding(vertical = dimens.horizontalMargin)
                .size(size = 200.dp)
                .clip(shapes.image)
                .align(Alignment.CenterHorizontally),
            contentDescription = null,
        )

        // Passes the accent color for bold runs and the primary color for regular ones, with the
        // title style for both.
        Text(
            text = step.titleText.buildBoldAnnotated(
                boldTextColor = colors.textAccent,
                regTextColor = colors.textPrimary,
                boldStyle = typography.title,
                regStyle = typography.title,
            ),
            modifier = Modifier
                .padding(vertical = dimens.spacingMedium),
            color = colors.textPrimary,
            style = typography.title,
        )

        Spacer(modifier = Modifier.height(dimens.horizontalMargin))

        Text(
            text = step.subtitleText,
            modifier = Modifier
                .padding(vertical = dimens.spacingMedium),
            color = colors.textPrimary,
            style = typography.subtitle,
        )

        // Weighted spacer takes all leftover height, pushing the continue button to the bottom
        // whatever the text length.
        Spacer(modifier = Modifier.weight(1F))

        WhiteFullButton(
            text = step.buttonText,
            modifier = Modifier
                .padding(bottom = dimens.bottomMargin),
            onClick = onContinue,
        )
    }
}
