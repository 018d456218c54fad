package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.HallowTypography

/* The theme's values in the getter form some section items call them (AppTheme.getColors(), ...). */

@Composable @ReadOnlyComposable
fun HallowTheme.getColors(): HallowColors = colors

@Composable @ReadOnlyComposable
fun HallowTheme.getDimens(): Dimensions = dimens

@Composable @ReadOnlyComposable
fun HallowTheme.getShapes(): HallowShapes = shapes

@Composable @ReadOnlyComposable
fun HallowTheme.getTypography(): HallowTypography = typography
