package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// The section cards' backgrounds under the names the section items read: a plain card takes the
// theme's card background; the trivia card keeps one fixed colour behind its artwork in light and
// dark mode alike.

val CardBackground: Color
    @Composable @ReadOnlyComposable get() = HallowTheme.colors.cardBackground

val TriviaCardBackground: Color = darkPrimaryAccent
