/*
 * Builds the app theme: picks a light or dark palette and a Dimensions set from device type,
 * orientation and screen width, then installs colours, dimensions, typography, shapes, shimmer,
 * selection colours and a no-feedback indication as composition locals inside BaseTheme. Each
 * local's default factory throws, so reading one outside ProvideTheme fails.
 */
package theme

import adapters.isLandscape
import adapters.isTablet
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.BlendMode
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.HallowTypography

@Composable
fun ProvideTheme(
    darkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkMode) AppColorPalettes.getDarkColors() else AppColorPalettes.getLightColors()
    val context = LocalContext.current

    // Tablets choose by orientation only; phones choose by width, so a 359 dp wide screen gets
    // compactPhone and a 360 dp one gets phone.
    val dimensions = if (context.isTablet()) {
        if (context.isLandscape()) {
            Dimensions.tabletLandscape()
        } else {
            Dimensions.tablet()
        }
    } else {
        LocalConfiguration.current.run {
            if (this.screenWidthDp >= 360) Dimensions.phone()
            else Dimensions.compactPhone()
        }
    }

    // A single remembered colour set that is refreshed from the current palette on every recomposition.
    val rememberedColors = remember { colors.copy() }
    rememberedColors.updateColorsFrom(colors)

    // The handle uses the full selection colour and the highlighted background uses the same
    // colour at 40 percent alpha.
    val textSelectionColors = TextSelectionColors(
        handleColor = rememberedColors.selectionColor(),
        backgroundColor = rememberedColors.selectionColor().copy(alpha = 0.4f)
    )

    BaseTheme {
        ProvideCompositionLocals(rememberedColors, textSelectionColors, dimensions, content)
    }
}

@Composable
private fun ProvideCompositionLocals(
    colors: HallowColors,
    textSelectionColors: TextSelectionColors,
    dimensions: Dimensions,
    content: @Composable () -> Unit
) {
    // Unkeyed remember keeps the first Dimensions from this call site, so a different Dimensions
    // passed in on a later recomposition is not provided.
    val rememberedDimensions = remember { dimensions }
    // Typography, shapes, shimmer theme and indication are created anew on each recomposition of
    // this function.
    CompositionLocalProvider(
        LocalDimensions.provides(rememberedDimensions),
        LocalTypography provides HallowTypography(),
        LocalLegacyShapes provides LegacyHallowShapes(),
        LocalShapes provides HallowShapes(),
        LocalColors provides colors,
        LocalShimmerTheme provides createShimmerBrush(colors),
        LocalTextSelectionColors provides textSelectionColors,
        LocalIndication provides createIndication(),
        content = {
            ProvideContent(content)
        }
    )
}

@Composable
private fun ProvideContent(content: @Composable () -> Unit) {
    content()
}

/**
 * Default factories for the locals below; each throws, so a read with no provider above it fails
 * instead of returning a fallback.
 */
private fun missingColors(): HallowColors {
    throw IllegalStateException("No HallowColors provided")
}

private fun missingShapes(): HallowShapes {
    throw IllegalStateException("No HallowShapes provided")
}

private fun missingTypography(): HallowTypography {
    throw IllegalStateException("HallowTypography not found!")
}

private fun missingLegacyShapes(): LegacyHallowShapes {
    throw IllegalStateException("No HallowShapes provided")
}

/**
 * Unlike the others, this uses compositionLocalOf, so a changed value recomposes only its readers;
 * the static locals recompose the whole content subtree when their value changes.
 */
val LocalTypography =
    compositionLocalOf<HallowTypography> {
        missingTypography()
    }

val LocalColors =
    staticCompositionLocalOf<HallowColors> {
        missingColors()
    }

val LocalShapes = staticCompositionLocalOf<HallowShapes> {
    missingShapes()
}

val LocalLegacyShapes = staticCompositionLocalOf<LegacyHallowShapes> {
    missingLegacyShapes()
}

val LocalDimensions = staticCompositionLocalOf<Dimensions> {
    missingDimensions()
}

private fun missingDimensions(): Dimensions = throw IllegalStateException("No Dimensions provided")

private fun createShimmerBrush(colors: HallowColors): ShimmerTheme {
    // Each shimmer pass runs 800 ms after a 550 ms delay, linearly, then restarts from the
    // beginning.
    val transitionAnimation = infiniteRepeatable(
        tween<Float>(
            800, 550, LinearEasing
        ), RepeatMode.Restart
    )
    val shimmerWidth = 33.dp
    val shaderColors = listOf(
        colors.shimmerEdgeColor().copy(alpha = 0.298f),
        colors.shimmerCenterColor().copy(alpha = 0.25f),
        colors.shimmerCenterColor().copy(alpha = 0.25f),
        colors.shimmerEdgeColor().copy(alpha = 0.298f)
    )
    // Each half blends from edge colour to centre colour; the two centre stops sit 0.001 apart, so
    // the flat centre band is almost zero wide.
    val shaderColorStops =
        listOf(
            0.0f,
            0.4995f,
            0.5005f,
            1.0f
        )
    // Arguments are positional: animation, DstIn blend mode, rotation 0, colours, stops, width;
    // their order must match the parameters of ShimmerTheme's copy.
    return defaultShimmerTheme.copy(
        transitionAnimation,
        BlendMode.DstIn,
        0f,
        shaderColors,
        shaderColorStops,
        shimmerWidth
    )
}

// Indication that draws the content unchanged, i.e. shows no press feedback.
private fun createIndication(): Indication {
    return object : IndicationNodeFactory {
        /**
         * Identity equality plus a constant hash means each createIndication call yields an
         * instance equal only to itself.
         */
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        override fun hashCode(): Int {
            return 42
        }

        override fun create(interactionSource: InteractionSource): DelegatableNode {
            return ContentDrawNode()
        }
    }
}
