/*
 * Shows a connection-error screen: a looping Lottie illustration above a centered column with a
 * title, a message, a retry button and, when enabled, a go-to-downloads button. Both groups are
 * children of one Layout and carry layoutId tags, and the measure policy passed to Layout decides
 * their sizes and positions. That policy is built from the current screen density and theme
 * dimensions and is remembered. The caller supplies the loading flag and the click callbacks, and
 * the composable keeps no state of its own beyond the remembered policy and animation composition.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import norvitra.PrimaryMediumButton
import norvitra.TransparentPrimaryLargeButton as transparentPrimaryLargeButton
import theme.HallowTheme

@Composable
fun ConnectionErrorContent(
    goToDownloadsEnabled: Boolean,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    onGoToDownloads: () -> Unit = {},
) {
    val density = LocalDensity.current
    val dimens = HallowTheme.dimens
    // Keyed on density and dimens, so the policy object is rebuilt only when one of them changes
    // and is otherwise reused across recompositions.
    val measurePolicy = remember(density, dimens) { LottieOverlayMeasurePolicy(density, dimens) }

    Layout(
        content = {
            Column(
                modifier = Modifier.size(illustrationSize).layoutId("lottieAnimation"),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The composition is loaded from the raw resource and is null until parsing
                // finishes; until then LottieAnimation draws nothing.
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(R.raw.hallow_animation_bad_connection)
                )
                // Int.MAX_VALUE iterations keeps the illustration looping for as long as the
                // screen is shown.
                LottieAnimation(
                    composition,
                    modifier = Modifier.padding(top = 10.dp),
                    restartOnPlay = true,
                    iterations = Int.MAX_VALUE,
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth().layoutId("additionalContent"),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.network_error_cannot_connect),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.bodyMedium,
                )

                // Padding comes after widthIn, so it sits inside the 500dp cap: an msSpacing of
                // 16dp would leave at most 468dp for the text itself.
                Text(
                    text = stringResource(R.string.network_error_connection_error_message),
                    modifier = Modifier
                        .widthIn(max = 500.dp)
                        .padding(HallowTheme.dimens.msSpacing),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.bodySmall,
                )

                PrimaryMediumButton(
                    text = stringResource(R.string.network_error_try_again),
                    modifier = Modifier.padding(HallowTheme.dimens.msSpacing),
                    loading = isLoading,
                    onClick = onRefresh,
                )

                // The downloads button is composed only when enabled; otherwise onGoToDownloads,
                // which defaults to a no-op, is never attached to anything.
                if (goToDownloadsEnabled) {
                    transparentPrimaryLargeButton(
                        text = stringResource(R.string.network_error_go_to_downloads),
                        modifier = Modifier.padding(HallowTheme.dimens.msSpacing),
                        onClick = onGoToDownloads,
                    )
                }
            }
        },
        modifier = modifier.padding(horizontal = HallowTheme.dimens.mlSpacing),
        measurePolicy = measurePolicy,
    )
}

/**
 * Side length of the square column that holds the animation, declared as a public top-level value
 * in the components package.
 */
val illustrationSize = 160.dp
