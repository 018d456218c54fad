package theme

import androidx.compose.ui.graphics.Color

// Fixed colours that do not follow the light or dark theme, named for the surface they are meant
// for: the prayer activity goal counters read them.

val darkPrimaryAccent: Color = Color(0xFF3D2B8F)
val darkPrimaryText: Color = Color(0xFF1B1B1F)
val lightOutline: Color = Color(0xFFD9D9E0)
val lightPrimaryText: Color = Color(0xFFFFFFFF)
