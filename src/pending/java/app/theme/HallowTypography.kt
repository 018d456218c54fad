package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

data class HallowTypography(
    val buttonXs: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Companion.f(),
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val buttonS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Companion.f(),
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val buttonM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Companion.a(),
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val buttonL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Companion.a(),
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val quoteS: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val quoteM: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val quoteL: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 20.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val quoteXl: TextStyle = TextStyle(
        fontFamily = AppComponent.fontFamily(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val detailS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 8.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 12.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val detailM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 10.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 14.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val detailL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 16.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val detailXl: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val bodyS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val bodyM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val bodyL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 22.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val bodyXl: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Companion.e(),
        lineHeight = 28.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val titleXs: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Companion.f(),
        lineHeight = 14.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val titleS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Companion.a(),
        lineHeight = 18.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val titleM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Companion.a(),
        lineHeight = 20.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val titleL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 20.sp,
        fontWeight = FontWeight.Companion.a(),
        lineHeight = 24.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val titleXl: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 22.sp,
        fontWeight = FontWeight.Companion.a(),
        lineHeight = 26.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val headlineS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 24.sp,
        fontWeight = FontWeight.Companion.b(),
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val headlineM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 28.sp,
        fontWeight = FontWeight.Companion.b(),
        lineHeight = 32.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val headlineL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 32.sp,
        fontWeight = FontWeight.Companion.b(),
        lineHeight = 40.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val displayS: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 40.sp,
        fontWeight = FontWeight.Companion.b(),
        lineHeight = 48.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val displayM: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 48.sp,
        fontWeight = FontWeight.Companion.b(),
        lineHeight = 56.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
    val displayL: TextStyle = TextStyle(
        fontFamily = BibleMenuComponentProvider.fontFamily(),
        fontSize = 56.sp,
        fontWeight = FontWeight.Companion.b(),
        lineHeight = 64.sp,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Companion.b(),
            trim = LineHeightStyle.Trim.Companion.b(),
        ),
    ),
)
