package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.HallowTypography

/**
 * The app's design values as the composition holds them (ProvideTheme in HallowTheme2.kt puts them
 * there). theme/AppTheme.java is the same object in decompiled form; this is the one built.
 * spacing, spacings and dimensions are the dimension set under the other names the screens use,
 * type the typography.
 */
object HallowTheme {
    val colors: HallowColors @Composable @ReadOnlyComposable get() = LocalColors.current
    val dimens: Dimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val dimensions: Dimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val spacing: Dimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val spacings: Dimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val typography: HallowTypography @Composable @ReadOnlyComposable get() = LocalTypography.current
    val type: HallowTypography @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: HallowShapes @Composable @ReadOnlyComposable get() = LocalShapes.current
    val legacyShapes: LegacyHallowShapes @Composable @ReadOnlyComposable get() = LocalLegacyShapes.current
}

/** The Material 3 theme under the app's own locals, so material components inherit its colours. */
@Composable
internal fun BaseTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The theme object under the second name its callers import (theme/AppTheme.java is its decompiled twin). */
typealias AppTheme = HallowTheme

/** ProvideTheme in the words of the screens that call it ProvideHallowTheme (AppThemeProvider, OnboardAppTheme). */
@Composable
fun ProvideHallowTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
    ProvideTheme(darkTheme, content)

/** The theme as the composable the screens wrap their content in (HallowTheme { ... }, AppTheme { ... }). */
@Composable
fun HallowTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) = ProvideTheme(darkTheme, content)

@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) = ProvideTheme(darkTheme, content)
