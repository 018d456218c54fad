package prayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.theme.HallowTypography
import theme.Dimensions
import theme.HallowColors
import theme.HallowTheme

// The theme under the names the book-link banner reads inside HallowTheme.run { }: its colours,
// its layout gutters and its text styles, each one of the theme's own values.
val HallowTheme.color: HallowColors @Composable @ReadOnlyComposable get() = colors
val HallowTheme.layout: Dimensions @Composable @ReadOnlyComposable get() = dimensions
val HallowTheme.text: HallowTypography @Composable @ReadOnlyComposable get() = typography

val Dimensions.gutter: Dp get() = standardMargin
val Dimensions.gutterHalf: Dp get() = halfStandardMargin
val Dimensions.gutterQuarter: Dp get() = quarterStandardMargin

val HallowColors.textPrimaryLight: Color get() = textPrimary
val HallowColors.clear: Color get() = Color.Transparent

val HallowTypography.bookTitle: TextStyle get() = titleS
val HallowTypography.secondry: TextStyle get() = detailM
