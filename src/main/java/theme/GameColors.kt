package theme

import androidx.compose.ui.graphics.Color

// Fixed dark-palette colours of the word game's guess grid: a letter in the word at its place, and
// a letter in the word elsewhere.

val darkOutline: Color = Color(0xFF938F99)
val darkSurfaceVariant: Color = Color(0xFF49454F)
