/*
 * Builds the sign-up entry screen: a cropped background image under a gradient, a transparent top
 * bar with a back button, an animated congratulation line, three sign-in option buttons and a
 * terms and privacy disclaimer. The composable holds no sign-in logic; the back button, each
 * sign-in button and the disclaimer links all hand off to callbacks the caller passes in.
 * isLoading goes to all three buttons and also gates the back button. One reveal flag, flipped
 * once by a launched effect, drives the text's enter animation, and the same effect logs a
 * screen-view event.
 */
package sg

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import components.AppIcons
import components.DisclaimerText
import components.ScaffoldContent
import norvitra.IconButtonSize
import norvitra.LightenLargeButton
import norvitra.TransparentWhiteIconButton
import norvitra.WhiteLargeButton
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import theme.AppTheme

/**
 * The caller owns navigation and loading state; pass isLoading = true while a sign-in is in
 * progress so each button receives loading = true and back presses are dropped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountCreationScreen(
    onBackClick: () -> Unit,
    continueWithGoogleClick: () -> Unit,
    continueWithAppleClick: () -> Unit,
    continueWithPhoneOrEmailClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Starts false so AnimatedVisibility first composes hidden, and setting it true afterwards is
    // what triggers the enter transition; starting at true would show the text with no animation.
    val isRevealed = remember { mutableStateOf(false) }
    val analytics = LocalAnalyticsProvider.current.get()

    // Keyed on Unit, this runs once when the screen enters composition and not on recompositions,
    // so the reveal and the analytics event happen once per entry.
    LaunchedEffect(Unit) {
        isRevealed.value = true
        analytics.logEvent("Viewed Screen", "screen_name" to "auth_type_sign_up_primer")
    }

    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.account_creation_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Drawn after the image so it layers on top, fading from transparent at the top to the
        // theme background at the bottom.
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppTheme.colors.background)))
        )
        // Back clicks are ignored while isLoading is true, whereas the sign-in buttons get the
        // flag only through their loading parameter and call their callbacks directly.
        ScaffoldContent(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        TransparentWhiteIconButton(
                            icon = AppIcons.back,
                            size = IconButtonSize.Small,
                            contentDescription = stringResource(R.string.button_description_back_arrow),
                            modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing),
                            onClick = { if (!isLoading) onBackClick() }
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent
                    )
                )
            },
            containerColor = Color.Transparent,
            content = {
                Column(
                    modifier = Modifier.padding(
                        horizontal = AppTheme.dimens.horizontalPadding,
                        vertical = AppTheme.dimens.verticalPadding
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With these specs the text starts one full height below its place and rises
                    // over 1250 ms, while the fade waits 500 ms and then runs for 1500 ms,
                    // finishing at 2000 ms.
                    AnimatedVisibility(
                        visible = isRevealed.value,
                        // Slides up from its full height while fading in after a delay
                        enter = slideInVertically(animationSpec = tween(1250)) { it } +
                            fadeIn(animationSpec = tween(1500, 500))
                    ) {
                        Text(
                            text = stringResource(R.string.web_onboarding_you_did_it),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.body
                        )
                    }
                    // Takes all leftover height in the Column, pushing the text to the top and the
                    // buttons and disclaimer to the bottom.
                    Spacer(Modifier.weight(1f))
                    WhiteLargeButton(
                        text = stringResource(R.string.launch_continue_with_google),
                        leadingIcon = painterResource(AppIcons.google),
                        modifier = Modifier.fillMaxWidth(),
                        loading = isLoading,
                        onClick = { continueWithGoogleClick() }
                    )
                    Spacer(Modifier.height(AppTheme.dimens.spacing))
                    LightenLargeButton(
                        text = stringResource(R.string.sms_sign_up_continue_phone_or_email),
                        loading = isLoading,
                        onClick = { continueWithPhoneOrEmailClick() }
                    )
                    Spacer(Modifier.height(AppTheme.dimens.spacing))
                    LightenLargeButton(
                        text = stringResource(R.string.launch_continue_with_apple),
                        leadingIcon = painterResource(AppIcons.apple),
                        modifier = Modifier.fillMaxWidth(),
                        loading = isLoading,
                        onClick = { continueWithAppleClick() }
                    )
                    // Together with the disclaimer's top padding this leaves a gap of two spacing
                    // units above the disclaimer.
                    Spacer(Modifier.height(AppTheme.dimens.spacing))
                    // Each key in linkUrls is paired with a URL, and link clicks are forwarded to
                    // onLinkClick as a String, which leaves opening the link to the caller.
                    DisclaimerText(
                        R.string.terms_and_privacy_statement,
                        Modifier.padding(top = AppTheme.dimens.spacing),
                        linkUrls = mapOf(
                            "terms" to "https://app.example/terms-of-service?plain=true",
                            "privacy" to "https://app.example/privacy-policy?plain=true"
                        ),
                        onUrlClick = onLinkClick
                    )
                }
            }
        )
    }
}
