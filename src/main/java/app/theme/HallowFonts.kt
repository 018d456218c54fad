package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.hallow.android.R

/** The sans family of the type scale (HallowTypography reads it under this name). */
object BibleMenuComponentProvider {
    private val family = FontFamily(
        Font(R.font.hallow_moderat_regular, FontWeight.Normal),
        Font(R.font.hallow_moderat_bold, FontWeight.Bold),
        Font(R.font.hallow_moderat_extrabold, FontWeight.ExtraBold),
    )

    fun fontFamily(): FontFamily = family
}

/** The serif family of the quote styles (HallowTypography reads it under this name). */
object AppComponent {
    private val family = FontFamily(
        Font(R.font.hallow_moderat_serif_regular, FontWeight.Normal),
        Font(R.font.hallow_moderat_serif_regular_italic, FontWeight.Normal, FontStyle.Italic),
    )

    fun fontFamily(): FontFamily = family
}
