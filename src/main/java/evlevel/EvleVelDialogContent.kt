/*
 * Draws a full-screen announcement for a community: a header animation across the top half, the
 * community thumbnail centered on the animation's bottom edge, a title, body text, two action
 * buttons and a close button in the top-right corner. BoxWithConstraints supplies the available
 * height, which is converted to dp to place the thumbnail and the scrollable column that starts
 * with it. The three click callbacks go straight to the buttons, so the caller decides what each
 * action does; beyond remembered values the function keeps no state.
 */
package evlevel

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.community.Community
import norvitra.IconButtonSize
import norvitra.PrimaryFullButton
import norvitra.fullButton as TransparentNeutralFullButton
import norvitra.WhiteIconButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import components.HallowIcons
import components.HallowSurface
import theme.HallowTheme
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize

/**
 * The caller's modifier applies only to the outer surface, not to the inner layout.
 */
@Composable
fun EvleVelDialogContent(
    community : Community,
    onGetStartedClick : () -> Unit,
    onRemindMeLaterClick : () -> Unit,
    onCloseClick : () -> Unit,
    modifier : Modifier = Modifier
) {
    HallowSurface(
        modifier = modifier,
        color = HallowTheme.colors.surface,
    ) {
        // Insets padding is applied before the children are measured, so constraints.maxHeight
        // excludes the system bars and the offset below is relative to the visible area.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars),
        ) {
            // The composition is parsed from a raw resource and stays null until ready, and until
            // then the animation draws nothing.
            val dialogLottieComposition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(
                    R.raw.hallow_parish_church_header
                ),
            )

            // Half the box height with FillBounds stretches the header to exactly that area,
            // regardless of the animation's own aspect ratio.
            LottieAnimation(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f),
                composition = dialogLottieComposition,
                contentScale = ContentScale.FillBounds,
            )

            val density = LocalDensity.current
            val thumbnailSize = ThumbnailSize.XL
            // The thumbnail's size and padding getters are composable, so they are called with the
            // current composer directly; their sum, for instance 80 + 10 = 90, becomes the
            // thumbnail's full height in dp.
            val thumbnailHeight = androidx.compose.ui.unit.Dp(thumbnailSize.getSize(androidx.compose.runtime.currentComposer, 0) + thumbnailSize.getPadding(androidx.compose.runtime.currentComposer, 0))

            // Centers the thumbnail on the bottom edge of the header animation
            val topOffset = remember(density, constraints.maxHeight) {
                // Recomputed when density or max height changes. Example: a 800dp max height and a 100dp
                // thumbnail give 800 / 2 - 100 / 2 = 350dp.
                val maxHeight = density.run { constraints.maxHeight.toDp() }
                // The halving matches the animation's fillMaxHeight(0.5f), so changing one without
                // the other moves the thumbnail off the header's edge.
                maxHeight / 2f - thumbnailHeight / 2f
            }

            // The top padding shifts the column down and shrinks its measured size to the remaining
            // space, so the scrollable content starts at the thumbnail.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topOffset)
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = HallowTheme.spacing.contentHorizontalPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Community Logo
                CommunityThumbnail(
                    imageUrl = community.imageUrl ?: "",
                    color = community.color,
                    thumbnailSize = thumbnailSize,
                )

                Spacer(modifier = Modifier.height(HallowTheme.spacing.headerSpacing))

                // The community name fills the placeholder in the title string.
                Text(
                    text = stringResource(id = R.string.community_is_live, community.name),
                    style = HallowTheme.typography.headingS,
                    color = HallowTheme.colors.textWeak,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(HallowTheme.spacing.titleSpacing))

                Text(
                    text = stringResource(id = R.string.community_explore_with_friends),
                    style = HallowTheme.typography.bodyRegular,
                    color = HallowTheme.colors.textWeak,
                    textAlign = TextAlign.Center,
                )

                // Section spacing separates the text block from the buttons.
                Spacer(modifier = Modifier.height(HallowTheme.spacing.sectionSpacing))

                // Get Started Button
                PrimaryFullButton(
                    text = stringResource(id = R.string.community_get_started),
                    onClick = onGetStartedClick,
                )

                Spacer(modifier = Modifier.height(HallowTheme.spacing.buttonSpacing))

                // Remind me Later Button
                TransparentNeutralFullButton(
                    text = stringResource(id = R.string.community_remind_me_later),
                    onClick = onRemindMeLaterClick,
                )

                // The trailing spacer keeps the last button off the bottom edge when the column is
                // scrolled to its end.
                Spacer(modifier = Modifier.height(HallowTheme.spacing.sectionSpacing))
            }

            // Declared after the column, so the Box draws it on top; it is aligned to the Box
            // rather than placed inside the scrolling column, so it stays fixed while the content
            // scrolls.
            WhiteIconButton(
                icon = HallowIcons.close,
                size = IconButtonSize.Small,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = HallowTheme.spacing.closeButtonPadding,
                        end = HallowTheme.spacing.closeButtonPadding,
                    ),
                contentDescription = stringResource(id = R.string.general_word_close),
                onClick = onCloseClick,
            )
        }
    }
}
