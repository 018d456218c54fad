// Stand-in for Compose Material (M2, androidx.compose.material:material-android), which the
// registry does not serve: only the members the app calls, each handing on to material3.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi

/** Emphasis levels of content (Material spec: 87%, 60%, 38%). */
object ContentAlpha {
    /**
     * Fixed at M2's low-contrast values; M2 itself chooses between these and higher-contrast ones
     * from the content colour and whether the theme is light.
     */
    val high: Float get() = 0.87f
    val medium: Float get() = 0.6f
    val disabled: Float get() = 0.38f
}

val LocalContentAlpha: ProvidableCompositionLocal<Float> = compositionLocalOf { 1f }

/**
 * Text below defaults its style to TextStyle.Default and never reads this local, unlike M2, whose
 * Text starts from LocalTextStyle.current, so a style provided here does not reach that Text.
 */
val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = compositionLocalOf { TextStyle.Default }

@Composable
private fun contentColor(): Color = LocalContentColor.current.let { it.copy(alpha = it.alpha * LocalContentAlpha.current) }

@Composable
fun contentColorFor(backgroundColor: Color): Color = androidx.compose.material3.contentColorFor(backgroundColor)

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
) = Text(AnnotatedString(text), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, emptyMap(), onTextLayout, style)

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = TextStyle.Default,
) {
    // M2 takes the colour from the argument, then the style, then the content colour and alpha.
    val textColor = color.takeOrElse { style.color.takeOrElse { contentColor() } }
    androidx.compose.material3.Text(text, modifier, textColor, fontSize, fontStyle, fontWeight, fontFamily,
        letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        inlineContent, onTextLayout, style)
}

private inline fun Color.takeOrElse(block: () -> Color): Color = if (this != Color.Unspecified) this else block()

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = contentColor()) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = contentColor()) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/**
 * The default colour is the content colour at 12% alpha; M2 uses the theme's onSurface colour at
 * that alpha.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) = HorizontalDivider(if (startIndent > 0.dp) modifier.padding(start = startIndent) else modifier, thickness, color)

/**
 * Defaults to the content colour, where M2 defaults to the theme's primary colour.
 */
@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = LocalContentColor.current, strokeWidth: Dp = 4.dp) =
    androidx.compose.material3.CircularProgressIndicator(modifier, color, strokeWidth)

/**
 * Defaults to white, not the theme's surface colour as in M2, and the elevation becomes
 * material3's shadow elevation, with tonal elevation 0.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = androidx.compose.ui.graphics.RectangleShape,
    color: Color = Color.White,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) = WithRipple { androidx.compose.material3.Surface(modifier, shape, color, contentColor, 0.dp, elevation, border, content) }

/** Colours of a button in its enabled and disabled states. */
interface ButtonColors {
    @Composable fun backgroundColor(enabled: Boolean): State<Color>
    @Composable fun contentColor(enabled: Boolean): State<Color>
}

/** Shadow elevation of a button in its resting, pressed and disabled states. */
class ButtonElevation internal constructor(val default: Dp, val pressed: Dp, val disabled: Dp)

object ButtonDefaults {
    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    fun elevation(defaultElevation: Dp = 2.dp, pressedElevation: Dp = 8.dp, disabledElevation: Dp = 0.dp) =
        ButtonElevation(defaultElevation, pressedElevation, disabledElevation)

    fun buttonColors(
        backgroundColor: Color,
        contentColor: Color,
        disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.12f),
        disabledContentColor: Color = contentColor.copy(alpha = ContentAlpha.disabled),
    ): ButtonColors = object : ButtonColors {
        @Composable
        override fun backgroundColor(enabled: Boolean) =
            rememberUpdatedState(if (enabled) backgroundColor else disabledBackgroundColor)

        @Composable
        override fun contentColor(enabled: Boolean) =
            rememberUpdatedState(if (enabled) contentColor else disabledContentColor)
    }
}

