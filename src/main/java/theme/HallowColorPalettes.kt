package theme

import androidx.compose.ui.graphics.Color

/** The palette colours the screens read by name (AppColorPalettes.java keeps them private, as raw values). */
object HallowColorPalettes {
    val secondary700: Color = Color(0xFF861E18)
}
