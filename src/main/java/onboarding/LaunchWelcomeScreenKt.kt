/*
 * Draws an onboarding welcome screen with a full-screen background, a tinted overlay, a toolbar
 * with a close button and an optional join-church button, and a bottom stack of continue,
 * secondary and disclaimer actions. Three remembered flags drive it. The remote image's success or
 * error callback sets contentReady, and the error callback also switches to a bundled drawable.
 * Once contentReady is true, a screen analytics event records whether the remote image was kept.
 * Each button only calls a lambda from the caller, so the caller decides where each one leads.
 */
package onboarding

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import md.AnalyticsProvider
import app.hallow.android.R
import components.CenteredToolbar
import components.ColorTokens
import components.DisclaimerText
import components.NetworkImage
import components.ScaffoldContent
import norvitra.IconButtonSize
import norvitra.LightenSmallButton
import norvitra.TransparentWhiteFullButton
import norvitra.TransparentWhiteIconButton
import norvitra.WhiteFullButton
import theme.HallowTheme

/**
 * continueEnabled defaults to false, so the continue button stays disabled unless the caller
 * passes true. imageUrl is read only while useCustomImage is true.
 */
@Composable
fun LaunchWelcomeScreen(
    showJoinChurch: Boolean,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onSecondary: () -> Unit,
    onJoinChurch: () -> Unit,
    onDisclaimerLink: (String) -> Unit,
    imageUrl: String,
    modifier: Modifier = Modifier,
    continueEnabled: Boolean = false,
) {
    // This flag only controls the AnimatedVisibility below. It does not track the real image load,
    // which contentReady follows.
    var imageLoaded by remember { mutableStateOf(false) }
    // Starts true so the remote image is tried first. Only the error callback sets it to false,
    // and nothing sets it back while this state is remembered.
    var useCustomImage by remember { mutableStateOf(true) }
    // Becomes true on either the success or the error callback, so it means the background has
    // settled either way.
    var contentReady by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition. Because it runs after the
    // first frame, visible goes from false to true and the enter animation can play.
    LaunchedEffect(Unit) {
        imageLoaded = true
    }

    // The CompositionLocal is read here because `.current` is only readable in composable scope,
    // not inside the effect's coroutine.
    val eventLoggerProvider = AnalyticsProvider.trackerProvider.current

    // Logs the welcome screen once the background image has loaded or failed
    LaunchedEffect(contentReady, useCustomImage) {
        // This guard keeps anything from being logged before the image resolves. On error both
        // flags change in one callback, so the event is logged with use_custom_image false.
        if (contentReady) {
            eventLoggerProvider.get().logScreenEvent(
                "onboarding_welcome",
                "use_custom_image" to useCustomImage,
            )
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The remote image is composed only until it fails. After that the bundled drawable
        // replaces it.
        if (useCustomImage) {
            NetworkImage(
                url = imageUrl,
                modifier = Modifier.fillMaxSize(),
                onSuccessCallback = { contentReady = true },
                onErrorCallback = { useCustomImage = false; contentReady = true },
            )
        } else {
            // Crop scales the fallback to cover the whole box while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.launch_welcome_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Tinted overlay above the background image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(HallowTheme.colors.background),
        )

        // A transparent container and toolbar let the background and overlay show through.
        ScaffoldContent(
            modifier = Modifier.statusBarsPadding(),
            containerColor = Color.Transparent,
            topBar = {
                CenteredToolbar(
                    color = Color.Transparent,
                    leadingContent = {
                        TransparentWhiteIconButton(
                            icon = ColorTokens.closeIcon,
                            size = IconButtonSize.Small,
                            contentDescription = stringResource(id = R.string.general_word_close),
                            onClick = onClose,
                        )
                    },
                    centerContent = {
                        if (showJoinChurch) {
                            // This button is composed only when showJoinChurch is true. Otherwise
                            // the center slot stays empty.
                            LightenSmallButton(
                                text = stringResource(id = R.string.action_join_church),
                                onClick = onJoinChurch,
                            )
                        }
                    },
                    title = {},
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = HallowTheme.dimens.horizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The enter animation slides up from an offset equal to its own full height over
                // 750 ms. In parallel it fades in over 1000 ms after a 300 ms delay. The content
                // is empty, so nothing is drawn.
                AnimatedVisibility(
                    visible = imageLoaded,
                    enter = slideInVertically(animationSpec = tween(750)) { it } + fadeIn(
                        animationSpec = tween(1000, 300),
                    ),
                    content = {},
                )
                // The weighted spacer takes all leftover height, which pushes the buttons and
                // disclaimer to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                WhiteFullButton(
                    text = stringResource(id = R.string.general_word_continue),
                    enabled = continueEnabled,
                    onClick = onContinue,
                )
                Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
                TransparentWhiteFullButton(
                    text = stringResource(id = R.string.long_onboarding_secondary_cta_text),
                    onClick = onSecondary,
                )

                Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
                // The privacy link's target is given under the key "privacy", and link clicks are
                // passed to the caller through onDisclaimerLink.
                DisclaimerText(
                    text = R.string.long_onboarding_disclaimer_mobile,
                    modifier = Modifier.padding(vertical = HallowTheme.dimens.verticalPadding),
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.disclaimer,
                    textAlign = TextAlign.Center,
                    linkUrls = mapOf(
                        "privacy" to "https://vendor.example/privacy-policy?plain=true",
                    ),
                    onUrlClick = onDisclaimerLink,
                )
            }
        }
    }
}