/**
 * The shape default is a fixed 4 dp rounding, not the theme's small shape that M2 reads, and the
 * default colours come from material3's colour scheme.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = RoundedCornerShape(4.dp),
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(androidx.compose.material3.MaterialTheme.colorScheme.primary,
        androidx.compose.material3.MaterialTheme.colorScheme.onPrimary),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = WithRipple {
  androidx.compose.material3.Button(
    onClick, modifier, enabled, shape,
    androidx.compose.material3.ButtonDefaults.buttonColors(
        containerColor = colors.backgroundColor(true).value,
        contentColor = colors.contentColor(true).value,
        disabledContainerColor = colors.backgroundColor(false).value,
        disabledContentColor = colors.contentColor(false).value,
    ),
    elevation?.let {
        androidx.compose.material3.ButtonDefaults.buttonElevation(
            defaultElevation = it.default, pressedElevation = it.pressed, disabledElevation = it.disabled)
    },
    border, contentPadding, interactionSource, content,
  )
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = WithRipple {
    androidx.compose.material3.IconButton(onClick, modifier, enabled, interactionSource = interactionSource, content = content)
}

fun ripple(bounded: Boolean = true, radius: Dp = Dp.Unspecified, color: Color = Color.Unspecified) =
    androidx.compose.material3.ripple(bounded, radius, color)

/** Ripple colour of the clickable material components below; null turns their ripples off. */
@ExperimentalMaterialApi
class RippleConfiguration(val color: Color = Color.Unspecified)

@ExperimentalMaterialApi
val LocalRippleConfiguration: ProvidableCompositionLocal<RippleConfiguration?> = compositionLocalOf { RippleConfiguration() }

// Hands this local on to material3's, which the material3 components read.
@OptIn(ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun WithRipple(content: @Composable () -> Unit) = CompositionLocalProvider(
    androidx.compose.material3.LocalRippleConfiguration provides
        LocalRippleConfiguration.current?.let { androidx.compose.material3.RippleConfiguration(it.color) },
    content = content,
)

object DrawerDefaults {
    val Elevation = 16.dp
    val scrimColor: Color @Composable get() = androidx.compose.material3.DrawerDefaults.scrimColor
}

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
) = androidx.compose.material3.AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, null, title, text,
    shape, backgroundColor)

/** The form that lays out its own buttons: they take the confirm slot. */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    buttons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
) = androidx.compose.material3.AlertDialog(onDismissRequest, buttons, modifier, null, null, title, text, shape,
    backgroundColor)

/** The M2 colour set; [MaterialTheme] hands it on to material3 as a colour scheme. */
class Colors(
    val primary: Color, val primaryVariant: Color, val secondary: Color, val secondaryVariant: Color,
    val background: Color, val surface: Color, val error: Color, val onPrimary: Color, val onSecondary: Color,
    val onBackground: Color, val onSurface: Color, val onError: Color, val isLight: Boolean,
)

/** The M2 shape set: small, medium and large become material3's shapes of those names. */
class Shapes(val small: CornerBasedShape, val medium: CornerBasedShape, val large: CornerBasedShape)

/** The M2 type set, in the form that gives every style one font family. */
class Typography(val defaultFontFamily: FontFamily)

/** The M2 theme as a material3 theme: the variants take the container roles. */
@Composable
fun MaterialTheme(colors: Colors, typography: Typography, shapes: Shapes, content: @Composable () -> Unit) {
    val scheme = with(colors) {
        (if (isLight) androidx.compose.material3.lightColorScheme() else androidx.compose.material3.darkColorScheme()).copy(
            primary = primary, primaryContainer = primaryVariant, secondary = secondary,
            secondaryContainer = secondaryVariant, background = background, surface = surface, error = error,
            onPrimary = onPrimary, onSecondary = onSecondary, onBackground = onBackground, onSurface = onSurface,
            onError = onError)
    }
    val type = androidx.compose.material3.Typography().run {
        fun TextStyle.f() = copy(fontFamily = typography.defaultFontFamily)
        androidx.compose.material3.Typography(displayLarge.f(), displayMedium.f(), displaySmall.f(), headlineLarge.f(),
            headlineMedium.f(), headlineSmall.f(), titleLarge.f(), titleMedium.f(), titleSmall.f(), bodyLarge.f(),
            bodyMedium.f(), bodySmall.f(), labelLarge.f(), labelMedium.f(), labelSmall.f())
    }
    // Shapes other than small, medium and large keep material3's defaults, and every material3
    // text style keeps its default size and weight, with only the font family replaced.
    androidx.compose.material3.MaterialTheme(scheme,
        androidx.compose.material3.Shapes(small = shapes.small, medium = shapes.medium, large = shapes.large), type, content)
}
